package com.ibm.beans.widgets;

import java.awt.Component;
import java.util.EventObject;

/**
 * Tells that a component was placed in, or taken out of, a part of a SplitPanel.
 */
public class SplitPanelEvent extends EventObject
{
	private Component component;

public SplitPanelEvent (SplitPanel source, Component component)
{
	super (source);
	this.component = component;
}

public Component getComponent ()
{
	return component;
}
}
