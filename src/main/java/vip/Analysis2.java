/*
 * Shows a fixed-position dialog of six coloured tiles and a Back button for choosing a follow-on
 * analysis. Each label is styled first, then placed in a panel by dealWithPanel, which sets the
 * fill, a white border and a tooltip and attaches the hover effect. Every tile gets a click
 * handler that prints a lowercase tag to standard output and hides the dialog. Back only hides it.
 * Tiles sit in one column at fixed bounds, because the layout is set to null.
 */
package vip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Analysis2 extends JDialog{

    private JLabel jlbStats = new JLabel("Stats");
    private JLabel jlbCNV = new JLabel("CNV");
    private JLabel jlbExpression = new JLabel("Expression");
    private JLabel jlbMutation = new JLabel("Mutation");
    private JLabel jlbCSV = new JLabel("CSV");
    private JLabel jlbProtein = new JLabel("Protein");

    /**
     * Green accent shared by setLooks, dealWithPanel and the hover listener; changing it recolours
     * fills, hovered borders and hovered text together.
     */
    private Color color1 = new Color(17, 131, 88);

    private JButton jbtBack = new JButton("Back");

    public Analysis2(){

        // All labels are styled before any panel is built, because addHoverAction records the
        // label's current foreground (white) as the colour to restore on exit.
        JLabel [] allJLB = {jlbStats, jlbCNV, jlbExpression, jlbMutation, jlbCSV, jlbProtein};
        for (JLabel jlb: allJLB){
            setLooks(jlb);
        }

        JPanel p1 = new JPanel();
        dealWithPanel(p1, jlbStats, "Basic statistics of integration events");
        // Adds a second hover listener beside the one from dealWithPanel; both recorded a color1
        // fill and white text, so entering and leaving give the same result.
        addHoverAction(p1, jlbStats);

        JPanel p2 = new JPanel();
        dealWithPanel(p2, jlbCNV, "Integration related copy number variation");
        addHoverAction(p2, jlbCNV);

        JPanel p3 = new JPanel();
        dealWithPanel(p3, jlbExpression, "Integration related gene expression changes");
        addHoverAction(p3, jlbExpression);

        JPanel p4 = new JPanel();
        dealWithPanel(p4, jlbMutation, "Integration related mutations (virus & host)");
        addHoverAction(p4, jlbMutation);

        JPanel p5 = new JPanel();
        dealWithPanel(p5, jlbCSV, "Integration related chromosome structure variation");
        addHoverAction(p5, jlbCSV);

        JPanel p6 = new JPanel();
        dealWithPanel(p6, jlbProtein, "Chimeral protein structure and fuction prediction");
        addHoverAction(p6, jlbProtein);

        JPanel p7 = new JPanel();
        p7.add(jbtBack);

        // The printed tag is lowercase and differs from the label text, for example "stats" for
        // Stats; hiding keeps the dialog object, it is not disposed.
        p1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("stats");
                setVisible(false);
            }
        });

        p2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("cnv");
                setVisible(false);
            }
        });

        p3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("expression");
                setVisible(false);
            }
        });

        p4.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("mutation");
                setVisible(false);
            }
        });

        p5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("csv");
                setVisible(false);
            }
        });

        p6.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("protein");
                setVisible(false);
            }
        });

        jbtBack.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //Exit
                setVisible(false);
            }
        });

        // Rows step by 45 pixels from y 20, so each 35-high tile leaves a 10-pixel gap; p6 ends at
        // 245 + 35 = 280, clear of the Back panel at y 300.
        p1.setBounds(100, 20, 200, 35);
        p2.setBounds(100, 65, 200, 35);
        p3.setBounds(100, 110, 200, 35);
        p4.setBounds(100, 155, 200, 35);
        p5.setBounds(100, 200, 200, 35);
        p6.setBounds(100, 245, 200, 35);
        p7.setBounds(160, 300, 80, 40);
        add(p1);
        add(p2);
        add(p3);
        add(p4);
        add(p5);
        add(p6);
        add(p7);

        // With a null layout the content pane uses only the bounds set above; the dialog is fixed
        // at 400 by 400 and centred on screen.
        setLayout(null);
        setSize(400, 400);
        setResizable(false);
        setLocationRelativeTo(null);
        setTitle("Select an analysis");
    }

    private void setLooks(JLabel jlb){

        jlb.setBackground(color1);
        jlb.setForeground(Color.WHITE);
        Font font = new Font("SansSerif", Font.BOLD, 15);
        jlb.setFont(font);
    }

    private void addHoverAction(JPanel p, JLabel jlb){

        // The captured values restore the panel on mouseExited, so they must be read after
        // dealWithPanel has set the fill.
        Color colorOld1 = p.getBackground();
        Color colorOld2 = jlb.getForeground();

        p.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // Clearing the background lets the parent's colour show through, which inverts the
                // tile: accent border and text on a plain ground.
                p.setBackground(null);
                p.setBorder(new LineBorder(color1, 2));
                jlb.setForeground(color1);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                p.setBackground(colorOld1);
                p.setBorder(new LineBorder(Color.WHITE, 2));
                jlb.setForeground(colorOld2);
            }
        });
    }

    private void dealWithPanel(JPanel p, JLabel jlb, String toolTip){

        p.add(jlb);
        p.setPreferredSize(new Dimension(200, 20));
        p.setBorder(new LineBorder(Color.WHITE, 2));
        p.setBackground(color1);
        p.setToolTipText(toolTip);

        // The fill is set just above, so the restore colour recorded here is color1.
        addHoverAction(p, jlb);
    }
}
