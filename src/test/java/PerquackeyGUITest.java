/*
 * Drives the Perquackey window as a user would and checks what its labels, clock, menus and word
 * panes show. Before each test, openWindow builds a fresh PQFrame. It walks the component tree
 * once and keeps the parts it needs in fields, and closeWindow disposes the window afterwards. The
 * helpers click the clock, type a word and post Enter, or click a menu item, each through
 * invokeAndWait, so any check made afterwards sees the finished update. Rolls are random, so tests
 * reroll until the roll suits them, and several tests replace gui.pq.dictionary with words drawn
 * from the roll so each verdict is known in advance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of the window and the applet, driven as a user drives them: clicks on the clock,
 * words typed into the field with Enter, and the menus' items.
 */
public class PerquackeyGUITest {

	/**
	 * Set by open on the event thread and used by every helper. message and gameType are found by
	 * the text they show when the window opens, so at that moment they must begin with "New Game"
	 * and "Short Game".
	 */
	private JFrame frame;
	private PerquackeyGUI gui;
	private ClockButton clock;
	private JTextField field;
	private JLabel message;
	private JLabel gameType;
	private WordListBox played;
	private WordListBox missed;

	@Before
	public void openWindow() throws Exception {
		// open takes a Supplier, so the applet test can open a different host window through the
		// same lookup and focus wait.
		open(PQFrame::new);
	}

	@After
	public void closeWindow() throws Exception {
		// This disposes whatever window the frame field holds at that point, including a host
		// window that a test opened in place of the PQFrame.
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * Shows the window and waits for its focus, without which a round does not start.
	 */
	private void open(Supplier<JFrame> window) throws Exception {
		// The window is built and searched on the event thread, and open returns only after every
		// field is set.
		SwingUtilities.invokeAndWait(() -> {
			frame = window.get();
			frame.setVisible(true);
			gui = all(frame, PerquackeyGUI.class).get(0);
			clock = all(gui, ClockButton.class).get(0);
			field = gui.getWordField();
			message = label("New Game");
			gameType = label("Short Game");
			// Played and missed are told apart only by their order in the tree: the first
			// WordListBox found is taken as played, the second as missed.
			List<WordListBox> panes = all(gui, WordListBox.class);
			played = panes.get(0);
			missed = panes.get(1);
		});
		// Polls at most 100 times at 50 ms, so about five seconds, and then carries on without
		// failing even if focus never arrives.
		for (int i = 0; i < 100 && ! frame.isFocused(); i++) {
			Thread.sleep(50);
		}
	}

	/**
	 * Depth-first search that lists a parent before its children. A JMenu keeps its items in its
	 * popup, not among its own children, so getMenuComponents is used to reach menu items.
	 */
	private static <T> List<T> all(Component component, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			Container container = (Container) component;
			for (Component child : component instanceof JMenu ? ((JMenu) component).getMenuComponents() : container.getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	/**
	 * Returns the first label whose text starts with the prefix, or null; tests rely on the null
	 * to assert that a label such as "Vulnerable" is absent.
	 */
	private JLabel label(String prefix) {
		for (JLabel label : all(gui, JLabel.class)) {
			if (label.getText().startsWith(prefix)) {
				return label;
			}
		}
		return null;
	}

	private String shown(String prefix) {
		// Throws NullPointerException when no label matches, rather than returning null.
		return label(prefix).getText();
	}

	/**
	 * Matches the whole text exactly across the frame, menu bar included, and returns null when
	 * nothing matches.
	 */
	private JMenuItem item(String name) {
		for (JMenuItem item : all(frame, JMenuItem.class)) {
			if (item.getText().equals(name)) {
				return item;
			}
		}
		return null;
	}

	private void choose(String name) throws Exception {
		SwingUtilities.invokeAndWait(item(name)::doClick);
	}

	private void click() throws Exception {
		SwingUtilities.invokeAndWait(clock::doClick);
	}

	/**
	 * postActionEvent fires the field's action listeners as Enter would. The message is read only
	 * after invokeAndWait returns, so it holds the verdict on this word.
	 */
	private String play(String word) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(word);
			field.postActionEvent();
		});
		return message.getText();
	}

	/**
	 * Starts a round whose roll spells a word of the dictionary, and returns the first such word.
	 */
	private String startRound() throws Exception {
		// The first click starts a round. If the roll spells no dictionary word, two more clicks
		// end that round and start another, for up to 100 tries; if every try fails, get(0)
		// throws.
		click();
		List<?> words = gui.pq.getDictionaryWords();
		for (int i = 0; i < 100 && words.isEmpty(); i++) {
			click();
			click();
			words = gui.pq.getDictionaryWords();
		}
		// getDictionaryWords returns a raw List, hence the cast.
		return (String) words.get(0);
	}

