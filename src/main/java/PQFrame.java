import javax.swing.JFrame;

/**
 Wrapper to use the PerquackeyGUI class as a stand-alone program.
 */

public class PQFrame extends JFrame {
	public PQFrame () {
		setTitle("Perquackey");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		PerquackeyGUI game = new PerquackeyGUI();
		getContentPane().add(game);
		// The one-argument menu bar includes Exit.
		setJMenuBar(new PQMenuBar(game));
		// Packs after the menu bar is set, so the menu is counted in the frame size.
		pack();
		repaint();
	}
	
	public static void main(String[] args) {
		PQFrame gameFrame = new PQFrame();
		gameFrame.setVisible(true);
	}
}
