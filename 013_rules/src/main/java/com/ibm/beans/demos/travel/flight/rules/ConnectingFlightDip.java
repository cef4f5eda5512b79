/*
 * Prunes a flight-information bean's flight list each time the list is set. If the cheapest
 * itinerary has a connection, direct flights costing more than that fare plus priceDifferential
 * are dropped. createImplementation stores the bean; includeInMorphedClass and
 * createPropertyChangeListener make this object hear the wrapped setFlightInfo call.
 * propertyChange then filters a copy of the list and writes it back. Only priceDifferential is
 * serialized.
 */
package com.ibm.beans.demos.travel.flight.rules;

import com.ibm.beans.demos.travel.flight.FlightInfoDapProperties;
import com.ibm.beans.demos.travel.flight.FlightInformation;
import com.ibm.beans.dip.DipPropertyChangeListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.SimpleDip;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConnectingFlightDip extends SimpleDip implements DipPropertyChangeListener, Serializable {
	private static final long serialVersionUID = 2000L;
  private static String kDipTypeName = "Direct Flight Restriction";

  private transient Messages messages;
  /**
   * Set only by createImplementation and read by propertyChange; being transient, it is null after
   * deserialization until createImplementation runs again.
   */
  transient private FlightInfoDapProperties DAP;
  private transient PropertyChangeSupport support = new PropertyChangeSupport(this);
  private double priceDifferential;
  
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
  
 /**
  * Initializers of transient fields do not run during deserialization, so the change support is
  * rebuilt here before the default fields are read.
  */
 private void readObject(ObjectInputStream inStream)
    throws IOException, ClassNotFoundException {
    support = new PropertyChangeSupport(this);
    inStream.defaultReadObject();
 }

  public void setPriceDifferential(double newPriceDifferential) {
    double oldPriceDifferential = priceDifferential;
    priceDifferential = newPriceDifferential;
    support.firePropertyChange("priceDifferntial", new Double(oldPriceDifferential), new Double(priceDifferential));
  }

  public double getPriceDifferential() { return priceDifferential; }
  
  public final String typeName() { return kDipTypeName; }

  //////////////////////////////////////////////////////////////////////////////
  // includeInMorphedClass Override - Selectively wraps methods
  // In this DIP only the setFlightInfo() method should be overridden
  //////////////////////////////////////////////////////////////////////////////
  public boolean includeInMorphedClass(java.lang.String methodDescription) {
      boolean include = false;
      // Only the setFlightInfo() method should be overridden
      if (methodDescription.endsWith("setFlightInfo(java.util.Vector) throws java.beans.PropertyVetoException")) {
          include = true;
      }
      return include;
  }

  public Object createImplementation(Object dap) throws DipRejectAdditionException {
      // Returns null as the implementation: the call only checks and remembers the bean, rejecting
      // any other object with the localized not_DAP message.
      if (dap instanceof FlightInfoDapProperties) {
          DAP = (FlightInfoDapProperties) dap;
      } else {
          getMessages();
          throw new DipRejectAdditionException((String)messages.handleGetObject("not_DAP"));
      }
      return null;
  }

  public DipPropertyChangeListener[] createPropertyChangeListener(Object imp, String[] propertyNames) throws DipRejectAdditionException {
      super.createPropertyChangeListener(imp, propertyNames);
      
      // Listen to the wrapped setFlightInfo() method; exactly one must be found
      int i, found = 0;
      // The listener array is walked in step with propertyNames, and this object fills the slot of
      // each name matching the setFlightInfo signature; zero or several matches reject the
      // addition with not_wrapped.
      for (i=0; i < propertyChangeListeners.length; i++) {
	  if (propertyNames[i].endsWith("setFlightInfo(java.util.Vector) throws java.beans.PropertyVetoException")) {
	      propertyChangeListeners[i] = this;
	      found++;
	  }
      } 
      if (found != 1) {
	  getMessages();
	 throw new DipRejectAdditionException((String)messages.handleGetObject("not_wrapped"));
      }
      
      return propertyChangeListeners;
  
  }
    
    public void propertyChange(PropertyChangeEvent pce) {
      if (pce.getPropertyName() == "flightInfo") {
         Vector flightInfos = DAP.getFlightInfo();
         if (flightInfos != null && flightInfos.size() > 0) {
           // go through it finding the lowest fare
           FlightInformation fi = (FlightInformation)flightInfos.elementAt(0);
           // Replacing only on a strictly lower total keeps the earliest flight on ties; mfc ends
           // as the lowest total and fi as its flight.
           double mfc = totalFare(fi);
           int mfi = 0;
           for (int i=0; i < flightInfos.size(); i++) {
             FlightInformation fi2 = (FlightInformation)flightInfos.elementAt(i);
             if (totalFare(fi2) < mfc) {
                mfc = totalFare(fi2); mfi = i; fi = fi2;
             }
           }

           // now if the lowest fare is a connecting flight, remove direct flights
           // that cost more than that fare plus the differential threshold
           if (fi.getbHasConnection()) {
             // Vector.clone is a shallow copy, so removals here leave the bean's own list
             // untouched until setFlightInfo is called.
             Vector newVector = (Vector)flightInfos.clone();
             boolean someConnectingsRemoved = false;
             for (int i=0; i < newVector.size(); i++) {
               FlightInformation fi2 = (FlightInformation)newVector.elementAt(i);
               if (!fi2.getbHasConnection()) {
                 // direct flight must not cost more than the connection lowest price + this Bean's threshold
                 if (totalFare(fi2) > mfc + priceDifferential) {
                   newVector.removeElementAt(i);
                   someConnectingsRemoved = true;
                   // Removal shifts later elements left, so the index steps back to examine the
                   // element now in this slot.
                   i--;
                 }
               }
             }
             // If setFlightInfo reaches this listener again, the second pass finds the same lowest
             // fare and removes nothing, so no further write follows.
             if (someConnectingsRemoved) {
               try {
                 DAP.setFlightInfo(newVector);
               } catch (PropertyVetoException pve) {
                 System.err.println("unexpected property veto");
               }
             } 
           }
         }
      }
    }

  /**
   * The first price, plus the second price only when the flight has a connection.
   */
  private double totalFare(FlightInformation fi) {
    double result = fi.getPrice();
    if (fi.getbHasConnection()) {
      result += fi.getPrice2();
    }
    return result;
  }

  // NLS support.
  private void getMessages() {
    if (messages == null) {
	messages = (Messages) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.rules.Messages");
    }
  }
}
