package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A place in the catalog's tree as a search finds it: whether one item or several stand
 * there, whether the tree goes deeper, and whether an item can be chosen there.
 */
public class PathInfo implements Serializable {

    private Vector path = new Vector();
    private String title;
    private CatalogItemID catalogItemID;
    private boolean uniquePath;
    private boolean partialPath;
    private boolean selectable;

    public PathInfo(String fullPath, String separator) {
        StringTokenizer st = new StringTokenizer(fullPath, separator);
        while (st.hasMoreTokens()) {
            path.addElement(st.nextToken());
        }
    }

    public Vector getPath() {
        return path;
    }

    public String getFullPath(String separator) {
        StringBuffer full = new StringBuffer();
        for (int i = 0; i < path.size(); i++) {
            full.append(i == 0 ? "" : separator).append(path.elementAt(i));
        }
        return full.toString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CatalogItemID getCatalogItemID() {
        return catalogItemID;
    }

    // Set by the catalog for what it finds.
    void setFound(CatalogItemID id, boolean unique, boolean partial, boolean selectable) {
        catalogItemID = id;
        uniquePath = unique;
        partialPath = partial;
        this.selectable = selectable;
    }

    public boolean isUniquePath() {
        return uniquePath;
    }

    public boolean isPartialPath() {
        return partialPath;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public String toString() {
        return getFullPath(".");
    }
}
