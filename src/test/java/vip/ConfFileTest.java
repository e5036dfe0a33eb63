/*
 * Drives the configuration-file screens of the main frame through real Swing components, using
 * GuiTestSupport helpers that queue clicks on the event thread and poll for showing components.
 * The tests build a configuration in the new-file form, save it, open it again through the file
 * chooser, parse it back into the form, and check the recentFiles.txt list kept in the temporary
 * home's .vip folder. saveConfiguration is the shared set-up for this: it needs a frame from
 * openMainFrame, and it only returns once the saved file is on disk.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;

public class ConfFileTest extends GuiTestSupport {

    /** The keys in the order of the form's fields. */
    private static final String[] KEYS = {"blatPath", "blastPath", "bowtiePath", "bowtie2Path", "bwa", "star",
        "picard", "samtools", "annovarPath", "virusRefIndexPath", "humanRefIndexPath"};

    /**
     * Waits for a showing NewConfFilePanel and returns its text fields in depth-first component
     * order; the tests rely on that order matching KEYS, so field i is written as KEYS[i].
     */
    private static List<JTextField> showingFields() throws Exception {
        NewConfFilePanel form = waitForShowing(NewConfFilePanel.class, p -> true);
        return findAll(form, JTextField.class, f -> true);
    }

    /**
     * Matches the button text exactly; if two showing windows both have such a button, the one in
     * the window listed first by Window.getWindows is returned.
     */
    private static JButton showingButton(String text) throws Exception {
        return waitForShowing(JButton.class, b -> text.equals(b.getText()));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Fills the new configuration form with /tools/0 to /tools/10 and saves it to the file. */
    private static void saveConfiguration(MainFrame1 frame, File file) throws Exception {
        click(menuItem(frame, "New configuration file"));
        List<JTextField> fields = showingFields();
        // The fields are filled with invokeAndWait so every value is in place before Save is
        // queued; field i gets /tools/i, so the eleventh field, humanRefIndexPath, gets /tools/10.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).setText("/tools/" + i);
            }
        });
        click(showingButton("Save"));
        choose(file);
        // Polls the file because click and choose only queue work on the event thread;
        // humanRefIndexPath is the last key, so the test waits until it appears in the file.
        waitFor("saved file", () -> file.exists() && read(file).contains("humanRefIndexPath"));
    }

    @Test
    public void newConfigurationFileNeedsEveryFieldAndSavesEachKey() throws Exception {
        MainFrame1 frame = openMainFrame();
        click(menuItem(frame, "New configuration file"));
        List<JTextField> fields = showingFields();
        // The form must hold exactly one field per key, eleven in all.
        assertEquals(KEYS.length, fields.size());
        // Only the first field is filled, so View must refuse with a Configuration Error dialog,
        // and OK dismisses it before the save.
        SwingUtilities.invokeAndWait(() -> fields.get(0).setText("/tools/blat"));
        click(showingButton("View"));
        press(waitForDialog("Configuration Error"), "OK");

        File file = new File(home.getRoot(), "new.conf");
        saveConfiguration(frame, file);
        String text = read(file);
        for (int i = 0; i < KEYS.length; i++) {
            // Each key must start its own line, followed by one or more spaces, "= " and the value
            // of the field at the same index, e.g. "bwa" with "/tools/4"; (?m) makes ^ and $ match
            // at every line.
            assertTrue(KEYS[i], Pattern.compile("(?m)^" + KEYS[i] + " += /tools/" + i + "$").matcher(text).find());
        }

        // The form still shows after saving, so Save is pressed again and given a path inside a
        // folder that does not exist, which must raise a Save Error dialog.
        click(showingButton("Save"));
        choose(new File(home.getRoot(), "missing/new.conf"));
        press(waitForDialog("Save Error"), "OK");
    }

    @Test
    public void openShowsTheFileParsesItAndPutsItFirstInRecentFiles() throws Exception {
        List<String> old = new ArrayList<>();
        // Ten older entries, /old/0.conf to /old/9.conf, fill the recent list before the frame
        // starts.
        for (int i = 0; i < 10; i++) {
            old.add("/old/" + i + ".conf");
        }
        Files.write(vipFile("recentFiles.txt").toPath(), old);
        MainFrame1 frame = openMainFrame();
        File file = new File(home.getRoot(), "saved.conf");
        saveConfiguration(frame, file);

        click(menuItem(frame, "Open a configuration file"));
        // choose approves the file and hands back the chooser, whose second choosable filter must
        // be a ConfFileFilter that accepts the .conf file and folders but not a .txt file.
        FileFilter filter = choose(file).getChoosableFileFilters()[1];
        assertEquals(ConfFileFilter.class, filter.getClass());
        assertTrue(filter.accept(file));
        assertTrue(filter.accept(home.getRoot()));
        assertFalse(filter.accept(new File(home.getRoot(), "notes.txt")));
        String text = read(file);
        waitForShowing(JTextArea.class, a -> text.equals(a.getText()));

        click(showingButton("Parse"));
        // Parse fills the form later on the event thread, so the test waits for the first field to
        // read /tools/0 before checking all of them.
        waitFor("parsed form", () -> "/tools/0".equals(showingFields().get(0).getText()));
        List<JTextField> fields = showingFields();
        for (int i = 0; i < fields.size(); i++) {
            assertEquals("/tools/" + i, fields.get(i).getText());
        }

        // The opened file must come first, followed by the first nine old entries, so /old/9.conf
        // drops off and the list stays at ten lines.
        List<String> recent = new ArrayList<>();
        recent.add(file.getPath());
        recent.addAll(old.subList(0, 9));
        assertEquals(recent, Files.readAllLines(vipFile("recentFiles.txt").toPath()));
    }

    @Test
    public void openPanelOnAButtonRecordsTheFileBeforeTheDataFolderExists() throws Exception {
        // confFile writes into the home root without creating .vip, so the data folder does not
        // exist yet when the panel records the file.
        File file = confFile("a.conf", "bwa            = /a");
        JButton open = new JButton();
        // The panel is built on the event thread around a plain button, and clicking that button
        // must bring up the file chooser.
        SwingUtilities.invokeAndWait(() -> new OpenConfFilePanel(open));
        click(open);
        choose(file);
        File recent = new File(home.getRoot(), ".vip/recentFiles.txt");
        waitFor("recorded file", () -> recent.exists() && Files.readAllLines(recent.toPath()).contains(file.getPath()));
    }

    @Test
    public void recentFilesAreLabelledOnHoverAndOpenOnClick() throws Exception {
        File first = confFile("first.conf", "blatPath       = /first");
        File third = confFile("third.conf", "blatPath       = /third");
        // Three lines: a real file, the literal text "null", and a second real file.
        Files.write(vipFile("recentFiles.txt").toPath(), Arrays.asList(first.getPath(), "null", third.getPath()));
        MainFrame1 frame = openMainFrame();
        JMenu recent = (JMenu) menuItem(frame, "Recent configuration files");

        // The entries are labelled only once the mouse enters the menu, so the test sends
        // MOUSE_ENTERED and then waits for the labels.
        mouse(recent, MouseEvent.MOUSE_ENTERED);
        JMenuItem empty = (JMenuItem) recent.getMenuComponent(1);
        // The "null" line must give a disabled item labelled <Empty>.
        waitFor("labelled items", () -> "<Empty>".equals(empty.getText()));
        assertFalse(empty.isEnabled());
        JMenuItem item = (JMenuItem) recent.getMenuComponent(2);
        assertEquals(first.getPath(), ((JMenuItem) recent.getMenuComponent(0)).getText());
        assertEquals(third.getPath(), item.getText());
        assertTrue(item.isEnabled());
        // A fourth item, past the file's three lines, must also read <Empty> and be disabled.
        JMenuItem pastLastLine = (JMenuItem) recent.getMenuComponent(3);
        assertEquals("<Empty>", pastLastLine.getText());
        assertFalse(pastLastLine.isEnabled());

        // Clicking the third entry opens that file, so its exact text must appear in a showing
        // text area.
        click(item);
        waitForShowing(JTextArea.class, a -> "blatPath       = /third".equals(a.getText()));
    }
}
