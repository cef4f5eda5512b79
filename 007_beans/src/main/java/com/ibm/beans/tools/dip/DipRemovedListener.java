package com.ibm.beans.tools.dip;

import java.util.EventListener;

/**
 * Hears dips being removed from a dippable bean.
 */
public interface DipRemovedListener extends EventListener {

    public void dipRemoved(DipRemovedEvent e);
}
