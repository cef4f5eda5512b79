package com.ibm.beans.tools.dip;

import java.util.EventListener;

/**
 * Hears the actions of a MorphView.
 */
public interface MorphViewListener extends EventListener {

    public void handleViewAction(MorphViewEvent e);
}
