package com.ibm.beans.mb;

import com.ibm.beans.util.MessageFormatter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * A RepositoryModel kept in a file: its beans are named by the sections of a manifest,
 * META-INF/MANIFEST.MF, whose "MB-Inst-n" attribute gives the bean and the element type. A section
 * without one is a bean of its own where it says "Java-Bean: True", as in any bean jar, and else a
 * common element. Subclasses read and write the entries.
 */
abstract class FileRepositoryModel extends RepositoryModel
{
    static final String MANIFEST_NAME = "META-INF/MANIFEST.MF";

    private static final String MB_INST = "MB-Inst-";

    private MessageFormatter myMF;

    protected FileRepositoryModel(URL aURL, int aMode)
    {
        super(aURL, aMode);
    }

    // The entry of that name, or null if there is none.
    protected abstract byte[] readEntry(String aName) throws IOException;

    // Writes every section that holds bytes, and the manifest itself.
    protected abstract void writeEntries(MBManifest aManifest, byte[] manifestBytes) throws IOException;

    // Whether the storage holds files that a manifest without beans does not explain.
    protected abstract boolean holdsOtherEntries() throws IOException;

    // The names of the entries a bean jar holds; other storage keeps only what its manifest names.
    protected Vector entryNames() throws IOException
    {
        return new Vector();
    }

    protected File getFile()
    {
        try
        {
            return new File(getRepositoryModelURL().toURI());
        }
        catch (URISyntaxException e)
        {
            return new File(getFixedFilename(getRepositoryModelURL().getFile()));
        }
    }

    // A repository that does not exist yet opens empty, unless it is only to be read.
    public synchronized void doOpen()
        throws FileNotFoundException,
               InstantiationException,
               IllegalAccessException,
               InstantiationError,
               IOException
    {
        setManagedBeans(new Vector());
        setSelectedManagedBeans(null);
        getDeleteList().removeAllElements();

        if (!getFile().exists())
        {
            if (getRepositoryModelMode() == READ_ONLY)
                throw new FileNotFoundException(mf().format("noRepository", getRepositoryModelName()));
            return;
        }

        byte[] bytes = readEntry(MANIFEST_NAME);
        Vector beans = new Vector();
        Vector common = new Vector();
        Vector javaBeans = new Vector();

        if (bytes != null)
        {
            Map entries = new Manifest(new ByteArrayInputStream(bytes)).getEntries();
            for (Iterator i = entries.keySet().iterator(); i.hasNext();)
            {
                String name = (String) i.next();
                Attributes attributes = (Attributes) entries.get(name);
                byte[] contents = readEntry(name);
                if (contents == null)
                    throw new FileNotFoundException(mf().format("missingElement", getRepositoryModelName(), name));

                String ndx = null;
                for (Iterator k = attributes.keySet().iterator(); k.hasNext();)
                {
                    String key = k.next().toString();
                    if (key.startsWith(MB_INST))
                        ndx = key;
                }

                // A bean jar's own manifest marks its beans with "Java-Bean: True" alone; they
                // come after the indexed beans.
                if (ndx == null && "True".equalsIgnoreCase(attributes.getValue("Java-Bean")))
                {
                    ManagedBean mb = getManagedBeanFactory().createManagedBean(this);
                    beans.addElement(mb);
                    javaBeans.addElement(mb);
                    getMBElementFactory().createMBElement(name.endsWith(".ser") ? MBBeanSer.class : MBBeanClass.class,
                                                          new MBMoniker(name), contents, mb);
                    continue;
                }

                if (ndx == null)
                {
                    MBElement element = new MBOtherFile();
                    element.setMBMoniker(new MBMoniker(name));
                    element.setObjectByteArray(contents);
                    common.addElement(element);
                    continue;
                }

                int n = Integer.parseInt(ndx.substring(MB_INST.length()));
                while (beans.size() - javaBeans.size() < n)
                    beans.insertElementAt(null, beans.size() - javaBeans.size());
                ManagedBean mb = (ManagedBean) beans.elementAt(n - 1);
                if (mb == null)
                {
                    mb = getManagedBeanFactory().createManagedBean(this);
                    beans.setElementAt(mb, n - 1);
                }
                getMBElementFactory().createMBElement(elementType(attributes.getValue(ndx)), new MBMoniker(name), contents, mb);
            }

            // The entries of a bean jar that its manifest does not name go with its beans, so
            // that the jar written back, or a bean copied elsewhere, keeps them.
            for (Enumeration e = entryNames().elements(); !javaBeans.isEmpty() && e.hasMoreElements();)
            {
                String name = (String) e.nextElement();
                if (entries.containsKey(name) || name.startsWith("META-INF/") || name.endsWith("/"))
                    continue;
                MBElement element = new MBOtherFile();
                element.setMBMoniker(new MBMoniker(name));
                element.setObjectByteArray(readEntry(name));
                common.addElement(element);
            }
        }

        MBElement[] commonElements = new MBElement[common.size()];
        common.copyInto(commonElements);
        int count = 0;
        for (Enumeration e = beans.elements(); e.hasMoreElements();)
        {
            ManagedBean mb = (ManagedBean) e.nextElement();
            if (mb == null)
                continue;
            mb.doCommonAdd(commonElements);
            mb.selectAllOfType(new MBType(MBBeanClass.class.getName()));
            MBElement[] classes = mb.doGetElements();
            // a bean stored as a .ser, with no bean class, is named from the .ser
            if (classes.length == 0)
            {
                mb.selectAllOfType(new MBType(MBBeanSer.class.getName()));
                classes = mb.doGetElements();
            }
            if (classes.length > 0)
            {
                mb.setBeanMBMoniker(classes[0].getMBMoniker());
                mb.setBeanName(makeBeanName(classes[0].getMBMoniker().toString()));
            }
            mb.setRepositoryName(getRepositoryModelName());
            rawAdd(mb);
            mb.setDirtyBit(false);
            count++;
        }

        if (count == 0 && holdsOtherEntries())
            throw new IOException(mf().format("notRepository", getRepositoryModelName()));
    }

