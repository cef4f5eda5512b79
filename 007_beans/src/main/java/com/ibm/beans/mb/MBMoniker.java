package com.ibm.beans.mb;

import java.io.Serializable;

/**
 * The name of an MBElement within a repository: a path with '/' separators, such as
 * "com/acme/Gauge.class".
 */
public class MBMoniker implements Serializable
{
    private String name;

    public MBMoniker(String aName)
    {
        name = aName;
    }

    public String toString()
    {
        return name;
    }
}
