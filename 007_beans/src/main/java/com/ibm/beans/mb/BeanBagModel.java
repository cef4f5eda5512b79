/*
 * Keeps two vectors, every bean in the bag and the selected ones. Every selection method builds
 * the selection from the bag itself, so a bean outside the bag is never selected. Each method that
 * changes the bag or the selection is synchronized and ends by calling a fire method. The fire
 * methods copy the listener list and then call each listener while the bag's lock is still held.
 * doCopyToRepository opens a new read-write repository and adds a copy of each selected bean to
 * it.
 */
package com.ibm.beans.mb;

import com.ibm.beans.util.Collection;
import com.ibm.beans.util.Model;
import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;
import com.ibm.beans.util.ModelSelectable;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A bag of ManagedBeans gathered from any number of repositories, some of them selected. A
 * change of the selection is told to ItemListeners, with the bag as the item, and beans added or
 * removed are told to ModelChangeListeners.
 */
public class BeanBagModel implements ItemSelectable, Model, Collection, ModelSelectable
{
    private Vector managedBeans = new Vector();
    private Vector selected = new Vector();
    private Vector itemListeners = new Vector();
    private Vector modelChangeListeners = new Vector();

    public BeanBagModel()
    {
    }

    // A copy holds the same beans and selection, and no listeners.
    public BeanBagModel(BeanBagModel aBeanBagModel)
    {
        // The clones are shallow, so the new bag shares the same bean objects. Its listener
        // vectors start empty.
        managedBeans = (Vector) aBeanBagModel.managedBeans.clone();
        selected = (Vector) aBeanBagModel.selected.clone();
    }

    public synchronized void doAdd(Vector aManagedBeans)
    {
        for (Enumeration e = aManagedBeans.elements(); e.hasMoreElements();)
            managedBeans.addElement(e.nextElement());
        // Listeners get the caller's own vector, not a copy.
        fireModelChange(true, aManagedBeans);
    }

    // Removes the selected beans from the bag.
    public synchronized void doRemove()
    {
        // The old selection vector is taken whole and then replaced. The event therefore carries
        // exactly the beans removed. The model change is fired before the selection change.
        Vector removed = selected;
        for (Enumeration e = removed.elements(); e.hasMoreElements();)
            managedBeans.removeElement(e.nextElement());
        selected = new Vector();
        fireModelChange(false, removed);
        fireSelectionChange();
    }

    public synchronized Vector doGetSelected()
    {
        return (Vector) selected.clone();
    }

    // Copies each selected bean, with all its elements, into the repository at that location,
    // which is then written.
    public synchronized void doCopyToRepository(Class aClassAccess, String aLocation)
        throws IOException, InstantiationException, IllegalAccessException
    {
        RepositoryModel target = RepositoryModelFactory.createRepositoryModel(aClassAccess, aLocation, RepositoryModel.READ_WRITE);
        try
        {
            target.doOpen();
            for (Enumeration e = selected.elements(); e.hasMoreElements();)
            {
                ManagedBean mb = (ManagedBean) e.nextElement();
                // Each copy comes from the target's own factory, so it belongs to the target
                // repository.
                ManagedBean copy = target.getManagedBeanFactory().createManagedBean(target);
                copy.setBeanMBMoniker(mb.getBeanMBMoniker());
                copy.setBeanName(mb.getBeanName());
                copy.setRepositoryName(aLocation);
                // The source bean's selection is set to all its elements first, so the get that
                // follows returns every element. The source bean is left with everything selected.
                mb.selectAll();
                copy.doAdd(mb.doGetElements());
                mb.selectCommonAll();
                copy.doCommonAdd(mb.doCommonGetElements());
                target.doAdd(copy);
            }
            target.doClose();
        }
        finally
        {
            // If opening or adding throws, doClose is skipped, but the target is still destroyed.
            RepositoryModelFactory.destroyRepositoryModel(target);
        }
    }

    public synchronized void selectAll()
    {
        selected = (Vector) managedBeans.clone();
        fireSelectionChange();
    }

    public synchronized void selectNone()
    {
        selected = new Vector();
        fireSelectionChange();
    }

    public synchronized void select(Object aManagedBean)
    {
        // A bean that is not in the bag, or is already selected, leaves the selection unchanged,
        // yet the event still fires.
        if (managedBeans.contains(aManagedBean) && !selected.contains(aManagedBean))
            selected.addElement(aManagedBean);
        fireSelectionChange();
    }

    // The selection becomes the beans that the filter accepts.
    public synchronized void selectWithFilter(ManagedBeanFilter aFilter)
    {
        selected = new Vector();
        for (Enumeration e = managedBeans.elements(); e.hasMoreElements();)
        {
            ManagedBean mb = (ManagedBean) e.nextElement();
            if (aFilter.accept(mb))
                selected.addElement(mb);
        }
        fireSelectionChange();
    }

    public synchronized Object[] getSelectedObjects()
    {
        // This is a snapshot; later selection changes do not alter the returned array.
        Object[] objects = new Object[selected.size()];
        selected.copyInto(objects);
        return objects;
    }

    public Enumeration elements()
    {
        // This method is not synchronized. The clone keeps the enumeration from seeing later adds
        // or removes.
        return ((Vector) managedBeans.clone()).elements();
    }

    public synchronized void addItemListener(ItemListener listener)
    {
        itemListeners.addElement(listener);
    }

    public synchronized void removeItemListener(ItemListener listener)
    {
        itemListeners.removeElement(listener);
    }

    public synchronized void addModelChangeListener(ModelChangeListener listener)
    {
        modelChangeListeners.addElement(listener);
    }

    public synchronized void removeModelChangeListener(ModelChangeListener listener)
    {
        modelChangeListeners.removeElement(listener);
    }

    private void fireSelectionChange()
    {
        // Every call reports SELECTED with the whole bag as the item, even after selectNone or
        // doRemove. A listener reads the actual selection through getSelectedObjects.
        ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, ItemEvent.SELECTED);
        // The copy lets a listener add or remove listeners while the event is being delivered.
        Vector listeners = (Vector) itemListeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((ItemListener) listeners.elementAt(i)).itemStateChanged(event);
    }

    private void fireModelChange(boolean added, Vector objects)
    {
        ModelChangeEvent event = new ModelChangeEvent(this, objects);
        Vector listeners = (Vector) modelChangeListeners.clone();
        for (int i = 0; i < listeners.size(); i++)
        {
            // One event object goes to every listener. The flag picks handleAdd for doAdd and
            // handleDelete for doRemove.
            if (added)
                ((ModelChangeListener) listeners.elementAt(i)).handleAdd(event);
            else
                ((ModelChangeListener) listeners.elementAt(i)).handleDelete(event);
        }
    }
}
