package com.ibm.beans.samples.dips.sessauth;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.DipVetoableChangeListener;
import com.ibm.beans.dip.DipVetoableEventListener;
import com.ibm.beans.dip.DipVetoableMethodListener;
import com.ibm.beans.dip.EventFireEvent;
import com.ibm.beans.dip.EventVetoException;
import com.ibm.beans.dip.MethodCallEvent;
import com.ibm.beans.dip.MethodVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

 public class SAVetoableListener implements DipVetoableMethodListener,
 DipVetoableEventListener, DipVetoableChangeListener {
  
  /*
   * Construtors
   */
   
  private SAVetoableListener() {}
  
  public SAVetoableListener (SAImpl impl) {
        implementation = impl;
  }

/* ---------------------------------------------------------
 * These methods are specified in the MethodListener interface
 * and are implemented for this class
 * --------------------------------------------------------- */

  public void handleVetoableMethod(MethodCallEvent e)
	  throws MethodVetoException {
    SADip.traceln(1000, "VetoableListener.handleVetoableMethod");
  	if (authenticationSuccessfull()) {
	        /*
		 * If the user is authenticated, we just fall off the end.
		 */
      SADip.traceln(1000, "handleVetoableMethod OK");
  	} else {
    	  SADip.traceln(1000, 
          "handleVetoableMethod VETOED: " + e.getMethodId());
	        throw new MethodVetoException(implementation.retrieveMessage("SA_VETO_NOT_AUTHENTICATED"), e);
    }
  }

 public void recoverFromMethodVeto(MethodCallEvent e) {
  SADip.traceln(10000, "VetoableListener.recoverFromMethodVeto");
 }

 /*
  * No arguments are needed.
  */
 public boolean needsArguments() {
  return false;
 }

/* ---------------------------------------------------------
 * These methods are specified in the VetoableEventListener interface
 * and are implemented for this class
 * --------------------------------------------------------- */

 public void handleVetoableEvent(EventFireEvent e) throws 
  EventVetoException {
   SADip.traceln(1000, "VetoableListener.handleVetoableEvent");
  if (authenticationSuccessfull()) {
	        /*
		 * If the user is authenticated, we just fall off the end.
		 */
      SADip.traceln(1000, "handleVetoableEvent OK");
  } else {
      SADip.traceln(1000, "handleVetoableEvent VETOED");
	    throw new EventVetoException(implementation.retrieveMessage("SA_VETO_NOT_AUTHENTICATED"), e);
  }
 }

 public void recoverFromEventVeto(EventFireEvent ev) {
     SADip.traceln(10000, "VetoableListener.recoverFromEventVeto");
 }
 
/* ---------------------------------------------------------
 * These methods are specified in the VetoableChangeListener
 * interface and are implemented for this class
 * --------------------------------------------------------- */

 public void vetoableChange(PropertyChangeEvent e) throws 
  PropertyVetoException {
   SADip.traceln(1000, "VetoableListener.vetoableChange: " +
      e.getPropertyName());
  if (authenticationSuccessfull()) {
	        /*
		 * If the user is authenticated, we just fall off the end.
		 */
     SADip.traceln(1000, "vetoableChange OK");
  } else {
     SADip.traceln(1000, "vetoableChange VETOED");
	   throw new PropertyVetoException(implementation.retrieveMessage("SA_VETO_NOT_AUTHENTICATED"), e);
  }
 }

/* ---------------------------------------------------------
 * Helper methods
 * --------------------------------------------------------- */

 /*
  * Access the Dip that was used to create this SAImpl object
  */
   
 public Dip retrieveDip() {
  return implementation.getDip();
 } 

 private boolean authenticationSuccessfull () {
  return implementation.getAuthenticationSuccessfull();
 }

/* ------------------------------------------------
 * Variables specific to this Class
 * ------------------------------------------------ */

 private SAImpl implementation;

 private static final String kBeanExtenderIBMCopyright = 
   "(c) Copyright Example Vendor 1997";
}
