/*
 * Builds the main game panel and drives its rounds. The clock's clicks and time-out reach
 * actionPerformed, which starts a new game once the game is won; otherwise it starts a round when
 * none is running and ends one that is. A round is running exactly while the play-word action is
 * enabled, and that action also enables the word field bound to it. Submitted words go through
 * PlayWord to the game object, and the results show in the word lists and the info panel.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 plays Perquackey with a graphical user interface
 */

public class PerquackeyGUI extends JPanel implements ActionListener {
	
	public final String VERSION = "3.1";
	
	/**
	 * NewGame maps these names to levels; the menu bar adds all three.
	 */
	public NewGame newShortGame = new NewGame(this, "Short");
	public NewGame newLongGame = new NewGame(this, "Long");
	public NewGame newSameGame = new NewGame(this, "New");	
	public PQOption highlighting = new Highlighting(this);
	public PlayWord playWord = new PlayWord(this);
	public PerquackeyGame pq;
	private InfoPanel info;
	private JLabel gameType;
	private JLabel vulnerability;
	private JTextField wordField;
	private WordListBox words;	
	private WordListBox dictionaryWords;	
	
	/**
	 * Order matters: the game object and word field must exist before InfoPanel, whose constructor
	 * reads both.
	 */
	public PerquackeyGUI() {
		super();
		System.out.println(getClass().getName() + " " + VERSION);
		pq = new PerquackeyGame();
		// Disabled before setAction, so the word field starts disabled with no round running.
		playWord.setEnabled(false);

		gameType = new JLabel("Short Game");
		EmptyBorder border = new EmptyBorder(0, 5, 0, 5);
		gameType.setBorder(border);
		
		vulnerability = new JLabel();
		vulnerability.setBorder(border);
		vulnerability.setPreferredSize(new Dimension(80, 20));		

		Box gameInformation = Box.createHorizontalBox();
		gameInformation.add(vulnerability);
		gameInformation.add(Box.createGlue());
		gameInformation.add(gameType);
		
		wordField = new JTextField(15);
		wordField.setAction(playWord);
		
		info = new InfoPanel(this);
		
		words = new WordListBox();
		JScrollPane myWords = new JScrollPane(words, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		dictionaryWords = new WordListBox();
		JScrollPane dWords = new JScrollPane(dictionaryWords, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		setLayout(new BorderLayout());	
		add(info, BorderLayout.NORTH);
		add(wordField, BorderLayout.CENTER);
		add(gameInformation, BorderLayout.EAST);
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, myWords, dWords), BorderLayout.SOUTH);
	}
	
	public void startRound() {
		// Enabling first re-enables the word field so it can take focus. If focus cannot be had,
		// the round does not start and the action is turned off again.
		playWord.setEnabled(true);
		if(wordField.requestFocusInWindow()) {
			nextRound();
			if(highlighting.isSelected()) {
				words.highlightLists(pq.getScoringPotentials());
			}				
			info.updateRollCount();
			info.setMessage("Start!");
			// Clearing also sends a removal event to the roll display, which re-sorts the letters
			// for an empty entry.
			wordField.setText("");
			info.startClock();
		} else {
			playWord.setEnabled(false);
		}
	}

	public void endRound() {
		info.stopClock();
		playWord.setEnabled(false);
		ArrayList words = pq.getDictionaryWords();
		for(int i = 0; i < words.size(); i++) {
			dictionaryWords.addWord((String) words.get(i));
		}
		// The game object scores the round before the total label is refreshed, and that refresh
		// also updates the vulnerability label.
		pq.updateScore();
		info.updateTotalScore();
		if(pq.gameWon()) {
			info.setMessage("You Win!");
		} else {
			info.setMessage("Out of time");	
		}		
		revalidate();
	}
	
	public void nextRound() {
		words.clearAll();
		dictionaryWords.clearAll();
		info.setClockTime(3, 0);
		pq.newRoll();
		info.updateRoll();
		info.updateScore();						
	}
	
	public void newGame(int level) {	
		info.stopClock();
		playWord.setEnabled(false);
		info.setMessage("New Game");
		words.clearAll();
		dictionaryWords.clearAll();
		// A level above zero starts a game of that level (1 short, 2 long); any other value calls
		// newGame with no argument.
		if(level > 0) {
			pq.newGame(level);
		} else {
			pq.newGame();	
		}
		info.reset();
		revalidate();
	}	
		
	public void updateVulnerability() {
		if(pq.isVulnerable()) {
			vulnerability.setText("Vulnerable");
		} else {
			vulnerability.setText("");
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		// The win check comes first, so once the game is won the next click resets it.
		if(isOver()) {
			newGame(-1);
		} else if(! isRunning()) {
			startRound();
		} else {
			endRound();
		}
	}
		
	public PerquackeyGame getPerquackeyGame() {
		return pq;	
	}
		
	public PQOption getMultiRowRoll() {
		return info.multiRowRoll;
	}
	
	public PQOption getRearrangeLetters() {
		return info.rearrangeLetters;
	}
	
	public boolean isRunning() {
		// The word action's enabled flag is the only record of whether a round is running.
		return playWord.isEnabled();
	}
	
	public boolean isOver() {
		return pq.gameWon();
	}
	
	public JTextField getWordField() {
		return wordField;
	}
	
	private static class PlayWord extends AbstractAction {
		
		final PerquackeyGUI gui;
		
		PlayWord(PerquackeyGUI game) {
			gui = game;		
		}
		
		public void actionPerformed(ActionEvent e) {
			String status;
			String word = gui.wordField.getText().trim();
			// The game answers with a one-letter code; an unknown code is shown as that letter.
			char result = gui.pq.spellWord(word);
			switch(result) {
				case 'V' : if(gui.pq.isFull(word.length())) {
									status = "Column Filled!";
								} else {
									status = "Valid Word";
								}
								gui.words.addWord(word); 
								gui.info.updateScore();
								break;
				case 'D' : status = "Not in Dictionary";
								break;
				case 'R' : status = "Invalid Length";
								break;							
				case 'L' : status = "Invalid Letters";
								break;
				case 'P' : status = "Already Played";
								break;
				case 'S' : status = "Failed S-test";
								break;
				case 'F' : status = "Full Column";
								break;									
				default : status = String.valueOf(result);
								  break;
			}
			// Clearing after every attempt also lets the roll display reset the letter order
			// through its document listener.
			gui.wordField.setText("");
			gui.info.setMessage(status);
			gui.revalidate();
		}
	}
	
	public static class NewGame extends AbstractAction {
		
		private int level;
		final PerquackeyGUI gui;
		
		public NewGame(PerquackeyGUI game, String type) {
			super(type + " Game");
			gui = game;
			// "Short" gives level 1 and "Long" 2; any other name gives -1, e.g. newSameGame, named
			// "New".
			if(type.equals("Short")) {
				level = 1;
			} else if(type.equals("Long")) {
				level = 2;	
				} else {
					level = -1;
				}
		}
		
		public void actionPerformed(ActionEvent e) {
			gui.newGame(level);
			// Only a real level renames the game-type label, e.g. to "Short Game"; a level of -1
			// keeps it.
			if(level > 0) {
				gui.gameType.setText((String) getValue(NAME));
			}
		}
	}
	
	/**
	 * Only the flag is kept; startRound reads it to decide whether to highlight the word lists.
	 */
	public static class Highlighting extends PQOption {
		
		final PerquackeyGUI gui;	
		
		public Highlighting(PerquackeyGUI game) {
			super("Highlighting");
			gui = game;
		}
	}
		
}
