/*
 * Shows rows as lines of text in a read-only text area. It appends one line each time a row is set
 * and keeps earlier lines until clear is called.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.TextArea;
import java.util.Vector;

public class Viewer extends TextArea {

   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   transient protected Vector additionalRow;

   public Viewer() {
      setSize(100, 100);
      setEditable(false);
      clear();
   }

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public Vector getAdditionalRow() {
      return additionalRow;
   }

   public synchronized void setAdditionalRow(Vector aVector) {
      additionalRow = aVector;

      // A null row appends nothing, but it still replaces the stored row.
      String displayRow = (additionalRow != null) ? createDisplayRow() : "";

      append(displayRow);
   }

   /**
    * Example: [1, null, "abc"] becomes "1 | - | abc\n", and an empty row gives just a newline.
    */
   protected String createDisplayRow() {
      String rv = "";
      Vector row = getAdditionalRow();

      int size = row.size();

      for (int col = 0; col < size; col++) {
         Object value = row.elementAt(col);

         if (value == null)
            rv += "-";
         else
            rv += value.toString();

         if (col < size - 1)
            rv += " | ";
      }

      rv += "\n";
      return rv;
   }

   public synchronized void clear() {
      setText("");
   }
}
