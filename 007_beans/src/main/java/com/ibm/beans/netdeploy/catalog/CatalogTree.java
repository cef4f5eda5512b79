package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.widgets.TreePanel;

import java.util.Vector;

/**
 * The path view of a CatalogNavigator: the catalog's tree, filled from the catalog as its
 * nodes are opened.
 */
public class CatalogTree extends TreePanel {

    private CatalogNavigator navigator;
    private Vector activeNodes = new Vector();

    public CatalogTree(CatalogNavigator navigator) {
        super(true);
        // its nodes search in its locale, before it is put in a window too
        setLocale(java.util.Locale.getDefault());
        this.navigator = navigator;
    }

    public CatalogAgent getCatalog() {
        return navigator.getCatalog();
    }

    // A node was clicked.
    public void handleEvent(PathInfo pi) {
        navigator.choose(pi);
    }

    public String handleMouseOver(PathInfo pi) {
        return pi.getTitle();
    }

    public synchronized void addActiveNode(CatalogTreeNode node) {
        activeNodes.addElement(node);
    }

    public synchronized void removeActiveNode(CatalogTreeNode node) {
        activeNodes.removeElement(node);
        if (activeNodes.isEmpty()) {
            needsAdjustment();
        }
    }

    // The tree shows all paths; the attribute view applies the query.
    public AttributeQuery getAttributeQuery() {
        return null;
    }

    // How long a search may take, in milliseconds.
    public long getWait() {
        return 60000L;
    }
}
