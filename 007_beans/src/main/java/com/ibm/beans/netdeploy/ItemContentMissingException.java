package com.ibm.beans.netdeploy;

/**
 * An item stocked without content.
 */
public class ItemContentMissingException extends NetDeployException {

    public ItemContentMissingException(String s) {
        super(s);
    }
}
