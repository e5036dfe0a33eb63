/*
 * A Swing panel that collects the paths of third-party tools and reference data and turns them
 * into the key = value text of a configuration file, which the user can preview or write to disk.
 * Each of the eleven rows has a label, a text field and an open button, and the button opens that
 * row's own file chooser and copies the chosen absolute path into the field. View and Save both
 * call checkInput first, and only when every field is non-empty do they call buildConf, which
 * regenerates the shared conf string. View then shows that string in a scrolling dialog, while
 * Save asks for a destination and writes it. Public setters let other code prefill the fields
 * before the user acts.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class NewConfFilePanel extends JPanel {
    
    /**
     * Border and title colours for the three groups: blue for mapping tools, orange for other
     * tools and green for data files.
     */
    private Color colorBlue = new Color(2, 143, 177), 
                  colorOrange = new Color(205, 78, 42),  
                  colorGreen = new Color(15, 68, 21); 
    /**
     * One icon, loaded from the classpath, is shared by all eleven open buttons.
     */
    private ImageIcon imageOpenButton = new ImageIcon(NewConfFilePanel.class.getResource("/mainFrame/openButton.png"));
    
    /**
     * Tool labels are left-justified and padded to 12 characters by %-12s, so "  Blat:" (7
     * characters) gains five trailing spaces. The two data-file labels are not padded.
     */
    private JLabel jlbBlatPath = new JLabel(String.format("%-12s", "  Blat:")),
                   jlbBlastPath = new JLabel(String.format("%-12s", "  Blast:")),
                   jlbBowtiePath = new JLabel(String.format("%-12s", "  Bowtie:")),
                   jlbBowtie2Path = new JLabel(String.format("%-12s", "  Bowtie2:")),
                   jlbBWA = new JLabel(String.format("%-12s", "  BWA:")),
                   jlbSTAR = new JLabel(String.format("%-12s",  "  STAR:")),
                   jlbPICARD = new JLabel(String.format("%-12s", "  PICARD:")),
                   jlbSamtools = new JLabel(String.format("%-12s", "  Samtools:")),
                   jlbAnnovarPath = new JLabel(String.format("%-12s", "  ANNOVAR:")),
                   jlbVirus = new JLabel("  Viurs reference files:  "),
                   jlbHuman = new JLabel("  Human reference files:  ");
    /**
     * Every field starts empty, so checkInput rejects the form until the user or a setter fills
     * each one.
     */
    private JTextField jtfBlat = new JTextField(""),
                       jtfBlast = new JTextField(""),
                       jtfBowtie = new JTextField(""),
                       jtfBowtie2 = new JTextField(""),
                       jtfBWA = new JTextField(""),
                       jtfSTAR = new JTextField(""),
                       jtfPICARD = new JTextField(""),
                       jtfSamtools = new JTextField(""),
                       jtfAnnovar = new JTextField(""),
                       jtfVirus = new JTextField(""),
                       jtfHuman = new JTextField("");
    private JButton jbtBlat = new JButton(imageOpenButton),
                    jbtBlast = new JButton(imageOpenButton),
                    jbtBowtie = new JButton(imageOpenButton),
                    jbtBowtie2 = new JButton(imageOpenButton),
                    jbtBWA = new JButton(imageOpenButton),
                    jbtSTAR = new JButton(imageOpenButton),
                    jbtPICARD = new JButton(imageOpenButton),
                    jbtSamtools = new JButton(imageOpenButton),
                    jbtAnnovar = new JButton(imageOpenButton),
                    jbtVirus = new JButton(imageOpenButton),
                    jbtHuman = new JButton(imageOpenButton);
    /**
     * Each row has its own chooser instance, so each one remembers its own last directory, and all
     * of them start in the working directory "./".
     */
    private JFileChooser jfcBlat = new JFileChooser("./"),
                         jfcBlast = new JFileChooser("./"),
                         jfcBowtie = new JFileChooser("./"),
                         jfcBowtie2 = new JFileChooser("./"),
                         jfcBWA = new JFileChooser("./"),
                         jfcSTAR = new JFileChooser("./"),
                         jfcPICARD = new JFileChooser("./"),
                         jfcSamtools = new JFileChooser("./"),
                         jfcAnnovar = new JFileChooser("./"),
                         jfcVirus = new JFileChooser("./"),
                         jfcHuman = new JFileChooser("./");
    
    /**
     * Emitted at the top of every generated file. Lines starting with # are comment lines in the
     * output.
     */
    private final String confHeader = "##########################################\n" +
                          "####                                  ####\n" +
                          "##        VIP configuration file        ##\n" +
                          "####                                  ####\n" +
                          "##########################################\n\n" +
                          "#Paths to third party tools\n" +
                          "#The absolute path of some tools could be replaced with their relative path or sofrware name if they are in the system PATH.\n";
    /**
     * Holds the most recently generated text. It is only the bare header until buildConf runs, so
     * View and Save always rebuild it before using it.
     */
    private String conf = confHeader;
    
    private JButton jbtView = new JButton("View"),
                    jbtSave = new JButton("Save");
    /**
     * Destination chooser used only by save().
     */
    private JFileChooser jfcSave = new JFileChooser("./");
    
    public NewConfFilePanel() {
        
        // Seven choosers are limited to directories. BWA, STAR, PICARD and Samtools keep
        // JFileChooser's default files-only mode, so those rows take a file rather than a folder.
        jfcBlat.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcBlast.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcBowtie.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcBowtie2.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcAnnovar.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcVirus.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfcHuman.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        // All fields share one preferred size of 400 by 10 pixels, which sets a common width for
        // the text column.
        Dimension dim = new Dimension(400, 10);
        jtfBlat.setPreferredSize(dim);
        jtfBlast.setPreferredSize(dim);
        jtfBowtie.setPreferredSize(dim);
        jtfBowtie2.setPreferredSize(dim);
        jtfBWA.setPreferredSize(dim);
        jtfSTAR.setPreferredSize(dim);
        jtfPICARD.setPreferredSize(dim);
        jtfSamtools.setPreferredSize(dim);
        jtfAnnovar.setPreferredSize(dim);
        jtfVirus.setPreferredSize(dim);
        jtfHuman.setPreferredSize(dim);
        
        // One horizontal box per row; box12 and bigBox below are added later for the buttons and
        // the overall stack.
        Box box1 = Box.createHorizontalBox(),
            box2 = Box.createHorizontalBox(),
            box3 = Box.createHorizontalBox(),
            box4 = Box.createHorizontalBox(),
            box5 = Box.createHorizontalBox(),
            box6 = Box.createHorizontalBox(),
            box7 = Box.createHorizontalBox(),
            box8 = Box.createHorizontalBox(),
            box9 = Box.createHorizontalBox(),
            box10 = Box.createHorizontalBox(),
            box11 = Box.createHorizontalBox();
        
        // Every row places its label, field and button from left to right in the same order.
        box1.add(jlbBlatPath);
        box1.add(jtfBlat);
        box1.add(jbtBlat);
        
        box2.add(jlbBlastPath);
        box2.add(jtfBlast);
        box2.add(jbtBlast);
        
        box3.add(jlbBowtiePath);
        box3.add(jtfBowtie);
        box3.add(jbtBowtie);
        
        box4.add(jlbBowtie2Path);
        box4.add(jtfBowtie2);
        box4.add(jbtBowtie2);
        
        box5.add(jlbBWA);
        box5.add(jtfBWA);
        box5.add(jbtBWA);
        
        box6.add(jlbSTAR);
        box6.add(jtfSTAR);
        box6.add(jbtSTAR);
        
        box7.add(jlbPICARD);
        box7.add(jtfPICARD);
        box7.add(jbtPICARD);
        
        box8.add(jlbSamtools);
        box8.add(jtfSamtools);
        box8.add(jbtSamtools);
        
        box9.add(jlbAnnovarPath);
        box9.add(jtfAnnovar);
        box9.add(jbtAnnovar);
        
        box10.add(jlbVirus);
        box10.add(jtfVirus);
        box10.add(jbtVirus);
        
        box11.add(jlbHuman);
        box11.add(jtfHuman);
        box11.add(jbtHuman);
        
        // Each listener passes its row's own chooser and field to open, so a selection only ever
        // updates the matching field.
        jbtBlat.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcBlat, jtfBlat);
            }
        });
        jbtBlast.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcBlast, jtfBlast);
            }
        });
        jbtBowtie.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcBowtie, jtfBowtie);
            }
        });
        jbtBowtie2.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcBowtie2, jtfBowtie2);
            }
        });
        jbtBWA.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcBWA, jtfBWA);
            }
        });
        jbtSTAR.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcSTAR, jtfSTAR);
            }
        });
        jbtAnnovar.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcAnnovar, jtfAnnovar);
            }
        });
        jbtSamtools.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcSamtools, jtfSamtools);
            }
        });
        jbtPICARD.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcPICARD, jtfPICARD);
            }
        });
        jbtVirus.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcVirus, jtfVirus);
            }
        });
        jbtHuman.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                open(jfcHuman, jtfHuman);
            }
        });
        
        // Six rows in one column with 5-pixel gaps, giving the six mapping-tool rows (box1 to
        // box6) equal-height cells.
        JPanel panelMap = new JPanel(new GridLayout(6, 1, 5, 5));
        panelMap.setBorder(new TitledBorder(new LineBorder(colorBlue, 2), 
                            "Mapping tools", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 15), colorBlue));
        panelMap.add(box1);
        panelMap.add(box2);
        panelMap.add(box3);
        panelMap.add(box4);
        panelMap.add(box5);
        panelMap.add(box6);
        
        // Three cells for PICARD, Samtools and ANNOVAR (box7 to box9).
        JPanel panelOtherTools = new JPanel(new GridLayout(3, 1, 5, 5));
        panelOtherTools.setBorder(new TitledBorder(new LineBorder(colorOrange, 2), 
                                   "Other tools", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 15), colorOrange));
        panelOtherTools.add(box7);
        panelOtherTools.add(box8);
        panelOtherTools.add(box9);
        
        // Two cells for the virus and human reference rows.
        JPanel panelDB = new JPanel(new GridLayout(2, 1, 5, 5));
        panelDB.setBorder(new TitledBorder(new LineBorder(colorGreen, 2), 
                           "Data files", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 15), colorGreen));
        panelDB.add(box10);
        panelDB.add(box11);
        
        // View and Save sit side by side with a 20-pixel gap between them.
        Box box12 = Box.createHorizontalBox();
        box12.add(jbtView);
        box12.add(Box.createHorizontalStrut(20));
        box12.add(jbtSave);
        
        // Groups are stacked top to bottom with 20-pixel struts between them and a 30-pixel strut
        // above the buttons.
        Box bigBox = Box.createVerticalBox();
        bigBox.add(panelMap);
        bigBox.add(Box.createVerticalStrut(20));
        bigBox.add(panelOtherTools);
        bigBox.add(Box.createVerticalStrut(20));
        bigBox.add(panelDB);
        bigBox.add(Box.createVerticalStrut(30));
        bigBox.add(box12);
        
        add(bigBox, BorderLayout.CENTER);
        
        jbtView.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                // The preview is built only when checkInput finds no empty field; otherwise an
                // error dialog is shown and conf is left untouched.
                if (checkInput()) {
                    
                    buildConf();
    
                    // The text area gets its own copy of the text, so edits made in the preview do
                    // not change conf or what Save writes.
                    JTextArea jtaDialog = new JTextArea(conf);
                    JScrollPane jspDialog = new JScrollPane(jtaDialog);
                    jspDialog.setPreferredSize(new Dimension(400, 300));
                    JOptionPane.showMessageDialog(null, jspDialog, "Configuration file", JOptionPane.PLAIN_MESSAGE);
                }
                else JOptionPane.showMessageDialog(null, "Some of the arguments are not provided!\nPlease Check again", "Configuration Error", JOptionPane.ERROR_MESSAGE);
            }
        });
        
        // The configuration filter is added to the save chooser's list of choosable filters.
        ConfFileFilter confFilter = new ConfFileFilter();
        jfcSave.addChoosableFileFilter(confFilter);
        jbtSave.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                
                // Save rebuilds conf itself, so the file matches the current fields even if View
                // was never pressed or the fields changed after it.
                if (checkInput()) {
                    buildConf();
                    save();
                }
                else JOptionPane.showMessageDialog(null, "Some of the arguments are not provided!\nPlease Check again", "Configuration Error", JOptionPane.ERROR_MESSAGE);
            }
        });
    }
    
    // Rebuilds the configuration text from the header and the current field values
    private void buildConf() {
        
        // Resetting to the header first is required because the lines below use +=. Without it,
        // each View or Save would append another copy of the settings.
        conf = confHeader;
        // Keys are padded with spaces so the = signs line up. For example, a Blat field of
        // /opt/blat yields the line "blatPath       = /opt/blat".
        conf += "blatPath       = " + jtfBlat.getText() + "\n" + 
                "blastPath      = " + jtfBlast.getText() + "\n" + 
                "bowtiePath     = " + jtfBowtie.getText() + "\n" +
                "bowtie2Path    = " + jtfBowtie2.getText() + "\n" +
                "bwa            = " + jtfBWA.getText() + "\n" + 
                "star           = " + jtfSTAR.getText() + "\n" + 
                "picard         = " + jtfPICARD.getText() + "\n" +
                "samtools       = " + jtfSamtools.getText() + "\n" +
                "annovarPath    = " + jtfAnnovar.getText() + "\n";
        conf += "\n#Paths to databases. Absolute paths are required.\n" +
                "#Virus reference fasta files can be download from NCBI genbank.\n" +
                "#Human reference fasta files, like hg19.fa, can be download from UCSC.\n" +
                "#You can leave them empty if you don't have index files yet. Under this circumstance, you should generate them by using the vip index subprogram.\n";
        // The last line has no trailing newline, so the file ends right after the human reference
        // path.
        conf += "virusRefIndexPath       = " + jtfVirus.getText() + "\n" +
                "humanRefIndexPath       = " + jtfHuman.getText();
    }
    
    /**
     * Returns false if any of the eleven fields is exactly the empty string. A field holding only
     * spaces passes, and paths are not checked for existence. The loop visits every field rather
     * than stopping early, but the result is the same.
     */
    private boolean checkInput() {
        
        boolean allChecked = true;
        JTextField[] jtfs = {jtfBlat, jtfBlast, jtfBowtie, jtfBowtie2, jtfBWA, jtfSTAR, jtfSamtools, jtfPICARD, jtfVirus, jtfHuman, jtfAnnovar};
        for(JTextField jtf : jtfs)
            if ("".equals(jtf.getText())) allChecked = false;
        return allChecked;
    }
    
    /**
     * If the user cancels or the dialog fails, showOpenDialog does not return APPROVE_OPTION and
     * the field keeps its current text.
     */
    private void open(JFileChooser jfc, JTextField jtf) {
        
        if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
            open(jfc.getSelectedFile(), jtf);
    }
    
    /**
     * Stores the absolute path, so a relative selection is expanded against the working directory.
     */
    private void open(File file, JTextField jtf) {
        
        jtf.setText(file.getAbsolutePath());
    }
    
    /**
     * Nothing is written unless the user approves a destination in the save dialog.
     */
    private void save() {
        
        if (jfcSave.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) 
            save(jfcSave.getSelectedFile());
    }
    
    /**
     * FileOutputStream replaces any existing file at that path, and no extension is added to the
     * chosen name. getBytes() encodes with the platform default charset. try-with-resources
     * flushes and closes the buffered stream, and any IOException from opening or writing is
     * reported in an error dialog instead of being thrown.
     */
    private void save(File file) {
        
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // The whole text is encoded at once and written as a single block from offset 0 to its
            // length.
            byte[] b = conf.getBytes();
            out.write (b, 0, b.length);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "The configuration file could not be saved!\n" + e.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * The setters write straight into the fields without validation, so a caller can prefill
     * values that checkInput and buildConf will then use.
     */
    public void setBlat(String blat) {
        
        jtfBlat.setText(blat);
    }
    public void setBlast(String blast) {
        
        jtfBlast.setText(blast);
    }
    public void setBowtie(String bowtie) {
        
        jtfBowtie.setText(bowtie);
    }
    public void setBowtie2(String bowtie2) {
        
        jtfBowtie2.setText(bowtie2);
    }
    public void setBWA(String bwa) {
        
        jtfBWA.setText(bwa);
    }
    public void setSTAR(String star) {
        
        jtfSTAR.setText(star);
    }
    public void setSamtools(String samtools) {
        
        jtfSamtools.setText(samtools);
    }
    public void setPICARD(String picard) {
        
        jtfPICARD.setText(picard);
    }
    public void setAnnovar(String annovar) {
        
        jtfAnnovar.setText(annovar);
    }
    /**
     * Sets the virus reference path, which buildConf writes as virusRefIndexPath.
     */
    public void setVirus(String virus) {
        
        jtfVirus.setText(virus);
    }
    /**
     * Sets the human reference path, which buildConf writes as humanRefIndexPath on the file's
     * final line.
     */
    public void setHuman(String human) {
        
        jtfHuman.setText(human);
    }
}
