/*
 * Holds one table value as a number, a string, a formula or nothing, and tells its owning
 * TableModel when it changes. Each setter replaces the type and value, then fireEvent reports the
 * cell and its grid position; a cell with no model attached fires nothing. The getters convert
 * between representations where they can.
 */
package com.ibm.beans.samples.script.beans.table;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A single cell of a table model.
 */

public class TableCell implements Serializable {

  private static final String kBeanExtenderStel =
   "(c) Copyright Example Vendor 1997";

  private static final long serialVersionUID = 2000L;


    /**
     * These are distinct powers of two, but type holds exactly one of them at a time.
     */
    public static final int DOUBLE 	= 0x01;
    public static final int STRING 	= 0x02;
    public static final int FORMULA 	= 0x04;
    public static final int EMPTY 	= 0x08;

    public boolean getCurrency() {
      return currency;
    }

    public void setCurrency(boolean currency) {
      this.currency = currency;
    }

    public String getDisplayString() {

	switch (type) {
	case DOUBLE:
        if (!currency)
	  return String.valueOf(doubleValue);
        else {
	  // Formats in the currency style of the default locale; in a US locale, 1234.5 shows as
	  // $1,234.50.
	  NumberFormat current = NumberFormat.getCurrencyInstance( Locale.getDefault() );
          return   current.format(doubleValue);
        }
	case FORMULA:
	    return computeFormula();
	case STRING:
	    return new String(stringValue);
	default:
	    return new String("");
	}
    }

    protected String computeFormula() {
	return new String(stringValue);
    }

    public int getType() {
	return type;
    }
    
    public void setDouble(double dbl) {
	type = DOUBLE;
	doubleValue = dbl;
	fireEvent();
    }

    protected void fireEvent() {
	if(model != null) {
	    // The model finds the index by scanning its grid, and the index is null if this cell is
	    // not stored there.
	    model.fireTableEvent(new TableModelEvent(model, 
		     this, model.getCellIndex(this)));
	}
    }

    public double getDouble() {
	double retorno = 0.0;
	
	switch(type) {
	case DOUBLE:
	    retorno = doubleValue;
	    break;
	case STRING:
	    // Text that is not a number, such as "abc", makes Double.valueOf throw
	    // NumberFormatException; FORMULA and EMPTY cells give 0.0.
	    retorno = (double)Double.valueOf(stringValue).doubleValue();
	}
	return retorno;
    }
    
    public void setString(String s) {
	type = STRING;
	stringValue = s;
	fireEvent();
    }

    public String getString() {
	
	String retorno = null;

	// An EMPTY cell returns null, and a double such as 2.5 becomes "2.5".
	switch (type) {
	case DOUBLE:
	    retorno = String.valueOf(doubleValue);
	    break;
	case STRING:
	case FORMULA:
	    retorno = stringValue;
	}
	return retorno;
    }

    public void setFormula(String s) {
	type = FORMULA;
	stringValue = s;
	fireEvent();
    }

    public String getFormula() {
	
	String retorno = null;

	if (type == FORMULA) {
	    retorno = stringValue;
	}
	return retorno;
    }

    public void setEmpty() {
	type = EMPTY;
	doubleValue = 0.0;
	stringValue = null;
	fireEvent();
    }

    public boolean isEmpty() {

	boolean retorno = false;

	if (type == EMPTY) {
	    retorno = true;
	}
	return retorno;
    }
    
    public void setName(String newName) {
	name = newName;
	fireEvent();
    }

    public String getName() {
	return name;
    }

    public void setModel(TableModel model_in) {
	model = model_in;
    }
    
    private int type = EMPTY;
    private double doubleValue;
    private String stringValue;
    private TableModel model;
    private String name;
    private boolean currency;
}
