package com.ibm.beans.mb;

/**
 * The source of a managed bean's customizer.
 */
public class MBBeanCustomizerSrc extends MBElement
{
}
