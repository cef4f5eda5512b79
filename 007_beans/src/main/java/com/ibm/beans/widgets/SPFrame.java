package com.ibm.beans.widgets;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

/**
 * One part of a SplitPanel. A part is whole (state 0) and shows its selector, or is split in
 * two halves side by side (state 1) or one above the other (state 2). Parts are not shown
 * themselves: the selectors of the whole parts are children of the SplitPanel, and a split
 * part holds its halves as its children.
 */
public class SPFrame extends Container
{
	private SplitPanel panel;
	private SPFSelector selector;
	private int state;

/**
 * Makes a whole part of the given bounds, showing the selector.
 */
public SPFrame (java.awt.Rectangle r, SPFrame parent, SplitPanel panel, SPFSelector selector)
{
	this.panel = panel;
	this.selector = selector;
	selector.frame = this;
	if (parent != null)
		parent.add (this);
	if (selector.getParent() != panel)
		panel.addNotifySelector (selector);
	setBounds (r);
}

public int getState ()
{
	return state;
}

/**
 * A whole part without a component.
 */
public boolean isEmpty ()
{
	return state == 0 && selector.getComponent() == null;
}

public SPFSelector getSelector ()
{
	return selector;
}

public void splitV (Component c)
{
	split (1, c);
}

public void splitH (Component c)
{
	split (2, c);
}

/**
 * This part keeps its component in its first half, c goes into the second, which becomes
 * active.
 */
private void split (int how, Component c)
{
	if (state != 0)
		return;
	state = how;
	SPFSelector kept = selector;
	selector = null;
	new SPFrame (getBounds(), this, panel, kept);
	SPFrame added = new SPFrame (getBounds(), this, panel, new SPFSelector (c));
	setBounds (getBounds());
	panel.setLastActiveFrame (added);
}

public void setBounds (int x, int y, int width, int height)
{
	super.setBounds (x, y, width, height);
	if (state == 0)
	{
		selector.setBounds (x, y, width, height);
		selector.validate();
	} else if (getComponentCount() == 2)
	{
		Component first = getComponent (0);
		Component second = getComponent (1);
		if (state == 1)
		{
			first.setBounds (x, y, width / 2, height);
			second.setBounds (x + width / 2, y, width - width / 2, height);
		} else
		{
			first.setBounds (x, y, width, height / 2);
			second.setBounds (x, y + height / 2, width, height - height / 2);
		}
	}
}

/**
 * Adds the components of the whole parts under this one, first halves first.
 */
public void addComponentToVector (Vector v)
{
	if (state == 0)
	{
		if (selector.getComponent() != null)
			v.addElement (selector.getComponent());
	} else
	{
		for (int i = 0; i < getComponentCount(); i++)
			((SPFrame) getComponent (i)).addComponentToVector (v);
	}
}
}
