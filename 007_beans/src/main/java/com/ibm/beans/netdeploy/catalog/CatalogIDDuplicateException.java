package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * A catalog item added under an ID the catalog already holds.
 */
public class CatalogIDDuplicateException extends NetDeployException {

    public CatalogIDDuplicateException(String s) {
        super(s);
    }
}
