package com.ibm.beans.tools.dip;

import java.util.EventListener;

/**
 * Hears dips being added to a dippable bean.
 */
public interface DipAddedListener extends EventListener {

    public void dipAdded(DipAddedEvent e);
}
