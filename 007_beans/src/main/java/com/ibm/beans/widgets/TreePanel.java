package com.ibm.beans.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * A TreeView of the root nodes in the tree list, with scrollbars that follow the size of the
 * drawn tree.
 */
public class TreePanel extends Panel implements AdjustmentListener
{
	private Vector treeList = new Vector();
	private TreeView treeView;
	private Scrollbar vertical;
	private Scrollbar horizontal;

/**
 * With scrollable false the scrollbars are kept but not shown.
 */
public TreePanel (boolean scrollable)
{
	setLayout (new BorderLayout());
	treeView = new TreeView (this);
	vertical = new Scrollbar (Scrollbar.VERTICAL);
	horizontal = new Scrollbar (Scrollbar.HORIZONTAL);
	vertical.addAdjustmentListener (this);
	horizontal.addAdjustmentListener (this);
	add (treeView, BorderLayout.CENTER);
	if (scrollable)
	{
		add (vertical, BorderLayout.EAST);
		add (horizontal, BorderLayout.SOUTH);
	}
}

public Vector getTreeList ()
{
	return treeList;
}

public TreeView getTreeView ()
{
	return treeView;
}

public Scrollbar getVerticalScrollbar ()
{
	return vertical;
}

public Scrollbar getHorizontalScrollbar ()
{
	return horizontal;
}

/**
 * The tree changed its size: the view draws it again and then fits the scrollbars.
 */
public void needsAdjustment ()
{
	treeView.repaint();
}

/**
 * Fits the scrollbars to the size of the tree as last drawn, against the size of the view.
 */
public void adjustScrollbars ()
{
	Dimension tree = treeView.getTreeSize();
	Dimension view = treeView.getSize();
	vertical.setValues (Math.min (vertical.getValue(), Math.max (0, tree.height - view.height)),
		view.height, 0, Math.max (tree.height, view.height));
	horizontal.setValues (Math.min (horizontal.getValue(), Math.max (0, tree.width - view.width)),
		view.width, 0, Math.max (tree.width, view.width));
	treeView.setScrollOffset (horizontal.getValue(), vertical.getValue());
}

public void adjustmentValueChanged (AdjustmentEvent e)
{
	treeView.setScrollOffset (horizontal.getValue(), vertical.getValue());
}
}
