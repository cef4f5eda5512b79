/*
 * Runs a query and walks its result set one row at a time, exposing column descriptions and the
 * current row as bound properties. Before execution, the row and field-size limits are applied to
 * the prepared statement. After execution, the result set and its metadata are kept in rs and md,
 * and the four column vectors are filled. Each next request moves the cursor and publishes the
 * row, and closing resets all of this state.
 */
package com.ibm.beans.samples.daps.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class Select extends DML {
   
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";


   /**
    * These limits are copied onto each newly prepared statement, so a change takes effect at the
    * next execute, not on a query that is already open.
    */
   protected int
      maxRowsReturned = 200,
      maxFieldSizeReturned = 4096;

   /**
    * The vectors are index-aligned: element i of each one describes result column i+1.
    */
   transient protected Vector
      columnNames,
      columnTypes,
      columnLengths,
      columnNullables;

   protected transient boolean rowFound = false;
   transient protected Vector resultRow;

   transient protected ResultSet rs;
   transient protected ResultSetMetaData md;

   /**
    * A task code distinct from EXECUTE (1) and CLOSE (2), so performWork can route it here.
    */
   protected final static transient int NEXT = 3;

   protected void finalize() throws Throwable {

      columnNames = null;
      columnTypes = null;
      columnLengths = null;
      columnNullables = null;

      resultRow = null;

      rs = null;
      md = null;

      super.finalize();
   }

   public int getMaxRowsReturned() {
      return maxRowsReturned;
   }

   public synchronized void setMaxRowsReturned(int anInt) {
      int oldMax = maxRowsReturned;
      maxRowsReturned = anInt;

      firePropertyChange("maxRowsReturned", new Integer(oldMax), new Integer(anInt));
   }

   public int getMaxFieldSizeReturned() {
      return maxFieldSizeReturned;
   }

   public synchronized void setMaxFieldSizeReturned(int anInt) {
      int oldMaxFieldSize = maxFieldSizeReturned;
      maxFieldSizeReturned = anInt;

      firePropertyChange("maxFieldSizeReturned", new Integer(oldMaxFieldSize), new Integer(anInt));
   }

   public Vector getColumnNames() {
      return columnNames;
   }

   protected void setColumnNames(Vector aVector) {
      Vector oldNames = columnNames;
      columnNames = aVector;

      firePropertyChange("columnNames", oldNames, aVector);
   }

   public Vector getColumnTypes() {
      return columnTypes;
   }

   protected void setColumnTypes(Vector aVector) {
      Vector oldTypes = columnTypes;
      columnTypes = aVector;

      firePropertyChange("columnTypes", oldTypes, aVector);
   }

   public Vector getColumnLengths() {
      return columnLengths;
   }

   protected void setColumnLengths(Vector aVector) {
      Vector oldLengths = columnLengths;
      columnLengths = aVector;

      firePropertyChange("columnLengths", oldLengths, aVector);
   }

   public Vector getColumnNullables() {
      return columnNullables;
   }

   protected void setColumnNullables(Vector aVector) {
      Vector oldNullables = columnNullables;
      columnNullables = aVector;

      firePropertyChange("columnNullables", oldNullables, aVector);
   }

   public Vector getResultRow() {
      return resultRow;
   }

   protected void setResultRow(Vector aVector) {
      Vector oldRow = resultRow;
      resultRow = aVector;

      firePropertyChange("resultRow", oldRow, aVector);
   }

   public boolean getRowFound() {
      return rowFound;
   }

   protected void setRowFound(boolean aBoolean) {
      rowFound = aBoolean;
      // Passing null as the old value makes the event fire even when rowFound keeps the same
      // value, for example on two failed fetches in a row.
      firePropertyChange("rowFound", null, new Boolean(aBoolean));
   }

   protected void prepareStatement() throws SQLException {
      try {
         super.prepareStatement();

         // The limits are set after the superclass call has created the new statement object, so
         // they apply to that object.
         preparedStatement.setMaxRows(getMaxRowsReturned());
         preparedStatement.setMaxFieldSize(getMaxFieldSizeReturned());

      } catch (SQLException err1) {
         System.err.println("Select.prepareStatement():  " + err1);
         throw err1;
      }

   }

   protected void handleResultMetaData() throws SQLException {
      if (preparedStatement != null)
         try {
            super.handleResultMetaData();

            // A null result set means there are no rows to read. rs becomes null, so next does
            // nothing, and the column vectors keep the values they held before.
            rs = preparedStatement.getResultSet();

            if (rs != null) {
               md = rs.getMetaData();

               // description rows

               int columnCount = md.getColumnCount();
               Vector names = new Vector(columnCount),
                  types = new Vector(columnCount),
                  lengths = new Vector(columnCount),
                  nullables = new Vector(columnCount);

               // JDBC column indexes start at 1, which is why the loop runs from 1 to columnCount
               // inclusive.
               for (int l = 1; l <= columnCount; l++) {
                  names.addElement(md.getColumnLabel(l));
                  types.addElement(md.getColumnTypeName(l));
                  lengths.addElement(new Integer(md.getColumnDisplaySize(l)));
                  // isNullable returns one of ResultSetMetaData's columnNoNulls, columnNullable or
                  // columnNullableUnknown codes, stored here boxed.
                  nullables.addElement(new Integer(md.isNullable(l)));
               }

               // The new vectors are built completely before being published, so listeners never
               // see a partly filled description.
               setColumnNames(names);
               setColumnTypes(types);
               setColumnLengths(lengths);
               setColumnNullables(nullables);
            }
         } catch (SQLException err1) {
            System.err.println("Select.handleResultMetaData():  " + err1);
            throw err1;
         }
   }

   public synchronized void next() {
      task = NEXT;
      myNotify();
   }

   protected void nextBackground() throws SQLException, NullPointerException {
      try {
         // pre-conditions
         if (JDBCConnection == null) {
            NullPointerException err1 = new NullPointerException("Select.JDBCConnection");

            System.err.println("Select.nextBackground():  " + err1);
            err1.printStackTrace();
            throw err1;
         }
         if (preparedStatement == null) {
            NullPointerException err2 = new NullPointerException("Select.preparedStatement");

            System.err.println("Select.nextBackground():  " + err2);
            err2.printStackTrace();
            throw err2;
         }

         // Without a result set, neither rowFound nor resultRow changes.
         if (rs != null) {
            // invoke
            boolean found = rs.next();

            if (found) {
               int count = md.getColumnCount();
               Vector row = new Vector(count);

               for (int l = 1; l <= count; l++) {
                  Object value = rs.getObject(l);

                  // A column is stored as null when wasNull reports SQL NULL or when getObject
                  // itself returned null.
                  if (rs.wasNull() || value == null)
                     row.addElement(null);
                  else
                     row.addElement(value);
               }

               // The row is published before rowFound, so a listener reacting to rowFound=true can
               // already read the new row. At the end of the data, the last row stays in resultRow
               // and only rowFound turns false.
               setResultRow(row);
               setRowFound(true);
            } else
               setRowFound(false);

            // no post-conditions
         }
      } catch (SQLException err3) {
         System.err.println("Select.nextBackground():  " + err3);
         err3.printStackTrace();
         throw err3;
      }
   }

   protected void closeBackground() throws SQLException, NullPointerException {
      // This runs first, so if closing the statement throws, the fields below are left as they
      // were.
      super.closeBackground();

      rs = null;
      md = null;
      setColumnNames(null);
      setColumnTypes(null);
      setColumnLengths(null);
      setColumnNullables(null);
      setResultRow(null);
      setRowFound(false);
   }

   /**
    * Only NEXT is handled here; every other code goes to the superclass dispatcher.
    */
   protected void performWork() throws SQLException, NullPointerException {
      switch (task) {
      case NEXT:
         nextBackground();
         break;

      default:
         super.performWork();
         break;
      }
   }
}
