import javax.swing.JFrame;

/**
 Stands in for the browser's Java plug-in or an applet viewer, which no longer run on JDK 17: it
 creates the applet, calls init(), shows it in a window and calls start(), and does no more.
 Not part of the jar; run it with the jar on the class path.
 */

public class PQAppletHost {
	public static void main(String[] args) {
		PQApplet applet = new PQApplet();
		applet.init();
		JFrame frame = new JFrame("Perquackey");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		// pack() sizes the frame to the applet's preferred size, so the window needs no fixed
		// size.
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}
}
