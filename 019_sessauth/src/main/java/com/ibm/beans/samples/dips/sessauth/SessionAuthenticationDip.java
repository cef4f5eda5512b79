/*
 * Attaches session authentication to a dipped bean. It hands the dip framework an SAImpl made
 * together with the dip, and it answers the framework's per-member listener requests with shared
 * listener instances. The single SAVetoableListener goes to vetoable methods, events and property
 * changes, and it vetoes each of them unless authentication has succeeded. A method call listener
 * goes only to readObject, where the SAInstantiationListener runs the authentication query. The
 * listener fields are transient and are rebuilt from the implementation in readObject, and only
 * when the dip was applied.
 */
package com.ibm.beans.samples.dips.sessauth;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.DipEventFireListener;
import com.ibm.beans.dip.DipMethodCallListener;
import com.ibm.beans.dip.DipPropertyChangeListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.DipVetoableChangeListener;
import com.ibm.beans.dip.DipVetoableEventListener;
import com.ibm.beans.dip.DipVetoableMethodListener;

import java.io.IOException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;

public final class SessionAuthenticationDip implements Dip {


  /**
   * Returns Integer.MAX_VALUE, the largest rank an int can hold.
   */
  public final int priority() {
    return SADip.PRIORITY;
  }

  public String typeName() {
    return SADip.TYPE_NAME;
  }

  /**
   * Accepts every class name. The real check on the bean happens in createImplementation.
   */
  public boolean worksWith(String className) {
    return true;
  }

  public boolean isRemovable() {
    return false;
  }

  public Object createImplementation(Object newObject) 
    throws DipRejectAdditionException {

    SADip.traceln(100, "Entering createImplementation");

    // associateDippableBean strips "Dippable" from the bean's class name and rejects the bean if
    // that class is not found or declares any final or static method. For example, a bean of class
    // pkg.AccountDippable is checked against pkg.Account.
    if (!implementation.associateDippableBean(newObject)) {
      String errorMessage = implementation.retrieveMessage("SA_FINAL_METHODS");
      implementation = null;
      SADip.errorMessage(errorMessage);
      throw new DipRejectAdditionException(errorMessage);
    } 
    
    vetoableListener = null;
    instantiationListener = null;
    
    SADip.traceln(100, "Returning from createImplementation");
    return implementation;
  }

  public void releaseImplementation () { }

  public boolean includeInMorphedClass (String methodId) {
    return true;
  }

  /**
   * Returning null registers no property change listeners.
   */
  public DipPropertyChangeListener[] createPropertyChangeListener (
   Object implementation, String[] propertyNames) {
   
    SADip.traceln(200, "createPropertyChangeListener - none registered");

    return null;
  }

  /**
   * Gives one array slot for each property name, and each slot holds the same vetoableListener
   * instance.
   */
  public DipVetoableChangeListener[] createVetoableChangeListener ( 
   Object implementation, String[] propertyNames) {

    DipVetoableChangeListener[] listenerArray = 
     new DipVetoableChangeListener[propertyNames.length];

    for (int i=0; i<listenerArray.length; i++) {
     SADip.traceln(10000, "registering vetoable listener for " + propertyNames[i]);
     listenerArray[i] = vetoableListener;
    }
    return listenerArray;
  }

  /**
   * Only methods named readObject get the instantiation listener, and every other slot stays null.
   * For example, the ids {"void p.B.readObject(java.io.ObjectInputStream)", "void p.B.setX(int)"}
   * give {instantiationListener, null}.
   */
  public DipMethodCallListener[] createMethodCallListener(
   Object implementation, String[] methodIds) {
   
    DipMethodCallListener[] listenerArray = 
     new DipMethodCallListener[methodIds.length];

    for (int i=0; i<listenerArray.length; i++) {
     if (methodNameMatches(methodIds[i], "readObject")) {
       SADip.traceln(10000, "Intercept readObject");
       listenerArray[i] = instantiationListener;
     } else
       listenerArray[i] = null;
    }
    return listenerArray;
  }

  /**
   * Calls to finalize, writeObject and readObject get a null slot, so they are never vetoed. Every
   * other method goes through the authentication check.
   */
  public DipVetoableMethodListener[] createVetoableMethodListener ( 
   Object implementation, String[] methodIds) {

    DipVetoableMethodListener[] listenerArray = 
     new DipVetoableMethodListener[methodIds.length];

    for (int i=0; i<listenerArray.length; i++) {
     if (!methodNameMatches(methodIds[i], "finalize")
      && !methodNameMatches(methodIds[i], "writeObject")
      && !methodNameMatches(methodIds[i], "readObject")) {

      listenerArray[i] = vetoableListener;
     } else {
      SADip.traceln(10000, "Not intercepting post " + methodIds[i]);
      listenerArray[i] = null;
     }
    }
    return listenerArray;
  }

  public DipEventFireListener[] createEventFireListener(
   Object implementation, String[] eventFireIds) {

    return null;
  }

  public DipVetoableEventListener[] createVetoableEventListener(
   Object implementation, String[] eventFireIds) {

    DipVetoableEventListener[] listenerArray = 
     new DipVetoableEventListener[eventFireIds.length];

    for (int i=0; i<listenerArray.length; i++) {
     SADip.traceln(10000, "Intercepting event: " + eventFireIds[i]);
     listenerArray[i] = vetoableListener;
    }
    return listenerArray;
  }

  SAImpl getImplementation () {
    return implementation;
  }

  private void readObject(ObjectInputStream ois) throws 
   ClassNotFoundException, IOException, NotActiveException {
    SADip.traceln(100, "*** SessionAuthenticationDip.readObject() called ***");
    ois.defaultReadObject();
    // listeners are transient and rebuilt after deserialization
    if (implementation.isDipApplied())
        constructListeners();
  }

  private void constructListeners() {
    vetoableListener = new SAVetoableListener (implementation);
    instantiationListener = new SAInstantiationListener(implementation);
  }

  // A method id is the method's signature, so the name is matched with the parenthesis after it
  // and the dot or space before it.
  private boolean methodNameMatches (String methodId, String methodName) {
    // For example, "void p.B.readObject(java.io.ObjectInputStream)" contains ".readObject(", so it
    // matches. "void p.B.myreadObject(...)" has neither ".readObject(" nor " readObject(", so it
    // does not match.
    if (methodId.indexOf("." + methodName + "(")==-1
     && methodId.indexOf(" " + methodName + "(")==-1)
        return false;
    else
        return true;
  }

  /**
   * This field is not transient, so the implementation and its customized settings are serialized
   * with the dip.
   */
  private SAImpl implementation = new SAImpl(this);

  private transient SAVetoableListener vetoableListener;
  private transient SAInstantiationListener instantiationListener;
  private static final long serialVersionUID = 2000L;

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997"; 
}
