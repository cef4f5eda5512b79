package com.ibm.beans.mb;

import java.util.EventListener;

/**
 * Hears the selection of a RepositoryModel change.
 */
public interface RepositorySelectionChangeListener extends EventListener
{
    public void handleSelectionChanged(RepositorySelectionChangeEvent event);
}
