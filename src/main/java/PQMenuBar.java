/*
 * Builds the menu bar used by both the stand-alone frame and the applet. File holds the GUI's
 * three new-game actions and, when asked, Exit. Options holds check boxes over the GUI's option
 * actions, and Help holds entries that open message dialogs. Menu items act through the actions
 * they wrap, so enabling or disabling an action also changes its item.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 a JMenuBar with all the stuff used for Perquackey
 */

public class PQMenuBar extends JMenuBar {
	
	/**
	 * Same as passing true for exitOption.
	 */
	public PQMenuBar(PerquackeyGUI game) {
		super();
		init(game, true);
	}
	
	public PQMenuBar(PerquackeyGUI game, boolean exitOption) {
		super();
		init(game, exitOption);
	}
	
	private void init(PerquackeyGUI game, boolean exitOption) {
		JMenu file = new JMenu("File");
		JMenu newGame = new JMenu("New");
		// The new-game items sit in a File submenu: short, long, then the one that restarts
		// without a level.
		newGame.add(game.newShortGame);
		newGame.add(game.newLongGame);
		newGame.add(game.newSameGame);
		file.add(newGame);
		if(exitOption) {
			file.add(new Exit());		
		}
		add(file);
			
		JMenu options = new JMenu("Options");
		// Each check box toggles its own state and fires the action, which flips the option's own
		// flag. The two stay in step only while the flag is changed through this item.
		options.add(new JCheckBoxMenuItem(game.getMultiRowRoll()));
		options.add(new JCheckBoxMenuItem(game.highlighting));
		options.add(new JCheckBoxMenuItem(game.getRearrangeLetters()));	
		add(options);
	
		JMenu help = new JMenu("Help");
		help.add(new HowToPlay());
		help.add(new About(game));
		add(help);		
	}

// only added to the menu when exitOption is set (the applet leaves it out)
	private static class Exit extends AbstractAction {
		public Exit() {
			super("Exit");	
		}
	
		public void actionPerformed(ActionEvent e) {
			// Ends the whole Java process, not just the game window.
			System.exit(0);
		}
	}
	
	private static class HowToPlay extends AbstractAction {
		
		/**
		 * One text area, 15 rows by 35 columns, is built per action and reused each time the
		 * dialog opens.
		 */
		private JTextArea howToPlay = new JTextArea("To play, click on the timer to start the clock.  You will then have three minutes to enter words spelled from the displayed letters in the text field.  Valid words will go in the upper half of the split pane at the bottom.  When you finish a round, the applet will show you what words you could have spelled but didn't in the bottom half of the split pane.  To start the next round, click on the timer again.\nWhen your score reaches 2000, you become vulnerable.  When you are vulnerable, you get three extra letters, but you are not allowed to spell three letter words.  Additionally, if you fail to score at least 500 points, you will instead score no points and lose 500 points.\nYou win when your score reaches 5000 in a short game.\nNOTE: In a long game, all the above numbers are doubled.\n(i.e. vul. at 4000, win at 10,000 and minimum vul. score of 1000)\n\nThe Rules:\nYou have three minutes.\nSpell words using the letters provided.\nNo more than five words per word length will be scored.\nA word and its plural formed by adding 's' cannot both be played.\nWords must be in the dictionary. (This dictionary has 88,000+ words.)\nWords must be at least three letters long (or four if vulnerable), and no more than ten letters long.\n\nScoring\nPoints are scored based on the number of words that have been spelled of each length.  Generally, this is a large amount for the first number and less for additional words of that length.  However, if you spell five words for adjacent columns, such as 4-letter and 5-letter words, you get an additional bonus.  Generally, these bonuses are worth as much as spelling several words of a longer length.  Some of the bonuses for shorter sets are worth almost as much as completing the two columns themselves.", 15, 35);
		
		public HowToPlay() {
			super("How to Play");
			// Word wrap lets the long paragraphs fit the 35-column width, and the area is
			// read-only so the text cannot be edited in the dialog.
			howToPlay.setLineWrap(true);
			howToPlay.setWrapStyleWord(true);
			howToPlay.setEditable(false);
		}
		
		public void actionPerformed(ActionEvent e) {
			JOptionPane.showMessageDialog(null, new JScrollPane(howToPlay), "How to Play", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private static class About extends AbstractAction {
		
		private PerquackeyGUI gui;
		
		/**
		 * Keeps the GUI so version data is read when the dialog opens, not when the menu is built.
		 */
		public About(PerquackeyGUI game) {
			super("About");
			gui = game;
		}
	
		public void actionPerformed(ActionEvent e) {
			// Each class name is followed by that class's VERSION constant, one per line, after a
			// fixed credit text.
			StringBuffer buffer = new StringBuffer("Java Perquackey program\nby Jane Roe\njane.roe@mail.example\n\n")
				.append(gui.getClass().getName()).append(gui.VERSION).append("\n")
				.append(gui.pq.getClass().getName()).append(gui.pq.VERSION).append("\n")
				.append("\n").append("The author would like to thank the\n")
				.append("MIT Perquackey Federation for\n").append("introducing him to this great game.");	   
			JOptionPane.showMessageDialog(null, buffer.toString(), "About", JOptionPane.INFORMATION_MESSAGE);
		} 
	}
}
