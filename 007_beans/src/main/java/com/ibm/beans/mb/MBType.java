package com.ibm.beans.mb;

import java.io.Serializable;

/**
 * An element type, named by its element class, e.g. "com.ibm.beans.mb.MBBeanClass".
 *
 * @see ManagedBean#selectAllOfType(MBType)
 */
public class MBType implements Serializable
{
    private String elementClassName;

    public MBType(String anElementClassName)
    {
        elementClassName = anElementClassName;
    }

    public String toString()
    {
        return elementClassName;
    }
}
