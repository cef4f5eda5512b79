package com.ibm.beans.tools.dip;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.util.ResourceBundle;

/**
 * A dialog that applies dips: the panel that lists the dips to apply, and the panel that shows
 * the dips a bean has.
 */
public class DipDialog extends Dialog {

    protected DipBeanSelectorPanel dipSelectorPanel;
    protected DipsAppliedPanel dipsAppliedPanel;

    public DipDialog(Frame frame, boolean modal) {
        super(frame, modal);
    }

    Panel createdipsAppPanel() {
        dipsAppliedPanel = new DipsAppliedPanel();
        return labelled("dips_applied", dipsAppliedPanel);
    }

    Panel createSelectDipPanel() {
        dipSelectorPanel = new DipBeanSelectorPanel();
        return labelled("sel_dip", dipSelectorPanel);
    }

    private Panel labelled(String key, Panel panel) {
        Panel p = new Panel(new BorderLayout());
        p.add(new Label(ResourceBundle.getBundle(
         "com.ibm.beans.tools.dip.DipFromRepositoryDialogResourceBundle").getString(key)),
         BorderLayout.NORTH);
        p.add(panel, BorderLayout.CENTER);
        return p;
    }
}