	private static List<String> words(WordListBox pane) {
		List<String> words = new ArrayList<>();
		for (JLabel label : all(pane, JLabel.class)) {
			// Skips empty labels and the column headers such as "3 letters", leaving only words,
			// in tree order.
			if (! label.getText().isEmpty() && ! label.getText().endsWith(" letters")) {
				words.add(label.getText());
			}
		}
		return words;
	}

	private InfoPanel.RollDisplay rollDisplay() {
		return all(gui, InfoPanel.RollDisplay.class).get(0);
	}

	private String rollShown() {
		StringBuilder letters = new StringBuilder();
		// all also reaches letters nested inside row boxes, so this works for the multi-row layout
		// too.
		for (JLabel letter : all(rollDisplay(), JLabel.class)) {
			letters.append(letter.getText());
		}
		return letters.toString();
	}

	@Test
	public void theWindowOpensOnANewGame() {
		assertEquals("Perquackey", frame.getTitle());
		JMenuBar bar = frame.getJMenuBar();
		assertEquals("File Options Help", bar.getMenu(0).getText() + " " + bar.getMenu(1).getText() + " " + bar.getMenu(2).getText());
		assertEquals("3:00", clock.getText());
		assertEquals("roll 0", shown("roll "));
		assertEquals("score: 0", shown("score: "));
		assertEquals("total: 0", shown("total: "));
		assertNotNull(message);
		assertNotNull(gameType);
		assertTrue(field.isShowing());
		// Each pane starts with exactly the eight headers from 3 to 10 letters and no words.
		for (WordListBox pane : Arrays.asList(played, missed)) {
			List<String> columns = new ArrayList<>();
			for (JLabel label : all(pane, JLabel.class)) {
				columns.add(label.getText());
			}
			assertEquals(Arrays.asList("3 letters", "4 letters", "5 letters", "6 letters", "7 letters", "8 letters", "9 letters", "10 letters"), columns);
		}
	}

	@Test
	public void aClickOnTheClockStartsARound() throws Exception {
		// A word is played and its round ended first, so the round started next must reset the
		// message, the clock and both panes left by a round that had entries.
		play(startRound());
		click();
		int rolls = gui.pq.getRollCount();
		click();
		assertEquals("Start!", message.getText());
		assertEquals("roll " + (rolls + 1), shown("roll "));
		assertEquals("3:00", clock.getText());
		assertTrue(clock.isRunning());
		// A short game's roll has ten letters, and the display must match getRoll letter for
		// letter.
		assertEquals(10, rollShown().length());
		assertEquals(new String(gui.pq.getRoll()), rollShown());
		assertEquals(Collections.emptyList(), words(played));
		assertEquals(Collections.emptyList(), words(missed));
	}

	@Test
	public void eachPlayedWordIsJudgedAndShown() throws Exception {
		click();
		// Each retry is two clicks, ending one round and starting the next, until the roll holds
		// an S.
		for (int i = 0; i < 100 && new String(gui.pq.getRoll()).indexOf('S') < 0; i++) {
			click();
			click();
		}
		// The words are drawn without the S, so word + "S" can still be spelt using the roll's S.
		String letters = new String(gui.pq.getRoll()).replace("S", "");
		Iterator<String> threes = PerquackeyGameTest.wordsOf(letters, 3, 2).iterator();
		String word = threes.next();
		String unknown = threes.next();
		List<String> fours = new ArrayList<>(PerquackeyGameTest.wordsOf(letters, 4, 6));
		Set<String> known = new TreeSet<>(fours);
		known.add(word);
		known.add(word + "S");
		// The dictionary holds word, word + "S" and the fours but not unknown, so each verdict
		// below is fixed.
		gui.pq.dictionary = PerquackeyGameTest.dictionary(known);
		assertEquals("Valid Word", play(word));
		assertEquals("Already Played", play(word));
		assertEquals("Failed S-test", play(word + "S"));
		assertEquals("Not in Dictionary", play(unknown));
		assertEquals("Invalid Letters", play("QQQ"));
		// Both the empty string and a two-letter string are expected to be rejected as "Invalid
		// Length".
		assertEquals("Invalid Length", play(""));
		assertEquals("Invalid Length", play(word.substring(1)));
		// The four-letter column takes five words: four give "Valid Word", the fifth "Column
		// Filled!" and any further one "Full Column".
		for (String four : fours.subList(0, 4)) {
			assertEquals("Valid Word", play(four));
		}
		assertEquals("Column Filled!", play(fours.get(4)));
		assertEquals("Full Column", play(fours.get(5)));
		List<String> accepted = new ArrayList<>(fours.subList(0, 5));
		accepted.add(0, word);
		assertEquals(accepted, words(played));
		// 260 is 60 for the one three-letter word plus 200 for the full four-letter column, the
		// same values PerquackeyGameTest checks.
		assertEquals("score: 260", shown("score: "));
	}

