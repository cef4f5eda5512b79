/*
 * Shows the beans of one Java type in a multi-select AWT list and keeps them in a BeanBagModel.
 * Loading opens a repository read-only and keeps the ManagedBeans whose instance is of that type.
 * When a name is given, their elements must also match it. The kept beans are appended to both the
 * list and the model. Row i of the list is entry i of fShown, and the panel is the filter the
 * model selects with. So a list click reselects exactly the highlighted beans and fires the
 * model's item listeners. The Load button picks one jar with a file dialog.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.MBElement;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.ManagedBeanFilter;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.widgets.PopupDialog;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Lists the ManagedBeans of one kind (dippable beans, or dips) loaded from repositories, and
 * keeps the ones chosen in the list selected in its BeanBagModel. A location that gives no
 * bean of the kind is reported.
 */
public class ManagedBeanSelectorPanel extends Panel
 implements ItemListener, ActionListener, ManagedBeanFilter {

    protected Class fKind;
    protected BeanBagModel fModel = new BeanBagModel();
    /**
     * Six visible rows, with multiple selection allowed.
     */
    protected List fList = new List(6, true);
    /**
     * Parallel to fList: entry i is the ManagedBean shown at row i, and accept depends on that
     * alignment.
     */
    protected Vector fShown = new Vector();
    protected ResourceBundle fMsgs = ResourceBundle.getBundle(
     "com.ibm.beans.tools.dip.DipFromRepositoryDialogResourceBundle");

    public ManagedBeanSelectorPanel(Class kind) {
        fKind = kind;
        setLayout(new BorderLayout());
        fList.addItemListener(this);
        add(fList, BorderLayout.CENTER);
        Button load = new Button(fMsgs.getString("load_button"));
        load.addActionListener(this);
        add(load, BorderLayout.SOUTH);
    }

    public BeanBagModel getModel() {
        return fModel;
    }

    public void addBeanBagModelSelectionChangeListener(ItemListener l) {
        fModel.addItemListener(l);
    }

    public void loadDirOfJars(String dir) {
        // A path that is not a listable directory gives null from File.list and loads nothing.
        String [] names = new File(dir).list();
        for (int i = 0; names != null && i < names.length; i++) {
            // Files ending in .jar in any letter case are loaded one by one, so each jar without
            // matching beans raises its own error popup.
            if (names[i].toLowerCase().endsWith(".jar")) {
                loadJar(new File(dir, names[i]).getPath());
            }
        }
    }

    public void loadJar(String jarname) {
        load(jarname, null);
    }

    public void loadDir(String dir) {
        load(dir, null);
    }

    /**
     * In these loaders the second argument narrows the load to one bean; the class and ser
     * variants differ only in name, since isNamed accepts either form.
     */
    public void loadBeanClassInJar(String classname, String jarname) {
        load(jarname, classname);
    }

    public void loadBeanSerInJar(String serial, String jarname) {
        load(jarname, serial);
    }

    public void loadBeanClass(String classname, String dir) {
        load(dir, classname);
    }

    public void loadBeanSer(String serial, String dir) {
        load(dir, serial);
    }

    /**
     * Beans already built are filtered by kind only: no repository is opened and no error is
     * raised when none fit.
     */
    public void loadManagedBeans(Vector mbList) {
        Vector beans = new Vector();
        for (Enumeration e = mbList.elements(); e.hasMoreElements();) {
            ManagedBean mb = (ManagedBean) e.nextElement();
            if (isOfKind(mb)) {
                beans.addElement(mb);
            }
        }
        add(beans);
    }

    /**
     * Highlights every row, then selects every bean in the model directly rather than through the
     * filter.
     */
    public void selectAllManagedBeans() {
        for (int i = 0; i < fList.getItemCount(); i++) {
            fList.select(i);
        }
        fModel.selectAll();
    }

    // The beans of the repository at the location, or only the one whose class or serialized
    // form has that name.
    protected void load(String location, String name) {
        Vector beans = new Vector();
        try {
            // Opened read-only; a null from the factory is treated the same as finding no beans.
            RepositoryModel repository = RepositoryModelFactory.createRepositoryModel(location,
             RepositoryModel.READ_ONLY);
            if (repository != null) {
                repository.doOpen();
                ManagedBean [] all = repository.getAllManagedBeans();
                for (int i = 0; i < all.length; i++) {
                    // The name test runs first, so only beans that pass it are instantiated by the
                    // kind test.
                    if ((name == null || isNamed(all[i], name)) && isOfKind(all[i])) {
                        beans.addElement(all[i]);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure partway through keeps the beans gathered so far; its trace goes only to
            // the debug log.
            ex.printStackTrace(BeanSystem.getDebugLog());
        }
        // An empty result, from failure or from no match, is logged and shown in an error popup
        // with the location filled into noBeans_Error.
        if (beans.isEmpty()) {
            String message = java.text.MessageFormat.format(fMsgs.getString("noBeans_Error"),
             new Object [] {location});
            BeanSystem.getErrorLog().println(message);
            new PopupDialog(PopupDialog.ERROR, message);
        }
        add(beans);
    }

    /**
     * Appends to fShown and to the list in the same order, so their indices stay aligned, then
     * gives the whole vector to the model. A bean added twice shows twice, but accept finds only
     * its first row.
     */
    protected void add(Vector beans) {
        for (Enumeration e = beans.elements(); e.hasMoreElements();) {
            ManagedBean mb = (ManagedBean) e.nextElement();
            fShown.addElement(mb);
            fList.add(mb.getBeanName());
        }
        fModel.doAdd(beans);
    }

    protected boolean isNamed(ManagedBean mb, String name) {
        // All of the bean's elements are selected before they are read, so every element is
        // checked.
        mb.selectAll();
        MBElement [] elements = mb.doGetElements();
        // For com.x.Foo, the ser form is com/x/Foo.ser and the class form is com/x/Foo.class; a
        // name already ending in .ser is compared as given.
        String ser = name.endsWith(".ser") ? name : name.replace('.', '/') + ".ser";
        for (int i = 0; i < elements.length; i++) {
            String moniker = elements[i].getMBMoniker().toString();
            // && binds tighter than ||, so a matching .ser moniker is enough alone, while a
            // matching .class moniker must also be a JavaBean element.
            if (moniker.equals(ser) || moniker.equals(name.replace('.', '/') + ".class")
             && elements[i].isJavaBean()) {
                return true;
            }
        }
        return false;
    }

    protected boolean isOfKind(ManagedBean mb) {
        try {
            // Any Throwable while getting the instance, including linkage errors, counts as not of
            // the kind.
            return fKind.isInstance(mb.getBeanInstance());
        } catch (Throwable t) {
            return false;
        }
    }

    // The beans chosen in the list are the ones selected in the model.
    public boolean accept(ManagedBean mb) {
        // A bean not shown in this panel's list is never accepted.
        int i = fShown.indexOf(mb);
        return i != -1 && fList.isIndexSelected(i);
    }

    public void itemStateChanged(ItemEvent e) {
        // Each list change, select or deselect, reapplies the whole filter to the model.
        fModel.selectWithFilter(this);
    }

    public void actionPerformed(ActionEvent e) {
        // A hidden Frame owns the file dialog and is disposed together with it.
        Frame owner = new Frame();
        FileDialog dialog = new FileDialog(owner, fMsgs.getString("load_button"),
         FileDialog.LOAD);
        // Suggests *.jar as the initial file name.
        dialog.setFile("*.jar");
        dialog.setVisible(true);
        String file = dialog.getFile();
        String dir = dialog.getDirectory();
        dialog.dispose();
        owner.dispose();
        // A cancelled dialog gives a null file and loads nothing; otherwise the directory and name
        // are joined with no separator added.
        if (file != null) {
            loadJar(dir + file);
        }
    }
}
