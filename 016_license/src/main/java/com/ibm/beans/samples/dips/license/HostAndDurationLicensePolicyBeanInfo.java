/*
 * Describes the license policy bean to builder tools and names its customizer, so a tool can open
 * that panel to edit a policy. Both Class objects are resolved once, during class initialization.
 */
package com.ibm.beans.samples.dips.license;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class HostAndDurationLicensePolicyBeanInfo extends SimpleBeanInfo
{
	private static final String kBeanExtenderIBMCopyright = 
"(c) Copyright IBM Corporation 1997"; 

	/**
	 * During initialization the cache fields are still null, so classForName runs and its result
	 * is also stored in the cache.
	 */
	private static final Class    beanClass = 
		HostAndDurationLicensePolicyBeanInfo.policyClassCache    != null ? HostAndDurationLicensePolicyBeanInfo.policyClassCache    : (policyClassCache    = classForName("com.ibm.beans.samples.dips.license.HostAndDurationLicensePolicy"));
	private static final Class	  customizerClass =
		HostAndDurationLicensePolicyBeanInfo.customizerClassCache != null ? HostAndDurationLicensePolicyBeanInfo.customizerClassCache : (customizerClassCache = classForName("com.ibm.beans.samples.dips.license.HostAndDurationLicensePolicyCustomizer"));

	// the related BeanDescriptor
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
		return beanDescriptor;
	}

	static        Class policyClassCache;
	static        Class customizerClassCache;

	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so the static initializers
	 * need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
