/*
 * Builds the main analysis page as a two-by-two grid of circular image buttons. Each label swaps
 * to its highlighted image on mouse entry and back on exit. A click creates and shows one of the
 * four selection dialogs, Analysis1 to Analysis4. Two horizontal boxes hold the circle pairs, and
 * a vertical box stacks them below a spacer.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AnalysisPanel extends JPanel{

    /**
     * Each resource path must resolve on the classpath when the panel is built; the plain images
     * are the resting state.
     */
    private ImageIcon imageC1 = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle1.png"));
    private ImageIcon imageC2 = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle2.png"));
    private ImageIcon imageC3 = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle3.png"));
    private ImageIcon imageC4 = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle4.png"));

    /**
     * Highlighted images with an "s" suffix; each is shown only while the pointer is over the
     * matching circle.
     */
    private ImageIcon imageC1S = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle1s.png"));
    private ImageIcon imageC2S = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle2s.png"));
    private ImageIcon imageC3S = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle3s.png"));
    private ImageIcon imageC4S = new ImageIcon(AnalysisPanel.class.getResource("/mainFrame/analysis/circle4s.png"));

    /**
     * Labels start with the plain icons, and the hover handlers below switch between the plain and
     * highlighted pairs.
     */
    private JLabel jlbC1 = new JLabel(imageC1);
    private JLabel jlbC2 = new JLabel(imageC2);
    private JLabel jlbC3 = new JLabel(imageC3);
    private JLabel jlbC4 = new JLabel(imageC4);

    public AnalysisPanel(){

        jlbC1.setToolTipText("Locate virus integration sites");    //build mapping
        jlbC2.setToolTipText("Integration related downstream analysis");    //downstream
        jlbC3.setToolTipText("Result visualization");    //visualize
        jlbC4.setToolTipText("Useful tools");    //other tools

        // Two rows of two circles, with a 20-pixel strut between the circles in each row.
        Box box1 = Box.createHorizontalBox();    //circle1 and circle2
        Box box2 = Box.createHorizontalBox();    //circle3 and circle4
        box1.add(jlbC1);    //circle1
        box1.add(Box.createHorizontalStrut(20));
        box1.add(jlbC2);    //circle2
        box2.add(jlbC3);    //circle3
        box2.add(Box.createHorizontalStrut(20));
        box2.add(jlbC4);    //circle4

        //deal with four circle
        jlbC1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // Swaps to the highlighted image; mouseExited restores the plain one, so the icon
                // follows the pointer.
                jlbC1.setIcon(imageC1S);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                jlbC1.setIcon(imageC1);
            }

            @Override
            public void mouseClicked(MouseEvent e) {

                // A fresh dialog is built on every click. The no-argument JDialog is not modal, so
                // setVisible returns at once and the page stays usable; a dialog hidden by an
                // earlier click is a separate object.
                Analysis1 p = new Analysis1();
                p.setVisible(true);
            }
        });

        jlbC2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                jlbC2.setIcon(imageC2S);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                jlbC2.setIcon(imageC2);
            }

            @Override
            public void mouseClicked(MouseEvent e) {

                // Opens the six-tile downstream dialog; as with the other circles, each click
                // makes a new instance.
                Analysis2 p = new Analysis2();
                p.setVisible(true);
            }
        });

        jlbC3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                jlbC3.setIcon(imageC3S);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                jlbC3.setIcon(imageC3);
            }

            @Override
            public void mouseClicked(MouseEvent e) {

                Analysis3 p = new Analysis3();
                p.setVisible(true);
            }
        });

        jlbC4.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                jlbC4.setIcon(imageC4S);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                jlbC4.setIcon(imageC4);
            }

            @Override
            public void mouseClicked(MouseEvent e) {

                Analysis4 p = new Analysis4();
                p.setVisible(true);
            }
        });

        // box0 is empty, so the 100-pixel strut that follows is what pushes the circle rows down
        // from the top, and a further 20-pixel strut separates the rows.
        Box bigBox = Box.createVerticalBox();
        Box box0 = Box.createHorizontalBox();
        bigBox.add(box0);
        bigBox.add(Box.createVerticalStrut(100));
        bigBox.add(box1);    //circle1 and circle2
        bigBox.add(Box.createVerticalStrut(20));
        bigBox.add(box2);    //circle3 and circle4

        add(bigBox, BorderLayout.CENTER);
    }
}
