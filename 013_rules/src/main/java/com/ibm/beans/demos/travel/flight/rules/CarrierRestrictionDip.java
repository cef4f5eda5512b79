package com.ibm.beans.demos.travel.flight.rules;

import com.ibm.beans.demos.travel.flight.FlightInfoDapProperties;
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

public class CarrierRestrictionDip extends SimpleDip implements DipPropertyChangeListener, Serializable {
	private static final long serialVersionUID = 2000L;
  //////////////////////////////////////////////////////////////////////////////
  // Part 1)
  //
  // C O N S T R U C T O R   A N D   B E A N   P R O P E R T I E S
  //
  //////////////////////////////////////////////////////////////////////////////
  public CarrierRestrictionDip() {
    support = new PropertyChangeSupport(this);
  }
  
  private void readObject(ObjectInputStream inStream)
    throws IOException, ClassNotFoundException {
    support = new PropertyChangeSupport(this);
    inStream.defaultReadObject();
  }
  

  public void setCarrier(String newCarrier) {
    String oldCarrier = carrier;
    carrier = newCarrier;
    support.firePropertyChange("Carrier", oldCarrier, carrier);
  }

  public String getCarrier() { return carrier; }

  //////////////////////////////////////////////////////////////////////////////
  // typeName Override - This is the name of the DIP type
  //////////////////////////////////////////////////////////////////////////////  
  public final String typeName() { return kDipTypeName; }


  //////////////////////////////////////////////////////////////////////////////
  // includeInMorphedClass Override - Selectively wraps methods
  // In this DIP only the SetSQLString method should be overridden
  //////////////////////////////////////////////////////////////////////////////
  public boolean includeInMorphedClass(java.lang.String methodDescription) {
      boolean include = false;
      // Only the setSQLString() method should be overridden
      if (methodDescription.endsWith("setSQLString(java.lang.String) throws java.beans.PropertyVetoException")) {
          include = true;
      }
      return include;
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // Part 2)
  //
  // System.createBeanInstance time DIP methods
  //
  //////////////////////////////////////////////////////////////////////////////


  public Object createImplementation(Object dap) throws DipRejectAdditionException {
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
      
      // Listen to the wrapped setSQLString() method; exactly one must be found
      int i, found = 0;
      for (i=0; i < propertyChangeListeners.length; i++) {
	  if (propertyNames[i].endsWith("setSQLString(java.lang.String) throws java.beans.PropertyVetoException")) {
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
    
    if (pce.getPropertyName() == "SQLString") {
      String carrierClause = kSQLClausePrefix + getCarrier();
      if (DAP.getSQLString().indexOf(carrierClause) == -1) {
        try {
          DAP.setSQLString(DAP.getSQLString() + " AND " + carrierClause);
        } catch (PropertyVetoException pve) {
          // should never get here
        }
      } 
    }
  }
    
    // NLS support.
    private void getMessages() {
	if (messages == null) {
	    messages = (Messages) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.rules.Messages");
    }
  }

  private static String kDipTypeName = "Airline Carrier Restriction";
   private static String kSQLClausePrefix = "AIRLINE <> ";

  //
  // NLS support
  // 
  transient private Messages messages;
  
  //
  // DAP
  //
  transient private FlightInfoDapProperties DAP;

  //
  // EventSource
  //
   transient private PropertyChangeSupport support;
  

  //////////////////////////////////////////////////////////////////////////////
  //
  //  Properties for this DIP
  //  - carrier property constrains search to this carrier
  //
  //////////////////////////////////////////////////////////////////////////////
  private String carrier = "";

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
};
