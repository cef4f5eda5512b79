/*
 * Carries one table change to listeners: the source TableModel, the affected cell and its index.
 */
package com.ibm.beans.samples.script.beans.table;

import java.io.Serializable;
import java.util.EventObject;

/**
 *  Bean events for the TableModel
 */

public class TableModelEvent extends EventObject implements Serializable {

  private static final String kBeanExtenderStel =
   "(c) Copyright Example Vendor 1997";

  private static final long serialVersionUID = 2000L;


    private TableCell cell;
    private CellIndex index;

    public TableModelEvent(TableModel source, TableCell cell_in,
			   CellIndex index_in) {

	super(source);
	cell = cell_in;
	index = index_in;
    }
    
    public TableModel getTableModel() {
	// The cast holds because the constructor accepts only a TableModel as the source.
	return (TableModel) getSource();
    }

    public CellIndex getCellIndex() {
	return index;
    }

    public TableCell getCell() {
	return cell;
    }
}
