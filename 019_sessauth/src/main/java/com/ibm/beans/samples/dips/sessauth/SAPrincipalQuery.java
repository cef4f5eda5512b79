package com.ibm.beans.samples.dips.sessauth;

/*
 * You'll want to create a class derived from this object to source a caller's
 * data when the query is made of your application for authentication information.
 */

public abstract class SAPrincipalQuery {

  /*
   * Implemented by applications to query the caller's credentials into the
   * principal.  The result tells whether the credentials were obtained;
   * they are then verified by the configured authenticators.
   */
  public abstract boolean queryForPrincipal(SAPrincipal principal);

  /*
   * Returns the reference to the implementation class - to be used only
   * to coordinate the nested customization with the parent
   */

  protected SAImpl getImplementation () {
   return implementation;
  }
  
  /*
   * Set the reference to the implementation class.
   */

  void setImplementation (SAImpl impl) {
   implementation = impl;
  }

  /* ------------------------------------------------
   * Variable
   * ------------------------------------------------ */

  private SAImpl implementation;
  private static final String kBeanExtenderIBMCopyright = 
    "(c) Copyright Example Vendor 1997";
}
