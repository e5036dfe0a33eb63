/*
 * Takes the program from the login window to the main frame, checking the empty-field and
 * wrong-password messages, the optional system-check window, and the remember-password option
 * stored in pwd.txt under the temporary home's .vip folder. startVip launches VIP.main on a daemon
 * thread and waits for the Login window, and the small helpers find the user field, password
 * field, check boxes, status labels and Login button by type and text.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoginTest extends GuiTestSupport {

    /**
     * JPasswordField is itself a JTextField, so it is excluded here; otherwise the password field
     * could be returned as the user field.
     */
    private static JTextField userField(Login login) {
        return find(login, JTextField.class, f -> !(f instanceof JPasswordField));
    }

    private static JPasswordField passwordField(Login login) {
        return find(login, JPasswordField.class, f -> true);
    }

    private static JCheckBox checkBox(Login login, String text) {
        return find(login, JCheckBox.class, c -> text.equals(c.getText()));
    }

    /**
     * Any label containing the text counts, so the status can be one part of a longer message.
     */
    private static void waitForStatus(Login login, String text) throws Exception {
        waitFor(text, () -> find(login, JLabel.class, l -> l.getText() != null && l.getText().contains(text)));
    }

    /** Starts the program as its jar does and returns its login window. */
    private static Login startVip() throws Exception {
        // main runs on its own daemon thread, so a main that blocks does not stall the test, and
        // the thread does not keep the JVM alive afterwards.
        Thread vip = new Thread(() -> VIP.main(new String[0]));
        vip.setDaemon(true);
        vip.start();
        return waitForShowing(Login.class, l -> true);
    }

    private static JButton loginButton(Login login) {
        return find(login, JButton.class, b -> "Login".equals(b.getText()));
    }

    @Test
    public void loginChecksTheFieldsThenOpensTheMainFrame() throws Exception {
        Login login = startVip();
        JButton enter = loginButton(login);

        click(enter);
        // With both fields empty, the two messages must appear together in one label.
        waitForStatus(login, "User name can NOT be empty! Password can NOT be empty!");

        SwingUtilities.invokeAndWait(() -> {
            userField(login).setText("alpha");
            passwordField(login).setText("wrong");
        });
        click(enter);
        waitForStatus(login, "Login ERROR");
        // Remind my password is not checked, so a failed login must leave pwd.txt empty.
        assertEquals("", new String(Files.readAllBytes(vipFile("pwd.txt").toPath()), StandardCharsets.UTF_8));

        SwingUtilities.invokeAndWait(() -> {
            passwordField(login).setText("<PASSWORD_1>");
            // Turning Run system check off must lead straight to MainFrame1 with the right title,
            // while pwd.txt stays empty and the login window hides.
            checkBox(login, "Run system check").setSelected(false);
        });
        click(enter);
        MainFrame1 frame = waitForShowing(MainFrame1.class, f -> true);
        assertEquals("", new String(Files.readAllBytes(vipFile("pwd.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("Virus Integration analysis Package - VIP", frame.getTitle());
        waitFor("login window hidden", () -> !login.isVisible());
    }

    @Test
    public void systemCheckRunsItsStepsBeforeTheMainFrame() throws Exception {
        Login login = startVip();
        SwingUtilities.invokeAndWait(() -> {
            userField(login).setText("alpha");
            passwordField(login).setText("<PASSWORD_1>");
        });
        click(loginButton(login));
        // With the system check left on, a CheckBeforeStart window must show, and its label "
        // Enjoy!" (with two leading spaces) marks the last step, after which the main frame shows
        // and the check window hides.
        CheckBeforeStart check = waitForShowing(CheckBeforeStart.class, c -> true);
        waitFor("last step", () -> find(check, JLabel.class, l -> "  Enjoy!".equals(l.getText())));
        assertTrue(waitForShowing(MainFrame1.class, f -> true).isShowing());
        waitFor("check window hidden", () -> !check.isVisible());
    }

    @Test
    public void remindMyPasswordKeepsTheAccountForTheNextLogin() throws Exception {
        // Built directly rather than through VIP.main; Remind my password is checked before
        // logging in.
        Login first = new Login();
        click(checkBox(first, "Remind my password"));
        SwingUtilities.invokeAndWait(() -> {
            userField(first).setText("alpha");
            passwordField(first).setText("<PASSWORD_1>");
        });
        click(loginButton(first));
        // The account must be stored as one line: user name, a tab, then the password.
        waitFor("remembered account", () -> Files.readAllLines(vipFile("pwd.txt").toPath()).contains("alpha\t<PASSWORD_1>"));

        Login login = new Login();
        JCheckBox remind = checkBox(login, "Remind my password");
        // A fresh window fills both fields from pwd.txt when Remind is checked, and clears them
        // both when it is unchecked again.
        click(remind);
        waitFor("filled fields", () -> "alpha".equals(userField(login).getText()));
        assertEquals("<PASSWORD_1>", new String(passwordField(login).getPassword()));

        click(remind);
        waitFor("cleared fields", () -> userField(login).getText().isEmpty());
        assertTrue(passwordField(login).getPassword().length == 0);
    }
}
