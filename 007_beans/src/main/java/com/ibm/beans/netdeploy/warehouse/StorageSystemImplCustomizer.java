/*
 * Shows one text field holding the storage's directory. Every edit re-checks the text and reports
 * its validity to the parent customizer; setAllProperties later copies the trimmed text into the
 * storage and fires a directory property change.
 */
package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.NDCustomizerInterface;
import com.ibm.beans.netdeploy.NDNestedCustomizerInterface;

import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

/**
 * Edits the directory the default storage keeps its items in, inside the warehouse
 * customizer, which hears whether the directory is valid.
 */
public class StorageSystemImplCustomizer extends Panel
    implements Customizer, NDNestedCustomizerInterface, TextListener {

    private StorageSystemImpl storage;
    private NDCustomizerInterface parent;
    private TextField directory = new TextField(40);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public StorageSystemImplCustomizer() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new Label("Storage directory"));
        add(directory);
        directory.addTextListener(this);
    }

    /**
     * Must be called before setAllProperties, which reads and writes this storage.
     */
    public void setObject(Object bean) {
        storage = (StorageSystemImpl) bean;
        directory.setText(storage.getDirectory());
    }

    public void setParent(NDCustomizerInterface parent) {
        this.parent = parent;
    }

    // The directory must be named, and be a directory if it exists.
    public boolean validateProperties() {
        String name = directory.getText().trim();
        // Examples: blank or only spaces is invalid; a path that does not exist yet is valid; an
        // existing plain file is invalid.
        return name.length() > 0 && (!new File(name).exists() || new File(name).isDirectory());
    }

    public void setAllProperties() {
        String old = storage.getDirectory();
        storage.setDirectory(directory.getText().trim());
        // PropertyChangeSupport sends nothing when the old and new names are equal and non-null.
        changes.firePropertyChange("directory", old, storage.getDirectory());
    }

    public void textValueChanged(TextEvent e) {
        // Before setParent there is no one to tell, so edits made then are not reported.
        if (parent != null) {
            parent.setValidState(validateProperties(), this);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }
}
