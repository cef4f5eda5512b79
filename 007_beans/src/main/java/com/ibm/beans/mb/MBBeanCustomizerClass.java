package com.ibm.beans.mb;

/**
 * A managed bean's compiled customizer class.
 */
public class MBBeanCustomizerClass extends MBElement
{
}
