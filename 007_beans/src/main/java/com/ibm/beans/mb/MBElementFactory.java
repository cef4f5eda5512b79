package com.ibm.beans.mb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Makes MBElements of a given element type and adds them to a ManagedBean.
 */
public class MBElementFactory implements Serializable
{
    // The file is read at once, so it may be deleted after this returns.
    public MBElement createMBElement(Class type, MBMoniker aMoniker, File aFile, ManagedBean aManagedBean)
        throws IOException, InstantiationException, IllegalAccessException
    {
        byte[] bytes = new byte[(int) aFile.length()];
        FileInputStream in = new FileInputStream(aFile);
        try
        {
            int n = 0;
            while (n < bytes.length)
            {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0)
                    throw new IOException(aFile.getPath());
                n += r;
            }
        }
        finally
        {
            in.close();
        }
        return createMBElement(type, aMoniker, bytes, aManagedBean);
    }

    public MBElement createMBElement(Class type, MBMoniker aMoniker, byte[] bytes, ManagedBean aManagedBean)
        throws InstantiationException, IllegalAccessException
    {
        MBElement element = (MBElement) type.newInstance();
        element.setMBMoniker(aMoniker);
        element.setObjectByteArray(bytes);
        aManagedBean.doAdd(new MBElement[] { element });
        return element;
    }

    // The copy has the new type and the original's moniker and bytes.
    public MBElement copyMBElement(Class type, MBElement anElement, ManagedBean aManagedBean)
        throws InstantiationException, IllegalAccessException
    {
        return createMBElement(type, anElement.getMBMoniker(), anElement.getObjectByteArray(), aManagedBean);
    }
}
