package com.ibm.beans.tools.dip;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing a slot of the additional API list opens the dialog that fills it.
 */
public class AdditionalAPIListener implements ItemListener {

    protected MorphDialog fDialog;

    public AdditionalAPIListener(MorphDialog dialog) {
        fDialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            new MorphAdditionalAPIDialog(fDialog, ((List) e.getItemSelectable()).getSelectedIndex());
        }
    }
}
