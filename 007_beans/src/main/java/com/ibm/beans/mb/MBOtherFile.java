package com.ibm.beans.mb;

/**
 * Any other file that a managed bean uses.
 */
public class MBOtherFile extends MBElement
{
}
