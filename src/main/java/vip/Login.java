/*
 * Builds a login frame: a form placed over a background image. The Login button, or Enter in the
 * password field, runs checkLogin(). That method rejects empty fields, matches the pair against
 * fixed accounts, and sets checkLoginResult and userName. When "Remind my password" is ticked, it
 * also saves the pair to pwd.txt in the .vip folder under the user's home. Ticking that box loads
 * the saved pair back into the fields. The constructor shows the frame itself; callers then read
 * getCheckLoginResult, getUserName and isCheckBeforeStart.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * This is the login system of VIP.
 *
 */
public class Login extends JFrame {

    private JPanel imagePanel;
    private ImageIcon background;
    private ImageIcon imageLogo;
    private JTextField jtfUser;
    private JPasswordField jpfPWD;
    private File pwdFile;
    private JLabel checkStatus;
    private boolean checkLoginResult = false;
    /**
     * Holds pwd.txt. The constructor creates it before pwd.txt is touched, because createNewFile
     * fails when the parent folder is missing.
     */
    private File dataFolder = new File(System.getProperty("user.home") + "/.vip/");
    /**
     * Stays empty until a name and password pair matches in checkLogin(String, String).
     */
    private String userName = "";
    private JCheckBox chbRemind = new JCheckBox("Remind my password");
    private JCheckBox chbCheckBeforeStart = new JCheckBox("Run system check", true);

