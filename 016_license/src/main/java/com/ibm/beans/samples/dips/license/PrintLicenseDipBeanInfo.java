package com.ibm.beans.samples.dips.license;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class PrintLicenseDipBeanInfo extends SimpleBeanInfo {
	
/*
* Capture the Class for the bean we're describing and for its customizer,
* loading each by name and caching it in a static field.
*/
static Class beanClassCache;
static Class customizerClassCache;

private static final Class beanClass = beanClassCache != null ? beanClassCache : (beanClassCache = loadClass ("com.ibm.beans.samples.dips.license.PrintLicenseDip"));
private static final Class customizerClass = customizerClassCache != null ? customizerClassCache : (customizerClassCache = loadClass ("com.ibm.beans.samples.dips.license.PrintLicenseDipCustomizer"));

public BeanDescriptor getBeanDescriptor() {
	return new BeanDescriptor(beanClass, customizerClass);
}

static Class loadClass (String className) {
	// Loads the named class, turning a missing class into a NoClassDefFoundError
	
	try {
		return Class.forName (className);
	}
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";

}	// class PrintLicenseDipBeanInfo
