package com.ibm.beans.mb;

import java.util.Hashtable;

/**
 * A managed bean's compiled class: the Java Bean of the ManagedBean.
 */
public class MBBeanClass extends MBElement
{
    public boolean isJavaBean()
    {
        return true;
    }

    public Hashtable getProperties()
    {
        Hashtable properties = new Hashtable();
        properties.put("Java-Bean", "True");
        return properties;
    }
}
