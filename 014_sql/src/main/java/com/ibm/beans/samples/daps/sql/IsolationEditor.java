/*
 * Lets a property sheet edit a JDBC transaction isolation level by choosing one of five names. It
 * translates between each name and its Connection constant through two index-aligned arrays.
 */
package com.ibm.beans.samples.daps.sql;

import java.beans.PropertyEditorSupport;

public class IsolationEditor extends PropertyEditorSupport {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * Index i here must describe the constant at index i of isolationValues; reordering one array
    * alone breaks both lookups.
    */
   protected final static transient String[] isolationStrings =
      { "None", "Read committed", "Read uncommitted", "Repeatable read", "Serializable" };

   protected final static transient int[] isolationValues =
      { java.sql.Connection.TRANSACTION_NONE, java.sql.Connection.TRANSACTION_READ_COMMITTED, java.sql.Connection.TRANSACTION_READ_UNCOMMITTED, java.sql.Connection.TRANSACTION_REPEATABLE_READ, java.sql.Connection.TRANSACTION_SERIALIZABLE };

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public String[] getTags() {
      return isolationStrings;
   }

   public void setAsText(String text) throws IllegalArgumentException {
      int l;

      for (l = 0; l < isolationStrings.length; l++) {
         // Matching is exact and case-sensitive. "Serializable" yields TRANSACTION_SERIALIZABLE,
         // while "serializable" falls through to the exception.
         if (isolationStrings[l].compareTo(text) == 0) {
            setValue(new Integer(isolationValues[l]));
            return;
         }
      }

      throw new IllegalArgumentException();
   }

   public String getAsText() {
      int value = ((Integer)getValue()).intValue();
      int l;

      for (l = 0; l < isolationValues.length; l++) {
         if (isolationValues[l] == value)
            return isolationStrings[l];
      }

      // An integer that is not in isolationValues yields null rather than an exception.
      return null;
   }

}
