/*
 * Wraps one JDBC connection as a bean: connection settings are bound properties, and connect,
 * disconnect, commit and rollback are requests run through Common's task mechanism, so in
 * background mode they finish after the call returns. performWork maps the pending task code to
 * the matching Background method, each of which logs a failure and rethrows it so Common records
 * it in exception and successful. The open connection lives only in JDBCConnection, which is
 * transient and so is null after deserialization.
 */
package com.ibm.beans.samples.daps.sql;

import java.sql.DriverManager;
import java.sql.SQLException;

public class Connection extends Common {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";

 // bound properties
  protected transient java.sql.Connection JDBCConnection;
  /**
   * These defaults are used as they stand unless a tool or caller changes them before connect.
   */
  protected String JDBCDriverName= "sun.jdbc.odbc.JdbcOdbcDriver";
  protected String JDBCURL       = "jdbc:odbc:DB2";
  protected String userid        = "";
  protected String password      = "";
  protected boolean autoCommit   = true;
  protected boolean readOnly     = false;
  /**
   * These settings reach a connection only while connect runs; changing them later does not alter
   * an open connection.
   */
  protected int transactionIsolation = java.sql.Connection.TRANSACTION_REPEATABLE_READ;

  // constants for background work to perform
  protected final static transient int CONNECT = 1;
  /**
   * Task codes are nonzero so they never match INITIAL; performWork ignores any other value.
   */
  protected final static transient int DISCONNECT = 2;
  protected final static transient int COMMIT = 3;
  protected final static transient int ROLLBACK = 4;

  // ******  construction and destruction  ******

  public Connection() {
    super();
  }

  protected void finalize() throws Throwable  {
    // Be sure that this JDBC connection is closed.
    try {
      // Passing false lets a bean that never connected be finalized without an exception.
      dbDisconnect(false);
    }
    catch (SQLException ex) {
      System.err.println("Connection.finalize():  " + ex);
      ex.printStackTrace();
    }
    catch (NullPointerException ex) {
      System.err.println("Connection.finalize():  " + ex);
      ex.printStackTrace();
    }
    super.finalize();
  }

  // ******  bean getter methods  ******

  public java.sql.Connection getJDBCConnection() {
    return JDBCConnection;
  }

  public String getJDBCDriverName() {
    return JDBCDriverName;
  }

  public String getJDBCURL() {
    return JDBCURL;
  }

  public String getUserid() {
    return userid;
  }

  public String getPassword() {
    return password;
  }

  public boolean getAutoCommit() {
    return autoCommit;
  }

  public boolean getReadOnly() {
    return readOnly;
  }

  public int getTransactionIsolation() {
    return transactionIsolation;
  }

  // ******  bean setter methods  ******

  protected void setJDBCConnection(java.sql.Connection c) {
    // Protected, so tools see JDBCConnection as read-only and only the connect and disconnect
    // paths change it.
    JDBCConnection = c;
    firePropertyChange("JDBCConnection", null, JDBCConnection);
  }

  public synchronized void setJDBCDriverName(String name) {
    String oldValue = JDBCDriverName;
    JDBCDriverName = name;
    firePropertyChange("JDBCDriverName", oldValue, JDBCDriverName);
  }

  public synchronized void setJDBCURL(String s) {
    String oldValue = JDBCURL;
    JDBCURL = s;
    firePropertyChange("JDBCURL", oldValue, JDBCURL);
  }

  public synchronized void setUserid(String s) {
    String oldValue = userid;
    userid = s;
    firePropertyChange("userid", oldValue, userid);
  }

  public synchronized void setPassword(String s) {
    String oldValue = password;
    password = s;
    firePropertyChange("password", oldValue, password);
  }

  public synchronized void setAutoCommit(boolean b) {
    boolean oldValue = autoCommit;
    autoCommit = b;
    firePropertyChange("autoCommit", new Boolean(oldValue), new Boolean(autoCommit));
  }

  public synchronized void setReadOnly(boolean b) {
    boolean oldValue = readOnly;
    readOnly = b;
    firePropertyChange("readOnly", new Boolean(oldValue), new Boolean(readOnly));
  }

  public synchronized void setTransactionIsolation(int i) {
    int oldValue = transactionIsolation;
    transactionIsolation = i;
    // No range check: any int is stored and only reaches the driver at the next connect.
    firePropertyChange("transactionIsolation", new Integer(oldValue), new Integer(transactionIsolation));
  }

  // ******  background thread work methods  ******

