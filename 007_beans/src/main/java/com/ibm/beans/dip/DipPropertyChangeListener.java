package com.ibm.beans.dip;

import java.beans.PropertyChangeListener;

/**
 * Hears of a change that a wrapped property setter made.
 */
public interface DipPropertyChangeListener extends PropertyChangeListener {
}
