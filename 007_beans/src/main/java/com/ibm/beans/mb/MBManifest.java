package com.ibm.beans.mb;

import java.io.PrintStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The manifest of a repository: a section per MBElement, named by its MBMoniker, written in the
 * jar manifest format.
 */
public class MBManifest implements Serializable
{
    private Vector sections = new Vector();
    private int mbInstCount;

    // Starts an empty manifest whose bean indexes count from 1 again.
    public synchronized void initializeManifest()
    {
        sections = new Vector();
        mbInstCount = 0;
    }

    // The attribute name that marks an element section as belonging to the next ManagedBean.
    public synchronized String getNextMBInst()
    {
        return "MB-Inst-" + (++mbInstCount);
    }

    // Returns the section of that name, adding it first if there is none.
    public synchronized MBManifestSection add(String aName)
    {
        MBManifestSection section = getSection(aName);
        if (section == null)
        {
            section = new MBManifestSection(aName);
            sections.addElement(section);
        }
        return section;
    }

    public synchronized MBManifestSection getSection(String aName)
    {
        for (Enumeration e = sections.elements(); e.hasMoreElements();)
        {
            MBManifestSection section = (MBManifestSection) e.nextElement();
            if (section.getName().equals(aName))
                return section;
        }
        return null;
    }

    public Enumeration sections()
    {
        return sections.elements();
    }

    // Gives each section that holds bytes a SHA digest of them.
    public synchronized void updateDigests()
    {
        try
        {
            for (Enumeration e = sections.elements(); e.hasMoreElements();)
            {
                MBManifestSection section = (MBManifestSection) e.nextElement();
                if (section.getObjectByteArray() != null)
                {
                    byte[] digest = MessageDigest.getInstance("SHA").digest(section.getObjectByteArray());
                    section.add("SHA-Digest", Base64.getEncoder().encodeToString(digest));
                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new InternalError(e.getMessage());
        }
    }

    public synchronized void outputManifest(PrintStream out)
    {
        out.print("Manifest-Version: 1.0\r\n\r\n");
        for (Enumeration e = sections.elements(); e.hasMoreElements();)
        {
            ((MBManifestSection) e.nextElement()).output(out);
        }
        out.flush();
    }

    // Lines longer than 72 characters are continued on lines that start with a space.
    static void outputLine(PrintStream out, String line)
    {
        int max = 72;
        while (line.length() > max)
        {
            out.print(line.substring(0, max) + "\r\n ");
            line = line.substring(max);
            max = 71;
        }
        out.print(line + "\r\n");
    }
}
