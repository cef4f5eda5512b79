/*
 * Opens the repository at the given location read-only and loads all its managed beans into a
 * BeanBagModel. The model is mirrored in a multi-select AWT List by bean name. The class listens
 * to the model, so the list is rebuilt on each add or delete, and to the list, so each click
 * reselects the model using this object as the filter. The shown vector holds the beans in list
 * order, so index i of the list and of shown name the same bean; accept depends on that match.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.ManagedBeanFilter;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;

import java.awt.Component;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One repository in the bean bag: its beans in a BeanBagModel, listed by name; the beans chosen
 * in the list are the ones selected in the model.
 */
public class BeanBagTabManager implements ItemListener, ModelChangeListener, ManagedBeanFilter {

    private String location;
    private BeanBagModel model = new BeanBagModel();
    private List list = new List(10, true);
    /**
     * Kept in step with the list's rows, and cleared and refilled together with it in showBeans.
     */
    private Vector shown = new Vector();

    // An unreadable repository throws.
    public BeanBagTabManager(String location) throws Exception {
        this.location = location;
        RepositoryModel repository = RepositoryModelFactory.createRepositoryModel(location, RepositoryModel.READ_ONLY);
        if (repository == null) {
            throw new java.io.FileNotFoundException(location);
        }
        repository.doOpen();
        ManagedBean[] beans = repository.getAllManagedBeans();
        Vector all = new Vector();
        for (int i = 0; i < beans.length; i++) {
            all.addElement(beans[i]);
        }
        // Registered before doAdd, so an add event fired by doAdd reaches showBeans and fills the
        // list.
        model.addModelChangeListener(this);
        model.doAdd(all);
        list.addItemListener(this);
    }

    public String getLocation() {
        return location;
    }

    public BeanBagModel getBeanBagModel() {
        return model;
    }

    public Component getComponent() {
        return list;
    }

    public void setEnabled(boolean enabled) {
        list.setEnabled(enabled);
    }

    public void itemStateChanged(ItemEvent e) {
        // Every change of selection reselects the whole model, with accept deciding bean by bean.
        model.selectWithFilter(this);
    }

    public boolean accept(ManagedBean mb) {
        // A bean that is not listed is never accepted; otherwise its row decides, e.g. with shown
        // [A, B, C] and rows 0 and 2 chosen, A and C are accepted and B is not.
        int i = shown.indexOf(mb);
        return i != -1 && list.isIndexSelected(i);
    }

    public void handleAdd(ModelChangeEvent e) {
        showBeans();
    }

    public void handleDelete(ModelChangeEvent e) {
        showBeans();
    }

    private void showBeans() {
        // The list and shown are cleared together so their indexes keep matching; the list's
        // selection is lost on each rebuild.
        list.removeAll();
        shown.removeAllElements();
        for (Enumeration e = model.elements(); e.hasMoreElements();) {
            ManagedBean mb = (ManagedBean) e.nextElement();
            shown.addElement(mb);
            list.add(mb.getBeanName());
        }
    }
}
