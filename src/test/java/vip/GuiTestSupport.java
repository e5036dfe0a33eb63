package vip;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Shared set-up for the Swing tests: user.home points at a temporary folder, standard output is
 * captured, and every window is disposed after each test.
 */
public abstract class GuiTestSupport {

    static {
        // Loads MouseEvent before any window shows: when the X toolkit thread and the event
        // thread first use it at the same moment, the JDK can deadlock.
        MouseEvent.getMouseModifiersText(0);
    }

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    protected ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void useTemporaryHome() {
        System.setProperty("user.home", home.getRoot().getAbsolutePath());
        stdout = System.out;
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void disposeWindows() throws Exception {
        System.setOut(stdout);
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected File vipFile(String name) {
        File folder = new File(home.getRoot(), ".vip");
        folder.mkdirs();
        return new File(folder, name);
    }

    /** Writes a configuration file with this text in the temporary home. */
    protected File confFile(String name, String text) throws Exception {
        File file = new File(home.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Builds and shows the main frame as VIP.main does. */
    protected static MainFrame1 openMainFrame() {
        MainFrame1 frame = new MainFrame1();
        frame.run();
        return frame;
    }

    /** Waits up to 15 seconds for a non-null, non-false value. */
    protected static <T> T waitFor(String what, Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    protected static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type, test));
            }
        }
        return found;
    }

    protected static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = findAll(root, type, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for a showing component of the type in any showing window. */
    protected static <T extends Component> T waitForShowing(Class<T> type, Predicate<T> test) throws Exception {
        return waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    if (type.isInstance(w) && test.test(type.cast(w))) {
                        return type.cast(w);
                    }
                    T c = find(w, type, x -> x.isShowing() && test.test(x));
                    if (c != null) {
                        return c;
                    }
                }
            }
            return null;
        });
    }

    protected static JDialog waitForDialog(String title) throws Exception {
        return waitForShowing(JDialog.class, d -> title.equals(d.getTitle()));
    }

    /** Presses the dialog's button with this text. */
    protected static void press(JDialog dialog, String button) {
        click(find(dialog, AbstractButton.class, b -> button.equals(b.getText())));
    }

    /** Clicks on the event thread without waiting, so a modal dialog it opens does not block. */
    protected static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    protected static void mouse(Component c, int id) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    /** Approves this file in the file chooser now showing, and returns that chooser. */
    protected static JFileChooser choose(File file) throws Exception {
        JFileChooser chooser = waitForShowing(JFileChooser.class, c -> true);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        return chooser;
    }

    /** The menu item with this text anywhere in the frame's menu bar. */
    protected static JMenuItem menuItem(MainFrame1 frame, String text) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenuItem item = menuItem(frame.getJMenuBar().getMenu(i), text);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private static JMenuItem menuItem(JMenuItem item, String text) {
        if (text.equals(item.getText())) {
            return item;
        }
        if (item instanceof JMenu) {
            for (Component c : ((JMenu) item).getMenuComponents()) {
                JMenuItem found = c instanceof JMenuItem ? menuItem((JMenuItem) c, text) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
