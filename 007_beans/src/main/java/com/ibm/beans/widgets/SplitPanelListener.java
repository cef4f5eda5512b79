/*
 * Receives a SplitPanel's events for components placed in or removed.
 */
package com.ibm.beans.widgets;

import java.util.EventListener;

public interface SplitPanelListener extends EventListener
{
public void componentAdded (SplitPanelEvent e);

public void componentRemoved (SplitPanelEvent e);
}
