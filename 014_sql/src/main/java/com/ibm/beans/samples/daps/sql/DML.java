/*
 * Adds an ordered list of input values to Statement and binds them as parameters of the inherited
 * prepared statement, dropping them when the statement is closed.
 */
package com.ibm.beans.samples.daps.sql;

import java.sql.SQLException;
import java.util.Vector;

public abstract class DML extends Statement {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";

 // bound properties
  protected transient Vector inputs;

  // ******  construction and destruction  ******

  public DML() {
    super();
  }

  protected void finalize() throws Throwable  {
    inputs = null;
    super.finalize();
  }

  // ******  bean getter methods  ******

  public Vector getInputs() {
    return inputs;
  }

  // ******  bean setter methods  ******

  public synchronized void setInputs(Vector v) {
    Vector oldValue = inputs;
    inputs = v;
    firePropertyChange("inputs", oldValue, inputs);
  }

  // ******  background thread work methods  ******

  protected void handleInputValues() throws SQLException {
    try {
      super.handleInputValues();
      // Clearing first keeps values from an earlier run from staying bound; with null inputs every
      // parameter is left unset.
      preparedStatement.clearParameters();
      Vector v = getInputs();
      if (v != null) {
        for (int index = 1;  index <= v.size(); index++)  {
          // JDBC parameters count from 1 while Vector counts from 0; inputs [a, b] bind a to 1 and
          // b to 2.
          preparedStatement.setObject(index, v.elementAt(index-1));
        }
      }
    }
    catch (SQLException ex) {
      System.err.println("DML.handleInputValues():  " + ex);
      throw ex;
    }
  }

  protected void closeBackground() throws SQLException, NullPointerException  {
    super.closeBackground();
    // Runs only if the superclass close succeeds; listeners then see inputs become null.
    setInputs(null);
  }

}
