/*
 * Maps the keys "unavailable" and "root" to the catalog navigator's default English texts, which
 * ListResourceBundle looks up through getContents.
 */
package com.ibm.beans.netdeploy.catalog;

import java.util.ListResourceBundle;

/**
 * Texts of the catalog navigator.
 */
public class CatalogNavigatorResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"unavailable", "The catalog is not available."},
        {"root", "Catalog"},
    };
}
