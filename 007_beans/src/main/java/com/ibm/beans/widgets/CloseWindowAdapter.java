package com.ibm.beans.widgets;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a window when the user asks to close it.
 */
public class CloseWindowAdapter extends WindowAdapter {

	private Window window;

public CloseWindowAdapter(Window window) {
	this.window = window;
}

public void windowClosing(WindowEvent e) {
	window.setVisible(false);
	window.dispose();
}
}
