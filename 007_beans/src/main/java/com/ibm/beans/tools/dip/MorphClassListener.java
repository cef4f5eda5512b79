package com.ibm.beans.tools.dip;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A class chosen in the class choice is told to the controller.
 */
public class MorphClassListener implements ItemListener {

    protected MorphDialog fDialog;
    protected Choice fChoice;

    public MorphClassListener(MorphDialog dialog, Choice choice) {
        fDialog = dialog;
        fChoice = choice;
    }

    public void itemStateChanged(ItemEvent e) {
        fDialog.fireMorphView(3, null, new String [] {fChoice.getSelectedItem()},
         fChoice.getSelectedIndex());
    }
}