    // A repository opened for writing is put when it is closed.
    public synchronized void doClose()
        throws IOException
    {
        if (getRepositoryModelMode() != READ_ONLY && !putRepositoryModel())
            throw new IOException(mf().format("putFailed", getRepositoryModelName()));
    }

    // After the elements are put, the manifest is built again from all beans and written with
    // every element.
    public synchronized boolean putRepositoryModel()
    {
        if (getRepositoryModelMode() == READ_ONLY || !super.putRepositoryModel())
            return false;

        setMBManifest(buildMBManifest());
        updateDigests();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        getMBManifest().outputManifest(new PrintStream(bytes));
        try
        {
            writeEntries(getMBManifest(), bytes.toByteArray());
        }
        catch (IOException e)
        {
            return false;
        }
        getDeleteList().removeAllElements();
        return true;
    }

    public synchronized boolean reconstituteManagedBean(ManagedBean aMB)
        throws IOException
    {
        Vector elements = (Vector) aMB.getMBElements().clone();
        for (Enumeration e = aMB.getCommonMBElements().elements(); e.hasMoreElements();)
            elements.addElement(e.nextElement());

        for (Enumeration e = elements.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            byte[] bytes = readEntry(element.getMBMoniker().toString());
            if (bytes == null)
                return false;
            element.setObjectByteArray(bytes);
        }
        return true;
    }

    private Class elementType(String aName) throws IOException
    {
        Class[] types = getListOfSupportedElementTypes();
        for (int i = 0; i < types.length; i++)
        {
            if (types[i].getName().equals(aName))
                return types[i];
        }
        throw new IOException(mf().format("notRepository", getRepositoryModelName()));
    }

    protected MessageFormatter mf()
    {
        if (myMF == null)
            myMF = new MessageFormatter("com.ibm.beans.mb.MBResourceBundle");
        return myMF;
    }
}
