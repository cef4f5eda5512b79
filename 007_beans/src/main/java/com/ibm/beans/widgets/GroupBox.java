/*
 * Paints an etched frame around the panel's children, sets the title into its top edge when there
 * is one, and sizes the insets so children clear both.
 */
package com.ibm.beans.widgets;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel framed by an etched border, with an optional title set into the top edge.
 */
public class GroupBox extends Panel
{
	private String text;

public GroupBox (String text)
{
	this.text = text;
}

public void setText (String text)
{
	this.text = text;
	repaint();
}

public String getText ()
{
	return text;
}

public Insets getInsets ()
{
	// A title raises the top inset to the font height plus 4, so children sit below it.
	int top = (text == null) ? 8 : getFontMetrics (getFont()).getHeight() + 4;
	return new Insets (top, 8, 8, 8);
}

public void paint (Graphics g)
{
	FontMetrics fm = g.getFontMetrics();
	// An ascent of 12 puts the frame's top at y 7, mid-title.
	int y = (text == null) ? 3 : fm.getAscent() / 2 + 1;
	int w = getSize().width;
	int h = getSize().height;
	g.setColor (getBackground().darker());
	g.drawRect (2, y, w - 6, h - y - 4);
	g.setColor (getBackground().brighter());
	g.drawRect (3, y + 1, w - 6, h - y - 4);
	if (text != null)
	{
		g.setColor (getBackground());
		g.fillRect (8, 0, fm.stringWidth (text) + 6, fm.getHeight());
		g.setColor (getForeground());
		g.drawString (text, 11, fm.getAscent());
	}
	super.paint (g);
}
}
