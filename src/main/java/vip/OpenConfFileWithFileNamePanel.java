/*
 * Does the same viewing, editing and parsing as OpenConfFilePanel, except that the file is passed
 * to the constructor and loaded at once, with no chooser dialog. Loading also records the file's
 * path at the top of recentFiles.txt under the user's .vip folder. The menu item passed in is
 * disabled while the parsed form is showing and re-enabled by Back.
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

public class OpenConfFileWithFileNamePanel extends JPanel{
    private JFileChooser jfc = new JFileChooser("./");
    private JTextArea jta = new JTextArea();
    private JButton jbtEdit = new JButton("Edit");
    private JButton jbtParse = new JButton("Parse");
    private JButton jbtBack = new JButton("Back");

    private CardLayout card =  new CardLayout(20,10);
    private JPanel cardPanel = new JPanel(card); 
    
    /**
     * This one form receives every parse on this panel, so fields not found in later text keep
     * their earlier values.
     */
    private NewConfFilePanel p2 = new NewConfFilePanel();
    
    private File dataFolder = new File(System.getProperty("user.home") + "/.vip/");
    
    public OpenConfFileWithFileNamePanel(JMenuItem jmiOpen, File file){
    	Login.createInvisibleFolder(dataFolder);
    	// The file is loaded and recorded before the layout is built. The grey read-only styling
    	// applied afterwards does not change the loaded text.
    	openWithoutShowingDialog(file);
    	jta.setEditable(false);
        jta.setBackground(Color.LIGHT_GRAY);
        jta.setForeground(Color.WHITE);
        ConfFileFilter confFilter = new ConfFileFilter();
        jfc.addChoosableFileFilter(confFilter);
        
        
        JScrollPane jsp = new JScrollPane(jta);
        jsp.setPreferredSize(new Dimension(750,450));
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

        jbtEdit.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				 card.show(cardPanel, "1");
				 jta.setEditable(true);
				 jta.setBackground(Color.WHITE);
				 jta.setForeground(Color.BLACK);
				 jta.requestFocus();
			}
            
        });
        
        // Parse uses the current text, edits included, fills the form, swaps in the Back row, and
        // disables the menu item until Back is pressed.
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
        btPanel2.setVisible(false);
        add(bigBox);
    }

    /**
     * The steps run in the same order as OpenConfFilePanel.open(File), so a file that fails to
     * load is still added to the recent list.
     */
    private void openWithoutShowingDialog(File file){
    		open(file);
    		saveDir(file);
    }
    
    private void open(File f){
        try{
            BufferedInputStream in=new BufferedInputStream(new FileInputStream(f));
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // decoded with the platform default charset.
            byte buffer[]=new byte[in.available()];
            in.read(buffer,0,buffer.length);
            jta.setText(new String(buffer,0,buffer.length));
            in.close();
        }
        catch(IOException ex){
            // On failure the text area stays empty, since nothing has been loaded into it before
            // this constructor call.
            JOptionPane.showMessageDialog(null, "The configuration file could not be opened!\n" + ex.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
        }
    }// open
    //----save file directory for future recent files
    private void saveDir(File f){
    	// Rewrites ten lines, newest first. The new path goes in slot 0 and the first nine stored
    	// lines follow it, so with stored X and Y, opening Q writes Q, X, Y and then the unset
    	// slots. Duplicates are kept.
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
				// A missing list is logged under OpenConfFilePanel's logger name and treated as
				// empty.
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
     * A key matches when its name is followed by whitespace and "= ", and group 1 takes the rest
     * of the line. For example, "bowtie2Path = /usr/bin/bowtie2" gives "/usr/bin/bowtie2", while
     * the bowtiePath pattern skips that line.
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

    	 // Only the first matching line per key is used, and unmatched keys leave the form as it
    	 // was.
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
