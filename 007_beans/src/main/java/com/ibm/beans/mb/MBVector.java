package com.ibm.beans.mb;

import java.util.Vector;

/**
 * A Vector of ManagedBeans, made from one bean or from an array of them.
 */
public class MBVector extends Vector
{
    public MBVector(Object aManagedBean)
    {
        addElement(aManagedBean);
    }

    public MBVector(ManagedBean[] aManagedBeans)
    {
        for (int i = 0; i < aManagedBeans.length; i++)
        {
            addElement(aManagedBeans[i]);
        }
    }
}
