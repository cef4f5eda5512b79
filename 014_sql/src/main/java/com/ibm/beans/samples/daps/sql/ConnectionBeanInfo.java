/*
 * Describes Connection to bean tools: its eight bound properties, its four public request methods,
 * and Common's features through getAdditionalBeanInfo, with no icon.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class ConnectionBeanInfo extends SimpleBeanInfo {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";
 
  /**
   * Resolves Connection by name when this class is initialized and keeps it in
   * connectionClassCache.
   */
  private static final transient Class beanClass = ConnectionBeanInfo.connectionClassCache != null ? ConnectionBeanInfo.connectionClassCache : (ConnectionBeanInfo.connectionClassCache = classForName("com.ibm.beans.samples.daps.sql.Connection"));
  static Class connectionClassCache;
  static Class isolationEditorClassCache;

  protected void finalize() throws Throwable  {
    super.finalize();
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor _JDBCDriverName = new PropertyDescriptor("JDBCDriverName", beanClass);
      _JDBCDriverName.setBound(true);
      PropertyDescriptor _JDBCURL = new PropertyDescriptor("JDBCURL", beanClass);
      _JDBCURL.setBound(true);
      PropertyDescriptor _userid = new PropertyDescriptor("userid", beanClass);
      _userid.setBound(true);
      PropertyDescriptor _password = new PropertyDescriptor("password", beanClass);
      _password.setBound(true);
      // Read-only to tools, since only the connect and disconnect paths set it through the
      // protected setter.
      PropertyDescriptor _JDBCConnection = new PropertyDescriptor("JDBCConnection", beanClass, "getJDBCConnection", null);
      _JDBCConnection.setBound(true);
      PropertyDescriptor _autoCommit = new PropertyDescriptor("autoCommit", beanClass);
      _autoCommit.setBound(true);
      PropertyDescriptor _readOnly = new PropertyDescriptor("readOnly", beanClass);
      _readOnly.setBound(true);
      PropertyDescriptor _transactionIsolation = new PropertyDescriptor("transactionIsolation", beanClass);
      // transactionIsolation gets a custom property editor, loaded by name on the first call; if
      // that class is absent, NoClassDefFoundError is thrown.
      _transactionIsolation.setPropertyEditorClass(isolationEditorClassCache != null ? isolationEditorClassCache : (isolationEditorClassCache = classForName("com.ibm.beans.samples.daps.sql.IsolationEditor")));
      _transactionIsolation.setBound(true);
      return new PropertyDescriptor[] { _JDBCDriverName, _JDBCURL, _userid, _password, _JDBCConnection, _autoCommit, _readOnly, _transactionIsolation };
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  public MethodDescriptor[] getMethodDescriptors()  {
    Method connect, commit, rollback, disconnect;
    try {
      // Empty parameter arrays select the no-argument versions; any lookup failure becomes an
      // Error.
      connect = beanClass.getMethod("connect", new Class[] {});
      disconnect = beanClass.getMethod("disconnect", new Class[] {});
      commit = beanClass.getMethod("commit", new Class[] {});
      rollback = beanClass.getMethod("rollback", new Class[] {});
    }
    catch (Exception e) {
      throw new Error(e.toString());
    }
    // Only these four methods are listed for Connection itself.
    return new MethodDescriptor[] { new MethodDescriptor(connect), new MethodDescriptor(disconnect), new MethodDescriptor(commit), new MethodDescriptor(rollback) };
  }

  public Image getIcon(int iconType) {
      // Null means no icon for any requested type.
      return null;
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo[] answer = new BeanInfo[1];
    try {
      // For Connection the superclass is Common and the stop class is Object, so this describes
      // only Common, through CommonBeanInfo, whose properties and event are merged with
      // Connection's.
      answer[0] = Introspector.getBeanInfo(beanClass.getSuperclass(), beanClass.getSuperclass().getSuperclass());
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
    return answer;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      // Makes a missing class an unchecked error so lookups can run in static initializers.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
