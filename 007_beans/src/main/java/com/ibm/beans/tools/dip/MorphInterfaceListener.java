package com.ibm.beans.tools.dip;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A new interface to aggregate with: the final method names are listed again.
 */
public class MorphInterfaceListener implements ItemListener {

    protected MorphDialog fDialog;

    public MorphInterfaceListener(MorphDialog dialog) {
        fDialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        fDialog.fireMorphView(4, null, null, 0);
    }
}
