package com.ibm.beans.mb;

import java.util.EventListener;

/**
 * Hears ManagedBeans being added to, deleted from or modified in a RepositoryModel.
 */
public interface RepositoryModelChangeListener extends EventListener
{
    public void handleAdd(RepositoryModelChangeEvent event);

    public void handleDelete(RepositoryModelChangeEvent event);

    public void handleModify(RepositoryModelChangeEvent event);
}
