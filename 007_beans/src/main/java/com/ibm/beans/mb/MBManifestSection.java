package com.ibm.beans.mb;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * One named section of an MBManifest: its attributes, in the order they were added, and the
 * bytes of the element it describes.
 */
public class MBManifestSection implements Serializable
{
    private String name;
    private Vector keys = new Vector();
    private Vector values = new Vector();
    private byte[] objectByteArray;

    MBManifestSection(String aName)
    {
        name = aName;
    }

    public String getName()
    {
        return name;
    }

    // A key added again replaces its value.
    public synchronized void add(String key, String value)
    {
        int ndx = keys.indexOf(key);
        if (ndx == -1)
        {
            keys.addElement(key);
            values.addElement(value);
        }
        else
        {
            values.setElementAt(value, ndx);
        }
    }

    public byte[] getObjectByteArray()
    {
        return objectByteArray;
    }

    public synchronized void setObjectByteArray(byte[] bytes)
    {
        objectByteArray = bytes;
    }

    void output(PrintStream out)
    {
        MBManifest.outputLine(out, "Name: " + name);
        for (int i = 0; i < keys.size(); i++)
        {
            MBManifest.outputLine(out, keys.elementAt(i) + ": " + values.elementAt(i));
        }
        out.print("\r\n");
    }
}
