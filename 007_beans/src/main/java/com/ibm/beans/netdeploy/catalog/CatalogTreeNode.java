/*
 * A tree node that fills its children from a catalog query on a background thread when it is
 * expanded. handleOpenClose removes children not marked by wasAdded and starts a worker. The
 * worker's run calls addItems, which reads batches of PathInfo from the query result and adds
 * sorted child nodes. For a non-unique path the first worker lists titles only and, if the path is
 * partial, starts a second worker that lists full items. activeThreads counts running workers, and
 * stopThreads polls that count.
 */
package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.widgets.TreeNode;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

class CatalogTreeNode extends TreeNode implements Runnable {

	static private final String kBeanExtenderIBMCopyright =
			"(c) Copyright Example Vendor 1997";

	private CatalogNavigator navigator;
	private PathInfo pi;
	private boolean didSearch;
	private boolean didSiblings;
	private boolean serverError;
	private boolean wasAdded;
	private boolean isStopped;
	/**
	 * Volatile so the polling loop in stopThreads sees decrements made by worker threads, which
	 * change it under synchronized (this).
	 */
	private volatile int activeThreads;

	CatalogTreeNode (CatalogNavigator argNavigator, String argName, PathInfo argPi) {
		super (argName);
		navigator = argNavigator;
		pi = argPi;
	}

	public PathInfo getPathInfo () {
		return pi;
	}

	/**
	 * Nodes flagged here survive the child clearing in handleOpenClose.
	 */
	public void wasAdded () {
		wasAdded = true;
		setColor (Color.red);
	}

	public void handleOpenClose () {
		if (getExpansionState ()) {
			// Searches on the first expansion only, unless the navigator asks for a refresh on
			// every open.
			if ((didSearch == false) || (navigator.getRefreshEveryOpen () == true)) {
				// Waits for running workers to finish before clearing children, so they stop
				// adding nodes to the list being rebuilt.
				stopThreads ();
				didSearch = true;
				didSiblings = false;
				serverError = false;
				Vector children = getChildren ();
				if (children != null) {
					// Iterates a copy so removing children does not disturb the enumeration.
					Vector childrenToRemove = (Vector) children.clone ();
					for (Enumeration en = childrenToRemove.elements (); en.hasMoreElements ();) {
						TreeNode child = (TreeNode) en.nextElement ();
						// Any other child, including the red "unavailable" marker, is removed.
						if (!(child instanceof CatalogTreeNode) || ((CatalogTreeNode) child).wasAdded == false) {
							removeChild (child);
						}
					}
				}
				CatalogTree catalogTree = (CatalogTree) getPanel ();
				if (catalogTree.getCatalog () != null) {
					startThread ();
				}
			}
		}
	}

	public void handleLabelClicked (Point where) {
		CatalogTree catalogTree = (CatalogTree) getPanel ();
		catalogTree.handleEvent (pi);
	}

	public String handleMouseOver () {
		CatalogTree catalogTree = (CatalogTree) getPanel ();
		return (catalogTree.handleMouseOver (pi));
	}

	public void stopThreads () {
		isStopped = true;
		// Sleeps in 100 ms steps until every worker has decremented the count; interruptions are
		// ignored.
		while (activeThreads != 0) {
			try {
				Thread.sleep (100L);
			} catch (Exception e) {
			}
		}
		isStopped = false;
	}

	private void startThread () {
		// Counted before the thread starts, so a stopThreads call made right after still waits for
		// it.
		synchronized (this) {
			++activeThreads;
		}
		CatalogTree catalogTree = (CatalogTree) getPanel ();
		catalogTree.addActiveNode (this);
		new Thread (this).start ();
	}

	private void addItems (boolean titlesOnly) {
		CatalogTree catalogTree = (CatalogTree) getPanel ();
		CatalogAgent catalog = catalogTree.getCatalog ();
		try {
			navigator.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			boolean firstTime = true;
			HolderAgent result = catalog.find (pi, catalogTree.getAttributeQuery (), titlesOnly, catalogTree.getLocale (), catalogTree.getWait ());
			if (result != null) {
				try {
					// Reads batches until get returns null or a stop is requested; an empty batch
					// just loops again.
					while (isStopped == false) {
						Vector v = result.get ();
						if (v != null) {
							int numElements = v.size ();
							if (numElements > 0) {
								for (Enumeration en = v.elements (); isStopped == false;) {
									if (en.hasMoreElements () == false) {
										break;
									}
									PathInfo info = (PathInfo) en.nextElement ();
									String text;
									if (titlesOnly) {
										text = info.getTitle ();
										if ((text == null) || text.equals ("")) {
											text = "???";
										}
										// A title "Foo" shows as "(Foo)"; a null or empty title
										// shows as "(???)".
										text = '(' + text + ')';
									} else {
										Vector path = info.getPath ();
										// The label is the last path element, so the path [a, b,
										// c] gives "c".
										text = (String) path.elementAt (path.size () - 1);
									}
									// reuse an existing child with the same label unless listing titles
									boolean newItem = false;
									TreeNode node;
									// Title entries always create a new node; otherwise an
									// existing child with the same label only gets its icon and
									// color updated.
									if (titlesOnly || (node = findChild (text)) == null) {
										newItem = true;
										node = new CatalogTreeNode (navigator, text, info);
									}
									if ((titlesOnly == false) && (info.isUniquePath () == false)) {
										node.allowChildren ();
										node.setIcon (TreeNode.getStandardIcon (info.isPartialPath () ? 2 : 4));
									} else {
										if (info.isPartialPath ()) {
											node.allowChildren ();
										}
									}
									node.setColor (info.isSelectable () ? Color.blue : null);
									if (newItem) {
										addChildSorted (node);
									}
									if (firstTime) {
										firstTime = false;
										navigator.setCursor (Cursor.getDefaultCursor ());
									}
								}
							}
						} else {
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace ();
					// Rethrown so the handler below reports every failure in the same way.
					throw new NetDeployException (e.toString ());
				}
			}
		} catch (NetDeployException e) {
			// At most one marker is added per search, and clearing didSearch makes the next
			// expansion retry.
			if (serverError == false) {
				serverError = true;
				TreeNode node = new TreeNode (CatalogNavigator.getMsg ("unavailable"));
				node.setColor (Color.red);
				addChildSorted (node);
				didSearch = false;
				didSiblings = false;
			}
		}
		navigator.setCursor (Cursor.getDefaultCursor ());
	}

	public void run () {
		// The second worker started here finds didSiblings set, so it takes the full listing
		// branch.
		if (((pi.isUniquePath () == false) && (didSiblings == false))) {
			didSiblings = true;
			if (pi.isPartialPath ()) {
				startThread ();
			}
			addItems (true);
		} else {
			addItems (false);
		}
		synchronized (this) {
			--activeThreads;
		}
		CatalogTree catalogTree = (CatalogTree) getPanel ();
		catalogTree.removeActiveNode (this);
	}
}
