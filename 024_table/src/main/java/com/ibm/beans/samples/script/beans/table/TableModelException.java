package com.ibm.beans.samples.script.beans.table;

/**
 * Thrown by a listener when it cannot handle a table change.
 */

public class TableModelException extends Exception {

  private static final String kBeanExtenderStel =
   "(c) Copyright Example Vendor 1997";

    /**
     * Checked exception. fireTableEvent catches and prints it instead of stopping dispatch.
     */
    public TableModelException(String error) {
   	super(error);
    }
}
