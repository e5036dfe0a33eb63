/*
 * Shows a small fixed-position dialog with two coloured clickable tiles and a Back button. The
 * constructor styles each label with setLooks, then wraps it in a panel with dealWithPanel, which
 * also attaches the hover effect from addHoverAction. It then wires click handlers and places
 * everything by absolute bounds. Clicking a tile prints its tag to standard output and hides the
 * dialog; Back only hides it.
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

public class Analysis1 extends JDialog{

    private JLabel jlbDetectm = new JLabel("Detectm");
    private JLabel jlbDetecta = new JLabel("Detecta");
    /**
     * Accent colour read by all three helpers: tile fill in dealWithPanel, label text in setLooks,
     * and border and text while hovered.
     */
    private Color color1 = new Color(47, 146, 183);

    private JButton jbtBack = new JButton("Back");

    public Analysis1(){

        setLooks(jlbDetectm);
        setLooks(jlbDetecta);

        JPanel p1 = new JPanel();
        dealWithPanel(p1, jlbDetectm, "Map NGS reads to reference");
        // This second hover listener captures the same colours as the one added inside
        // dealWithPanel (fill color1, white text), so both apply and undo the same look.
        addHoverAction(p1, jlbDetectm);

        JPanel p2 = new JPanel();
        dealWithPanel(p2, jlbDetecta, "Find integration events in mapping results");
        addHoverAction(p2, jlbDetecta);

        JPanel p3 = new JPanel();
        p3.add(jbtBack);

        p1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("Detectm");
                setVisible(false);
            }
        });

        p2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("Detecta");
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

        // These bounds decide placement because the layout is null: x 100 plus width 200 leaves
        // 100 to the right in the 400-wide dialog, and the Back panel at x 160, width 80 is
        // centred on 200.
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

        // Colours are captured when the listener is attached, so the panel fill and label colour
        // must already be set; setLooks and dealWithPanel run first for that reason.
        Color colorOld1 = p.getBackground();
        Color colorOld2 = jlb.getForeground();

        p.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // A null background makes the panel inherit its parent's colour, so a hovered tile
                // shows only the accent border and text.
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
