package com.ibm.beans.netdeploy;

/**
 * An item stocked without the metadata it needs.
 */
public class ItemMetadataMissingException extends NetDeployException {

    public ItemMetadataMissingException(String s) {
        super(s);
    }
}
