package com.ibm.beans.samples.dips.sessauth;

class SADip {
  
  /*
   * Important Dip numbers - user may change if needed
   */

  /*
   * Rank in which this Dip will be applied; set to the largest int value.
   */
  static final int PRIORITY = 2147483647;

  static final String TYPE_NAME = "SessionAuthenticationDip";
  static final String RESOURCE_BUNDLE = "com.ibm.beans.samples.dips.sessauth.SAResourceBundle";

  static final boolean debugFlag = false;
  static int traceLevel = -1;

  /*
   * End of important Dip numbers
   */

  static final void traceln(int level, String arg) {
    if (debugFlag)
      if ((traceLevel==-1) || (level < traceLevel))
        println(arg);
  }

  static final void println(String arg) {
    if (debugFlag) {
      System.err.println(arg);
    }
  }

  static final void errorMessage(String msg) {
    System.err.println(msg);
  }

  private static final String kBeanExtenderIBMCopyright = 
  "(c) Copyright Example Vendor 1997";
}
