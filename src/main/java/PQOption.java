/*
 * Adds an on/off flag to a Swing action: each action event flips it, and isSelected reports it
 * only while the action is enabled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 Class used to allow checkbox behavior on an AbstractAction.
 */

public abstract class PQOption extends AbstractAction {
	private boolean selected = false;
	
	public PQOption(String name) {
		super(name);
	}
	
	public PQOption(String name, Icon icon) {
		super(name, icon);	
	}
	
	public void actionPerformed(ActionEvent e) {
		selected = ! selected;
	}
	
	public boolean isSelected() {
		if(selected && isEnabled()) {
			return true;
		} else {
			return false;	
		}
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
