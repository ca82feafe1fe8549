/*
 * Builds the top strip of the game window: the rolled letters, a status message, the countdown
 * clock, and labels for roll count, round score and total. Each label reads its text from the
 * GUI's game object. The GUI calls the update methods after the game state changes. The nested
 * roll display redraws letters from the game's current roll and re-sorts them as the player types
 * into the GUI's word field. Two option actions held here choose a three-row layout and whether
 * typed letters are pulled to the front.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 displays roll and score information
 */

public class InfoPanel extends JPanel {
	
	private RollDisplay rollDisplay;
	private JLabel message;
	private JLabel score;
	private JLabel totalScore;
	private JLabel rollCount;
	private Box scoreBox;
	private Component heightStrut;
	private ClockButton clock;
	private PerquackeyGUI game;
	/**
	 * Public so the GUI can hand them to its menu bar; RollDisplay reads them on every redraw.
	 */
	public PQOption multiRowRoll = new MultiRowRoll(this);
	public PQOption rearrangeLetters = new RearrangeLetters(this);
	
	/**
	 * The GUI must already have created its game object and word field, since both are read here.
	 */
	public InfoPanel(PerquackeyGUI game) {
		super();
		this.game = game;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		EmptyBorder border = new EmptyBorder(0, 5, 0, 5);
		message = new JLabel("New Game");
		message.setBorder(border);
		
		rollDisplay = new RollDisplay(this, game.getWordField());

		score = new JLabel("score: " + game.getPerquackeyGame().scoreRoll());
		score.setBorder(border);
		
		totalScore = new JLabel("total: " + game.getPerquackeyGame().getScore());
		totalScore.setBorder(border);

		rollCount = new JLabel("roll " + game.getPerquackeyGame().getRollCount());
		rollCount.setBorder(border);		

		scoreBox = Box.createHorizontalBox();	
		arrangeScoreBox();

		// The clock starts at 3:00; both its click and its time-out reach the game's
		// actionPerformed.
		clock = new ClockButton(3, 0);
		clock.addActionListener(game);	

		add(rollDisplay);
		add(Box.createGlue());			
		add(message);
		add(Box.createGlue());	
		add(clock);					
		add(scoreBox);
	}
	
	public void arrangeScoreBox() {
		scoreBox.add(Box.createHorizontalStrut(40));		
		Box infoBox = Box.createVerticalBox();

		infoBox.add(rollCount);
		infoBox.add(score);
		infoBox.add(totalScore);

		scoreBox.add(infoBox);
		scoreBox.add(Box.createHorizontalStrut(30));
		revalidate();
	}
	
	public void setMessage(String msg) {
		message.setText(msg);
	}
	
	public void updateScore() {
		score.setText("score: " + game.getPerquackeyGame().scoreRoll());
	}

	public void updateRoll() {
		rollDisplay.updateRoll();
	}
	
	public void updateRollCount() {
		rollCount.setText("roll " + game.getPerquackeyGame().getRollCount());
	}
	
	public void updateTotalScore() {
		totalScore.setText("total: " + game.getPerquackeyGame().getScore());
		// A new total can change whether the player is vulnerable, so the GUI's label is refreshed
		// with it.
		game.updateVulnerability();
	}
	
	public void reset() {
		updateRoll();
		updateScore();
		updateTotalScore();
		updateRollCount();
	}
	
	/**
	 * Stacks the roll's letters in three horizontal rows; in single-row mode only the middle row
	 * is used.
	 */
	public static class RollDisplay extends Box implements DocumentListener {
		
		private JTextField letterField;
		private JLabel[] letters;
		private Box[] rows;
		final InfoPanel infoPanel;

		public RollDisplay(InfoPanel panel, JTextField jtf) {
			super(BoxLayout.Y_AXIS);
			infoPanel = panel;
			letterField = jtf;
			// Each insert or removal in the word field re-sorts the letters to match what is
			// typed.
			jtf.getDocument().addDocumentListener(this);
			rows = new Box[3];
			
			// The strut keeps the column at least 90 pixels wide even when no letters are shown.
			add(Box.createHorizontalStrut(90));			
			for(int i = 0; i < rows.length; i++)	{
				rows[i] = Box.createHorizontalBox();
				add(rows[i]);
			}
			add(Box.createVerticalGlue());
		}
		
