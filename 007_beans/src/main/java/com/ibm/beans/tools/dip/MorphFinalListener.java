/*
 * Keeps the list of final method names and its label usable only while the make-all-final box is
 * cleared, so that a choice of single methods is offered only when it has an effect.
 */
package com.ibm.beans.tools.dip;

import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Method names can be chosen only while not every method is made final.
 */
public class MorphFinalListener implements ItemListener {

    protected Panel fPanel;
    protected List fList;
    protected Label fLabel;

    public MorphFinalListener(Panel panel, List list, Label label) {
        fPanel = panel;
        fList = list;
        fLabel = label;
    }

    public void itemStateChanged(ItemEvent e) {
        boolean all = e.getStateChange() == ItemEvent.SELECTED;
        fList.setEnabled(!all);
        fLabel.setEnabled(!all);
        // Lays the panel out again so that the changed enabled state is shown.
        fPanel.validate();
    }
}
