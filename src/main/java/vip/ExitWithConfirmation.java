package vip;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This program can show you a confirmation before exit program.
 * 
 */
public class ExitWithConfirmation extends JDialog {

    private boolean exit = true;

    /**
     * Creates a new instance of ExitWithConfirmation
     */
    public ExitWithConfirmation() {

        int exitChoice = JOptionPane.showConfirmDialog(null,
                "Terminate the program?",
                "Exiting...",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        if (exitChoice == JOptionPane.YES_OPTION) {

            exit = true;

            exitProgressBar exitBar = new exitProgressBar();

            JOptionPane.showMessageDialog(null,
                    exitBar,
                    "Exiting...",
                    JOptionPane.PLAIN_MESSAGE);
        } else {
            exit = false;
        }
    }

    /**
     * Get the choice of exit.
     * @return the exit choice
     */
    public boolean getExitStatus() {
        return exit;
    }

    /**
     * This progress bar runs for about two seconds then quits the application.
     */
    class exitProgressBar extends JPanel implements ActionListener, ChangeListener {

        JProgressBar jpb = new JProgressBar();
        Timer timer;

        /**
         * Creates a new instance of exitProgressBar
         */
        public exitProgressBar() {
            jpb.setOrientation(SwingConstants.HORIZONTAL);
            jpb.setMinimum(0);
            jpb.setMaximum(100);
            jpb.setValue(0);
            jpb.setStringPainted(true);

            timer = new Timer(20, this);
            timer.start();

            add(new JLabel("Exiting..."), BorderLayout.NORTH);
            add(jpb, BorderLayout.CENTER);

        }

        /**
         * Show the moving progress bar and quit then.
         *
         * @param e action event
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == timer) {
                int value = jpb.getValue();
                if (value < 100) {
                    jpb.setValue(++value);
                } else {
                    timer.stop();
                    System.exit(0);
                }

            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {

        }
    }
} // end of class
