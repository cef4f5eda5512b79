/*
 * Offers three exclusive save targets, a path field and a separate hide-original checkbox. As a
 * bean bag listener, it fills the path with the first chosen bean's repository URL when saving to
 * the original. As a dip listener, it rewrites the affected ManagedBean into the target
 * repository. The old entry is deleted, and a copy is built with every element except its
 * serialized-bean ones. A new serialized element holding the current dippable is then added,
 * before the repository is closed and destroyed.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.MBBeanSer;
import com.ibm.beans.mb.MBElement;
import com.ibm.beans.mb.MBElementFactory;
import com.ibm.beans.mb.MBMoniker;
import com.ibm.beans.mb.MBType;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.MessageFormatter;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Where beans are saved: a new jar, a new directory (both named in the text field) or the
 * repository they came from. A dippable bean whose dips change is saved there at once, its
 * instance becoming the bean's serialized form.
 */
public class LocationPanel extends Panel
 implements ItemListener, DipAddedListener, DipRemovedListener {

    /**
     * One group keeps new jar, new directory and original mutually exclusive; new jar is on at
     * start.
     */
    protected CheckboxGroup fGroup = new CheckboxGroup();
    protected Checkbox fNewJar, fNewDir, fOriginal, fHideOriginal;
    protected TextField fLocation = new TextField(30);
    /**
     * Texts are read by key from the morph dialog's bundle.
     */
    protected MessageFormatter fMF =
     new MessageFormatter("com.ibm.beans.tools.dip.MorphDialogResourceBundle");

    public LocationPanel() {
        // Five rows, one for each control, in the order they are added below.
        setLayout(new GridLayout(5, 1));
        fNewJar = new Checkbox(fMF.format("loc_jar"), fGroup, true);
        fNewDir = new Checkbox(fMF.format("loc_dir"), fGroup, false);
        fOriginal = new Checkbox(fMF.format("loc_original"), fGroup, false);
        // This checkbox has no group, so it is set independently of the three targets.
        fHideOriginal = new Checkbox(fMF.format("loc_hide"), false);
        add(fNewJar);
        add(fNewDir);
        add(fOriginal);
        add(fLocation);
        add(fHideOriginal);
    }

    public void hideHideOriginalCheckBox() {
        fHideOriginal.setVisible(false);
    }

    public ItemListener getBeanBagModelSelectionChangeListener() {
        return this;
    }

    public DipAddedListener getDipAddedListener() {
        return this;
    }

    public DipRemovedListener getDipRemovedListener() {
        return this;
    }

    public void setSaveNewJar(boolean b) {
        fNewJar.setState(b);
    }

    public boolean getSaveNewJar() {
        return fNewJar.getState();
    }

    public void setSaveNewDir(boolean b) {
        fNewDir.setState(b);
    }

    public boolean getSaveNewDir() {
        return fNewDir.getState();
    }

    public void setSaveToOriginal(boolean b) {
        fOriginal.setState(b);
    }

    public boolean getSaveToOriginal() {
        return fOriginal.getState();
    }

    public void setSaveToLocation(String location) {
        fLocation.setText(location);
    }

    public String getSaveToLocation() {
        return fLocation.getText();
    }

    public void setEditableTextField(boolean b) {
        fLocation.setEditable(b);
    }

    public void setHideOriginalBean(boolean b) {
        fHideOriginal.setState(b);
    }

    public boolean getHideOriginalBean() {
        return fHideOriginal.getState();
    }

    // Saving to the original, the location shown is the repository of the first bean chosen.
    public void itemStateChanged(ItemEvent e) {
        // Ignored unless the source is a bean bag and saving to the original is already chosen;
        // choosing original afterwards does not refill the field.
        if (e.getItemSelectable() instanceof BeanBagModel && getSaveToOriginal()) {
            Vector selected = ((BeanBagModel) e.getItemSelectable()).doGetSelected();
            // An empty selection, or a first bean with no repository, leaves the field as it was.
            if (selected.size() > 0
             && ((ManagedBean) selected.elementAt(0)).getRepositoryModel() != null) {
                setSaveToLocation(((ManagedBean) selected.elementAt(0)).getRepositoryModel()
                 .getRepositoryModelURL().toExternalForm());
            }
        }
    }

    public void dipAdded(DipAddedEvent e) {
        save(e.getManagedBean(), e.getDippable());
    }

    public void dipRemoved(DipRemovedEvent e) {
        save(e.getManagedBean(), e.getDippable());
    }

    // The bean is put anew in the location: its earlier copy there is deleted, and the copy
    // keeps all its elements but its serialized form, which is the dippable instance now.
    protected void save(ManagedBean mb, Dippable dippable) {
        // Without a ManagedBean there is no moniker or elements to save, so nothing is done.
        if (mb == null) {
            return;
        }
        try {
            // Saving to the original uses the bean's own repository URL whatever the field holds;
            // otherwise the field's text is used as typed.
            String location = getSaveToOriginal()
             ? mb.getRepositoryModel().getRepositoryModelURL().toExternalForm()
             : getSaveToLocation();
            // The target is opened read-write so the old entry can be deleted and the copy added.
            RepositoryModel target = RepositoryModelFactory.createRepositoryModel(null,
             location, RepositoryModel.READ_WRITE);
            try {
                target.doOpen();
                // The bean's existing entry at the target is selected by its moniker and deleted
                // before the copy is added.
                target.selectManagedBean(mb.getBeanMBMoniker());
                target.doDelete();

                // The copy takes the bean's moniker and name and records the location as its
                // repository name.
                ManagedBean copy = new ManagedBean(target);
                copy.setBeanMBMoniker(mb.getBeanMBMoniker());
                copy.setBeanName(mb.getBeanName());
                copy.setRepositoryName(location);
                // Every element, then every common element, of the original is selected and copied
                // into the copy.
                mb.selectAll();
                copy.doAdd(mb.doGetElements());
                mb.selectCommonAll();
                copy.doCommonAdd(mb.doCommonGetElements());

                // Serialized-bean elements are removed from the copy; the first one's moniker is
                // kept as the name of the replacement.
                copy.selectAllOfType(new MBType(MBBeanSer.class.getName()));
                MBElement [] sers = copy.doGetElements();
                copy.doDelete();
                String name = String.valueOf(mb.getBeanMBMoniker());
                // With no such element, the name is the moniker with everything from its last dot
                // replaced. For example, pkg/Foo.class becomes pkg/Foo.ser. A moniker with no dot
                // makes substring throw, and the save is logged as failed.
                name = sers.length > 0 ? sers[0].getMBMoniker().toString()
                 : name.substring(0, name.lastIndexOf('.')) + ".ser";
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                // The dippable is written with Java serialization. If it cannot be serialized,
                // writeObject throws after the target's old entry has already been deleted, and no
                // copy is added.
                out.writeObject(dippable);
                out.close();
                // The bytes become a new serialized-bean element, made for the copy under the
                // chosen name.
                new MBElementFactory().createMBElement(MBBeanSer.class,
                 new MBMoniker(name), bytes.toByteArray(), copy);

                // doClose runs only when every earlier step succeeded; the finally destroys the
                // model either way.
                target.doAdd(copy);
                target.doClose();
            } finally {
                RepositoryModelFactory.destroyRepositoryModel(target);
            }
        } catch (Exception ex) {
            // The error log gets only the exception text; the full stack trace goes to the debug
            // log.
            BeanSystem.getErrorLog().println(ex.toString());
            ex.printStackTrace(BeanSystem.getDebugLog());
        }
    }
}
