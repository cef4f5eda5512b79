package com.ibm.beans.mb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
 * A RepositoryModel kept in a directory: each element is a file under it, named by its moniker,
 * and the manifest is META-INF/MANIFEST.MF. Other files in the directory are left alone.
 */
public class DirectoryRepositoryModel extends FileRepositoryModel
{
    public DirectoryRepositoryModel(URL aURL, int aMode)
    {
        super(aURL, aMode);
    }

    protected byte[] readEntry(String aName) throws IOException
    {
        File file = new File(getFile(), aName);
        if (!file.isFile())
            return null;
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try
        {
            for (int n = 0, r; n < bytes.length; n += r)
            {
                if ((r = in.read(bytes, n, bytes.length - n)) < 0)
                    throw new IOException(file.getPath());
            }
        }
        finally
        {
            in.close();
        }
        return bytes;
    }

    protected boolean holdsOtherEntries()
    {
        return false;
    }

    // Deleted elements lose their files unless an element of the same name is still kept.
    protected void writeEntries(MBManifest aManifest, byte[] manifestBytes) throws IOException
    {
        write(MANIFEST_NAME, manifestBytes);
        for (Enumeration e = aManifest.sections(); e.hasMoreElements();)
        {
            MBManifestSection section = (MBManifestSection) e.nextElement();
            if (section.getObjectByteArray() != null)
                write(section.getName(), section.getObjectByteArray());
        }
        for (Enumeration e = getDeleteList().elements(); e.hasMoreElements();)
        {
            String name = ((MBElement) e.nextElement()).getMBMoniker().toString();
            if (aManifest.getSection(name) == null)
                new File(getFile(), name).delete();
        }
    }

    private void write(String aName, byte[] bytes) throws IOException
    {
        File file = new File(getFile(), aName);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try
        {
            out.write(bytes);
        }
        finally
        {
            out.close();
        }
    }
}
