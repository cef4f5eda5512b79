package com.ibm.beans.widgets;

import com.ibm.beans.tools.debugger.BeanFWListResourceBundle;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A node of a tree displayed in a <code>TreeView</code>. Most methods are
 * synchronized so the node can be accessed from the AWT thread and from
 * other threads.
 */

public class TreeNode
{
	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright Example Co. 1997";

	/** The set of children of this node */
	public Vector children;

	/** The parent node for this node */
	public TreeNode parent;

	/** The label of this node.*/
	public String label;

	/**
	 * The object to be associated with this node. This may be
	 * any object.
	 */
	public Object object;

	/** <code>true</code> if the user allows to select this node; 
	 * <code>false</code> otherwise */
	private boolean isSelectable = true;

	/** <code>true</code> if this node is expaneded (i.e., the children
	 * of this node are visible in the tree); <code>false</code> 
	 * otherwise */
	public boolean expanded;

	/**
	 * The image icon to be displayed at each node
	 */
	private Image icon;
	/** The drawn x position of the expansion box of this node */
	private int lastDrawX;
	/** The drawn y position of the expansion box of this node */
	private int lastDrawY;
	/** The drawn x position of the most recently drawn text */
	private int textX;
	/** The drawn y position of the most recently drawn text */
	private int textY;
	/** The width of the most recently drawn text */
	private int textWidth;
	/** The height of the most recently drawn text */
	private int textHeight;
	/** The maximum width of the most recently drawn subtree of nodes */
	private int maxWidth;
	/** The color of the label */
	private Color color;
	/** The vertical offset from textY at which to draw the label */
	private int drawLabelOffset;
	/** Are our children sorted? */
	private boolean sorted;
	/** The tree view that contains us */
	private  TreeView treeView;

	/*
	 * Internal constants
	 */

	// size of box to be drawn for the expansion icon
	/** Box height */
	private static final int fBoxHeight = 10;
	/** Box width */
	private static final int fBoxWidth = 10;

	// distance to shift the x position per level in the tree
	private static final int fXDelta = 18;

	/** Line width for horizontal lines */
	private static final int fHorizontalLineWidth = 12;

	// size of the +/- symbol to be drawn for the expansion icon (distance
	// between the tips
	/** Length */
	private static final int fExpLength = 3;

	// Standard icons for internal use

	/** Tree panel feed back: nodes are folders. */
	public static final int FOLDER		= 0;

	/** Tree panel feed back: nodes are open folders. */
	public static final int FOLDEROPEN	= 1;

	/** Tree panel feed back: nodes are folder objects. */
	public static final int FOLDEROBJECT	= 2;

	/** Tree panel feed back: nodes are objects. */
	public static final int OBJECT	= 3;

	/** Tree panel feed back: nodes are objects. */
	public static final int OBJECTS	= 4;

	/**
	 * A node can be create with the following attributes.
	 * @param label  The label of this node.
	 **/
	public TreeNode (String label)
	{
		this (null, label, true, null);
	}

	/**
	 * A node can be create with the following attributes.
	 * @param object	The associated object.
	 * @param label		The label of this node.
	 */
	public TreeNode (Object object, String label)
	{
		this (object, label, true, null);
	}

	/**
	 * A node can be create with the following attributes.
	 * @param object		The associated object.
	 * @param label		The label of this node.
	 * @param isSelectable	<code>true</code> If the user is allowed to select 
	 * this node. The default value is <code>true</code>
	 */
	public TreeNode (Object object, String label, boolean isSelectable)
	{
		this (object, label, isSelectable, null);
	}

	/**
	 * A node can be create with the following attributes.
	 * @param object		The associated object.
	 * @param label		The label of this node.
	 * @param isSelectable	<code>true</code> If the user is allowed to select 
	 * this node. The default value is <code>true</code>
	 * @param icon		The image shown before the label. The default value is
	 * 				<code>null</code>.
	 */
	public TreeNode (Object object, String label, 
		boolean isSelectable, Image icon)
	{
		this.object = object;
		this.label = label;
		this.isSelectable = isSelectable;
		this.icon = icon;
		// A negative textY marks a node that has never been drawn; update() skips repainting until
		// drawContents has set a real row position.
		this.textY = -1;
		// A negative width makes calcSize measure the label on the next draw.
		this.textWidth = -1;
	}