	@Test
	public void aRoundEndsByASecondClickOrAtZero() throws Exception {
		String word = startRound();
		// The list is copied before play, while it still holds every word the roll allows.
		List<String> missable = new ArrayList<>(gui.pq.getDictionaryWords());
		play(word);
		click();
		assertEquals("Out of time", message.getText());
		assertFalse(clock.isRunning());
		missable.remove(word);
		List<String> listed = words(missed);
		// listed is sorted before comparing, because missable is compared as getDictionaryWords
		// returned it.
		Collections.sort(listed);
		assertEquals(missable, listed);
		// The total gains scoresheet[length - 3][0], the score for a single word of that length.
		assertEquals("total: " + PerquackeyGame.scoresheet[word.length() - 3][0], shown("total: "));
		// A second round starts here; the clock is set to one second so that round ends when it
		// reaches zero, polled for up to 50 × 100 ms.
		click();
		SwingUtilities.invokeAndWait(() -> clock.setTime(0, 1));
		for (int i = 0; i < 50 && gui.isRunning(); i++) {
			Thread.sleep(100);
		}
		// The round's flag drops before endRound finishes on the event thread: wait for it.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(gui.isRunning());
		assertEquals("Out of time", message.getText());
		assertEquals("0:00", clock.getText());
		assertFalse(clock.isRunning());
	}

	@Test
	public void aWonLongGameStartsAgainLongOnTheNextClick() throws Exception {
		choose("Long Game");
		click();
		List<String> words = new ArrayList<>();
		for (int length = 3; length <= 9; length++) {
			words.addAll(PerquackeyGameTest.wordsOf(new String(gui.pq.getRoll()), length, 5));
		}
		// The words are five of each length from 3 to 9, all from the roll, so every one is valid.
		gui.pq.dictionary = PerquackeyGameTest.dictionary(words);
		for (String word : words) {
			play(word);
		}
		click();
		assertEquals("You Win!", message.getText());
		assertEquals("total: 11900", shown("total: "));
		// After the win the test expects "You Win!", a total of 11900 and a "Vulnerable" label.
		assertNotNull(label("Vulnerable"));
		// The click after a win starts a new game of the same type: the total resets, "Vulnerable"
		// goes away, and the multiplier stays 2.
		click();
		assertEquals("New Game", message.getText());
		assertEquals("total: 0", shown("total: "));
		assertNull(label("Vulnerable"));
		assertEquals("Long Game", gameType.getText());
		assertEquals(2, gui.pq.getMultiplier());
	}

	@Test
	public void aNewGameMidRoundClearsEverythingAndStopsTheClock() throws Exception {
		// Each pair gives the item chosen and the game type expected. "New Game" keeps the type
		// set by the previous choice, so Long stays Long.
		String[][] choices = {{"Long Game", "Long Game"}, {"New Game", "Long Game"}, {"Short Game", "Short Game"}};
		for (String[] choice : choices) {
			play(startRound());
			// Ending one round and starting another means a total, a score and played words all
			// exist before the menu choice clears them.
			click();
			play(startRound());
			choose(choice[0]);
			assertEquals("New Game", message.getText());
			assertFalse(clock.isRunning());
			assertFalse(gui.isRunning());
			assertEquals("", rollShown());
			assertEquals("roll 0", shown("roll "));
			assertEquals("score: 0", shown("score: "));
			assertEquals("total: 0", shown("total: "));
			assertEquals(Collections.emptyList(), words(played));
			assertEquals(Collections.emptyList(), words(missed));
			assertEquals(choice[1], gameType.getText());
			assertEquals(choice[1].startsWith("Long") ? 2 : 1, gui.pq.getMultiplier());
		}
	}

	@Test
	public void multiRowRollLaysTheRollOutInThreeRows() throws Exception {
		click();
		// In the default layout all ten letters sit in the middle box of three; "Multi-row Roll"
		// spreads them over rows of 3, 4 and 3.
		assertEquals(Arrays.asList(0, 10, 0), rowSizes());
		choose("Multi-row Roll");
		assertEquals(Arrays.asList(3, 4, 3), rowSizes());
	}

