package com.ibm.beans.widgets;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.util.Properties;

/**
 * Prints a component through the AWT print job, which first asks the user where to print.
 */
public class PrintingSupport {

/**
 * Without a frame, the frame that holds the component owns the print dialog, or a hidden one
 * when the component is in none. A cancelled dialog prints nothing.
 */
public static void printComponent(Component c, Frame frame, String title, Properties props) {
	Frame owner = frame;
	for (Component p = c; owner == null && p != null; p = p.getParent())
		if (p instanceof Frame)
			owner = (Frame) p;
	Frame hidden = null;
	if (owner == null)
		owner = hidden = new Frame();
	try {
		PrintJob job = c.getToolkit().getPrintJob(owner, title == null ? "" : title, props);
		if (job == null)
			return;
		Graphics g = job.getGraphics();
		if (g != null) {
			c.printAll(g);
			g.dispose();
		}
		job.end();
	} finally {
		if (hidden != null)
			hidden.dispose();
	}
}
}
