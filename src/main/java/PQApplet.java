import javax.swing.JApplet;

/**
 Wrapper to use the PerquackeyGUI class as an applet.
 */

public class PQApplet extends JApplet {
	public PQApplet() {}

	public void init() {
		PerquackeyGUI game = new PerquackeyGUI();
		getContentPane().add(game);
		// Passing false leaves out the Exit item, whose action calls System.exit.
		setJMenuBar(new PQMenuBar(game, false));
		validate();
		repaint();
	}
}
