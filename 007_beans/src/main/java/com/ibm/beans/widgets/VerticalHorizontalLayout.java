/*
 * Places a container's children in a single line at their preferred sizes. preferredLayoutSize
 * sums their lengths along the line plus gaps, takes the widest across and adds the insets.
 * layoutContainer walks the children in order and shifts each across by the alignment. Children
 * are never stretched or shrunk to fit the container.
 */
package com.ibm.beans.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out in one column (VERTICAL) or one row (HORIZONTAL) at their preferred
 * sizes, a gap apart, aligned across the line to the start, the centre or the end.
 */
public class VerticalHorizontalLayout implements LayoutManager, java.io.Serializable
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static final int START = 0;
	public static final int CENTER = 1;
	public static final int END = 2;

	private int orientation;
	private int gap;
	private int alignment;

public VerticalHorizontalLayout (int orientation, int gap, int alignment)
{
	this.orientation = orientation;
	this.gap = gap;
	this.alignment = alignment;
}

/**
 * Empty, as are removals: the layout reads the container's children on each call.
 */
public void addLayoutComponent (String name, Component comp)
{
}

public void removeLayoutComponent (Component comp)
{
}

public Dimension preferredLayoutSize (Container parent)
{
	Insets in = parent.getInsets();
	int along = 0;
	int across = 0;
	int n = parent.getComponentCount();
	for (int i = 0; i < n; i++)
	{
		Dimension d = parent.getComponent (i).getPreferredSize();
		// The gap comes only between children: three 20-high children with a gap of 5 need 70.
		along += (orientation == VERTICAL ? d.height : d.width) + (i > 0 ? gap : 0);
		across = Math.max (across, orientation == VERTICAL ? d.width : d.height);
	}
	if (orientation == VERTICAL)
		return new Dimension (across + in.left + in.right, along + in.top + in.bottom);
	return new Dimension (along + in.left + in.right, across + in.top + in.bottom);
}

/**
 * No smaller size is offered; minimum equals preferred.
 */
public Dimension minimumLayoutSize (Container parent)
{
	return preferredLayoutSize (parent);
}

public void layoutContainer (Container parent)
{
	Insets in = parent.getInsets();
	Dimension size = parent.getSize();
	int room = (orientation == VERTICAL) ? size.width - in.left - in.right
		: size.height - in.top - in.bottom;
	int pos = (orientation == VERTICAL) ? in.top : in.left;
	int n = parent.getComponentCount();
	for (int i = 0; i < n; i++)
	{
		Component c = parent.getComponent (i);
		Dimension d = c.getPreferredSize();
		int extent = (orientation == VERTICAL) ? d.width : d.height;
		// With 100 across and a 40-wide child, CENTER gives 30 and END 60; a child wider than the
		// room gets a negative offset.
		int offset = (alignment == START) ? 0 : (alignment == CENTER) ? (room - extent) / 2 : room - extent;
		if (orientation == VERTICAL)
		{
			c.setBounds (in.left + offset, pos, d.width, d.height);
			pos += d.height + gap;
		} else
		{
			c.setBounds (pos, in.top + offset, d.width, d.height);
			pos += d.width + gap;
		}
	}
}
}
