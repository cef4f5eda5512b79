/*
 * Records how many rows the last data-changing statement affected and publishes it as a bound,
 * read-only property. The count is read from the prepared statement after the superclass has
 * handled result metadata, and it is reset to zero when the statement is closed.
 */
package com.ibm.beans.samples.daps.sql;

import java.sql.SQLException;

public class InsertUpdateDelete extends DML {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   protected transient int numberRowsUpdated;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public int getNumberRowsUpdated() {
      return numberRowsUpdated;
   }

   protected void setNumberRowsUpdated(int anInt) {
      numberRowsUpdated = anInt;
      // The old value is passed as null, so the change event fires even when the count stays the
      // same.
      firePropertyChange("numberRowsUpdated", null, new Integer(anInt));
   }

   protected void handleResultMetaData() throws SQLException {
      if (preparedStatement != null)
         try {
            super.handleResultMetaData();

            // JDBC reports -1 here when the statement produced a result set instead of an update
            // count. An UPDATE that touches 3 rows gives 3.
            setNumberRowsUpdated(preparedStatement.getUpdateCount());
         } catch (SQLException err1) {
            System.err.println("InsertUpdateDelete.handleResultMetaData():  " + err1);
            throw err1;
         }
   }

   protected void closeBackground() throws SQLException, NullPointerException {
      super.closeBackground();

      setNumberRowsUpdated(0);
   }
}