  public synchronized void connect() {
    // In background mode this only records the request; otherwise the connection is made before
    // connect returns, under the bean's lock.
    task = CONNECT;
    myNotify();
  }
  
  protected void connectBackground() throws SQLException, ClassNotFoundException, NullPointerException  {
    try {
      // If this JDBC connection is already open, close it.
      dbDisconnect(false);
      // Get the database driver.
      Class.forName(getJDBCDriverName());
      // Connect to the database.
      JDBCConnection = DriverManager.getConnection(getJDBCURL(), getUserid(), getPassword());
      // Fires JDBCConnection with the new connection before autoCommit, readOnly and isolation are
      // applied to it.
      setJDBCConnection(JDBCConnection);
      // Set the properties.
      JDBCConnection.setAutoCommit(getAutoCommit());
      JDBCConnection.setReadOnly(getReadOnly());
      // The driver may reject an isolation level it does not support with an SQLException, which
      // is logged and rethrown below.
      JDBCConnection.setTransactionIsolation(getTransactionIsolation());
    }
    catch (SQLException ex) {
      System.err.println("Connection.connectBackground():  " + ex);
      ex.printStackTrace();
      // Rethrown after logging so performWorkAndSetStatus stores it in exception and sets
      // successful to false.
      throw ex;
    }
    catch (ClassNotFoundException ex) {
      System.err.println("Connection.connectBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
    catch (NullPointerException ex) {
      System.err.println("Connection.connectBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
  }

  private void dbDisconnect(boolean mustBeNotNull)
    throws SQLException, NullPointerException  {
      java.sql.Connection c = getJDBCConnection();
      if (c != null) {
        try {
          c.close();
          // Cleared only after close succeeds; if close throws, the old connection stays set.
          setJDBCConnection(null);
        }
        catch (SQLException ex) {
          System.err.println("Connection.dbDisconnect():  " + ex);
          throw ex;
        }
      }
      else {
        // disconnect passes true, so closing with nothing open is reported as a failure; connect
        // and finalize pass false.
        if (mustBeNotNull) throw new NullPointerException("Connection.JDBCConnection");
      }
  }

  public synchronized void disconnect() {
    task = DISCONNECT;
    myNotify();
  }
  
  protected void disconnectBackground() throws SQLException, NullPointerException  {
    try {
      dbDisconnect(true);
    }
    catch (SQLException ex) {
      System.err.println("Connection.disconnectBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
    catch (NullPointerException ex) {
      System.err.println("Connection.disconnectBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
  }

  public synchronized void commit() {
    task = COMMIT;
    myNotify();
  }
  
  protected void commitBackground() throws SQLException, NullPointerException  {
    try {
      java.sql.Connection c = getJDBCConnection();
      // With no open connection this throws a NullPointerException, which Common reports as a
      // failed task; rollbackBackground does the same.
      if (c != null) {
        c.commit();
      }
      else {
        NullPointerException ex = new NullPointerException("Connection.JDBCConnection");
        System.err.println("Connection.commitBackground():  " + ex);
        ex.printStackTrace();
        throw ex;
      }
    }
    catch (SQLException ex) {
      System.err.println("Connection.commitBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
  }

  public synchronized void rollback() {
    task = ROLLBACK;
    myNotify();
  }
  
  protected void rollbackBackground() throws SQLException, NullPointerException  {
    try {
      java.sql.Connection c = getJDBCConnection();
      if (c != null) {
        c.rollback();
      }
      else {
        NullPointerException ex = new NullPointerException("Connection.JDBCConnection");
        System.err.println("Connection.rollbackBackground():  " + ex);
        ex.printStackTrace();
        throw ex;
      }
    }
    catch (SQLException ex) {
      System.err.println("Connection.rollbackBackground():  " + ex);
      ex.printStackTrace();
      throw ex;
    }
  }

  // Perform the work for this bean.
  protected void performWork()
    throws SQLException, ClassNotFoundException, NullPointerException {
      // Switch on the actual work to be performed.
      switch (task) {
      // task is still set while this runs, because Common resets it only after performWork
      // returns.
      case CONNECT:
        connectBackground();
        break;
      case DISCONNECT:
        disconnectBackground();
        break;
      case COMMIT:
        commitBackground();
        break;
      case ROLLBACK:
        rollbackBackground();
        break;
      // Unknown codes do nothing and are then reported as success; INITIAL is filtered out before
      // performWork is called.
      default:
        break;
      }
  }

}
