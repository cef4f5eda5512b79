package com.ibm.beans.mb;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One typed piece of a ManagedBean: its class, serialized instance, BeanInfo, an icon, a source
 * or any other file. The element's type is its class; its name in a repository is its MBMoniker
 * and its contents are held as bytes.
 *
 * @see MBElementFactory
 */
public abstract class MBElement implements Serializable
{
    private MBMoniker moniker;
    private byte[] objectByteArray;

    public MBMoniker getMBMoniker()
    {
        return moniker;
    }

    synchronized void setMBMoniker(MBMoniker aMoniker)
    {
        moniker = aMoniker;
    }

    // The type is the name of the element class, e.g. "com.ibm.beans.mb.MBBeanSer".
    public String getTypeAsString()
    {
        return getClass().getName();
    }

    public byte[] getObjectByteArray()
    {
        return objectByteArray;
    }

    synchronized void setObjectByteArray(byte[] bytes)
    {
        objectByteArray = bytes;
    }

    // The repository writes the element's bytes with its manifest, so an element can be put
    // only while it holds them.
    public boolean putMBElement()
    {
        return objectByteArray != null;
    }

    public boolean isJavaBean()
    {
        return false;
    }

    // The attributes written into the element's manifest section.
    public Hashtable getProperties()
    {
        return null;
    }
}
