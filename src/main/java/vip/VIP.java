/*
 * Starts the application. On Windows it switches Swing to the native look-and-feel, then waits for
 * login, optionally runs the start-up checks, and finally starts the loading frame and the main
 * frame on two separate threads that run concurrently.
 */
package vip;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.UIManager;

public class VIP {
	public static void main(String[] args){
		String os = System.getProperty("os.name");
		
		String pattern = "Windows";
		Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher m = r.matcher(os);
		if (m.find( )) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		final Login login = new Login();
		// Polls with CheckBeforeStart.sleep(1) until the login reports success. This loop has no
		// other exit.
		while (!login.getCheckLoginResult()){
			CheckBeforeStart.sleep(1);
		}
		CheckBeforeStart.sleep(0.5);		
		login.setVisible(false);
		

		if (login.isCheckBeforeStart()){
			final CheckBeforeStart check = new CheckBeforeStart();
			check.getCheckResult();
			check.setVisible(false);
		}
	
			Runnable loadingFrame = new LoadingWhileMainFrameOpens();
		    Thread thread1 = new Thread(loadingFrame);
		    thread1.start();
		    Runnable mainFrame = new MainFrame1();
		   Thread thread2 = new Thread(mainFrame);
		    thread2.start();
		
	} 

}
