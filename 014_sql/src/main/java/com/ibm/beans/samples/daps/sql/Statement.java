/*
 * Holds a JDBC connection and SQL text, and turns execute and close requests into task codes that
 * performWork dispatches. Executing re-prepares the statement from the current text, then runs
 * three overridable hooks in order: input values, execution and result metadata. A failure
 * discards the prepared statement, and closing needs both a connection and a prepared statement.
 */
package com.ibm.beans.samples.daps.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class Statement extends Common {
   
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   protected transient java.sql.Connection JDBCConnection;
   protected String SQLText = "";

   protected transient PreparedStatement preparedStatement;

   /**
    * Task codes stored in task; LASTTASK is the highest code used here, 2.
    */
   protected final static transient int EXECUTE = 1;

   protected final static transient int CLOSE = 2;

   protected final static transient int LASTTASK = CLOSE;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public java.sql.Connection getJDBCConnection() {
      return JDBCConnection;
   }

   public synchronized void setJDBCConnection(java.sql.Connection aJDBCConnection) {
      JDBCConnection = aJDBCConnection;
      // A null old value forces the event even when the same connection is set again.
      firePropertyChange("JDBCConnection", null, aJDBCConnection);
   }

   public String getSQLText() {
      return SQLText;
   }

   public synchronized void setSQLText(String aSQLText) {
      String oldSQLText = SQLText;
      SQLText = aSQLText;
      firePropertyChange("SQLText", oldSQLText, aSQLText);
   }

   /**
    * Returns right after recording the request; the SQL runs only when performWork handles
    * EXECUTE.
    */
   public synchronized void execute() {
      task = EXECUTE;
      myNotify();
   }

   protected void executeBackground() throws SQLException, NullPointerException {
      try {
         // pre-conditions
         if (getJDBCConnection() == null) {
            NullPointerException err1 = new NullPointerException("Statement.JDBCConnection");

            System.err.println("Statement.executeBackground():  " + err1);
            err1.printStackTrace();
            throw err1;
         }

         // invoke
         prepareStatement();

         // Order matters: inputs are bound to the freshly prepared statement, the statement is
         // executed, and only then is result metadata read.
         handleInputValues();
         executeStatement();

         handleResultMetaData();

         // no post-conditions

      } catch (SQLException err3) {
         System.err.println("Statement.executeBackground():  " + err3);
         err3.printStackTrace();
         // The failed statement is closed and dropped so the next execute starts fresh. A later
         // close then finds no statement and throws NullPointerException.
         if (preparedStatement != null) {
            try {
               preparedStatement.close();
            } catch (SQLException err4) {
               // A close failure is only logged, so the original SQLException is the one that gets
               // rethrown.
               System.err.println("Statement.executeBackground():  " + err4);
            }
         }
         preparedStatement = null;
         throw err3;
      }
   }

   protected void prepareStatement() throws SQLException {
      try {
         // Each call closes the previous statement first, so re-executing does not leave the older
         // statement open.
         if (preparedStatement != null) {
            preparedStatement.close();
            preparedStatement = null;
         }
         preparedStatement = JDBCConnection.prepareStatement(getSQLText());
      } catch (SQLException err1) {
         System.err.println("Statement.prepareStatement():  " + err1);
         throw err1;
      }
   }

   /**
    * A hook, empty here, for binding parameters before execution.
    */
   protected void handleInputValues() throws SQLException {}

   protected void executeStatement() throws SQLException {
      if (preparedStatement != null)
         try {
            // The boolean result is ignored; the result set or update count is read afterwards by
            // handleResultMetaData overrides.
            preparedStatement.execute();
         } catch (SQLException err1) {
            System.err.println("Statement.executeStatement():  " + err1);
            throw err1;
         }
   }

   protected void handleResultMetaData() throws SQLException {}

   public synchronized void close() {
      task = CLOSE;
      myNotify();
   }

   /**
    * Both the connection and a prepared statement must exist. Closing twice, or before any
    * execute, throws NullPointerException.
    */
   protected void closeBackground() throws SQLException, NullPointerException {
      try {
         // pre-conditions
         if (JDBCConnection != null) {
            if (preparedStatement != null) {
               preparedStatement.close();
               preparedStatement = null;

            } else {
               NullPointerException err1 = new NullPointerException("Statement.preparedStatement");

               System.err.println("Statement.closeBackground():  " + err1);
               err1.printStackTrace();
               throw err1;
            }
         } else {
            NullPointerException err2 = new NullPointerException("Statement.JDBCConnection");

            System.err.println("Statement.closeBackground():  " + err2);
            err2.printStackTrace();
            throw err2;
         }
      } catch (SQLException err3) {
         System.err.println("Statement.closeBackground():  " + err3);
         err3.printStackTrace();
         throw err3;
      }
   }

   protected void performWork() throws SQLException, NullPointerException {
      switch (task) {
      case EXECUTE :
         executeBackground();
         break;

      case CLOSE :
         closeBackground();
         break;

      // Unknown codes are ignored.
      default :
         break;
      }
   }
}
