import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class WordPanel extends JPanel {

	private int wordLength;

	private int numHighlighted;

	private int nextIndex; // the next vertical position to fill

	public WordPanel(int length) {
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		this.setBorder(new EmptyBorder (0,5,0,5));

		wordLength = length;
		this.add(new JLabel(wordLength + " letters"));

		// glue makes contained elements want to fill the space, pushes items to
		// top
		this.add(Box.createVerticalGlue());

		// 0 highlighted items
		numHighlighted = 0;
		// Component 0 is the length label, so words start at index 1.
		nextIndex = 1;// first word position is just under label.
	}

	/**
	 * Add highlighted entries to panel
	 * 
	 * @param n The number of positions to fill
	 */
	public void highlight(int n) {
		// Assumes highlight is called on a freshly cleared panel; placeholders are counted from
		// index 1.
		numHighlighted = n;
		// remove glue
		this.remove(this.getComponentCount() - 1);
		// append one "HighlightedEntry" label per position to fill
		while (n > 0) {
			this.add(new HighlightedEntry());
			n--;
		}
		// reapply glue
		this.add(Box.createVerticalGlue());
		this.revalidate();
	}

	public void addWord(String word) {
		// add or modify
		if (nextIndex > numHighlighted) { // adding to end
			this.add(new JLabel(word), nextIndex);
		} else {
			((JLabel) this.getComponent(nextIndex)).setText(word);
		}
		nextIndex++;
		this.revalidate();
		this.repaint();
	}

	public void clear() {
		this.removeAll();
		// reset initial values
		numHighlighted = 0;
		nextIndex = 1;
		// Rebuilds the label and glue so addWord and highlight find them at the same positions as
		// after construction.
		this.add(new JLabel(wordLength + " letters"));
		this.add(Box.createVerticalGlue());
		this.revalidate();
		this.repaint();
	}
	
	//An empty bordered label that marks a position to fill.
	private static class HighlightedEntry extends JLabel{
		HighlightedEntry(){
			super();
			this.setBorder(new LineBorder(Color.gray));
			//Fixed size while the entry is still empty.
			this.setPreferredSize(new Dimension(40,18));
			this.setMaximumSize(new Dimension(40,18));
		}
		//Set (preferred and maximum) size to null so it's dynamic again once a word is set
		public void setText(String text){
			// Clearing both sizes lets the label grow to fit the word instead of keeping
			// 40 by 18.
			this.setPreferredSize(null);
			this.setMaximumSize(null);
			super.setText(text);
		}
	}
}
