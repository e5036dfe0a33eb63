/*
 * Shows a fixed-position dialog of three blue-accent tiles for utility tasks and a Back button.
 * Each label is styled by setLooks, then dealWithPanel puts it in a panel with the accent fill, a
 * white border and a tooltip, and attaches the hover effect. Each tile's click handler prints a
 * short tag to standard output and hides the dialog, and Back only hides it. Everything is placed
 * by absolute bounds, since the layout is null.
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

public class Analysis4 extends JDialog{

    private JLabel jlbIndex = new JLabel("Index");
    private JLabel jlbXlsxConverter = new JLabel("xlsxConverter");
    private JLabel jlbSim = new JLabel("Simulator");
    /**
     * Accent colour shared by setLooks, dealWithPanel and the hover listener.
     */
    private Color color1 = new Color(12, 76, 143);

    private JButton jbtBack = new JButton("Back");

    public Analysis4(){

        // Labels must be styled before dealWithPanel, because addHoverAction stores the current
        // label colour (white) to restore on mouse exit.
        setLooks(jlbIndex);
        setLooks(jlbXlsxConverter);
        setLooks(jlbSim);

        JPanel p1 = new JPanel();
        dealWithPanel(p1, jlbIndex, "Generate index files for mapping automatically");
        // Adds a second hover listener; it records the same color1 fill and white text as the one
        // from dealWithPanel, so both undo the hover the same way.
        addHoverAction(p1, jlbIndex);

        JPanel p2 = new JPanel();
        dealWithPanel(p2, jlbXlsxConverter, "Convert results in plain txt format into Excel format");
        addHoverAction(p2, jlbXlsxConverter);

        JPanel p3 = new JPanel();
        dealWithPanel(p3, jlbSim, "Simulate NGS reads with integration events");
        addHoverAction(p3, jlbSim);

        JPanel p4 = new JPanel();
        p4.add(jbtBack);

        p1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("index");
                setVisible(false);
            }
        });

        p2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The tag printed here is "txt2xlsx", not the label text "xlsxConverter".
                System.out.println("txt2xlsx");
                setVisible(false);
            }
        });

        p3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("sim");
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

        // Tiles are 50 pixels apart at y 50, 100 and 150, each 35 high, so a 15-pixel gap
        // separates them; x 100 plus width 200 centres them in the 400-wide dialog.
        p1.setBounds(100, 50, 200, 35);
        p2.setBounds(100, 100, 200, 35);
        p3.setBounds(100, 150, 200, 35);
        p4.setBounds(160, 300, 80, 40);
        add(p1);
        add(p2);
        add(p3);
        add(p4);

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

        // Values are taken when the listener is attached, so the restore colours are those set by
        // setLooks and dealWithPanel just before.
        Color colorOld1 = p.getBackground();
        Color colorOld2 = jlb.getForeground();

        p.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // A null background makes the panel use its parent's colour, so while hovered only
                // the accent border and text stand out.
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
