package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * A catalog item the catalog cannot take: without an ID, a title or a path, or not there to update.
 */
public class InvalidCatalogItemException extends NetDeployException {

    public InvalidCatalogItemException(String s) {
        super(s);
    }
}
