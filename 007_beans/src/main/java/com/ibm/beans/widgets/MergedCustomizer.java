package com.ibm.beans.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * The customizer of a bean that merges customizers: the bean's own customizer and each
 * additional one (its dips', for a dippable bean) on a tab of its own. A listener hears the
 * changes of all of them.
 */
public class MergedCustomizer extends Panel implements Customizer
{
	private Tabs tabs;
	private Vector customizers = new Vector();

public MergedCustomizer ()
{
	setLayout (new BorderLayout());
	tabs = new Tabs();
	add (tabs, BorderLayout.CENTER);
}

public void setObject (Object bean)
{
	MergeCustomizable merged = (MergeCustomizable) bean;
	Customizer own = merged.origCustomizer();
	if (own != null)
		add (bean.getClass().getName(), own);
	Customizer[] more = merged.additionalCustomizers();
	String[] labels = merged.additionalCustomizerLabels();
	for (int i = 0; more != null && i < more.length; i++)
		add (labels[i], more[i]);
	if (tabs.getTabCount() > 0)
		tabs.selectTab (0);
}

private void add (String label, Customizer customizer)
{
	customizers.addElement (customizer);
	tabs.addTab (label, (Component) customizer);
}

public void addPropertyChangeListener (PropertyChangeListener l)
{
	for (int i = 0; i < customizers.size(); i++)
		((Customizer) customizers.elementAt (i)).addPropertyChangeListener (l);
}

public void removePropertyChangeListener (PropertyChangeListener l)
{
	for (int i = 0; i < customizers.size(); i++)
		((Customizer) customizers.elementAt (i)).removePropertyChangeListener (l);
}
}
