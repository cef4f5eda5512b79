package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;

/**
 * A catalog item as a search by attributes finds it.
 */
public class AttributeInfo implements Serializable {

    private CatalogItemID catalogItemID;
    private String title;

    public AttributeInfo(CatalogItemID catalogItemID, String title) {
        this.catalogItemID = catalogItemID;
        this.title = title;
    }

    public CatalogItemID getCatalogItemID() {
        return catalogItemID;
    }

    public String toString() {
        return title;
    }
}
