import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Scrollable;

/**
 * WordListBox is used to hold all current words, for easy display. Uses a
 * horizontal row of WordPanels.
 */
public class WordListBox extends Box implements Scrollable {

	private WordPanel[] wordLists;

	public WordListBox() {
		super(BoxLayout.X_AXIS);
		wordLists = new WordPanel[8];
		for (int i = 0; i < wordLists.length; i++) {
			// Panel i shows words of length i+3, matching the game's words[length-3] layout.
			wordLists[i] = new WordPanel(i + 3);
			// add word panel
			add(wordLists[i]);
			// add extra horizontal glue to separate them
			add(Box.createGlue());
		}
	}

	public void addWord(String word) {
		// word length minus 3 to adjust for length 3 words
		wordLists[word.length() - 3].addWord(word);
	}

	public void highlightLists(int[] potentials) {
		for (int i = 0; i < potentials.length; i++) {
			// potentials[i] is the count for length i+3; at most 8 entries are expected.
			wordLists[i].highlight(potentials[i]);
		}
	}

	public void clearAll() {
		for (int i = 0; i < wordLists.length; i++) {
			wordLists[i].clear();
		}
		this.revalidate();
	}

	//Implements Scrollable methods
	
	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return new Dimension(600, 106);
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		// One unit equals the 18-pixel height used for highlighted entries.
		return 18;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		//Same as above, but *5
		return 90;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Tracking viewport width keeps all eight columns visible with only vertical scrolling.
		return true;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

}
