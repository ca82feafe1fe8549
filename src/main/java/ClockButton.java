/*
 * Counts a minutes:seconds time down on a button face. A Swing timer calls actionPerformed once a
 * second, and at 0:00 the button notifies its own action listeners and stops.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.Timer;

public class ClockButton extends JButton implements ActionListener {
	
	private int minutes = 0; 
	private int seconds = 0;
	
	private Timer timer = new Timer(1000, this);	
	
	public ClockButton() {
		super();		
	}
					
	public ClockButton(int mins, int secs) {
		super();
		setTime(mins, secs);
	}
	
	public void setTime(int mins, int secs) {
		minutes = mins;
		seconds = secs;
		updateDisplay();
	}
	
	public int getMinutes() {
		return minutes;	
	}
	
	public int getSeconds() {
		return seconds;	
	}
	
	public void start() {
		if(! isRunning()) {
			timer.start();
		}
	}
	
	public void stop() {
		if(isRunning()) {
			timer.stop();
		}
	}
	
	public boolean isRunning() {
		return timer.isRunning();
	}
	
	/**
	 * super.setAction copies the action's name onto the button text, so the time is written back
	 * over it.
	 */
	public void setAction(Action action) {
		super.setAction(action);
		updateDisplay();
	}
	
	/**
	 * Seconds below 10 get a leading zero, e.g. 3 min 5 s shows "3:05".
	 */
	private void updateDisplay() {
		if(seconds > 9) {
			setText(minutes + ":" + seconds);
		} else {
			setText(minutes + ":0" + seconds);
		}
		repaint();
	}
	
// methods implementing ActionListener
	public void actionPerformed(ActionEvent e) {
		// Borrows a minute, so 1:00 becomes 0:59.
		if(seconds == 0) {
			minutes--;
			seconds = 59;
		} else {
			seconds--;
		}
		updateDisplay();
		if(minutes == 0 && seconds == 0) {	
			// Listeners get the timer's event, just as if the clock had been clicked.
			fireActionPerformed(e);
			stop();
		}
	}
	
}