    public Login() {
        createInvisibleFolder(dataFolder);

        imageLogo = new ImageIcon(Login.class.getResource("/logo.png"));
        background = new ImageIcon(Login.class.getResource("/login/timg.jpg"));
        JLabel label = new JLabel(background);
        // The label is sized to the background image and later placed on the lowest layer of the
        // layered pane. Making the content pane non-opaque lets that image show through.
        label.setBounds(0, 0, background.getIconWidth(), background.getIconHeight());
        imagePanel = (JPanel) this.getContentPane();
        imagePanel.setOpaque(false);
        // This layout is replaced by a null layout further down, before the form is added.
        imagePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        // user name
        JPanel userName = new JPanel(new BorderLayout(0, 0));
        JLabel jlbUser = new JLabel(new ImageIcon(Login.class.getResource("/login/user.png")));
        jtfUser = new JTextField();
        jtfUser.setPreferredSize(new Dimension(100, 50));
        userName.add(jlbUser, BorderLayout.WEST);
        userName.add(jtfUser, BorderLayout.CENTER);

        // password
        JPanel userPWD = new JPanel(new BorderLayout(0, 0));
        JLabel jlbPWD = new JLabel(new ImageIcon(Login.class.getResource("/login/lock.png")));
        jpfPWD = new JPasswordField();
        jpfPWD.setPreferredSize(new Dimension(100, 50));
        userPWD.add(jlbPWD, BorderLayout.WEST);
        userPWD.add(jpfPWD, BorderLayout.CENTER);

        // form VIP label at north
        JLabel jlbEnter = new JLabel("User Login System");
        jlbEnter.setFont(new Font("SansSerif", Font.BOLD, 20));
        jlbEnter.setForeground(Color.WHITE);
        JPanel enter = new JPanel();
        enter.add(jlbEnter);
        enter.setBackground(new Color(191, 77, 53));

        // remind password and enter button
        JPanel check = new JPanel(new BorderLayout(5, 5));
        check.setBackground(Color.white);
        chbRemind.setBackground(Color.WHITE);
        chbRemind.setFont(new Font("SansSerif", Font.BOLD, 10));

        chbCheckBeforeStart.setBackground(Color.WHITE);
        chbCheckBeforeStart.setFont(new Font("SansSerif", Font.BOLD, 10));

        Box box = Box.createHorizontalBox();
        box.add(chbRemind);
        box.add(Box.createHorizontalStrut(5));
        box.add(chbCheckBeforeStart);

        JButton jbtEnter = new JButton("Login");
        check.add(box, BorderLayout.WEST);
        check.add(jbtEnter, BorderLayout.EAST);

        // status check mark
        JPanel checkInput = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        checkStatus = new JLabel("         ");
        checkStatus.setFont(new Font("SansSerif", Font.PLAIN, 10));
        checkStatus.setForeground(Color.RED);
        checkInput.add(checkStatus);
        checkInput.setBackground(Color.WHITE);

        // put box
        Box box1 = Box.createVerticalBox();
        box1.add(enter);
        box1.add(Box.createVerticalStrut(10));
        box1.add(userName);
        box1.add(Box.createVerticalStrut(10));
        box1.add(userPWD);
        box1.add(Box.createVerticalStrut(10));
        box1.add(check);
        box1.add(Box.createVerticalStrut(10));
        box1.add(checkInput);
        box1.setPreferredSize(new Dimension(400, 185));
        box1.setBackground(Color.WHITE);

        // Created once if absent. Its access is then narrowed to the owner on every start, not
        // only when it is new.
        pwdFile = new File(dataFolder.toString() + "/pwd.txt");
        try {
            if (!pwdFile.exists()) {
                pwdFile.createNewFile();
            }
            restrictToOwner(pwdFile);
        } catch (IOException ex) {
            Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
        }

        // deal with actions
        jpfPWD.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter in the password field runs the same check as the Login button.
                    checkLogin();
                }
            }
        });
        jbtEnter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkLogin();

            }
        });
        chbRemind.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (chbRemind.isSelected()) {
                    // Only the first line is read, split on a tab into name and password, which is
                    // the format checkLogin() writes. When the file is empty, the fields are left
                    // as they are.
                    try (Scanner pwdInput = new Scanner(pwdFile)) {
                        if (pwdInput.hasNext()) {
                            String line = pwdInput.nextLine();
                            String[] elements = line.split("\t");
                            String userReadIn = elements[0];
                            String pwdReadIn = elements[1];
                            jtfUser.setText(userReadIn);
                            jpfPWD.setText(pwdReadIn);
                        }
                    } catch (FileNotFoundException ex) {
                        Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    // Unticking the box clears both fields, not only the password.
                    jtfUser.setText("");
                    jpfPWD.setText("");
                }

            }
        });

        JPanel input = new JPanel();
        input.add(box1);
        input.setBackground(Color.white);
        input.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
        // A null layout means the form is placed by the absolute bounds set next, at offset 100,50
        // over the background.
        imagePanel.setLayout(null);
        input.setBounds(100, 50, 420, 195);
        imagePanel.add(input);

        // Closing asks for confirmation, and only Yes ends the program. Any other answer returns,
        // leaving the window open.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                int exitChoice = JOptionPane.showConfirmDialog(null,
                        "Terminate the program?",
                        "Exiting...",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                if (exitChoice == JOptionPane.YES_OPTION) {
                    System.exit(0);
                }
            }
        });

        this.getLayeredPane().setLayout(null);
        // Integer.MIN_VALUE is the lowest possible layer, so the background label is painted
        // beneath every other component.
        this.getLayeredPane().add(label, new Integer(Integer.MIN_VALUE));

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The frame matches the background image's size. Together with setResizable(false), the
        // form's absolute bounds stay in line with the image.
        setSize(
                background.getIconWidth(), background.getIconHeight());

        setResizable(false);
        setLocationRelativeTo(
                null); // Center the frame

        this.setIconImage(imageLogo.getImage());
        setTitle(
                "Virus Integration analysis Package - VIP");

         // This replaces the EXIT_ON_CLOSE set above. Closing therefore depends only on the window
         // listener's confirmation, so answering No keeps the program running.
         setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // The constructor makes the frame visible, so creating a Login is enough to display it.
        setVisible(
                true);
    }

    /**
     * Check before start.
     * @return return false for don't need
     */
    public boolean isCheckBeforeStart() {

        // Starts true, because the checkbox is created selected.
        return chbCheckBeforeStart.isSelected();
    }

    /**
     * Create an invisible folder.
     *
     * @param file path of the folder.
     */
    public static void createInvisibleFolder(final File file) {
        // Windows is detected by a case-insensitive search for "Windows" anywhere in os.name.
        String os = System.getProperty("os.name");

        String pattern = "Windows";
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(os);

        try {
            // Nothing happens when the folder already exists, so an existing folder keeps its
            // attributes.
            if (!file.exists()) {
                // mkdir creates only the last path element, and its result is not checked.
                file.mkdir();
                if (m.find()) {
                    // Only on Windows does attrib +H set the hidden attribute. On other systems,
                    // hiding depends on the folder name itself, such as the leading dot in .vip.
                    // exec starts the command without waiting for it.
                    String[] cmd = {"attrib", "+H", file.getAbsolutePath()};

                    Runtime.getRuntime().exec(cmd);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check username and password
     * @param name user name
     * @param pwd password
     * @return true for recognizing the name and password pair
     */
    private boolean checkLogin(String name, String pwd) {
        // Exact, case-sensitive comparison against three fixed pairs. A match also records the
        // matched name, which getUserName returns.
        boolean res = false;
        if (name.equals("alpha") && pwd.equals("<PASSWORD_1>")) {
            res = true;
            userName = "alpha";
        } else if (name.equals("beta") && pwd.equals("<PASSWORD_2>")) {
            res = true;
            userName = "beta";
        } else if (name.equals("gamma") && pwd.equals("<PASSWORD_3>")) {
            res = true;
            userName = "gamma";
        }
        return res;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Click button or enter key to check.
     */
    private void checkLogin() {
        String name = jtfUser.getText();
        String pwd = String.valueOf(jpfPWD.getPassword());
        boolean checkRes = true;
        // Messages are appended, so both empty fields give " User name can NOT be empty! Password
        // can NOT be empty! ". When both are filled, the single space overwrites any earlier
        // message.
        String error = " ";
        if (name.length() < 1) {
            error = error + "User name can NOT be empty! ";
            checkRes = false;
        }
        if (pwd.length() < 1) {
            error = error + "Password can NOT be empty! ";
            checkRes = false;
        }

        checkStatus.setText(error);
        if (checkRes) {
            // The credential check runs only when both fields are non-empty. Otherwise only the
            // empty-field message shows.
            if (checkLogin(name, pwd)) {

                checkLoginResult = true;

                // The colour changes to green here. The failure branch sets red again, because the
                // label keeps whatever colour was set last.
                checkStatus.setForeground(new Color(43, 158, 0));
                checkStatus.setText("Success login. Please enjoy!");

                // write to remind file, only when the user asks for it
                if (chbRemind.isSelected()) {
                    // PrintWriter truncates the file, so it only ever holds the latest saved pair.
                    // Permissions are narrowed after opening and before the pair is written.
                    try (PrintWriter out = new PrintWriter(pwdFile)) {
                        restrictToOwner(pwdFile);
                        out.println(name + "\t" + pwd);
                    } catch (FileNotFoundException ex) {
                        Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

            } else {
                // A failed match leaves checkLoginResult and userName as they were.
                checkStatus.setForeground(Color.RED);
                checkStatus.setText("Login ERROR. Check and enter your username/password again.");
            }
        }
    }

    /**
     * Limit read and write access of a file to its owner.
     *
     * @param file the file
     */
    private static void restrictToOwner(File file) {
        // Access is first removed for everyone, then granted back to the owner alone. Setting
        // owner-only access without the first call would not remove other users' rights. The
        // boolean results are ignored.
        file.setReadable(false, false);
        file.setReadable(true, true);
        file.setWritable(false, false);
        file.setWritable(true, true);
    }

    /**
     * Get checked result.
     *
     * @return login true for successfully login.
     */
    public boolean getCheckLoginResult() {
        // False until a successful login. Nothing in this class sets it back to false.
        return checkLoginResult;
    }

}
