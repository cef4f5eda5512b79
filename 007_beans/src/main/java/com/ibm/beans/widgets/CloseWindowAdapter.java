package com.ibm.beans.widgets;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the main window of a program when the user asks to close it, and ends the program.
 */
public class CloseWindowAdapter extends WindowAdapter {

	private Window window;

public CloseWindowAdapter(Window window) {
	this.window = window;
}

public void windowClosing(WindowEvent e) {
	window.setVisible(false);
	window.dispose();
	System.exit(0);
}
}
