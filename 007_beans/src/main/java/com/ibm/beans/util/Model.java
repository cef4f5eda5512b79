package com.ibm.beans.util;

/**
 * A model whose changes are told to ModelChangeListeners.
 */
public interface Model {

    public void addModelChangeListener(ModelChangeListener listener);

    public void removeModelChangeListener(ModelChangeListener listener);
}
