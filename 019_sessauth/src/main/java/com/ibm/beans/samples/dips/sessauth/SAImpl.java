package com.ibm.beans.samples.dips.sessauth;

import com.ibm.beans.samples.dips.sessauth.demo.SamplePrincipal;
import com.ibm.beans.samples.dips.sessauth.demo.SampleSimpleAuthenticator;

import java.io.IOException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * This largely protected implementation class interacts with
 * user's application to determine if the method call should proceed.
 */

public class SAImpl implements Serializable {

/* ------------------------------------------------
 * Constructors and set/get methods of this Class
 * ------------------------------------------------ */
 
 private SAImpl() {
 }

 /*
  * Create an implementation object with a reference back to the issuing Dip
  * (which we need to instantiate the Listeners).  We also initialize
  * our default settings.
  */
   
 public SAImpl (SessionAuthenticationDip dip) {
  this.dip = dip;

  setDefaultCustomization ();
  
  constructTransientFields();
 }

  boolean authenticate() {
     authenticationSuccessfull = logonQuery != null
                                 && logonQuery.queryForPrincipal(principal)
                                 && doAuthentication();
     return authenticationSuccessfull;
  }
  
  public boolean doAuthentication() {
   
    SADip.traceln(1000, "doAuthentication");

    //Number of authentication tries
    int authQueries = 0;

    // PROCESS AUTHENTICATION
    // For simplicity, just use the first Authenticator
   
    SADip.println("ONLY using the first authenticator");
   
    SAAuthenticator authenticator = 
    (SAAuthenticator)authenticators.firstElement();
   
    return authenticator.authenticatePrincipal(principal);
  }
/* ------------------------------------------------
 * Set/Get methods
 * ------------------------------------------------ */
 
 public void setPrincipal(SAPrincipal p) {
  principal = p;
 }

 public SAPrincipal getPrincipal() {
  return principal;
 }

 /* ------------------------------------------------
 * Package accessors
 * ------------------------------------------------ */
 
 // Looks up a localized message by key
String retrieveMessage(String key) {
        return (String) resourceBundle.handleGetObject(key);
 }

 SessionAuthenticationDip getDip() {
  return dip;
 }
 
 String getPrincipalQueryClassName () {
  return principalQueryClassName;
 }

 void setPrincipalQueryClassName (String name) {
  principalQueryClassName = name;
 }

 Vector getAuthenticators () {
  return authenticators;
 }

 void setAuthenticators (Vector a) {
  // we need to clone the Vector, in order to ensure that it is
  // not the actual reference (which would allow it to be changed
  // after customization)
  authenticators = (Vector)a.clone();
 }
 
    boolean associateDippableBean(Object dippableBean) {
        // Only return true if all the members of the Dippable
        // bean can be dipped.
        if (beanCanBeDipped(dippableBean)) {
            dipApplied = true;
            return true;
        } else {
            dipApplied = false;
            return false;
        }
    }
 
/* ------------------------------------------------
 * Methods for Method Intercepts
 * ------------------------------------------------ */

  final boolean getAuthenticationSuccessfull() {
    return authenticationSuccessfull;
  }
  
  final boolean isDipApplied() {
    return dipApplied;
  }
      
  private final void setAuthenticationSuccessfull(boolean bool) {
    authenticationSuccessfull = bool;
  }
    
/* ------------------------------------------------
 * Utility Methods
 * ------------------------------------------------ */

