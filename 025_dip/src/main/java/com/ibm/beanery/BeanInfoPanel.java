/*
 * Shows one checkbox that mirrors the model's beaninfo.inheritProps flag. populatePanel stores the
 * model and copies the flag into the box, updateModel copies it back, and resetPanel returns the
 * box to checked. updateModel needs populatePanel to have run first, since the model is set only
 * there.
 */
package com.ibm.beanery;

import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * What the generated BeanInfo adds: the properties of the bean's superclass.
 */
public class BeanInfoPanel extends Panel implements NotebookPanel, HandlerListener {

    private Model model;
    private Checkbox inheritProps = new Checkbox(Beanery.texts.getString("BIP:inherit props"));

    public BeanInfoPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(inheritProps);
        inheritProps.addFocusListener(new StatusFocusAdapter(Beanery.texts.getString("BIP:st inherit props")));
        inheritProps.addItemListener(new ItemHandler(this));
    }

    public void updateModel(Object source) {
        model.beaninfo.inheritProps = inheritProps.getState();
    }

    public void resetPanel() {
        inheritProps.setState(true);
    }

    public void resetFocus() {
        inheritProps.requestFocus();
    }

    public void populatePanel(Model model) {
        this.model = model;
        inheritProps.setState(model.beaninfo.inheritProps);
    }

    public void prepareToDisplay() {
    }
}
