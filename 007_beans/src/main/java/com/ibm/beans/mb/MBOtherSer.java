package com.ibm.beans.mb;

/**
 * Any other serialized object that a managed bean uses.
 */
public class MBOtherSer extends MBElement
{
}
