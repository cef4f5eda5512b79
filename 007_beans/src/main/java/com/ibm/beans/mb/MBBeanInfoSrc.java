package com.ibm.beans.mb;

/**
 * The source of a managed bean's BeanInfo.
 */
public class MBBeanInfoSrc extends MBElement
{
}
