/*
 * Keeps a bean's elements in two lists, its own and the common ones, each with its own selection.
 * The select methods fill a selection, and doGetElements or doDelete then act on it. Any add or
 * delete marks the bean dirty, and deleted elements are handed to the repository model.
 * getBeanInstance builds the bean lazily through an inner class loader that reads classes and
 * resources from element bytes, own elements before common ones. unputManagedBean drops that
 * loader and instance, so the next call builds them again.
 */
package com.ibm.beans.mb;

import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A Java Bean kept as typed MBElements: its class, serialized instance, BeanInfo, icons, sources
 * and other files, plus the common elements it shares with the other beans of its repository.
 * Elements are selected first and then fetched or deleted, as in RepositoryModel.
 */
public class ManagedBean implements Serializable
{
    private MBMoniker beanMBMoniker;
    private String beanName;
    private String repositoryName;
    private RepositoryModel repositoryModel;
    private Vector mbElements = new Vector();
    private Vector commonMBElements = new Vector();
    /**
     * A selection is a snapshot: elements added after a select call are not in it until the next
     * select.
     */
    private Vector selectedMBElements = new Vector();
    private Vector selectedCommonMBElements = new Vector();
    /**
     * Set by every add or delete, even an empty one; it is cleared only through setDirtyBit.
     */
    private boolean dirty;
    /**
     * Both are transient, so a deserialized bean starts with neither and rebuilds them on demand
     * from its elements.
     */
    private transient ClassLoader classLoader;
    private transient Object beanInstance;

    public ManagedBean()
    {
    }

    public ManagedBean(RepositoryModel aRepositoryModel)
    {
        repositoryModel = aRepositoryModel;
    }

    public void setBeanMBMoniker(MBMoniker aMoniker)
    {
        beanMBMoniker = aMoniker;
    }

    public MBMoniker getBeanMBMoniker()
    {
        return beanMBMoniker;
    }

    public void setBeanName(String aName)
    {
        beanName = aName;
    }

    public String getBeanName()
    {
        return beanName;
    }

    public void setRepositoryModel(RepositoryModel aRepositoryModel)
    {
        repositoryModel = aRepositoryModel;
    }

    public RepositoryModel getRepositoryModel()
    {
        return repositoryModel;
    }

    public void setRepositoryName(String aName)
    {
        repositoryName = aName;
    }

    public String getRepositoryName()
    {
        return repositoryName;
    }

