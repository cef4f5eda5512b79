package com.ibm.beans.mb;

/**
 * The source of a managed bean's class.
 */
public class MBBeanSrc extends MBElement
{
}
