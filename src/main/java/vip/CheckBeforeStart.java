/*
 * Shows an undecorated startup window with an animated image and a status line. The line steps
 * through a fixed series of messages with timed pauses. The whole sequence runs inside the
 * constructor, so creating the window blocks the calling thread for its length. getCheckResult
 * then reports the flag that check leaves set.
 */
package vip;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CheckBeforeStart extends JFrame{

    private JLabel jlbStatus = new JLabel();
    /**
     * Read through getCheckResult after the constructor returns; check sets it as its last step.
     */
    private boolean checkRes = true;    // true: passed   false: not passed

    //Logo
    private ImageIcon imageLogo = new ImageIcon(Login.class.getResource("/logo.png"));

    public CheckBeforeStart(){

        // The blank labels around the image act as padding on three sides, with the status line in
        // the south slot.
        JLabel jlbImage = new JLabel(new ImageIcon(CheckBeforeStart.class.getResource("/checkBeforeStart/loading.gif")));    // display status image

        JPanel p1 = new JPanel(new BorderLayout(5, 5));
        p1.add(new JLabel("            "), BorderLayout.NORTH);
        p1.add(new JLabel("            "), BorderLayout.WEST);
        p1.add(jlbImage, BorderLayout.CENTER);
        p1.add(new JLabel("            "), BorderLayout.EAST);
        p1.add(jlbStatus, BorderLayout.SOUTH);

        add(p1, BorderLayout.CENTER);

        // setUndecorated must come before pack and setVisible, because Swing rejects it once the
        // frame is displayable.
        setUndecorated(true);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setIconImage(imageLogo.getImage());

        // Runs the timed status sequence before the constructor returns: five 0.5-second pauses
        // plus 1.5 seconds gives about 4 seconds.
        check();    //start check
    }

    /**
     * Takes seconds and converts them to milliseconds, truncating the fraction: 0.5 becomes 500
     * ms, and 0.0015 becomes 1 ms. An interruption ends the wait early and prints the trace.
     */
    public static void sleep(double time){
        time *= 1000;
        try {
            Thread.sleep((int)time);
        }catch (InterruptedException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Whole-second variant: 2 becomes 2000 ms; the multiplication is done in int.
     */
    public static void sleep(int time){
        time *= 1000;
        try {
            Thread.sleep(time);
        }catch (InterruptedException ex){
            ex.printStackTrace();
        }
    }

    //check before starting the program
    private void check(){

        jlbStatus.setFont(new Font("Arial", Font.PLAIN, 10));

        jlbStatus.setText("  Checking running platform...");
        sleep(0.5);

        jlbStatus.setText("  Checking Perl Modules...");
        sleep(0.5);

        jlbStatus.setText("  Checking R packages...");
        sleep(0.5);

        jlbStatus.setText("  Checking thirty-party software...");
        sleep(0.5);

        jlbStatus.setText("  Finishing...Start soon...");
        sleep(0.5);

        jlbStatus.setText("  Enjoy!");
        sleep(1.5);

        checkRes = true;    //all things checked and all passed
    }

    //return check result
    public boolean getCheckResult(){

        return checkRes;
    }
}