    private boolean beanCanBeDipped(Object dippableBean) {
        boolean canBeDipped = true;  // Assume bean can be dipped.
        Class dippableBeanClass;
        String dippableBeanClassName;
        String dippedClassName;
        
        // Get the name of the class for the specific dippable 
        // bean that was involved in the call
        dippableBeanClass = dippableBean.getClass();
        
        // Remove the word Dippable to get the name of the
        // dipped bean class
        dippableBeanClassName = dippableBeanClass.getName();
        dippedClassName = 
            dippableBeanClassName.substring(0, 
                                            dippableBeanClassName.lastIndexOf("Dippable"));
        
        // Get the Method information for the class of
        // the bean we are going to dip.
        Method[] methodInfo = null;
        try {
            // Get the array of methods from the dipped bean Class
            Class dippedClass = Class.forName(dippedClassName);
            methodInfo = dippedClass.getDeclaredMethods();
        } catch (ClassNotFoundException exc) {
            canBeDipped = false;
        } catch (SecurityException exc) {
            canBeDipped = false;
        }
        
        // Check each method to see if it is final or static. Any such
        // method means the bean can not be dipped.
        if (methodInfo != null) {
            for (int i = 0; i < methodInfo.length; i++) {
                int modifiers = methodInfo[i].getModifiers();
                if (Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers)) {
                    canBeDipped = false;
                    break;
                }
            }
        }
        
        return canBeDipped;
    }
    
 private void readObject(ObjectInputStream ois) throws 
  ClassNotFoundException, IOException, NotActiveException {
    SADip.traceln(100, "SAImpl.readObject() called");
  ois.defaultReadObject();
  constructTransientFields();
 }

 private void constructTransientFields() {
  SADip.traceln(1000, "construct transient " + principalQueryClassName);

  try {
   resourceBundle = (SAResourceBundle) ResourceBundle.getBundle(SADip.RESOURCE_BUNDLE);
  } catch (MissingResourceException e) {
   SADip.errorMessage("SAImpl: Unable to open resource bundle");
  }

  // Create the SAPrincipalQuery object based upon the fully qualified
  // Principal Query Class name (or the default name.)
  try { 
   logonQuery =
    (SAPrincipalQuery)Class.forName(principalQueryClassName).newInstance();
   logonQuery.setImplementation(this);
  } catch (ClassNotFoundException e) {
   MessageFormat fm = new MessageFormat (retrieveMessage("SA_PRINCIPAL_CLASS"));
   StringBuffer buf = new StringBuffer();
   fm.format(new Object[] { principalQueryClassName }, buf, null);
   SADip.errorMessage(new String(buf));
   e.printStackTrace();
  } catch (InstantiationException e) {
   MessageFormat fm = new MessageFormat (retrieveMessage("SA_PRINCIPAL_CLASS"));
   StringBuffer buf = new StringBuffer();
   fm.format(new Object[] { principalQueryClassName }, buf, null);
   SADip.errorMessage(new String(buf));
   e.printStackTrace();
  } catch (IllegalAccessException e) {
   MessageFormat fm = new MessageFormat (retrieveMessage("SA_PRINCIPAL_CLASS"));
   StringBuffer buf = new StringBuffer();
   fm.format(new Object[] { principalQueryClassName }, buf, null);
   SADip.errorMessage(new String(buf));
   e.printStackTrace();
  }
 }

 private void setDefaultCustomization () {
  // Set default principal query class
  setPrincipalQueryClassName("com.ibm.beans.samples.dips.sessauth.demo.SamplePrincipalQuery");

  // Set default principal
  setPrincipal(new SamplePrincipal());

  // Set default authenticator - a simple one
  SampleSimpleAuthenticator simpleSA = new SampleSimpleAuthenticator();
  Vector tempVector = new Vector();
  tempVector.addElement(simpleSA);
  setAuthenticators(tempVector);
 }

/* ------------------------------------------------
 * Variables specific to this Class
 * ------------------------------------------------ */

 private transient boolean authenticationSuccessfull = false;
 private transient SAPrincipalQuery logonQuery;
 private transient SAResourceBundle resourceBundle;
 private boolean dipApplied = false;

 /* ------------------------------------------------
  * Customizable settings go here
  * ------------------------------------------------ */

 private SAPrincipal principal;
 private Vector authenticators;
 private String principalQueryClassName;
 private SessionAuthenticationDip dip;

 private static final String kBeanExtenderIBMCopyright = 
   "(c) Copyright Example Vendor 1997";
 private static final long serialVersionUID = 2000L;
}
