package com.ibm.beans.mb;

/**
 * The source of an exception class that a managed bean throws.
 */
public class MBExceptionSrc extends MBElement
{
}
