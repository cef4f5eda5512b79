/*
 * Reads and writes a repository stored as a zip archive at getFile(). readEntry copies one entry
 * into memory, entryNames lists every entry, and holdsOtherEntries checks whether anything lies
 * outside META-INF/. writeEntries rebuilds the whole file: first the given manifest bytes under
 * MANIFEST_NAME, then one entry for each manifest section that carries bytes. Each method opens
 * and closes its own ZipFile or stream, so no archive handle is kept between calls.
 */
package com.ibm.beans.mb;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A RepositoryModel kept in a jar file. The jar is written anew, manifest first, each time the
 * repository is put.
 */
public class JarRepositoryModel extends FileRepositoryModel
{
    public JarRepositoryModel(URL aURL, int aMode)
    {
        super(aURL, aMode);
    }

    /**
     * Returns null when the archive has no entry of that name. Otherwise it copies the entry
     * through a 4096-byte buffer until read reports no more bytes, so a 10000-byte entry takes
     * three reads.
     */
    protected byte[] readEntry(String aName) throws IOException
    {
        ZipFile zip = new ZipFile(getFile());
        try
        {
            ZipEntry entry = zip.getEntry(aName);
            if (entry == null)
                return null;
            InputStream in = zip.getInputStream(entry);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;)
                bytes.write(buffer, 0, n);
            in.close();
            return bytes.toByteArray();
        }
        finally
        {
            // Being in finally, the close also runs on the early null return.
            zip.close();
        }
    }

    /**
     * Returns true at the first name outside "META-INF/", so an archive holding only
     * "META-INF/MANIFEST.MF" gives false, and adding "a/B.class" makes it true.
     */
    protected boolean holdsOtherEntries() throws IOException
    {
        ZipFile zip = new ZipFile(getFile());
        try
        {
            for (Enumeration e = zip.entries(); e.hasMoreElements();)
            {
                if (!((ZipEntry) e.nextElement()).getName().startsWith("META-INF/"))
                    return true;
            }
            return false;
        }
        finally
        {
            zip.close();
        }
    }

    /**
     * Names come in archive order and include the META-INF entries.
     */
    protected Vector entryNames() throws IOException
    {
        Vector names = new Vector();
        ZipFile zip = new ZipFile(getFile());
        try
        {
            for (Enumeration e = zip.entries(); e.hasMoreElements();)
                names.addElement(((ZipEntry) e.nextElement()).getName());
            return names;
        }
        finally
        {
            zip.close();
        }
    }

    protected void writeEntries(MBManifest aManifest, byte[] manifestBytes) throws IOException
    {
        // FileOutputStream truncates the file, so any entry not written below is gone; nothing is
        // read back from the old archive.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(getFile()));
        try
        {
            out.putNextEntry(new ZipEntry(MANIFEST_NAME));
            out.write(manifestBytes);
            for (Enumeration e = aManifest.sections(); e.hasMoreElements();)
            {
                MBManifestSection section = (MBManifestSection) e.nextElement();
                // A section with null bytes gets no archive entry of its own and appears only as
                // text in the manifest.
                if (section.getObjectByteArray() != null)
                {
                    out.putNextEntry(new ZipEntry(section.getName()));
                    out.write(section.getObjectByteArray());
                }
            }
        }
        finally
        {
            // Closing the ZipOutputStream writes the archive's central directory; until then the
            // file cannot be read as a zip.
            out.close();
        }
    }
}
