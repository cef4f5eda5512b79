package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;

/**
 * A catalog item's pointer to another item it relates to.
 */
public class CatalogItemReference implements Serializable {

    private CatalogItemID related;

    public CatalogItemReference(CatalogItemID related) {
        this.related = related;
    }

    public CatalogItemID getRelatedCatalogItemID() {
        return related;
    }

    public String toString() {
        return related.toString();
    }
}
