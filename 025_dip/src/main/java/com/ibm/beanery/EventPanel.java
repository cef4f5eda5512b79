/*
 * Ties the model's bound-properties flag to one check box. populatePanel stores the model and sets
 * the box from it, and each later click reaches updateModel through an ItemHandler, which writes
 * the box's state back to the model.
 */
package com.ibm.beanery;

import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * The events the bean fires: a property change event for each of its properties, if chosen.
 */
public class EventPanel extends Panel implements NotebookPanel, HandlerListener {

    private Model model;
    private Checkbox bound = new Checkbox(Beanery.texts.getString("EP:bound"));

    public EventPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(bound);
        bound.addItemListener(new ItemHandler(this));
    }

    public void updateModel(Object source) {
        // The source is not consulted because the page has only the one box. This dereferences
        // model, so populatePanel must run before the box is first clicked.
        model.bean.boundProperties = bound.getState();
    }

    public void resetPanel() {
        bound.setState(false);
    }

    public void resetFocus() {
        bound.requestFocus();
    }

    public void populatePanel(Model model) {
        this.model = model;
        bound.setState(model.bean.boundProperties);
    }

    public void prepareToDisplay() {
    }
}