		public void updateRoll() {
			EmptyBorder border = new EmptyBorder(0, 2, 0, 2);
			for(int i = 0; i < rows.length; i++)	{
				// Labels are rebuilt from scratch on each call; a null roll leaves all rows empty.
				rows[i].removeAll();
			}
			char[] roll = infoPanel.game.getPerquackeyGame().getRoll();
			if(roll != null) {
				letters = new JLabel[roll.length];
				
				for(int i = 0; i < roll.length; i++) {
					letters[i] = new JLabel(String.valueOf(roll[i]));
					letters[i].setBorder(border);
				}
				
				if(infoPanel.multiRowRoll.isSelected()) {
					for(int i = 0; i < letters.length; i++) {
						// Splits by thirds with integer division, e.g. 10 letters give rows of 3
						// (indexes 0-2), 4 (3-6) and 3 (7-9).
						if(i < letters.length / 3) {
							rows[0].add(letters[i]);
						} else if (i > 2 * letters.length / 3) { 
							rows[2].add(letters[i]);
						} else {
							rows[1].add(letters[i]);
						}
					}				
				} else {
					for(int i = 0; i < letters.length; i++) {
						rows[1].add(letters[i]);
					}	
				}			
			}
			revalidate();
		}
		
		public void setSpelledLetters(String s) {
			// Each typed character in turn swaps the first matching label at or after position i
			// into slot i and moves it to index i of the middle row. For example, roll A B C T
			// with "cat" typed shows C A T B.
			if(infoPanel.rearrangeLetters.isSelected()) {		
				for(int i = 0; i < s.length() && i < letters.length; i++) {
					String nextLetter = s.substring(i, i + 1);
					for(int j = i; j < letters.length; j++) {
						if(letters[j].getText().equalsIgnoreCase(nextLetter)) {
							JLabel displaced = letters[i];
							letters[i] = letters[j];
							letters[j] = displaced;
							letters[i].getParent().remove(letters[i]);
							rows[1].add(letters[i], i);
							break;
						}
					}
					// Stops at the first typed character with no unused matching label, so later
					// characters are not placed.
					if(! letters[i].getText().equalsIgnoreCase(nextLetter)) { 
						break;
					}
				}
			}
			// Moves middle-row labels from the end back to the top row, then the bottom row, until
			// each holds a third of the roll length. Labels covering the typed prefix stay in the
			// middle.
			if(infoPanel.multiRowRoll.isSelected()) {
				// The snapshot is taken before any removal, so indexes counted down from the end
				// stay valid.
				Component[] middleLetters = rows[1].getComponents();
				for(int lastLetter = rows[1].getComponentCount(), rollLengthThird = infoPanel.game.pq.getRollLength() / 3; lastLetter > rollLengthThird && lastLetter > s.length(); ) {
					lastLetter--; 
					if(rows[0].getComponentCount() < rollLengthThird) {
						rows[1].remove(middleLetters[lastLetter]);
						rows[0].add(middleLetters[lastLetter]);
					} else if(rows[2].getComponentCount() < rollLengthThird) {
							rows[1].remove(middleLetters[lastLetter]);
							rows[2].add(middleLetters[lastLetter]);
						} else {
						break;
					}
				}
			}
			revalidate();
		}
		
		// methods implementing DocumentListener
		public void insertUpdate(DocumentEvent e) {
			setSpelledLetters(letterField.getText());
		}
		
		public void removeUpdate(DocumentEvent e) {
			setSpelledLetters(letterField.getText());
		}

		/**
		 * Attribute changes leave the text as it was, so nothing is redone.
		 */
		public void changedUpdate(DocumentEvent e) {}
	}
	
// methods passing through to the clock
	public void stopClock() {
		clock.stop();		
	}
			
	public void startClock() {
		clock.start();		
	}

	public void setClockTime(int mins, int secs) {
		clock.setTime(mins, secs);		
	}
	
	private static class MultiRowRoll extends PQOption {
		
		final InfoPanel infoPanel;
		
		MultiRowRoll(InfoPanel panel) {
			super("Multi-row Roll");
			infoPanel = panel;
		}
		
		/**
		 * Flipping the option redraws the roll at once in the chosen layout.
		 */
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			infoPanel.rollDisplay.updateRoll();
		}
	}
	
	/**
	 * Only the flag is kept; it takes effect at the next edit of the word field.
	 */
	private static class RearrangeLetters extends PQOption {
		
		final InfoPanel infoPanel;
	
		RearrangeLetters(InfoPanel panel) {		
			super("Rearrange Letters");
			infoPanel = panel;
		}
	}
}
