package com.ibm.beans.util;

import java.util.EventObject;
import java.util.Vector;

/**
 * The objects added to or deleted from a Model.
 */
public class ModelChangeEvent extends EventObject {

    private Vector objects;

    public ModelChangeEvent(Object source, Vector objects) {
        super(source);
        this.objects = objects;
    }

    public Vector getObjects() {
        return objects;
    }
}
