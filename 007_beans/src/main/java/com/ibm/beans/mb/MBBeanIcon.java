package com.ibm.beans.mb;

/**
 * An icon of a managed bean.
 */
public class MBBeanIcon extends MBElement
{
}
