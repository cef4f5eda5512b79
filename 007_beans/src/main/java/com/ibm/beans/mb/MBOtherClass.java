package com.ibm.beans.mb;

/**
 * Any other compiled class that a managed bean uses.
 */
public class MBOtherClass extends MBElement
{
}