	private List<Integer> rowSizes() {
		List<Integer> sizes = new ArrayList<>();
		for (Component row : rollDisplay().getComponents()) {
			// Only Box children are counted as rows.
			if (row instanceof Box) {
				sizes.add(((Box) row).getComponentCount());
			}
		}
		return sizes;
	}

	@Test
	public void highlightingShowsABoxForEachWordThatCanScore() throws Exception {
		choose("Highlighting");
		String word = startRound();
		int[] potentials = gui.pq.getScoringPotentials();
		play(word);
		// validate lays out the new boxes, so empty boxes have their real size before it is
		// compared.
		SwingUtilities.invokeAndWait(frame::validate);
		List<WordPanel> columns = all(played, WordPanel.class);
		for (int i = 0; i < columns.size(); i++) {
			List<JLabel> boxes = new ArrayList<>();
			for (JLabel label : all(columns.get(i), JLabel.class)) {
				// Highlight boxes are told apart from other labels by their class name.
				if (label.getClass().getName().equals("WordPanel$HighlightedEntry")) {
					boxes.add(label);
				}
			}
			// Each column is expected to show one box per getScoringPotentials entry for that
			// length. Empty boxes are 40 × 18, filled ones hold the played word, and in the word's
			// own column the word comes first.
			assertEquals(potentials[i], boxes.size());
			for (JLabel box : boxes) {
				assertTrue(box.getText().isEmpty() ? box.getSize().equals(new Dimension(40, 18)) : box.getText().equals(word));
			}
			if (i == word.length() - 3) {
				assertEquals(word, boxes.get(0).getText());
			}
		}
	}

	@Test
	public void rearrangeLettersMovesTypedLettersToTheFront() throws Exception {
		choose("Rearrange Letters");
		String word = startRound();
		// Only setText is done, without Enter, so the reordering follows typing alone; the ten
		// letters are kept, with the word's letters in front.
		SwingUtilities.invokeAndWait(() -> field.setText(word));
		assertTrue(rollShown().startsWith(word));
		assertEquals(10, rollShown().length());
	}

	@Test
	public void helpOpensHowToPlayAndAbout() throws Exception {
		// The texts must name both version strings checked below.
		assertTrue(dialogText("How to Play").contains("The Rules:"));
		String about = dialogText("About");
		assertTrue(about.contains("PerquackeyGUI3.1"));
		assertTrue(about.contains("PerquackeyGame1.3"));
	}

	/**
	 * Opens the dialog of a Help item, reads its texts and closes it.
	 */
	private String dialogText(String name) throws Exception {
		// invokeLater, not invokeAndWait: showing a modal dialog blocks its caller until it
		// closes, so the test thread keeps running and polls for the dialog instead.
		SwingUtilities.invokeLater(item(name)::doClick);
		JDialog dialog = null;
		// Polls up to 100 times at 50 ms for any showing JDialog, keeping the last one found; if
		// none appears, getTitle throws.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialog = (JDialog) window;
				}
			}
		}
		assertEquals(name, dialog.getTitle());
		StringBuilder text = new StringBuilder();
		// Each label's text is followed by a newline, then every text area's text is appended.
		for (JLabel label : all(dialog, JLabel.class)) {
			text.append(label.getText()).append('\n');
		}
		for (JTextArea area : all(dialog, JTextArea.class)) {
			text.append(area.getText());
		}
		SwingUtilities.invokeAndWait(dialog::dispose);
		return text.toString();
	}

	@Test
	public void theWindowHasExitAndTheAppletPlaysWithout() throws Exception {
		assertNotNull(item("Exit"));
		// The PQFrame is disposed first; the frame field then holds the applet's host, which
		// @After disposes.
		closeWindow();
		open(() -> {
			PQApplet applet = new PQApplet();
			applet.init();
			JFrame host = new JFrame();
			host.getContentPane().add(applet);
			host.pack();
			return host;
		});
		// start is called on the event thread after the host is showing, the same order an applet
		// viewer uses.
		SwingUtilities.invokeAndWait(all(frame, PQApplet.class).get(0)::start);
		// Inside the applet the menus include "New Game" but not "Exit", and a word can still be
		// played.
		assertNull(item("Exit"));
		assertNotNull(item("New Game"));
		assertEquals("Valid Word", play(startRound()));
	}
}
