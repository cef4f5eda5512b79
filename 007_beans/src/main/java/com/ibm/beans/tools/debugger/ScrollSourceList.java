package com.ibm.beans.tools.debugger;

import java.awt.Font;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The lines of a source file, numbered; a double click on a line sets a breakpoint there, or
 * clears the one set, which is marked with "*".
 */
public class ScrollSourceList extends List implements ActionListener {

	private SRCPanel panel;
	private Vector lines = new Vector();
	private Vector breakpoints = new Vector();

	public ScrollSourceList(SRCPanel panel) {
		super(20, false);
		this.panel = panel;
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		addActionListener(this);
	}

	private static String show(int lineNumber, String text, boolean breakpoint) {
		String number = "     " + lineNumber;
		return (breakpoint ? "*" : " ") + number.substring(number.length() - 5) + "  " + text;
	}

	public void addLine(int lineNumber, String text) {
		lines.addElement(text);
		breakpoints.addElement(Boolean.FALSE);
		add(show(lineNumber, text, false));
	}

	// Lines are numbered from 1.
	public void selectLine(int lineNumber) {
		if (lineNumber < 1 || lineNumber > getItemCount())
			return;
		select(lineNumber - 1);
		makeVisible(lineNumber - 1);
	}

	// The line at the index, from 0, gets a breakpoint, or loses its own.
	public void changeBreakPoint(int index) {
		if (index < 0 || index >= lines.size())
			return;
		boolean add = !((Boolean) breakpoints.elementAt(index)).booleanValue();
		if (panel.changeBreakPoint(this, index + 1, add)) {
			breakpoints.setElementAt(Boolean.valueOf(add), index);
			replaceItem(show(index + 1, (String) lines.elementAt(index), add), index);
		}
	}

	public void actionPerformed(ActionEvent e) {
		changeBreakPoint(getSelectedIndex());
	}
}
