/*
 * Shows a configuration file as read-only text in a Swing panel, lets the user make the text
 * editable, and parses it into a NewConfFilePanel form. A CardLayout switches between card "1",
 * the text area, and card "2", the scrolled form. Edit returns to the text, and Parse fills the
 * form from the current text and replaces the Edit/Parse row with a Back button. Opening goes
 * through a file chooser, loads the file into the text area, and then records its path at the top
 * of recentFiles.txt in the .vip folder under the user's home. The two constructors build the same
 * layout and differ only in which component triggers opening.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OpenConfFilePanel extends JPanel{
    /**
     * The chooser starts in the process's working directory, and each constructor adds the
     * configuration filter to the choices it offers.
     */
    private JFileChooser jfc = new JFileChooser("./");
    private JTextArea jta = new JTextArea();
    private JButton jbtEdit = new JButton("Edit");
    private JButton jbtParse = new JButton("Parse");
    private JButton jbtBack = new JButton("Back");

    private CardLayout card =  new CardLayout(20,10);
    private JPanel cardPanel = new JPanel(card); 
    
    /**
     * parseArgs fills this single form on every parse, so a key missing from newer text leaves
     * whatever value the form already holds.
     */
    private NewConfFilePanel p2 = new NewConfFilePanel();
    
    private File dataFolder = new File(System.getProperty("user.home") + "/.vip/");
    
    public OpenConfFilePanel(JMenuItem jmiOpen){
    	// The folder is prepared before any listener can call saveDir, which writes into it.
    	Login.createInvisibleFolder(dataFolder);
    	jta.setEditable(false);
        jta.setBackground(Color.LIGHT_GRAY);
        jta.setForeground(Color.WHITE);
        ConfFileFilter confFilter = new ConfFileFilter();
        jfc.addChoosableFileFilter(confFilter);
        
        
        JScrollPane jsp = new JScrollPane(jta);
        jsp.setPreferredSize(new Dimension(775,450));
        JPanel p1 = new JPanel();
        p1.add(jsp,BorderLayout.CENTER);
        
        
        JScrollPane jsp2 = new JScrollPane(p2);
        jsp2.setPreferredSize(new Dimension(750,450));
        
        cardPanel.add(p1,"1");
        cardPanel.add(jsp2,"2");
        
        JPanel btPanel = new JPanel();
        btPanel.add(jbtEdit);
        btPanel.add(jbtParse);
        
        JPanel btPanel2 = new JPanel();
        btPanel2.add(jbtBack);

        // The menu item only opens the chooser and leaves the shown card unchanged, unlike the
        // button constructor.
        jmiOpen.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				open();
			}
            
        });
        
        jbtEdit.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				 card.show(cardPanel, "1");
				 jta.setEditable(true);
				 jta.setBackground(Color.WHITE);
				 jta.setForeground(Color.BLACK);
				 jta.requestFocus();
			}
            
        });
        
        // Parse reads the text as it is on screen, including unsaved edits, not the file on disk.
        // The menu item stays disabled while the form is showing, and Back re-enables it.
        jbtParse.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				 card.show(cardPanel, "2");
				 parseArgs(jta.getText());
				 btPanel.setVisible(false);
				 btPanel2.setVisible(true);
				 jmiOpen.setEnabled(false);
			}
            
        });
        
        jbtBack.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				btPanel2.setVisible(false);
				btPanel.setVisible(true);
				card.show(cardPanel, "1");
				jmiOpen.setEnabled(true);
			}
            
        });
        
        Box bigBox=Box.createVerticalBox();
        bigBox.add(cardPanel);
        bigBox.add(Box.createVerticalStrut(5));
        bigBox.add(btPanel);
        bigBox.add(btPanel2);
        // Both button rows sit in the box, and only their visibility is swapped, so only
        // Edit/Parse shows at start.
        btPanel2.setVisible(false);
        add(bigBox);
    }

    /**
     * Same layout as the menu-item constructor, but driven by a button.
     */
    public OpenConfFilePanel(JButton jbtOpen){
    	Login.createInvisibleFolder(dataFolder);
    	jta.setEditable(false);
        jta.setBackground(Color.LIGHT_GRAY);
        jta.setForeground(Color.WHITE);
        ConfFileFilter confFilter = new ConfFileFilter();
        jfc.addChoosableFileFilter(confFilter);
        
        
        JScrollPane jsp = new JScrollPane(jta);
        jsp.setPreferredSize(new Dimension(775,450));
        JPanel p1 = new JPanel();
        p1.add(jsp,BorderLayout.CENTER);
        
        JScrollPane jsp2 = new JScrollPane(p2);
        jsp2.setPreferredSize(new Dimension(750,450));
        
        cardPanel.add(p1,"1");
        cardPanel.add(jsp2,"2");
        
        JPanel btPanel = new JPanel();
        btPanel.add(jbtEdit);
        btPanel.add(jbtParse);
        
        JPanel btPanel2 = new JPanel();
        btPanel2.add(jbtBack);

        // Card "1" is shown after open() returns, whether or not a file was chosen.
        jbtOpen.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				open();
				card.show(cardPanel, "1");
			}
            
        });
        
        jbtEdit.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				 card.show(cardPanel, "1");
				 jta.setEditable(true);
				 jta.setBackground(Color.WHITE);
				 jta.setForeground(Color.BLACK);
				 jta.requestFocus();
			}
            
        });
        
        jbtParse.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				 card.show(cardPanel, "2");
				 parseArgs(jta.getText());
				 btPanel.setVisible(false);
				 btPanel2.setVisible(true);
				 jbtOpen.setEnabled(false);
			}
            
        });
        
        jbtBack.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				btPanel2.setVisible(false);
				btPanel.setVisible(true);
				card.show(cardPanel, "1");
				jbtOpen.setEnabled(true);
			}
            
        });
        
        Box bigBox=Box.createVerticalBox();
        bigBox.add(cardPanel);
        bigBox.add(Box.createVerticalStrut(5));
        bigBox.add(btPanel);
        bigBox.add(btPanel2);
        btPanel2.setVisible(false);
        add(bigBox);
    }

    private void open(){
    	// Cancelling the dialog neither reloads the text nor records a path.
    	if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
    		open(jfc.getSelectedFile());
    		// This runs after the load attempt, so the path is recorded even when reading failed
    		// and an error dialog was shown.
    		saveDir(jfc.getSelectedFile());
    		
    	}
    }
    
    private void open(File f){
        try{
            // The buffer is sized from available() and a single read call is made into it. The
            // bytes are decoded with the platform default charset.
            BufferedInputStream in=new BufferedInputStream(new FileInputStream(f));
            byte buffer[]=new byte[in.available()];
            in.read(buffer,0,buffer.length);
            jta.setText(new String(buffer,0,buffer.length));
            in.close();
        }
        catch(IOException ex){
            // A read failure is reported in a dialog with no parent window, and the text area
            // keeps its previous contents.
            JOptionPane.showMessageDialog(null, "The configuration file could not be opened!\n" + ex.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
        }
    }// open
    //----save file directory for future recent files
    private void saveDir(File f){
    	// Rewrites the list as ten lines, newest first. The stored lines go into files, the first
    	// nine move down one slot, and the new path takes slot 0. For example, a file holding A, B
    	// and C becomes P, A, B, C, followed by the unset slots, when P is opened. A path already
    	// listed is not removed, so reopening it lists it twice.
    	File localFile = new File(dataFolder.toString() + "/recentFiles.txt");
    	String dir = f.toString();
    	if (!dir.equals("")){
			 String [] files = new String [10];
			 try {
				int i = 0;
				Scanner sLocalFile = new Scanner(localFile);
				while (sLocalFile.hasNext()){
					files[i] =  sLocalFile.nextLine();
					i++;
				}
				sLocalFile.close();
			} catch (FileNotFoundException ex) {
				Logger.getLogger(OpenConfFilePanel.class.getName()).log(Level.SEVERE, null, ex);
			}
			 String[] filesNew = new String[10];
			 System.arraycopy(files,0,filesNew,1,9);
			 filesNew[0] = dir;
			 PrintWriter p = null;
			try {
				p = new PrintWriter(localFile);
			} catch (FileNotFoundException ex) {
				Logger.getLogger(OpenConfFilePanel.class.getName()).log(Level.SEVERE, null, ex);
			}
			 for (String s: filesNew){
				 p.println(s);
			 }
			 p.close();
		}
    }
    
    /**
     * Each key matches its name, then one or more whitespace characters, then "= ", and captures
     * the rest of that line as group 1. For example, "blatPath   = /opt/blat" yields "/opt/blat".
     * Because whitespace must follow the name, the bowtiePath pattern does not match a bowtie2Path
     * line.
     */
    private void parseArgs(String s){
    	String pattern1 = "blatPath\\s+= (.*)"; 
    	String pattern2 = "blastPath\\s+= (.*)";
    	String pattern3 = "bowtiePath\\s+= (.*)"; 
    	String pattern4 = "bowtie2Path\\s+= (.*)"; 
    	String pattern5 = "bwa\\s+= (.*)"; 
    	String pattern6 = "star\\s+= (.*)"; 
    	String pattern7 = "picard\\s+= (.*)";
    	String pattern8 = "samtools\\s+= (.*)"; 
    	String pattern9 = "annovarPath\\s+= (.*)"; 
    	String pattern10 = "virusRefIndexPath\\s+= (.*)"; 
    	String pattern11 = "humanRefIndexPath\\s+= (.*)"; 
    	
    	Pattern r1 = Pattern.compile(pattern1);
    	Pattern r2 = Pattern.compile(pattern2);
    	Pattern r3 = Pattern.compile(pattern3);
    	Pattern r4 = Pattern.compile(pattern4);
    	Pattern r5 = Pattern.compile(pattern5);
    	Pattern r6 = Pattern.compile(pattern6);
    	Pattern r7 = Pattern.compile(pattern7);
    	Pattern r8 = Pattern.compile(pattern8);
    	Pattern r9 = Pattern.compile(pattern9);
    	Pattern r10 = Pattern.compile(pattern10);
    	Pattern r11 = Pattern.compile(pattern11);
    	
    	Matcher m1 = r1.matcher(s);
    	Matcher m2 = r2.matcher(s);
    	Matcher m3 = r3.matcher(s);
    	Matcher m4 = r4.matcher(s);
    	Matcher m5 = r5.matcher(s);
    	Matcher m6 = r6.matcher(s);
    	Matcher m7 = r7.matcher(s);
    	Matcher m8 = r8.matcher(s);
    	Matcher m9 = r9.matcher(s);
    	Matcher m10 = r10.matcher(s);
    	Matcher m11 = r11.matcher(s);

    	 // find() is called once per key, so only the first matching line sets a field. Keys
    	 // absent from the text leave the form unchanged.
    	 if (m1.find()){
    		 p2.setBlat(m1.group(1));
    	 }
    	 if (m2.find()){
    		 p2.setBlast(m2.group(1));
    	 }
    	 if (m3.find()){
    		 p2.setBowtie(m3.group(1));
    	 }
    	 if (m4.find()){
    		 p2.setBowtie2(m4.group(1));
    	 }
    	 if (m5.find()){
    		 p2.setBWA(m5.group(1));
    	 }
    	 if (m6.find()){
    		 p2.setSTAR(m6.group(1));
    	 }
    	 if (m7.find()){
    		 p2.setPICARD(m7.group(1));
    	 }
    	 if (m8.find()){
    		 p2.setSamtools(m8.group(1));
    	 }
    	 if (m9.find()){
    		 p2.setAnnovar(m9.group(1));
    	 }
    	 if (m10.find()){
    		 p2.setVirus(m10.group(1));
    	 }
    	 if (m11.find()){
    		 p2.setHuman(m11.group(1));
    	 }
    }

}
