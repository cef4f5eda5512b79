/*
 * A Statement subclass that adds no members of its own beyond finalize.
 */
package com.ibm.beans.samples.daps.sql;

public class DDL extends Statement {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";

  protected void finalize() throws Throwable  {
    super.finalize();
  }

}
