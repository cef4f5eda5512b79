package com.ibm.beans.mb;

import java.util.EventObject;
import java.util.Vector;

/**
 * ManagedBeans added (ID 1), deleted (ID 2) or modified (ID 4) in a RepositoryModel.
 */
public class RepositoryModelChangeEvent extends EventObject
{
    private int id;
    private Vector managedBeans;

    public RepositoryModelChangeEvent(Object source, int anID, Vector aManagedBeans)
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
