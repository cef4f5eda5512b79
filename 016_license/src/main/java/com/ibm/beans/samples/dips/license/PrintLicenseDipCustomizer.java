/*
 * Customizer for a PrintLicenseDip that hands its work to an embedded
 * HostAndDurationLicensePolicyCustomizer: setObject gives that customizer the dip's policy, and
 * the panel takes its preferred size from it.
 */
package com.ibm.beans.samples.dips.license;

import java.awt.Dimension;
import java.awt.Panel;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

public class PrintLicenseDipCustomizer extends Panel implements Customizer {

/** 
 * Creates new PrintLicenseDipCustomizer
 */
public PrintLicenseDipCustomizer() {
	// Field initializers run before the constructor body, so policyCustomizer is already set here.
	add(policyCustomizer);
}

private HostAndDurationLicensePolicyCustomizer policyCustomizer = new HostAndDurationLicensePolicyCustomizer();

public Dimension getPreferredSize() {
	return policyCustomizer.getPreferredSize();
}

// Customizer implementation
//
public void setObject(Object bean) {

	// Any bean that is not a PrintLicenseDip fails this cast with a ClassCastException.
	PrintLicenseDip dip = (PrintLicenseDip) bean;
	policyCustomizer.setObject(dip.getPolicy());
}

// Property change listeners are not supported.
//
public void addPropertyChangeListener(PropertyChangeListener listener) {}
public void removePropertyChangeListener(PropertyChangeListener listener) {}

	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";

}
