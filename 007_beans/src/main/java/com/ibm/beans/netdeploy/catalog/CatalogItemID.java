package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.ID;

/**
 * The identifier of an item in the catalog.
 */
public class CatalogItemID extends ID {

    public CatalogItemID() {
    }

    public CatalogItemID(String digits) {
        super(digits);
    }
}
