package com.ibm.beans.mb;

import java.util.EventObject;
import java.util.Vector;

/**
 * The ManagedBeans now selected in a RepositoryModel (ID 1); null when none are.
 */
public class RepositorySelectionChangeEvent extends EventObject
{
    private int id;
    private Vector managedBeans;

    public RepositorySelectionChangeEvent(Object source, int anID, Vector aManagedBeans)
    {
        super(source);
        id = anID;
        managedBeans = aManagedBeans;
    }

    public int getID()
    {
        return id;
    }

    public Vector getManagedBeans()
    {
        return managedBeans;
    }
}
