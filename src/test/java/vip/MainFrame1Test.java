package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

public class MainFrame1Test extends GuiTestSupport {

    private List<String> printedLines(int count) throws Exception {
        return waitFor(count + " printed lines", () -> {
            List<String> lines = Arrays.asList(printed.toString().split("\\R"));
            return lines.size() >= count && !lines.get(0).isEmpty() ? lines : null;
        });
    }

    @Test
    public void homeCirclesOpenTheirDialogsWhoseOptionsPrintTheSubprogram() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "Home"));
        AnalysisPanel home = waitForShowing(AnalysisPanel.class, p -> true);
        List<JLabel> circles = findAll(home, JLabel.class, l -> l.getIcon() != null);
        assertEquals(4, circles.size());

        Class<?>[] dialogs = {Analysis1.class, Analysis2.class, Analysis3.class, Analysis4.class};
        String[] options = {"Detecta", "Stats", "Chromo", "Simulator"};
        for (int i = 0; i < 4; i++) {
            Class<?> type = dialogs[i];
            mouse(circles.get(i), MouseEvent.MOUSE_CLICKED);
            JDialog dialog = waitForShowing(JDialog.class, d -> type.isInstance(d));
            String option = options[i];
            JLabel label = find(dialog, JLabel.class, l -> option.equals(l.getText()));
            mouse(label.getParent(), MouseEvent.MOUSE_CLICKED);
            waitFor("hidden dialog", () -> !dialog.isVisible());
        }
        assertEquals(Arrays.asList("Detecta", "stats", "chromo", "sim"), printedLines(4));
    }

    @Test
    public void exitAnsweredNoKeepsTheProgram() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "Exit"));
        press(waitForDialog("Exiting..."), "No");
        waitFor("status", () -> find(frame, JLabel.class, l -> "Back to program".equals(l.getText())));
        assertTrue(frame.isShowing());
    }
}
