package com.ibm.beans.mb;

/**
 * A compiled exception class that a managed bean throws.
 */
public class MBExceptionClass extends MBElement
{
}
