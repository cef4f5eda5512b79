package com.ibm.beans.mb;

/**
 * A managed bean's serialized instance.
 */
public class MBBeanSer extends MBElement
{
}
