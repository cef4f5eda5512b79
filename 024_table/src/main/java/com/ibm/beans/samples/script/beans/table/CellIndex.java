package com.ibm.beans.samples.script.beans.table;

import java.io.Serializable;

/**
 * This class represents a simple cell index in a non-scrolled
 * table.
 */

public class CellIndex implements Serializable {

  private static final String kBeanExtenderStel =
   "(c) Copyright Example Vendor 1997";

  private static final long serialVersionUID = 2000L;


    /**
     * Copies both fields, so later changes to either index do not affect the other.
     */
    public CellIndex(CellIndex ci) {
	row = ci.row;
	column = ci.column;
    }
    
    public CellIndex(int row_in, int column_in) {
	row = row_in;
	column = column_in;
    }

    /**
     * Public and not range-checked; table methods test bounds themselves.
     */
    public int row;
    public int column;
}
