package com.ibm.beans.mb;

/**
 * The source of any other class that a managed bean uses.
 */
public class MBOtherSrc extends MBElement
{
}
