package com.ibm.beans.samples.dips.sessauth;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.DipMethodCallListener;
import com.ibm.beans.dip.MethodCallEvent;

/*
 * This class listens for all instantiation events (at least, those
 * which are constructed with serialization).  Because they may be
 * unafected by any listener, we need this mechanism to forcibly
 * activate the instantiation mechanism.
 */
public class SAInstantiationListener implements DipMethodCallListener {

  /*
   * Construtor
   */
  private SAInstantiationListener() {}
  
  public SAInstantiationListener (SAImpl impl) {
        implementation = impl;
  }
  /* ---------------------------------------------------------
   * These methods were specified in the EventListener itnerface
   * and are implemented for this class
   * --------------------------------------------------------- */
  
  public void handleMethodCall(MethodCallEvent e) {
    SADip.traceln(1000, "SAInstantiationListener.handleMethodCall");
    // Run the authentication query when the instance comes into being
    implementation.authenticate();
  }

  /*
   * No arguments are needed.
   */
  public boolean needsArguments() {
   return false;
  }
  
  /*
   * Access the Dip that was used to create this SAImpl object
   */
   
  public Dip retrieveDip() {
    return implementation.getDip();
  }
  
  /* ------------------------------------------------
   * Variables specific to this Class
   * ------------------------------------------------ */

  SAImpl implementation;
  private static final String kBeanExtenderIBMCopyright = 
    "(c) Copyright Example Vendor 1997";
}
