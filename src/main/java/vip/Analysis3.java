/*
 * Shows a fixed-position dialog with two red-accent tiles for result views, plus a Back button.
 * setLooks gives each label white bold text, and dealWithPanel fills its panel with the accent
 * colour, adds a white border and a tooltip, and attaches the hover swap from addHoverAction.
 * Clicking a tile prints "circos" or "chromo" to standard output and hides the dialog.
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

public class Analysis3 extends JDialog{

    private JLabel jlbCircos = new JLabel("Circos");
    private JLabel jlbChromo = new JLabel("Chromo");
    /**
     * Accent colour used for the tile fill and, on hover, for the border and label text.
     */
    private Color color1 = new Color(191, 51, 15);

    private JButton jbtBack = new JButton("Back");

    public Analysis3(){

        setLooks(jlbCircos);
        setLooks(jlbChromo);

        JPanel p1 = new JPanel();
        dealWithPanel(p1, jlbCircos, "Visulize integration events using CIRCOS plot");
        // Second hover listener on the same panel; it records the same white text and color1 fill
        // as the first, so both restore the same look.
        addHoverAction(p1, jlbCircos);

        JPanel p2 = new JPanel();
        dealWithPanel(p2, jlbChromo, "Visualize integration sites on chomosome bands");
        addHoverAction(p2, jlbChromo);

        JPanel p3 = new JPanel();
        p3.add(jbtBack);

        p1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("circos");
                // Hiding rather than disposing leaves the dialog object alive; the panel that
                // opens it makes a new one on each click.
                setVisible(false);
            }
        });

        p2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("chromo");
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

        // The tiles are 70 pixels apart from y 50, and x 100 with width 200 centres them in the
        // 400-wide window; these bounds apply because the layout is null.
        p1.setBounds(100, 50, 200, 35);
        p2.setBounds(100, 120, 200, 35);
        p3.setBounds(160, 300, 80, 40);
        add(p1);
        add(p2);
        add(p3);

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

        // These are read once, at attach time, so the exit handler restores whatever the panel and
        // label held then, here color1 and white.
        Color colorOld1 = p.getBackground();
        Color colorOld2 = jlb.getForeground();

        p.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // A null background falls back to the parent's colour, leaving only the accent
                // border and text visible while hovered.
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

        addHoverAction(p, jlb);
    }
}