	/**
	 * Purpose: Returns this objects selectable status 
	 * @return <code>true</code> if this object is selectable; 
	 * <code>false</code> otherwise */
	public synchronized boolean getSelectable ()
	{
		return this.isSelectable;
	}

	/**
	 * Purpose: Sets this objects selectable status 
	 * @param isSelectable <code>true</code> if this object is selectable; 
	 * <code>false</code> otherwise */
	public synchronized void setSelectable (boolean isSelectable)
	{
		this.isSelectable = isSelectable;
	}

	/**
	 * Purpose: Gets the object associated with this tree node.
	 * @return The associated object. 
	 */
	public synchronized Object getObject ()
	{
		return this.object;
	}

	/** Return the vector of children of this node, or null if there 
	 * are none yet */
	public synchronized Vector getChildren()
	{
		return this.children;
	}

	/** Return whether this node has children */
	public synchronized boolean hasChildren()
	{
		if (this.children == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/** Return the label of this node */
	public synchronized String getLabel()
	{
		return this.label;
	}

	/** Set the label of this node */
	public void setLabel (String label)
	{
		TreeNode sortedParent = null;
		synchronized (this)
		{
			// This compares references, so an equal but separate string still remeasures, re-sorts and
			// repaints.
			if (this.label == label)
			{
				return;
			}
			this.label = label;
			// Clears the cached width so the next draw measures the new label.
			this.textWidth = -1;
			if (this.sorted && this.parent != null)
			{
				sortedParent = this.parent;
			}
		}
		if (sortedParent != null)
		{
			// Since we're sorted, we need to move us so that
			// the parent's children remain sorted
			sortedParent.removeChild (this);
			sortedParent.addChildSorted (this);
		}
		synchronized (this)
		{
			update (false);
		}
	}

	/** Return the icon for this node */
	public synchronized Image getIcon()
	{
		return this.icon;
	}

	/** Set the icon for this node */
	public synchronized void setIcon (Image icon)
	{
		if (this.icon != icon)
		{
			this.icon = icon;
			update (false);
		}
	}

	/** Return the color for this node */
	public synchronized Color getColor()
	{
		return this.color;
	}

	/** Set the color for this node */
	public synchronized void setColor (Color color)
	{
		this.color = color;
		update (false);
	}

	/** Flip the expanded/collapsed state of this node */
	public void toggleExpansionState()
	{
		boolean adjustScrollbar;
		synchronized (this)
		{
			this.expanded = ! this.expanded;
			// Subclass hook; it runs after the flag flips, so expanded already holds the new
			// state.
			handleOpenClose();
			// Trigger repaint
			update (true);
			// A node without children changes no other row, so the panel's scrollbar is left as it
			// is.
			if (this.children == null)
			{
				adjustScrollbar = false;
			} else
			{
				adjustScrollbar = true;
			}
		}
		if (adjustScrollbar)
		{
			// The panel is told only after this node's lock has been released.
			needsAdjustment ();
		}
	}

	/** Set the expansion state */
	public void setExpansionState (boolean state)
	{
		boolean adjustScrollbar = false;
		synchronized (this)
		{
			if (this.expanded != state)
			{
				this.expanded = state;
				handleOpenClose();
				// Trigger repaint
				update (true);
				if (this.children == null)
				{
					adjustScrollbar = false;
				} else
				{
					adjustScrollbar = true;
				}
			}
		}
		if (adjustScrollbar)
		{
			needsAdjustment ();
		}
	}

	/** Return whether the this node is currently in the expanded state */
	public synchronized boolean getExpansionState()
	{
		return this.expanded;
	}

	/** 
	 * Allow this node to have children. Ordinarily this is done when 
	 * the first child is added, but you may want to do it yourself
	 * so the open/close icon will display. */
	public synchronized void allowChildren()
	{
		if (this.children == null)
		{
			this.children = new Vector();
			update (false);
		}
	}

	/**
	 * Add a child node to this node. The child is added at the end of the 
	 * list of children.
	 * @param node The <code>TreeNode</code> to add.
	 */
	public void addChild (TreeNode node)
	{
		boolean adjustScrollbar;
		synchronized (this)
		{
			if (this.children == null)
			{
				this.children = new Vector();
			}
			// An unsorted child keeps its place when its label changes later.
			node.sorted = false;
			node.setParent (this);
			this.children.addElement (node);
			node.setTreeView (this.treeView);
			update (this.expanded);
			adjustScrollbar = this.expanded;
		}
		if (adjustScrollbar)
		{
			needsAdjustment ();
		}
	}

	/**
	 * Add a child node to this node. The child is inserted such that the
	 * children of this node remain sorted. If the label of this child is
	 * alphabetical first among all the children, it is added at the beginning.
	 * If it is last, it is added at the end. This cannot be combined with
	 * the addChild function.
	 * @param node The <code>TreeNode</code> to add.
	 */
	public void addChildSorted (TreeNode node)
	{
		boolean adjustScrollbar;
		synchronized (this)
		{
			if (this.children == null)
			{
				this.children = new Vector();
			}
			// Marks the child so that setLabel moves it to keep this order.
			node.sorted = true;
			node.setParent (this);
			// Insert this child in sorted order
			if (node.label != null)
			{
				int		i;
				TreeNode	theNode;
				int size = this.children.size();
				for (i = 0; i < size; i++)
				{
					theNode = (TreeNode)this.children.elementAt (i);
					if (theNode.label != null)
					{
						// compareTo is case-sensitive and compares by character code, so "Zeta"
						// sorts before "alpha". A child with an equal label goes after the
						// existing one, because only a result below zero inserts. Example: for [a,
						// c], adding b inserts it at index 1.
						if (node.label.compareTo (theNode.label) < 0)
						{
							this.children.insertElementAt (node, i);
							break;
						}
					}
				}
				// i reaches size only when no child sorted after the new one.
				if (i == size)
				{
					// At the end
					this.children.addElement (node);
				}
			} else
			{
				// A child with a null label always goes at the end. Existing null labels are
				// skipped during comparison.
				this.children.addElement (node);
			}
			node.setTreeView (this.treeView);
			update (this.expanded);
			adjustScrollbar = this.expanded;
		}
		if (adjustScrollbar)
		{
			needsAdjustment ();
		}
	}

	/**
	 * Remove a child node to this node.
	 * @param node The <code>TreeNode</code> to remove.
	 */
	public void removeChild (TreeNode node)
	{
		boolean adjustScrollbar = false;
		synchronized (this)
		{
			if (this.children != null)
			{
				// Removes the first matching element only; a node added twice stays once. The
				// removed node keeps its parent and tree view.
				this.children.removeElement (node);
				if (this.children.size() == 0)
				{
					// An empty vector is dropped so hasChildren() turns false and the expansion
					// box is no longer drawn.
					this.children = null;
				}
				adjustScrollbar = this.expanded;
				if (adjustScrollbar)
				{
					update (true);
				}
			}
		}
		if (adjustScrollbar)
		{
			needsAdjustment ();
		}
	}

	/** Remove all children nodes of this node.
	 */
	public void removeAllChildren ()
	{
		boolean adjustScrollbar = false;
		synchronized (this)
		{
			if (this.children != null)
			{
				// The removed children keep their parent and tree view references.
				this.children = null;
				update (true);
				adjustScrollbar = this.expanded;
			}
		}
		if (adjustScrollbar)
		{
			needsAdjustment ();
		}
	}

	/** Find a child in this node by finding a node with the given 
	 * label (a string). 
	 * This is a non-recursive search for <code>nodeLabel</code>.
	 * The return value is a TreeNode with the label node, or 
	 * <code>null</code> if it doesn't exist.
	 */
	public synchronized TreeNode findChild (String nodeLabel)
	{
		if ((this.children != null) && (nodeLabel != null))
		{
			for (Enumeration e = this.children.elements();
				e.hasMoreElements();)
			{
				TreeNode	theNode;
				theNode = (TreeNode)e.nextElement();
				if (nodeLabel.equals (theNode.label))
				{
					return (theNode);
				}
			}
		}
		// Still didn't find it
		return (null);
	}

	/*
	 * Redraw this node
	 */

	/**
	 * For internal use 
	 * Repaints this node's row, or everything from this node downwards
	 * when <code>adjustScrollbar</code> is set.
	 */
	private void update(boolean adjustScrollbar)
	{
		if (this.treeView != null)
		{
			if (this.textY >= 0)
			{
				// This is a large height so the repaint reaches the bottom of the view when rows
				// below this one move.
				int height = 10000;	// Make sure this covers all cases...
				if (! adjustScrollbar)
				{
					height = this.textHeight + 4;
				}
				// The row top is textY + drawLabelOffset - textHeight. With textHeight 16, the
				// offset is 6; at y=100 the repaint covers 90 to 110 for a single row.
				this.treeView.update (this.textY + this.drawLabelOffset - this.textHeight, height);
			}
		}
	}

	/**
	 * Called when a TreeNode has changed the size of the tree.
	 */
	private void needsAdjustment ()
	{
		TreePanel panel = getPanel();
		if (panel != null)
		{
			panel.needsAdjustment();
		}
	}

	/**
	 * For internal use 
	 * Will recalculate the size of the labels height and width.
	 */
	private void calcSize (Graphics g)
	{
		// The label is measured once; a later font change is not noticed until textWidth is reset.
		if (this.textWidth < 0)
		{
			FontMetrics	fm;
			fm = Toolkit.getDefaultToolkit().getFontMetrics (g.getFont());
			this.textHeight = fm.getHeight();
			this.textWidth  = (this.label != null) ? fm.stringWidth (this.label) : 0;
		}
	}

	/**
	 * For internal use. 
	 * Return the height of the row of this node.
	 */
	public synchronized int getHeight ()
	{
		// Adds 4 pixels of padding. Before the first draw textHeight is 0, so this returns 4.
		return (this.textHeight + 4);
	}

	/** 
	 * For internal use. 
	 * Return the maximum width of the most recently drawn tree node (which 
	 * may be the width of this node, or the width of one of its children) */
	public synchronized int getMaxWidth ()
	{
		return (this.maxWidth);
	}

	/**
	 * For internal use. 
	 * Draw the contents of this node at the given location. Return the y
	 * position of the last row drawn.
	 * @param g			The graphic context
	 * @param x			The drawn x 
	 * @param y			The vertical centre of this node's row.
	 * @return y 		The drawn y.
	 */
	public synchronized int drawContents (Graphics g, int x, int y)
	{
		int newY = y;

		calcSize (g);
		int height = this.getHeight();
		// Baseline offset from the row centre; for a 16-pixel font it is 6.
		this.drawLabelOffset =  this.textHeight / 2 - 2;
		if (this.children != null)
		{
			// Draw open/closed icon
			// First the box
			g.drawRect (x - fBoxWidth / 2, y - fBoxHeight / 2, 
					fBoxWidth, fBoxHeight);
			g.drawLine (x + fBoxWidth / 2, y, x + fHorizontalLineWidth, y);
			g.drawLine (x - fExpLength, y, x + fExpLength, y);
			// Draw vertical part of + if we're expanded
			if (! this.expanded)
			{
				// A collapsed node shows a plus; an expanded node shows a minus.
				g.drawLine (x, y - fExpLength, x, y + fExpLength);
			}
		} else
		{
			// Draw the horizontal line
			g.drawLine (x, y, x + fHorizontalLineWidth, y);
		}
		// Draw the icon and label
		this.textX = x + fHorizontalLineWidth + 2;
		this.textY = y;
		Image useIcon = this.icon;
		if (useIcon == null)
		{
			int which;
			if (this.children != null)
			{
				which = (this.expanded) ? FOLDEROPEN : FOLDER;
			} else
			{
				which = OBJECT;
			}
			useIcon = TreeNode.getStandardIcon(which);
		}
		// AWT returns -1 while an image's size is not yet known, which shifts the label left until
		// the image loads.
		int iconWidth = useIcon.getWidth (this.treeView);
		int iconHeight = useIcon.getHeight (this.treeView);
		g.drawImage (useIcon, this.textX, y - iconHeight / 2,
			this.treeView);
		this.textX  += iconWidth + 4;

		// Right edge of this row in view coordinates. The children's widths raise it below.
		this.maxWidth = this.textX + this.textWidth;
		if (this.label != null)
		{
			// Drawing requires treeView to be set; setTreeView on the root provides it.
			if (this.treeView.getCurrentSelected() == this)
			{
				// Highlight this entry
				g.fillRect (this.textX - 2, this.textY - this.drawLabelOffset - 2,
					this.textWidth + 4, this.textHeight + 2);
				// The label is drawn in the background colour over the filled highlight.
				g.setColor (this.treeView.getBackground());
			} else if (this.color != null)
			{
				g.setColor (this.color);
			}
			g.drawString (this.label, this.textX, this.textY + this.drawLabelOffset);
			// Restores the foreground colour, which is also the colour the highlight fill uses.
			g.setColor (this.treeView.getForeground());
		}
		if ((this.children != null) && this.expanded)
		{
			// The children are drawn centred below this node's icon
			int childX = x + fHorizontalLineWidth + iconWidth / 2 + 2;
			int lastY = y + iconHeight / 2;
			for (Enumeration e = this.children.elements(); 
				e.hasMoreElements();)
			{
				TreeNode	child;
				child = (TreeNode)e.nextElement();
				// Each child's row centre is one of this node's row heights below the previous
				// row. The child's own height is not used.
				int lineEnd = newY + height;
				if (child.hasChildren())
				{
					// Stop the stem at the top of the child's box
					lineEnd -= 5;
				}
				// Returns the centre of the last row in the child's subtree, so the next sibling
				// is drawn below all of it.
				newY = child.drawContents (g, childX, newY + height);
				// Draw in the stem connecting the plus/minus boxes
				g.drawLine (childX, lastY, childX, lineEnd);
				lastY = lineEnd;
				int childMaxWidth = child.getMaxWidth();
				if (this.maxWidth < childMaxWidth)
				{
					this.maxWidth = childMaxWidth;
				}
				if (child.hasChildren())
				{
					// Continue the stem below the child's box
					lastY += 10;
				}
			}
		}
		if (this.children != null)
		{
			// The box position is recorded only for nodes that draw a box. handleMouseClickInView
			// tests clicks against it.
			this.lastDrawX = x;
			this.lastDrawY = y;
		}
		return (newY);
	}
	
	/** For internal use, to handle when a "label" is actually clicked */
	public void handleLabelClicked (Point aPoint)
	{
	}

	/** Called when this node is expanded or collapsed; subclasses may
	 * override it */
	public void handleOpenClose()
	{
	}

	/**
	 * For internal use. Handles mouse over tool tips.
	 * @return The text to display as the tool tip, or <code>null</code> 
	 * if no tool tips should be displayed.
	 */
	public String handleMouseOver()
	{
		return null;
	}

	/**
	 * Handle a mouse click, if the mouse coordinates are within the node's 
	 * box. The parameter selectObject indicates if this node should also be 
	 * set as the selected node.
	 * 
	 * @return true if the click has been handled.
	 */
	public synchronized boolean handleMouseClickInView 
				(int x, int y, boolean selectObject)
	{
		// Node has been clicked on, or it is not our node
		Rectangle aRect = new Rectangle (this.textX, this.textY - 
			this.drawLabelOffset, this.textWidth, this.textHeight);
		// A node that has never been drawn has width -1, and Rectangle.contains is false for a
		// negative width.
		Point aPoint = new Point (x, y);
		if (aRect.contains (aPoint))
		{
			this.handleLabelClicked (aPoint);
			// A non-selectable label still gets handleLabelClicked and still counts as handled.
			if (selectObject && this.isSelectable)
			{
				TreeNode	currentSelected;
				currentSelected = this.treeView.getCurrentSelected();
				if (currentSelected != this)
				{
					// Cause the last selected to de-select itself
					if (currentSelected != null)
					{
						// Repaints the old selection's row so its highlight is cleared.
						currentSelected.update (false);
					}
					// Select this node
					this.treeView.setCurrentSelected (this);
					update (false);
				}
			}
			return (true);
		} else if (this.children == null)
		{
			// Node wasn't clicked on, and aren't any children 
			// so return false immediately
			return (false);
		}
		// Have to see if the mouse was clicked on a node in the box
		// If so, return true
		if ((Math.abs (x - this.lastDrawX) <= fBoxWidth / 2) &&
			(Math.abs (y - this.lastDrawY) <= fBoxHeight / 2))
		{
			// Toggle open/close state
			toggleExpansionState();
			return (true);
		} else	if (! this.expanded)
		{
			// No reason to look through children
			return (false);
		}
		// Have to look through children
		for (Enumeration e = this.children.elements();
			e.hasMoreElements();)
		{
			TreeNode	child;
			child = (TreeNode)e.nextElement();
			// Children are tried in order, and the first that handles the click stops the search.
			if (child.handleMouseClickInView (x, y, selectObject))
			{
				return (true);
			}
		}
		return (false);
	}

	/**
	 * For internal use. 
	 * Handle a mouse movement event, if x, y is within our bounds.
	 * @return  this node if this is the first node that 
	 * contains the point (x,y), or null if it not found.
	 */
	public synchronized TreeNode handleMouseMoveInView (int x, int y)
	{
		Rectangle aRect = new Rectangle (this.textX, this.textY - this.drawLabelOffset, this.textWidth, this.textHeight);
		Point aPoint = new Point (x, y);
		if (aRect.contains (aPoint))
		{
			return (this);
		}
		if (! this.expanded || (this.children == null))
		{
			// No reason to look further
			return (null);
		}
		// Have to look through children
		for (Enumeration e = this.children.elements(); 
			e.hasMoreElements();)
		{
			TreeNode	child;
			TreeNode	found;
			child = (TreeNode)e.nextElement();
			if ((found = child.handleMouseMoveInView (x, y)) != null)
			{
				return (found);
			}
		}
		return (null);
	}

	/**
	 * For internal use. 
	 * Return the number of visible descendants of this node.
	 */
	public synchronized int getNumChildren ()
	{
		int returnValue = 0;
		// Collapsed nodes add nothing. Example: an expanded node with 2 children, one expanded
		// with 3 children, gives 5.
		if ((this.children != null) && (this.expanded))
		{
			// Count the direct children first
			returnValue = this.children.size();
			// Then add any children that they may have
			for (Enumeration e = this.children.elements();
				e.hasMoreElements();)
			{
				returnValue += ((TreeNode)e.nextElement()).getNumChildren();
			}
		}
		return (returnValue);
	}


	/**
	 * Walk the tree starting at this node with the given indent
	 */
	public synchronized void dumpTree (int indentValue)
	{
		if (this.children == null)
		{
			return;
		}
		for (Enumeration e = this.children.elements();
			e.hasMoreElements();)
		{
			TreeNode	child;
			child = (TreeNode)e.nextElement();
			child.dumpTree (indentValue + 1);
		}
	}

	public synchronized TreeNode getParent ()
	{
		return (this.parent);
	}

	public synchronized void setParent (TreeNode theParent)
	{
		this.parent = theParent;
	}

	public synchronized void setTreeView (TreeView treeView)
	{
		// Propagates to the whole subtree, so a subtree attached later gets the view too.
		this.treeView = treeView;
		if (this.children != null)
		{
			for (Enumeration e = this.children.elements();
				e.hasMoreElements();)
			{
				((TreeNode)e.nextElement()).setTreeView (treeView);
			}
		}
	}

	/** Get a pointer to the tree panel */
	public TreePanel getPanel ()
	{
		TreePanel returnValue = null;
		if (this.treeView == null)
		{
			returnValue = null;
		} else
		{
			returnValue = this.treeView.getPanel();
		}
		return (returnValue);
	}

	/** 
	 Standard Icons for internal use.
	 */
	private static Image folderIcon = null;
	private static Image folderObjectIcon = null;
	private static Image folderOpenIcon = null;
	private static Image objectIcon = null;
	private static Image objectsIcon = null;
	private static TreeViewResourceBundle msgs = null;

	/**
	 * Icons load on first use and are cached for the class. An unknown value falls back to the
	 * folder icon.
	 */
	public static synchronized Image getStandardIcon (int which)
	{
		Image returnValue;
		switch (which)
		{
			case FOLDEROPEN :
				if (folderOpenIcon == null)
				{
					folderOpenIcon = getImage ("folderopen");
				}
				returnValue = folderOpenIcon;
				break;
			case FOLDEROBJECT :
				if (folderObjectIcon == null)
				{
					folderObjectIcon = getImage ("foldobj");
				}
				returnValue = folderObjectIcon;
				break;
			case OBJECT :
				if (objectIcon == null)
				{
					objectIcon = getImage ("object");
				}
				returnValue = objectIcon;
				break;
			case OBJECTS :
				if (objectsIcon == null)
				{
					objectsIcon = getImage ("objects");
				}
				returnValue = objectsIcon;
				break;
			case FOLDER :
			default :
				if (folderIcon == null)
				{
					folderIcon = getImage ("folder");
				}
				returnValue = folderIcon;
		}
		return (returnValue);
	}

	static Image getImage (String key)
	{
		if (msgs == null)
		{
			// Loaded once and shared. The cast fails if the bundle found is not a
			// TreeViewResourceBundle.
			msgs = (TreeViewResourceBundle)ResourceBundle.getBundle
				("com.ibm.beans.widgets.TreeViewResourceBundle");
		}
		return (((BeanFWListResourceBundle)msgs).getImage (key));
	}

}
