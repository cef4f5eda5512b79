package com.ibm.beans.mb;

/**
 * A managed bean's compiled BeanInfo class.
 */
public class MBBeanInfoClass extends MBElement
{
}
