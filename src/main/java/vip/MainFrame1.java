/*
 * Builds the main application window: a vertical toolbar on the left, a card panel in the centre
 * and a status bar at the bottom, with File, Analysis and Help menus above. Menu items and toolbar
 * buttons switch the card panel between named cards ("0" to "5") and update the status label,
 * while the four analysis buttons open separate windows. The Recent submenu is rebuilt from a text
 * file in a dot-named folder under the user's home each time the pointer enters it. The same read
 * runs again when an entry is clicked, so the entry's index maps to a line of that file. The
 * constructor assembles everything but leaves the frame hidden until run() is called.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * Implements Runnable only so that run() can show the frame, which keeps building the frame and
 * showing it as two separate steps.
 */
public class MainFrame1 extends JFrame implements Runnable {

    /**
     * Every icon is looked up on the classpath when the frame is constructed. The analysis arrows
     * come in pairs: a still PNG shown normally and a GIF shown while the pointer is over the item
     * (see setTwoIcons).
     */
    private ImageIcon imageLogo = new ImageIcon(MainFrame1.class.getResource("/logo.png"));
    private ImageIcon imageFileNew = new ImageIcon(MainFrame1.class.getResource("/mainFrame/new.png"));
    private ImageIcon imageFileRecent = new ImageIcon(MainFrame1.class.getResource("/mainFrame/recent.png"));
    private ImageIcon imageFileOpen = new ImageIcon(MainFrame1.class.getResource("/mainFrame/open.png"));
    private ImageIcon imageAnalysisHome = new ImageIcon(MainFrame1.class.getResource("/mainFrame/home.png"));
    private ImageIcon imageHelpExit = new ImageIcon(MainFrame1.class.getResource("/mainFrame/exit.png"));
    private ImageIcon imageAnalysis1 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/circle1small.png"));
    private ImageIcon imageAnalysis2 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/circle2small.png"));
    private ImageIcon imageAnalysis3 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/circle3small.png"));
    private ImageIcon imageAnalysis4 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/circle4small.png"));
    private ImageIcon imageHelpHotKey = new ImageIcon(MainFrame1.class.getResource("/mainFrame/help/hotKey.png"));
    private ImageIcon imageArrowStill1 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowStill1.png"));
    private ImageIcon imageArrowMove1 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowMove1.gif"));
    private ImageIcon imageArrowStill2 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowStill2.png"));
    private ImageIcon imageArrowMove2 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowMove2.gif"));
    private ImageIcon imageArrowStill3 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowStill3.png"));
    private ImageIcon imageArrowMove3 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowMove3.gif"));
    private ImageIcon imageArrowStill4 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowStill4.png"));
    private ImageIcon imageArrowMove4 = new ImageIcon(MainFrame1.class.getResource("/mainFrame/analysis/arrowMove4.gif"));
    //Menu bar and menu
    private JMenuBar jmb = new JMenuBar();
    private JMenu jmuFile = new JMenu("File");
    private JMenu jmuAnalysis = new JMenu("Analysis");
    private JMenu jmuHelp = new JMenu("Help");
    //Menu items, scattered
    private JMenuItem jmiFileNew = new JMenuItem("New configuration file", imageFileNew);
    private JMenu jmuFileRecent = new JMenu("Recent configuration files");
    private JMenuItem jmiFileOpen = new JMenuItem("Open a configuration file", imageFileOpen);
    private JMenuItem jmiAnalysisHome = new JMenuItem("Home", imageAnalysisHome);
    //Menu item, first level
    private JMenu jmuAnalysis1 = new JMenu("Integration analysis");
    private JMenu jmuAnalysis2 = new JMenu("Downstream analysis");
    private JMenu jmuAnalysis3 = new JMenu("Data visualization");
    private JMenu jmuAnalysis4 = new JMenu("Relevant tools");
    //Menu item, last level
    private JMenuItem jmiAnalysis1Detectm = new JMenuItem("Detectm");
    private JMenuItem jmiAnalysis1Detecta = new JMenuItem("Detecta");
    private JMenuItem jmiAnalysis2Stats = new JMenuItem("Stats");
    private JMenuItem jmiAnalysis2CNV = new JMenuItem("CNV");
    private JMenuItem jmiAnalysis2Expression = new JMenuItem("Expression");
    private JMenuItem jmiAnalysis2Mutation = new JMenuItem("Mutation");
    private JMenuItem jmiAnalysis2CSV = new JMenuItem("CSV");
    private JMenuItem jmiAnalysis2Protein = new JMenuItem("Protein");
    private JMenuItem jmiAnalysis3Circos = new JMenuItem("Circos");
    private JMenuItem jmiAnalysis3Chromo = new JMenuItem("Chromo");
    private JMenuItem jmiAnalysis4Index = new JMenuItem("Index");
    private JMenuItem jmiAnalysis4Txt2xlsx = new JMenuItem("xlsx Converter");
    private JMenuItem jmiAnalysis4Sim = new JMenuItem("Simulator");
    private JMenuItem jmiHelpExit = new JMenuItem("Exit", imageHelpExit);
    private JMenuItem jmiHelpHotKey = new JMenuItem("HotKey list", imageHelpHotKey);
    //Font
    private Font jmiFont = new Font("SansSerif", Font.PLAIN, 12);
    //Card layout to manage different panels
    private CardLayout card = new CardLayout(20, 10);
    /**
     * Cards are registered under string names and shown with card.show(cardPanel, name). The 20
     * and 10 passed to CardLayout are the horizontal and vertical gaps around each card.
     */
    private JPanel cardPanel = new JPanel(card);
    //Status label
    private JLabel jlbStatus0 = new JLabel("Status: ");
    /**
     * This is the label whose text the handlers overwrite; jlbStatus0 stays as the fixed prefix in
     * front of it.
     */
    private JLabel jlbStatus = new JLabel("Waiting user actions...");
    //Recent files menu items
    private JMenuItem jmiRecentFiles[];//Stores at most 10 recent files
    //For the tool bar
    private JToolBar jtb = new JToolBar(JToolBar.VERTICAL);
    private JButton jbtFileOpen = new JButton(imageFileOpen);
    private JButton jbtFileNew = new JButton(imageFileNew);
    private JButton jbtAnalysis1 = new JButton(imageAnalysis1);
    private JButton jbtAnalysis2 = new JButton(imageAnalysis2);
    private JButton jbtAnalysis3 = new JButton(imageAnalysis3);
    private JButton jbtAnalysis4 = new JButton(imageAnalysis4);

