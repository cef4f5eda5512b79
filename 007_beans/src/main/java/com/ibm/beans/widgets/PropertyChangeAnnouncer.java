package com.ibm.beans.widgets;

import java.beans.PropertyChangeListener;

/**
 * An object that tells listeners of changes to its properties.
 */
public interface PropertyChangeAnnouncer
{
public void addPropertyChangeListener (PropertyChangeListener listener);

public void removePropertyChangeListener (PropertyChangeListener listener);

public void firePropertyChange (String propertyName, Object oldValue, Object newValue);
}
