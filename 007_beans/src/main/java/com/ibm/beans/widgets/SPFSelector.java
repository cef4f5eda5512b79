package com.ibm.beans.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the component of one part of a SplitPanel inside a border. The border of the active
 * part is drawn highlighted, and a click on the border or the component makes the part active.
 */
public class SPFSelector extends Panel
{
	private Component component;
	private SplitPanel panel;
	SPFrame frame;
	private MouseAdapter activator = new MouseAdapter()
	{
		public void mousePressed (MouseEvent e)
		{
			if (panel != null && frame != null)
				panel.setLastActiveFrame (frame);
		}
	};

public SPFSelector (Component c)
{
	setLayout (new BorderLayout());
	addMouseListener (activator);
	place (c);
}

private void place (Component c)
{
	component = c;
	if (c != null)
	{
		add (c, BorderLayout.CENTER);
		c.addMouseListener (activator);
	}
}

public Component getComponent ()
{
	return component;
}

/**
 * Puts c in place of the component shown so far.
 */
public void setComponent (SplitPanel p, Component c)
{
	if (component != null)
	{
		component.removeMouseListener (activator);
		remove (component);
		p.notifyRemovedEvent (component);
	}
	place (c);
	validate();
	if (c != null)
		p.notifyAddedEvent (c);
}

public void added (SplitPanel p)
{
	panel = p;
	if (component != null)
		p.notifyAddedEvent (component);
}

public void removed (SplitPanel p)
{
	if (component != null)
		p.notifyRemovedEvent (component);
	panel = null;
}

public Insets getInsets ()
{
	return new Insets (3, 3, 3, 3);
}

public void paint (Graphics g)
{
	boolean active = panel != null && frame != null && panel.getLastActiveFrame() == frame;
	g.setColor (active ? Color.blue : Color.lightGray);
	g.drawRect (0, 0, getSize().width - 1, getSize().height - 1);
	g.drawRect (1, 1, getSize().width - 3, getSize().height - 3);
	super.paint (g);
}
}
