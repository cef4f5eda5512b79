package com.ibm.beans.util;

import java.util.EventListener;

/**
 * Hears objects being added to or deleted from a Model.
 */
public interface ModelChangeListener extends EventListener {

    public void handleAdd(ModelChangeEvent event);

    public void handleDelete(ModelChangeEvent event);
}
