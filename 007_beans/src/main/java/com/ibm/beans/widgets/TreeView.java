package com.ibm.beans.widgets;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Draws the root nodes of its TreePanel one below the other, scrolled by the panel's offset.
 * A click on a node's box expands or collapses it, a click on its label selects it.
 */
public class TreeView extends Canvas
{
	private static final int MARGIN = 10;

	private TreePanel panel;
	private TreeNode currentSelected;
	private int offsetX;
	private int offsetY;
	private Dimension treeSize = new Dimension();
	private Dimension viewSize = new Dimension();

public TreeView (TreePanel panel)
{
	this.panel = panel;
	addMouseListener (new MouseAdapter()
	{
		public void mousePressed (MouseEvent e)
		{
			clicked (e.getX() + offsetX, e.getY() + offsetY);
		}
	});
}

public TreePanel getPanel ()
{
	return panel;
}

public synchronized TreeNode getCurrentSelected ()
{
	return currentSelected;
}

public synchronized void setCurrentSelected (TreeNode node)
{
	currentSelected = node;
}

public void setScrollOffset (int x, int y)
{
	offsetX = x;
	offsetY = y;
	repaint();
}

/**
 * The size of the tree as last drawn.
 */
public Dimension getTreeSize ()
{
	return new Dimension (treeSize);
}

/**
 * Repaints the rows from y (in tree coordinates) for a height of h.
 */
public void update (int y, int h)
{
	repaint (0, y - offsetY, getSize().width, h);
}

public void paint (Graphics g)
{
	g.translate (-offsetX, -offsetY);
	g.setColor (getForeground());
	int width = 0;
	int y = MARGIN;
	Vector roots = panel.getTreeList();
	for (int i = 0; i < roots.size(); i++)
	{
		TreeNode root = (TreeNode) roots.elementAt (i);
		y = root.drawContents (g, MARGIN, y) + root.getHeight();
		width = Math.max (width, root.getMaxWidth());
	}
	g.translate (offsetX, offsetY);
	Dimension drawn = new Dimension (width + MARGIN, y);
	if (!drawn.equals (treeSize) || !getSize().equals (viewSize))
	{
		treeSize = drawn;
		viewSize = getSize();
		panel.adjustScrollbars();
	}
}

private void clicked (int x, int y)
{
	Vector roots = panel.getTreeList();
	for (int i = 0; i < roots.size(); i++)
		if (((TreeNode) roots.elementAt (i)).handleMouseClickInView (x, y, true))
			return;
}
}
