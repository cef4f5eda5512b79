package com.ibm.beans.tools.dip;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The dips chosen in the pre-dips list are told to the controller, all of them each time; dips
 * can specify overrides only while some are chosen.
 */
public class DipListListener implements ItemListener {

    protected MorphDialog fDialog;

    public DipListListener(MorphDialog dialog) {
        fDialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        String [] dips = fDialog.getDips();
        fDialog.fDipsSpecifyOverrides.setEnabled(dips != null);
        fDialog.fireMorphView(e.getStateChange() == ItemEvent.SELECTED ? 5 : 6,
         null, dips == null ? new String [0] : dips, 0);
    }
}
