package com.ibm.beans.netdeploy.catalog;

import java.util.Vector;

/**
 * What the catalog answered: read as one batch with get, or item by item with next.
 */
public class HolderAgent {

    private Vector results;
    private int next;
    private boolean taken;

    HolderAgent(Vector results) {
        this.results = results;
    }

    // The next item, or null after the last.
    public Object next() {
        return next < results.size() ? results.elementAt(next++) : null;
    }

    // All that was found, the first time; null after that.
    public Vector get() {
        if (taken) {
            return null;
        }
        taken = true;
        return results;
    }
}
