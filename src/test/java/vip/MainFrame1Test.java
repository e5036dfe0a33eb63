/*
 * Exercises the main frame's Home circles, the analysis menu items, the exit confirmation, the
 * hot-key list and the toolbar Open button. Each analysis action prints a subprogram name to
 * standard output, which GuiTestSupport captures into printed. printedLines polls that buffer
 * until enough lines have arrived.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFrame1Test extends GuiTestSupport {

    private List<String> printedLines(int count) throws Exception {
        return waitFor(count + " printed lines", () -> {
            // Splits on any line break; an empty buffer yields one empty string, which the isEmpty
            // check rejects, so the wait goes on until at least count lines exist.
            List<String> lines = Arrays.asList(printed.toString().split("\\R"));
            return lines.size() >= count && !lines.get(0).isEmpty() ? lines : null;
        });
    }

    @Test
    public void homeCirclesOpenTheirDialogsWhoseOptionsPrintTheSubprogram() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "Home"));
        AnalysisPanel home = waitForShowing(AnalysisPanel.class, p -> true);
        // The labels that carry an icon are the four circles, in component order matching the
        // dialogs and options arrays.
        List<JLabel> circles = findAll(home, JLabel.class, l -> l.getIcon() != null);
        assertEquals(4, circles.size());

        Class<?>[] dialogs = {Analysis1.class, Analysis2.class, Analysis3.class, Analysis4.class};
        String[] options = {"Detecta", "Stats", "Chromo", "Index"};
        for (int i = 0; i < 4; i++) {
            Class<?> type = dialogs[i];
            // Each circle must open a dialog of its matching class. The click goes to the parent
            // of the option's label, and the dialog must then hide before the next circle is
            // tried.
            mouse(circles.get(i), MouseEvent.MOUSE_CLICKED);
            JDialog dialog = waitForShowing(JDialog.class, d -> type.isInstance(d));
            String option = options[i];
            JLabel label = find(dialog, JLabel.class, l -> option.equals(l.getText()));
            mouse(label.getParent(), MouseEvent.MOUSE_CLICKED);
            waitFor("hidden dialog", () -> !dialog.isVisible());
        }
        // The printed names are not the labels: only Detecta keeps its capital, the others are
        // lower case.
        assertEquals(Arrays.asList("Detecta", "stats", "chromo", "index"), printedLines(4));
    }

    @Test
    public void exitAnsweredNoOrDismissedKeepsTheProgram() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "Exit"));
        // Answering No must set the status label to "Back to program" and leave the frame showing.
        press(waitForDialog("Exiting..."), "No");
        waitFor("status", () -> find(frame, JLabel.class, l -> "Back to program".equals(l.getText())));
        assertTrue(frame.isShowing());

        click(menuItem(frame, "Exit"));
        JDialog dismissed = waitForDialog("Exiting...");
        // While the confirmation is open the status reads "Exiting?". Closing the dialog through a
        // WINDOW_CLOSING event must return to the program just as No does.
        assertTrue(find(frame, JLabel.class, l -> "Exiting?".equals(l.getText())).isShowing());
        SwingUtilities.invokeLater(() -> dismissed.dispatchEvent(new WindowEvent(dismissed, WindowEvent.WINDOW_CLOSING)));
        waitFor("status", () -> find(frame, JLabel.class, l -> "Back to program".equals(l.getText())));
        assertTrue(frame.isShowing());
    }

    @Test
    public void analysisMenuItemsPrintTheirSubprogram() throws Exception {
        MainFrame1 frame = openMainFrame();
        String[] items = {"Detectm", "Detecta", "Stats", "CNV", "Expression", "Mutation", "CSV", "Protein",
            "Circos", "Chromo", "Index", "xlsx Converter", "Simulator"};
        for (String item : items) {
            // Each click is queued with invokeLater, so the items run in this order and the
            // printed lines come out in the same order; xlsx Converter prints txt2xlsx and
            // Simulator prints sim.
            click(menuItem(frame, item));
        }
        assertEquals(Arrays.asList("Detectm", "Detecta", "stats", "cnv", "expression", "mutation", "csv",
            "protein", "circos", "chromo", "index", "txt2xlsx", "sim"), printedLines(items.length));
    }

    @Test
    public void hotKeyListNamesEachAcceleratorWithItsItem() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "HotKey list"));
        JDialog dialog = waitForDialog("HotKey list");
        // The option pane's message must list each accelerator, four spaces, the item text and a
        // newline.
        String message = (String) find(dialog, JOptionPane.class, p -> true).getMessage();
        assertTrue(message, message.contains("Ctrl+N    New configuration file\n"));
        assertTrue(message, message.contains("Ctrl+O    Open a configuration file\n"));
        assertTrue(message, message.contains("Ctrl+H    Home\n"));
        press(dialog, "OK");
    }

    @Test
    public void toolbarOpenAfterARecentFileShowsTheChosenFile() throws Exception {
        File recent = confFile("recent.conf", "bwa            = /recent");
        File chosen = confFile("chosen.conf", "bwa            = /chosen");
        Files.write(vipFile("recentFiles.txt").toPath(), Arrays.asList(recent.getPath()));
        MainFrame1 frame = openMainFrame();
        JMenu recentMenu = (JMenu) menuItem(frame, "Recent configuration files");
        // A recent file is opened first, through a MOUSE_ENTERED event that labels the entries and
        // then a click on the first entry, so that a text area already shows before the toolbar is
        // used.
        mouse(recentMenu, MouseEvent.MOUSE_ENTERED);
        waitFor("labelled item", () -> recent.getPath().equals(recentMenu.getItem(0).getText()));
        click(recentMenu.getItem(0));
        waitForShowing(JTextArea.class, a -> "bwa            = /recent".equals(a.getText()));

        // The toolbar button is found by its tooltip. After the new file is chosen its text must
        // show, and any text area that still holds /recent must no longer be showing.
        click(find(frame, JButton.class, b -> "Open a configuration file".equals(b.getToolTipText())));
        choose(chosen);
        waitForShowing(JTextArea.class, a -> "bwa            = /chosen".equals(a.getText()));
        assertFalse(find(frame, JTextArea.class, a -> a.getText().contains("/recent")).isShowing());
    }
}
