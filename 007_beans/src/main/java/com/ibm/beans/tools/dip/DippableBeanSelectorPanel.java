package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;

/**
 * Lists the dippable beans; when their dips change, their selection is told again, so that the
 * panels that show it are brought up to date.
 */
public class DippableBeanSelectorPanel extends ManagedBeanSelectorPanel
 implements DipAddedListener, DipRemovedListener {

    public DippableBeanSelectorPanel() {
        super(Dippable.class);
    }

    public void dipAdded(DipAddedEvent e) {
        fModel.selectWithFilter(this);
    }

    public void dipRemoved(DipRemovedEvent e) {
        fModel.selectWithFilter(this);
    }
}
