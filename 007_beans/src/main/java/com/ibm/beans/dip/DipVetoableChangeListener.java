package com.ibm.beans.dip;

import java.beans.VetoableChangeListener;

/**
 * Hears of a change a wrapped property setter is about to make, and may stop it.
 */
public interface DipVetoableChangeListener extends VetoableChangeListener {
}
