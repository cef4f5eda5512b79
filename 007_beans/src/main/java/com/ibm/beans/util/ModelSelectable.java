package com.ibm.beans.util;

/**
 * A model some of whose objects are selected.
 */
public interface ModelSelectable {

    public void selectNone();

    // Adds the object to the selection.
    public void select(Object object);

    public Object[] getSelectedObjects();
}
