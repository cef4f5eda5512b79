/*
 * Shows a catalog through a CardLayout with two cards, a tree for paths and an AWT List for
 * attribute query results, above a title label and a read-only text area. The tree starts at a
 * root node for the empty path. setAttributeQuery fills both the list and the parallel Vector
 * listed, which holds the entry objects at the list's indexes. choose, reached from a list
 * selection or from within the package, fetches the entry's item through the CatalogAgent to show
 * its description. It then sends an ItemEvent to a copy of the listener list.
 */
package com.ibm.beans.netdeploy.catalog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.ItemSelectable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Browses a catalog: the path view is its tree, the attribute view lists the items an
 * attribute query finds. Choosing an entry tells the item listeners, with the navigator as the
 * source and the PathInfo or AttributeInfo as the item; the title and text of its item can be
 * shown below.
 */
public class CatalogNavigator extends Panel implements ItemSelectable, ItemListener {

    /**
     * Loaded on the first getMsg call and shared by every navigator; CatalogAgent also takes its
     * error texts from getMsg.
     */
    private static ResourceBundle msgs;

    private CatalogAgent catalog;
    private CatalogTree tree;
    private List list = new List(10);
    /**
     * Kept index for index with list, which holds only the entries' strings.
     */
    private Vector listed = new Vector();
    private Panel views = new Panel(new CardLayout());
    private Label title = new Label();
    private TextArea text = new TextArea(3, 40);
    private CatalogTreeNode root;
    private boolean pathView = true;
    private boolean catalogItemOnly;
    private boolean refreshEveryOpen;
    private Object selected;
    private Vector itemListeners = new Vector();

    public CatalogNavigator(CatalogAgent catalog) {
        this.catalog = catalog;
        setLayout(new BorderLayout());
        tree = new CatalogTree(this);
        PathInfo all = new PathInfo("", ".");
        // the root is a partial path: opened, it lists the catalog's paths
        all.setFound(null, false, true, false);
        root = new CatalogTreeNode(this, getMsg("root"), all);
        // Children are allowed so the root can be opened before anything below it is known.
        root.allowChildren();
        root.setTreeView(tree.getTreeView());
        tree.getTreeList().addElement(root);
        views.add(tree, "path");
        views.add(list, "attribute");
        list.addItemListener(this);
        add(views, BorderLayout.CENTER);
        Panel about = new Panel(new BorderLayout());
        about.add(title, BorderLayout.NORTH);
        about.add(text, BorderLayout.CENTER);
        text.setEditable(false);
        add(about, BorderLayout.SOUTH);
    }

    public static String getMsg(String key) {
        if (msgs == null) {
            msgs = ResourceBundle.getBundle("com.ibm.beans.netdeploy.catalog.CatalogNavigatorResourceBundle");
        }
        return msgs.getString(key);
    }

    public CatalogAgent getCatalog() {
        return catalog;
    }

    public void setTitleVisible(boolean visible) {
        title.setVisible(visible);
    }

    public void setTextVisible(boolean visible) {
        text.setVisible(visible);
    }

    // The root is opened, and the catalog asked for what is below it.
    public void setAutoOpenRoot(boolean open) {
        // This only opens the root: false, or a root already open, leaves it as it is.
        if (open && !root.getExpansionState()) {
            root.toggleExpansionState();
        }
    }

    public boolean getRefreshEveryOpen() {
        return refreshEveryOpen;
    }

    public boolean isPathView() {
        return pathView;
    }

    public void setPathView(boolean pathView) {
        this.pathView = pathView;
        ((CardLayout) views.getLayout()).show(views, pathView ? "path" : "attribute");
    }

    // Only entries that are catalog items can be chosen.
    public void setCatalogItemOnly(boolean only) {
        catalogItemOnly = only;
    }

    // The attribute view lists what the query finds; null empties it.
    public void setAttributeQuery(AttributeQuery query) {
        // Both are cleared together so their indexes stay aligned.
        list.removeAll();
        listed.removeAllElements();
        if (query == null) {
            return;
        }
        try {
            // A null path with a query makes the server search by attributes rather than by path.
            Vector found = catalog.find(null, query, false, java.util.Locale.getDefault(), tree.getWait()).get();
            for (int i = 0; found != null && i < found.size(); i++) {
                listed.addElement(found.elementAt(i));
                list.add(found.elementAt(i).toString());
            }
        } catch (com.ibm.beans.netdeploy.NetDeployException e) {
            // On failure the list shows only a message line while listed stays empty, so choosing
            // that line picks nothing.
            list.add(getMsg("unavailable"));
        }
    }

    // Adds a path the user made to the tree, below the nodes of its parts.
    public void addPathInfo(PathInfo pi) {
        // Walks down from the root one path part at a time, reusing a child whose label matches
        // and adding any that is missing. Every node added carries the same pi, the in-between
        // ones too; for a.b.c with only a present, b and c are added.
        CatalogTreeNode node = root;
        Vector parts = pi.getPath();
        for (int i = 0; i < parts.size(); i++) {
            com.ibm.beans.widgets.TreeNode child = node.findChild((String) parts.elementAt(i));
            if (child == null) {
                CatalogTreeNode added = new CatalogTreeNode(this, (String) parts.elementAt(i), pi);
                added.wasAdded();
                node.allowChildren();
                node.addChildSorted(added);
                child = added;
            }
            node = (CatalogTreeNode) child;
        }
        tree.needsAdjustment();
    }

    public CatalogItem convertToCatalogItem(Object entry) {
        // Only PathInfo and AttributeInfo carry an ID. Any other entry, or a PathInfo without an
        // ID, gives null without asking the server.
        CatalogItemID id = entry instanceof PathInfo ? ((PathInfo) entry).getCatalogItemID()
            : entry instanceof AttributeInfo ? ((AttributeInfo) entry).getCatalogItemID() : null;
        if (id == null) {
            return null;
        }
        try {
            // The item is fetched from the server on every call, and a failure to reach it also
            // gives null.
            return (CatalogItem) catalog.get(id, tree.getWait()).next();
        } catch (com.ibm.beans.netdeploy.NetDeployException e) {
            return null;
        }
    }

    // The entry chosen last, or none.
    public Object[] getSelectedObjects() {
        return selected == null ? new Object[0] : new Object[] { selected };
    }

    public void itemStateChanged(ItemEvent e) {
        int i = list.getSelectedIndex();
        // The bounds check covers the message line, which has no entry in listed.
        if (i >= 0 && i < listed.size()) {
            choose(listed.elementAt(i));
        }
    }

    void choose(Object entry) {
        // With catalogItemOnly set, a PathInfo that is not selectable is dropped without changing
        // the selection or telling listeners; an AttributeInfo always passes.
        if (catalogItemOnly && entry instanceof PathInfo && !((PathInfo) entry).isSelectable()) {
            return;
        }
        selected = entry;
        CatalogItem item = convertToCatalogItem(entry);
        Description description = item == null ? null : item.getDescription();
        // The title and text are emptied when there is no item or no description.
        title.setText(description == null ? "" : description.getTitle());
        text.setText(description == null || description.getText() == null ? "" : description.getText());
        ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, entry, ItemEvent.SELECTED);
        // A copy is walked, so a listener may add or remove listeners while the event is being
        // sent.
        Vector listeners = (Vector) itemListeners.clone();
        for (int j = 0; j < listeners.size(); j++) {
            ((ItemListener) listeners.elementAt(j)).itemStateChanged(event);
        }
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListeners.addElement(l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListeners.removeElement(l);
    }
}