    public void setDirtyBit(boolean aDirty)
    {
        dirty = aDirty;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public Vector getMBElements()
    {
        return mbElements;
    }

    public Vector getCommonMBElements()
    {
        return commonMBElements;
    }

    public synchronized void selectAll()
    {
        // The clone is shallow and holds the same element objects, so doDelete can later walk the
        // selection while removing those elements from mbElements.
        selectedMBElements = (Vector) mbElements.clone();
    }

    public synchronized void selectCommonAll()
    {
        selectedCommonMBElements = (Vector) commonMBElements.clone();
    }

    // Selects the elements, not the common elements, of the given type.
    public synchronized void selectAllOfType(MBType aType)
    {
        // Replaces the previous selection instead of adding to it.
        selectedMBElements = new Vector();
        for (Enumeration e = mbElements.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            // The class names must match exactly, so subclasses of the type are not selected;
            // MBType("com.ibm.beans.mb.MBBeanClass") picks only MBBeanClass elements.
            if (element.getTypeAsString().equals(aType.toString()))
                selectedMBElements.addElement(element);
        }
    }

    public synchronized void doAdd(MBElement[] elements)
    {
        // Duplicates are not checked, so adding the same element twice lists it twice.
        add(mbElements, elements);
    }

    public synchronized void doCommonAdd(MBElement[] elements)
    {
        add(commonMBElements, elements);
    }

    public synchronized MBElement[] doGetElements()
    {
        // Gives an empty array when nothing is selected, which is also the case before any select
        // call.
        MBElement[] elements = new MBElement[selectedMBElements.size()];
        selectedMBElements.copyInto(elements);
        return elements;
    }

    public synchronized MBElement[] doCommonGetElements()
    {
        MBElement[] elements = new MBElement[selectedCommonMBElements.size()];
        selectedCommonMBElements.copyInto(elements);
        return elements;
    }

    // Deleted elements are given to the repository, which removes them from its storage when it
    // is next put.
    public synchronized void doDelete()
    {
        delete(mbElements, selectedMBElements);
        // Clearing the selection makes a second doDelete do nothing.
        selectedMBElements = new Vector();
    }

    public synchronized void doCommonDelete()
    {
        delete(commonMBElements, selectedCommonMBElements);
        selectedCommonMBElements = new Vector();
    }

    // Drops the loaded classes and instance, so they are made again from the elements; with
    // true the bean also leaves its RepositoryModel.
    public synchronized void unputManagedBean(boolean leaveRepositoryModel)
    {
        classLoader = null;
        beanInstance = null;
        if (leaveRepositoryModel)
            repositoryModel = null;
    }

    // Reads the elements again from the bean's repository.
    public boolean reconstituteManagedBean()
    {
        if (repositoryModel == null)
            return false;
        try
        {
            // Dropping the old loader first keeps classes defined from stale bytes out of the next
            // instance.
            unputManagedBean(false);
            return repositoryModel.reconstituteManagedBean(this);
        }
        catch (IOException e)
        {
            // An IOException is reported as false, the same as having no model.
            return false;
        }
    }

    // The bean is instantiated from its serialized element where it has one, else from its
    // class, with its classes loaded from its elements.
    public synchronized Object getBeanInstance() throws Exception
    {
        if (beanInstance == null)
        {
            // The serialized element comes first. A moniker "com/acme/Gauge.ser" becomes the name
            // "com.acme.Gauge", and Beans.instantiate then asks the loader for
            // "com/acme/Gauge.ser", which ElementClassLoader serves from that element's bytes.
            MBElement element = firstOfType(MBBeanSer.class);
            if (element == null)
                element = firstOfType(MBBeanClass.class);
            if (element == null)
                throw new ClassNotFoundException(String.valueOf(beanMBMoniker));
            String name = element.getMBMoniker().toString();
            name = name.substring(0, name.lastIndexOf('.')).replace('/', '.');
            beanInstance = Beans.instantiate(getClassLoader(), name);
        }
        return beanInstance;
    }

    public BeanInfo getBeanInfoInstance()
    {
        try
        {
            // Any failure, in instantiation or in introspection, gives null.
            return Introspector.getBeanInfo(getBeanInstance().getClass());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public synchronized ClassLoader getClassLoader()
    {
        // One loader per bean, kept until unputManagedBean.
        if (classLoader == null)
            classLoader = new ElementClassLoader();
        return classLoader;
    }

    public void dumpMB()
    {
        System.out.println ("ManagedBean: " + beanName + " (" + beanMBMoniker + ")" + (dirty ? " dirty" : ""));
        for (Enumeration e = mbElements.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            System.out.println ("    " + element.getMBMoniker() + " " + element.getTypeAsString());
        }
        for (Enumeration e = commonMBElements.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            System.out.println ("    common " + element.getMBMoniker() + " " + element.getTypeAsString());
        }
    }

    private void add(Vector to, MBElement[] elements)
    {
        for (int i = 0; i < elements.length; i++)
            to.addElement(elements[i]);
        dirty = true;
    }

    private void delete(Vector from, Vector selected)
    {
        for (Enumeration e = selected.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            // removeElement drops only the first occurrence; MBElement does not override equals,
            // so the match is by identity.
            from.removeElement(element);
            // With no model, the element only leaves the list.
            if (repositoryModel != null)
                repositoryModel.addToDeleteList(element);
        }
        dirty = true;
    }

    private MBElement firstOfType(Class type)
    {
        for (Enumeration e = mbElements.elements(); e.hasMoreElements();)
        {
            MBElement element = (MBElement) e.nextElement();
            // Exact class, first in list order; common elements are not searched.
            if (element.getClass() == type)
                return element;
        }
        return null;
    }

    // The element, or common element, of that moniker.
    private MBElement findElement(String aMoniker)
    {
        // Own elements are searched before common ones, so an own element hides a common one with
        // the same moniker.
        for (int i = 0; i < 2; i++)
        {
            for (Enumeration e = (i == 0 ? mbElements : commonMBElements).elements(); e.hasMoreElements();)
            {
                MBElement element = (MBElement) e.nextElement();
                if (element.getMBMoniker().toString().equals(aMoniker))
                    return element;
            }
        }
        return null;
    }

    /**
     * Loads the classes and resources that the bean's elements hold, after those of its parent.
     */
    private class ElementClassLoader extends ClassLoader
    {
        ElementClassLoader()
        {
            // loadClass asks this parent before findClass, so element bytes never replace a class
            // the parent can already load.
            super(ManagedBean.class.getClassLoader());
        }

        protected Class findClass(String name) throws ClassNotFoundException
        {
            // "com.acme.Gauge" is looked up as the moniker "com/acme/Gauge.class".
            MBElement element = findElement(name.replace('.', '/') + ".class");
            if (element == null || element.getObjectByteArray() == null)
                throw new ClassNotFoundException(name);
            byte[] bytes = element.getObjectByteArray();
            return defineClass(name, bytes, 0, bytes.length);
        }

        public InputStream getResourceAsStream(String name)
        {
            // Unlike classes, element bytes take precedence over the parent's resources.
            MBElement element = findElement(name);
            if (element != null && element.getObjectByteArray() != null)
                return new ByteArrayInputStream(element.getObjectByteArray());
            return super.getResourceAsStream(name);
        }
    }
}
