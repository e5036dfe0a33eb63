/*
 * Displays a borderless frame holding only the loading image, centred on screen. run shows it,
 * waits through CheckBeforeStart.sleep and then hides it, so starting run on its own thread keeps
 * the caller from blocking during that wait.
 */
package vip;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This frame only shows when the main frame of VIP software is loading up.
 *
 */
public class LoadingWhileMainFrameOpens extends JFrame implements Runnable {

    private ImageIcon loading = new ImageIcon(LoadingWhileMainFrameOpens.class.getResource("/mainFrame/loading.gif"));
    private ImageIcon imageLogo = new ImageIcon(Login.class.getResource("/logo.png"));

    public LoadingWhileMainFrameOpens() {
        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(new JLabel(loading), BorderLayout.CENTER);
        add(p);
        setUndecorated(true);
        pack();
        setLocationRelativeTo(null);
        setIconImage(imageLogo.getImage());
    }

    @Override
    public void run() {
        setVisible(true);
        CheckBeforeStart.sleep(8.0);
        setVisible(false);
    }
}
