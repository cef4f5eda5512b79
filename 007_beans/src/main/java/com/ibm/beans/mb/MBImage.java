package com.ibm.beans.mb;

/**
 * An image that a managed bean uses.
 */
public class MBImage extends MBElement
{
}