    /**
     * Per-user data folder. File drops the trailing slash, so dataFolder.toString() ends in
     * ".vip", and resetRecentFiles appends "/recentFiles.txt" to it.
     */
    private File dataFolder = new File(System.getProperty("user.home") + "/.vip/");

    public MainFrame1() {
        // Called before any panel or listener is built, so the folder is expected to be in place
        // by the time resetRecentFiles first reads from it.
        Login.createInvisibleFolder(dataFolder);
        //set icon for first toolbar
        jtb.add(jbtFileOpen);
        jbtFileOpen.setToolTipText("Open a configuration file");
        jtb.add(jbtFileNew);
        jbtFileNew.setToolTipText("Create a new configuration file");
        jtb.addSeparator();
        jtb.add(jbtAnalysis1);
        jbtAnalysis1.setToolTipText("Locate virus integration sites");
        jtb.add(jbtAnalysis2);
        jbtAnalysis2.setToolTipText("Integration related downstream analysis");
        jtb.add(jbtAnalysis3);
        jbtAnalysis3.setToolTipText("Result visualization");
        jtb.add(jbtAnalysis4);
        jbtAnalysis4.setToolTipText("Useful tools");
        jtb.addSeparator();

        //Add file menu to menu bar        
        jmb.add(jmuFile);
        //Add menu items to file menu
        jmuFile.add(jmiFileOpen);
        jmiFileOpen.setFont(jmiFont);
        jmuFile.add(jmuFileRecent);
        jmuFileRecent.setFont(jmiFont);
        jmuFileRecent.setIcon(imageFileRecent);
        jmuFile.addSeparator();
        jmuFile.add(jmiFileNew);
        jmiFileNew.setFont(jmiFont);
        //Add JMenuItem to jmuFileRecent
        JMenuItem jmiRecent1 = new JMenuItem("");
        JMenuItem jmiRecent2 = new JMenuItem("");
        JMenuItem jmiRecent3 = new JMenuItem("");
        JMenuItem jmiRecent4 = new JMenuItem("");
        JMenuItem jmiRecent5 = new JMenuItem("");
        JMenuItem jmiRecent6 = new JMenuItem("");
        JMenuItem jmiRecent7 = new JMenuItem("");
        JMenuItem jmiRecent8 = new JMenuItem("");
        JMenuItem jmiRecent9 = new JMenuItem("");
        JMenuItem jmiRecent10 = new JMenuItem("");
        jmiRecentFiles = new JMenuItem[]{jmiRecent1, jmiRecent2, jmiRecent3, jmiRecent4, jmiRecent5,
            jmiRecent6, jmiRecent7, jmiRecent8, jmiRecent9, jmiRecent10};
        for (JMenuItem jmi : jmiRecentFiles) {
            jmuFileRecent.add(jmi);
        }

        //Add menu items to analysis menu
        jmuAnalysis.add(jmiAnalysisHome);
        jmuAnalysis.addSeparator();
        jmuAnalysis.add(jmuAnalysis1);
        jmuAnalysis1.add(jmiAnalysis1Detectm);
        jmuAnalysis1.add(jmiAnalysis1Detecta);
        setTwoIcons(jmiAnalysis1Detectm, imageArrowStill1, imageArrowMove1);
        setTwoIcons(jmiAnalysis1Detecta, imageArrowStill1, imageArrowMove1);
        // setSubprogram adds a click listener next to the mouse listener from setTwoIcons, and
        // both stay attached for the life of the item.
        setSubprogram(jmiAnalysis1Detectm, "Detectm");
        setSubprogram(jmiAnalysis1Detecta, "Detecta");
        jmuAnalysis.add(jmuAnalysis2);
        jmuAnalysis2.add(jmiAnalysis2Stats);
        jmuAnalysis2.add(jmiAnalysis2CNV);
        jmuAnalysis2.add(jmiAnalysis2Expression);
        jmuAnalysis2.add(jmiAnalysis2Mutation);
        jmuAnalysis2.add(jmiAnalysis2CSV);
        jmuAnalysis2.add(jmiAnalysis2Protein);
        setTwoIcons(jmiAnalysis2Stats, imageArrowStill2, imageArrowMove2);
        setTwoIcons(jmiAnalysis2CNV, imageArrowStill2, imageArrowMove2);
        setTwoIcons(jmiAnalysis2Expression, imageArrowStill2, imageArrowMove2);
        setTwoIcons(jmiAnalysis2Mutation, imageArrowStill2, imageArrowMove2);
        setTwoIcons(jmiAnalysis2CSV, imageArrowStill2, imageArrowMove2);
        setTwoIcons(jmiAnalysis2Protein, imageArrowStill2, imageArrowMove2);
        setSubprogram(jmiAnalysis2Stats, "stats");
        setSubprogram(jmiAnalysis2CNV, "cnv");
        setSubprogram(jmiAnalysis2Expression, "expression");
        setSubprogram(jmiAnalysis2Mutation, "mutation");
        setSubprogram(jmiAnalysis2CSV, "csv");
        setSubprogram(jmiAnalysis2Protein, "protein");
        jmuAnalysis.add(jmuAnalysis3);
        jmuAnalysis3.add(jmiAnalysis3Circos);
        jmuAnalysis3.add(jmiAnalysis3Chromo);
        setTwoIcons(jmiAnalysis3Circos, imageArrowStill3, imageArrowMove3);
        setTwoIcons(jmiAnalysis3Chromo, imageArrowStill3, imageArrowMove3);
        setSubprogram(jmiAnalysis3Circos, "circos");
        setSubprogram(jmiAnalysis3Chromo, "chromo");
        jmuAnalysis.add(jmuAnalysis4);
        jmuAnalysis4.add(jmiAnalysis4Index);
        jmuAnalysis4.add(jmiAnalysis4Txt2xlsx);
        jmuAnalysis4.add(jmiAnalysis4Sim);
        setTwoIcons(jmiAnalysis4Index, imageArrowStill4, imageArrowMove4);
        setTwoIcons(jmiAnalysis4Txt2xlsx, imageArrowStill4, imageArrowMove4);
        setTwoIcons(jmiAnalysis4Sim, imageArrowStill4, imageArrowMove4);
        setSubprogram(jmiAnalysis4Index, "index");
        setSubprogram(jmiAnalysis4Txt2xlsx, "txt2xlsx");
        setSubprogram(jmiAnalysis4Sim, "sim");
        //Set icon for first level menu items
        jmuAnalysis1.setIcon(imageAnalysis1);
        jmuAnalysis2.setIcon(imageAnalysis2);
        jmuAnalysis3.setIcon(imageAnalysis3);
        jmuAnalysis4.setIcon(imageAnalysis4);
        //Add help menu items
        jmuHelp.add(jmiHelpExit);
        jmuHelp.add(jmiHelpHotKey);
        //Add menu to menu bar,sequence matters
        jmb.add(jmuAnalysis);
        jmb.add(jmuHelp);
        //Create the panels shown by the card layout
        NewConfFilePanel newConfPanel = new NewConfFilePanel();
        //Add scroll bar
        JScrollPane jsp1 = new JScrollPane(newConfPanel);
        jsp1.setBackground(Color.WHITE);
        jsp1.setBorder(null);
        AnalysisPanel analysisPanel = new AnalysisPanel();
        // Two separate OpenConfFilePanel instances, each handed the component that leads to it.
        // The menu path (card "3") and the toolbar path (card "4") therefore do not share one
        // panel.
        OpenConfFilePanel openFileMenuPanel = new OpenConfFilePanel(jmiFileOpen);
        OpenConfFilePanel openFileButtonPanel = new OpenConfFilePanel(jbtFileOpen);
        JPanel emptyPanel = new JPanel();
        //Add panel to card layout
        this.cardPanel.add(emptyPanel, "0");
        this.cardPanel.add(jsp1, "1");
        this.cardPanel.add(analysisPanel, "2");
        this.cardPanel.add(openFileMenuPanel, "3");//panel for select a file
        this.cardPanel.add(openFileButtonPanel, "4");//same class, opened from the toolbar button

        //Create padding to the status bar
        JPanel panelStatus = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        panelStatus.add(jlbStatus0);
        panelStatus.add(jlbStatus);
        //Set keystrokes and actions
        //(1)Create a new configuration file.
        jmiFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        jmiFileNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Uses the same card and status text as the toolbar button below, so both routes
                // to a new configuration file behave alike.
                card.show(cardPanel, "1");
                jlbStatus.setText("Creating a new configration file");
            }
        });
        //(2)Create a new configuration file via toolbar button
        jbtFileNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                card.show(cardPanel, "1");
                jlbStatus.setText("Creating a new configration file");
            }
        });
        //All recent files
        jmuFileRecent.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // Refreshing on mouse entry means the labels reflect the file's current contents
                // every time the submenu opens, including lines written while the program runs.
                resetRecentFiles();
            }

        });
        for (int i = 0; i < 10; i++) {
            // Anonymous classes need a final variable, so each listener captures its own copy of
            // the loop index to know which slot it belongs to.
            final int j = i;
            jmiRecentFiles[j].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The file is read again at click time instead of using the label. Because
                    // slots and lines share indexes, clicking slot j opens the path on line j+1.
                    // Example: a file holding the lines A and B labels slots 0 and 1 as A and B
                    // and disables slots 2 to 9 as "<Empty>". Clicking the second entry then
                    // builds the panel with new File("B").
                    String files[] = resetRecentFiles();
                    OpenConfFileWithFileNamePanel panel = new OpenConfFileWithFileNamePanel(jmiRecentFiles[j], new File(files[j]));
                    // Recent-file panels go under "5", so "4" stays the toolbar's open panel.
                    cardPanel.add(panel, "5");
                    card.show(cardPanel, "5");
                }
            });
        }

        //(3)Open a configuration file.
        jmiFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        jmiFileOpen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                card.show(cardPanel, "3");
                jlbStatus.setText("Opening a confguration file");
            }

        });
        jbtFileOpen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The toolbar uses card "4" while the menu item uses "3", so each trigger shows
                // its own panel instance.
                card.show(cardPanel, "4");
                jlbStatus.setText("Opening a confguration file");
            }

        });
        jmiAnalysisHome.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jmiAnalysisHome.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Card "2" holds the AnalysisPanel. It is reached only from this menu item
                // (Ctrl+H), since the analysis toolbar buttons open windows instead.
                card.show(cardPanel, "2");
                jlbStatus.setText("Entering analysis menu");
            }
        });
        // Follows the same steps as the window-closing listener below, so Help > Exit and the
        // title-bar close button behave alike.
        jmiHelpExit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jlbStatus.setText("Exiting?");
                ExitWithConfirmation exitConf = new ExitWithConfirmation();
                // Only a false result from getExitStatus makes this handler change the status text
                // back. Any other outcome is left to ExitWithConfirmation.
                if (!exitConf.getExitStatus()) {
                    jlbStatus.setText("Back to program");
                }
            }
        });
        jmiHelpHotKey.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only these three items get accelerators in this class. The text is built from
                // each live KeyStroke, so it stays in step with setAccelerator. Example: the
                // Ctrl+N stroke gives a line like "Ctrl+N    New configuration file" followed by a
                // newline.
                String hotKeys = "";
                for (JMenuItem jmi : new JMenuItem[]{jmiFileNew, jmiFileOpen, jmiAnalysisHome}) {
                    KeyStroke key = jmi.getAccelerator();
                    hotKeys += InputEvent.getModifiersExText(key.getModifiers()) + "+"
                            + KeyEvent.getKeyText(key.getKeyCode()) + "    " + jmi.getText() + "\n";
                }
                // The null parent centres the dialog on the screen rather than on this frame.
                JOptionPane.showMessageDialog(null, hotKeys, "HotKey list", JOptionPane.PLAIN_MESSAGE);
            }
        });
        //Analysis1: Locate integration
        jbtAnalysis1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click constructs a fresh window; windows opened earlier are not reused or
                // closed here.
                Analysis1 analysis1 = new Analysis1();
                analysis1.setVisible(true);
            }
        });
        //Analysis2: Downstream analysis
        jbtAnalysis2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Analysis2 analysis2 = new Analysis2();
                analysis2.setVisible(true);
            }
        });
        //Analysis3: Visualization
        jbtAnalysis3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Analysis3 analysis3 = new Analysis3();
                analysis3.setVisible(true);
            }
        });
        //Analysis4: Useful tools
        jbtAnalysis4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Analysis4 analysis4 = new Analysis4();
                analysis4.setVisible(true);
            }
        });

        // Because the default close operation is DO_NOTHING_ON_CLOSE, the title-bar close button
        // only triggers this listener.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                jlbStatus.setText("Exiting?");
                ExitWithConfirmation exitConf = new ExitWithConfirmation();
                if (!exitConf.getExitStatus()) {
                    jlbStatus.setText("Back to program");
                }
            }
        });
        //Lay out the frame
        this.setLayout(new BorderLayout(0, 0));
        this.add(jtb, BorderLayout.WEST);
        this.add(this.cardPanel, BorderLayout.CENTER);
        this.add(panelStatus, BorderLayout.SOUTH);
        jlbStatus0.setFont(new Font("SansSerif", Font.BOLD, 10));
        jlbStatus.setFont(new Font("SansSerif", Font.PLAIN, 10));
        panelStatus.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
        this.setIconImage(imageLogo.getImage());
        this.setJMenuBar(jmb);
        this.setTitle("Virus Integration analysis Package - VIP");
        // With DO_NOTHING_ON_CLOSE, Swing neither hides nor disposes the frame by itself, so
        // closing depends entirely on the window listener above.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setSize(870, 630);
        // A null argument centres the frame on the screen. The call comes after setSize so that
        // the centring uses the final size.
        this.setLocationRelativeTo(null);

    }

    @Override
    public void run() {
        // Must be called after the constructor has finished; until then the frame is fully built
        // but invisible.
        this.setVisible(true);
    }

    //Two icons for a menu item
    private void setTwoIcons(final JMenuItem jmi, final ImageIcon normalIcon, final ImageIcon hoverIcon) {
        // The still icon is set first so the item looks right before any mouse event. The listener
        // then swaps in the hover icon on entry and restores the still one on exit.
        jmi.setIcon(normalIcon);
        jmi.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                jmi.setIcon(hoverIcon);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                jmi.setIcon(normalIcon);
            }
        });
    }

    //Print the chosen subprogram's name, as the analysis dialogs do
    private void setSubprogram(final JMenuItem jmi, final String subprogram) {
        // The listener only writes the subprogram name to standard output. Apart from that, this
        // class adds no action to the Analysis menu items, unlike the toolbar buttons, which open
        // windows.
        jmi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println(subprogram);
            }
        });
    }

    //Reset all recent files
    private String[] resetRecentFiles() {
        //To keep a record of recent files
        File localFile = new File(dataFolder.toString() + "/recentFiles.txt");
        // On first use the file is created empty, so every slot reads "<Empty>".
        if (!localFile.exists()) {
            // If creating the file fails, the error is only logged and the method goes on to open
            // the file anyway.
            try {
                localFile.createNewFile();
            } catch (IOException ex) {
                Logger.getLogger(MainFrame1.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
        Scanner sLocalFile = null;
        try {
            sLocalFile = new Scanner(localFile);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(MainFrame1.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // The array holds ten entries, one per menu slot. Slots past the last line read stay null,
        // and the loop below shows them as "<Empty>".
        String[] recentFiles = new String[10];//ste up a string array to store 10 most recent files
        int i = 0;
        // hasNext looks for a token, so reading stops once only whitespace remains and trailing
        // blank lines are not stored. A blank line followed by a path is stored as an empty
        // string, and its slot shows as an enabled item with no text.
        while (sLocalFile.hasNext()) {
            String line = sLocalFile.nextLine();
            recentFiles[i] = line;
            i++;
        }
        sLocalFile.close();
        // The counter is reused as the slot index, so the k-th array entry labels the k-th menu
        // item.
        i = 0;
        //Remember to reset all items as new one
        for (String file : recentFiles) {
            //To enable or dissable an item
            try {
                // An unused slot, either the literal text "null" in the file or a slot past the
                // last line of the file (a real null), is shown disabled as "<Empty>".
                if (file == null || file.equals("null")) {
                    jmiRecentFiles[i].setText("<Empty>");
                    jmiRecentFiles[i].setEnabled(false);
                } else {
                    // An enabled item carries the stored line as its text, and that same line is
                    // the path a click on it later opens.
                    jmiRecentFiles[i].setText(file);
                    jmiRecentFiles[i].setEnabled(true);
                }
            } catch (NullPointerException e) {
                System.out.print("");
            }
            i++;
        }
        // The returned array may hold nulls past the last line. The click handlers index it by
        // slot number, and disabled "<Empty>" slots fire no action.
        return recentFiles;
    }

}
