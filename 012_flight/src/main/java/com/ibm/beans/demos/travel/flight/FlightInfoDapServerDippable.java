package com.ibm.beans.demos.travel.flight;

import java.beans.Beans;
import com.ibm.beans.dip.DippableSupport;
import com.ibm.beans.dip.MethodVetoException;
import com.ibm.beans.dip.EventVetoException;

// Generated to make a bean dippable: do not edit.


public final class FlightInfoDapServerDippable extends com.ibm.beans.demos.travel.flight.FlightInfoDapServer
                                implements com.ibm.beans.dip.Dippable
{

	//----------------------------------------------------------------------
	// Constructors:

	public FlightInfoDapServerDippable()
		throws	java.rmi.RemoteException 
	{
	    super();


	    di = new com.ibm.beans.dip.DippableSupportImp( this, "com.ibm.beans.demos.travel.flight.FlightInfoDapServer", bbMethodNames );


	}

	//----------------------------------------------------------------------
	// Property Methods:

	//---------------------------------------------
	// com.ibm.beans.demos.travel.flight.FlightInfoDapServer Properties:


	public java.lang.String getJDBCURL()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(0) ) {
	            di.fireVetoableMethod(0, bbGeneralMethodNames[0], args);
	        }

	        java.lang.String hidden = 
	            super.getJDBCURL( );

	        if ( di != null && di.hasBoundMethodListeners(0) ) {
	            di.fireMethodCall(0, bbGeneralMethodNames[0], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.String) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void setJDBCURL(java.lang.String arg1)
		throws	java.beans.PropertyVetoException 
	{
	    java.lang.String old = super.getJDBCURL();	
	    try {
	        if ( di != null && di.hasConstrainedPropertyListeners(0) ) {
	            di.fireVetoableChange(0,"JDBCURL", old, arg1);
	        }

	        super.setJDBCURL( arg1  );

	        if ( di != null && di.hasBoundPropertyListeners(0) ) {
	            di.firePropertyChange(0,"JDBCURL", old, arg1);
	        }
	    }
	    catch ( java.beans.PropertyVetoException ex ) {
	    }
	}


	public java.lang.String getSQLString()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(1) ) {
	            di.fireVetoableMethod(1, bbGeneralMethodNames[1], args);
	        }

	        java.lang.String hidden = 
	            super.getSQLString( );

	        if ( di != null && di.hasBoundMethodListeners(1) ) {
	            di.fireMethodCall(1, bbGeneralMethodNames[1], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.String) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void setSQLString(java.lang.String arg1)
		throws	java.beans.PropertyVetoException 
	{
	    java.lang.String old = super.getSQLString();	
	    try {
	        if ( di != null && di.hasConstrainedPropertyListeners(1) ) {
	            di.fireVetoableChange(1,"SQLString", old, arg1);
	        }

	        super.setSQLString( arg1  );

	        if ( di != null && di.hasBoundPropertyListeners(1) ) {
	            di.firePropertyChange(1,"SQLString", old, arg1);
	        }
	    }
	    catch ( java.beans.PropertyVetoException ex ) {
	    }
	}


	public java.lang.Boolean getbUseJDBC()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(2) ) {
	            di.fireVetoableMethod(2, bbGeneralMethodNames[2], args);
	        }

	        java.lang.Boolean hidden = 
	            super.getbUseJDBC( );

	        if ( di != null && di.hasBoundMethodListeners(2) ) {
	            di.fireMethodCall(2, bbGeneralMethodNames[2], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.Boolean) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void setbUseJDBC(java.lang.Boolean arg1)
		throws	java.beans.PropertyVetoException 
	{
	    java.lang.Boolean old = super.getbUseJDBC();	
	    try {
	        if ( di != null && di.hasConstrainedPropertyListeners(2) ) {
	            di.fireVetoableChange(2,"bUseJDBC", old, arg1);
	        }

	        super.setbUseJDBC( arg1  );

	        if ( di != null && di.hasBoundPropertyListeners(2) ) {
	            di.firePropertyChange(2,"bUseJDBC", old, arg1);
	        }
	    }
	    catch ( java.beans.PropertyVetoException ex ) {
	    }
	}


	public java.lang.String getdbTableName()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(3) ) {
	            di.fireVetoableMethod(3, bbGeneralMethodNames[3], args);
	        }

	        java.lang.String hidden = 
	            super.getdbTableName( );

	        if ( di != null && di.hasBoundMethodListeners(3) ) {
	            di.fireMethodCall(3, bbGeneralMethodNames[3], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.String) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void setdbTableName(java.lang.String arg1)
		throws	java.beans.PropertyVetoException 
	{
	    java.lang.String old = super.getdbTableName();	
	    try {
	        if ( di != null && di.hasConstrainedPropertyListeners(3) ) {
	            di.fireVetoableChange(3,"dbTableName", old, arg1);
	        }

	        super.setdbTableName( arg1  );

	        if ( di != null && di.hasBoundPropertyListeners(3) ) {
	            di.firePropertyChange(3,"dbTableName", old, arg1);
	        }
	    }
	    catch ( java.beans.PropertyVetoException ex ) {
	    }
	}


	public java.util.Vector getFlightInfo()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(4) ) {
	            di.fireVetoableMethod(4, bbGeneralMethodNames[4], args);
	        }

	        java.util.Vector hidden = 
	            super.getFlightInfo( );

	        if ( di != null && di.hasBoundMethodListeners(4) ) {
	            di.fireMethodCall(4, bbGeneralMethodNames[4], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.util.Vector) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void setFlightInfo(java.util.Vector arg1)
		throws	java.beans.PropertyVetoException 
	{
	    java.util.Vector old = super.getFlightInfo();	
	    try {
	        if ( di != null && di.hasConstrainedPropertyListeners(4) ) {
	            di.fireVetoableChange(4,"flightInfo", old, arg1);
	        }

	        super.setFlightInfo( arg1  );

	        if ( di != null && di.hasBoundPropertyListeners(4) ) {
	            di.firePropertyChange(4,"flightInfo", old, arg1);
	        }
	    }
	    catch ( java.beans.PropertyVetoException ex ) {
	    }
	}


	public java.rmi.server.RemoteRef getRef()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(5) ) {
	            di.fireVetoableMethod(5, bbGeneralMethodNames[5], args);
	        }

	        java.rmi.server.RemoteRef hidden = 
	            super.getRef( );

	        if ( di != null && di.hasBoundMethodListeners(5) ) {
	            di.fireMethodCall(5, bbGeneralMethodNames[5], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.rmi.server.RemoteRef) returnObject);
	        } else {
	            return null;
	        }
	    }
	}

	//----------------------------------------------------------------------
	// General Methods:


	public boolean equals(java.lang.Object arg1)
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(6) ) {
	            if ( di.needsMethodArguments(6) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(6, bbGeneralMethodNames[6], args);
	        }

	        boolean hidden = 
	            super.equals( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(6) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(6) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(6, bbGeneralMethodNames[6], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.Boolean) returnObject).booleanValue();
	        } else {
	            return false;
	        }
	    }
	}


	protected void finalize()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(7) ) {
	            di.fireVetoableMethod(7, bbGeneralMethodNames[7], args);
	        }

	        super.finalize( );

	        if ( di != null && di.hasBoundMethodListeners(7) ) {
	            di.fireMethodCall(7, bbGeneralMethodNames[7], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public void addVetoableChangeListener(java.beans.VetoableChangeListener arg1)
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(8) ) {
	            if ( di.needsMethodArguments(8) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(8, bbGeneralMethodNames[8], args);
	        }

	        super.addVetoableChangeListener( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(8) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(8) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(8, bbGeneralMethodNames[8], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public com.ibm.beans.demos.travel.flight.FlightReservedEvent reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent arg1)
		throws	java.rmi.RemoteException 
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(9) ) {
	            if ( di.needsMethodArguments(9) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(9, bbGeneralMethodNames[9], args);
	        }

	        com.ibm.beans.demos.travel.flight.FlightReservedEvent hidden = 
	            super.reserveFlight( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(9) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(9) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(9, bbGeneralMethodNames[9], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((com.ibm.beans.demos.travel.flight.FlightReservedEvent) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public java.lang.Object clone()
		throws	java.lang.CloneNotSupportedException 
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(10) ) {
	            di.fireVetoableMethod(10, bbGeneralMethodNames[10], args);
	        }

	        java.lang.Object hidden = 
	            super.clone( );

	        if ( di != null && di.hasBoundMethodListeners(10) ) {
	            di.fireMethodCall(10, bbGeneralMethodNames[10], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.Object) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public com.ibm.beans.demos.travel.flight.FlightInfoEvent queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent arg1)
		throws	java.rmi.RemoteException 
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(11) ) {
	            if ( di.needsMethodArguments(11) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(11, bbGeneralMethodNames[11], args);
	        }

	        com.ibm.beans.demos.travel.flight.FlightInfoEvent hidden = 
	            super.queryDataBase( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(11) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(11) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(11, bbGeneralMethodNames[11], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((com.ibm.beans.demos.travel.flight.FlightInfoEvent) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void removeVetoableChangeListener(java.beans.VetoableChangeListener arg1)
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(12) ) {
	            if ( di.needsMethodArguments(12) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(12, bbGeneralMethodNames[12], args);
	        }

	        super.removeVetoableChangeListener( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(12) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(12) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(12, bbGeneralMethodNames[12], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public void addPropertyChangeListener(java.beans.PropertyChangeListener arg1)
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(13) ) {
	            if ( di.needsMethodArguments(13) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(13, bbGeneralMethodNames[13], args);
	        }

	        super.addPropertyChangeListener( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(13) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(13) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(13, bbGeneralMethodNames[13], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public void bindWithRegistry()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(14) ) {
	            di.fireVetoableMethod(14, bbGeneralMethodNames[14], args);
	        }

	        super.bindWithRegistry( );

	        if ( di != null && di.hasBoundMethodListeners(14) ) {
	            di.fireMethodCall(14, bbGeneralMethodNames[14], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public java.lang.String toString()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(15) ) {
	            di.fireVetoableMethod(15, bbGeneralMethodNames[15], args);
	        }

	        java.lang.String hidden = 
	            super.toString( );

	        if ( di != null && di.hasBoundMethodListeners(15) ) {
	            di.fireMethodCall(15, bbGeneralMethodNames[15], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.String) returnObject);
	        } else {
	            return null;
	        }
	    }
	}


	public void removePropertyChangeListener(java.beans.PropertyChangeListener arg1)
	{
	    try {
	        Object[] args = null;
	        boolean  argsMarshalled = false;
	        if ( di != null && di.hasConstrainedMethodListeners(16) ) {
	            if ( di.needsMethodArguments(16) ) {
	                args = new Object[1];
	                args[0] = arg1;
	                argsMarshalled = true;
	            }
	            di.fireVetoableMethod(16, bbGeneralMethodNames[16], args);
	        }

	        super.removePropertyChangeListener( arg1 );

	        if ( di != null && di.hasBoundMethodListeners(16) ) {
	            if ( !argsMarshalled && di.needsMethodArguments(16) ) {
	                args = new Object[1];
	                args[0] = arg1;
	            }
	            di.fireMethodCall(16, bbGeneralMethodNames[16], args);
	        }

	        return;
	    }
	    catch ( MethodVetoException ex ) {

	        return;
	    }
	}


	public int hashCode()
	{
	    try {
	        Object[] args = null;
	        if ( di != null && di.hasConstrainedMethodListeners(17) ) {
	            di.fireVetoableMethod(17, bbGeneralMethodNames[17], args);
	        }

	        int hidden = 
	            super.hashCode( );

	        if ( di != null && di.hasBoundMethodListeners(17) ) {
	            di.fireMethodCall(17, bbGeneralMethodNames[17], args);
	        }

	        return hidden;
	    }
	    catch ( MethodVetoException ex ) {

	        Object returnObject = ex.getReturnObject();
	        if (returnObject != null) {
	            return ((java.lang.Integer) returnObject).intValue();
	        } else {
	            return 0;
	        }
	    }
	}


     public synchronized String[] dips() {
         return ((com.ibm.beans.dip.Dippable)di).dips();
     }

     public synchronized boolean addDip(com.ibm.beans.dip.Dip dip) {
         return ((com.ibm.beans.dip.Dippable)di).addDip(dip);
     }

     public synchronized boolean removeDip(String dipName) {
         return ((com.ibm.beans.dip.Dippable)di).removeDip(dipName);
     }

     public boolean dippedIn(String name) {
         return ((com.ibm.beans.dip.Dippable)di).dippedIn(name);
     }

     public com.ibm.beans.dip.DipInfo getDipInfo(String name) {
         return ((com.ibm.beans.dip.Dippable)di).getDipInfo(name);
     }

     public String[][] getMethodNames() {
         return ((com.ibm.beans.dip.Dippable)di).getMethodNames();
     }

     public void setOutputStream(java.io.OutputStream out) {
         ((com.ibm.beans.dip.Dippable)di).setOutputStream(out);
     }

     public java.io.OutputStream getOutputStream() {
         return ((com.ibm.beans.dip.Dippable)di).getOutputStream();
     }

     public void setThrowVetoException(boolean e) {
         ((com.ibm.beans.dip.Dippable)di).setThrowVetoException(e);
     }

     public boolean getThrowVetoException() {
         return ((com.ibm.beans.dip.Dippable)di).getThrowVetoException();
     }

     public java.beans.Customizer origCustomizer() {
         return ((com.ibm.beans.widgets.MergeCustomizable)di).origCustomizer();
     }

     public java.beans.Customizer[] additionalCustomizers() {
         return ((com.ibm.beans.widgets.MergeCustomizable)di).additionalCustomizers();
     }

     public String[] additionalCustomizerLabels() {
         return ((com.ibm.beans.widgets.MergeCustomizable)di).additionalCustomizerLabels();
     }



	//----------------------------------------------------------------------
	// private:


	private synchronized void writeObject(java.io.ObjectOutputStream s)
		throws java.io.IOException
	{

	    Object args[] = { s };

	    try {
	        if (di.hasConstrainedMethodListeners(18))
	        {
	            di.fireVetoableMethod(18, bbGeneralMethodNames[18], args);
	        }

	        try {

	            s.defaultWriteObject();

	        } finally {

	            if (di.hasBoundMethodListeners(18)) {

	                di.fireMethodCall(18, bbGeneralMethodNames[18], args);
	            }
	        }
	    }
	    catch (MethodVetoException veto) {
	        throw new java.io.IOException();
	    }
	}

	private synchronized void readObject(java.io.ObjectInputStream s)
		throws java.io.IOException, java.lang.ClassNotFoundException
	{
	    Object args[] = { s };

	    s.defaultReadObject();

	    if (di.hasBoundMethodListeners(19)) {

	        di.fireMethodCall(19, bbGeneralMethodNames[19], args);
	    }
	}

	//----------------------------------------------------------------------
	// Private data fields:

	private DippableSupport di;

	static final private String[][] bbMethodNames = {
	// array of property method names
	{
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.setJDBCURL(java.lang.String) throws java.beans.PropertyVetoException",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.setSQLString(java.lang.String) throws java.beans.PropertyVetoException",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.setbUseJDBC(java.lang.Boolean) throws java.beans.PropertyVetoException",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.setdbTableName(java.lang.String) throws java.beans.PropertyVetoException",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.setFlightInfo(java.util.Vector) throws java.beans.PropertyVetoException"
	},

	// array of event method names
	{
	},

	// array of general method names
	{
	"public java.lang.String com.ibm.beans.demos.travel.flight.FlightInfoDapServer.getJDBCURL()",
	"public java.lang.String com.ibm.beans.demos.travel.flight.FlightInfoDapServer.getSQLString()",
	"public java.lang.Boolean com.ibm.beans.demos.travel.flight.FlightInfoDapServer.getbUseJDBC()",
	"public java.lang.String com.ibm.beans.demos.travel.flight.FlightInfoDapServer.getdbTableName()",
	"public java.util.Vector com.ibm.beans.demos.travel.flight.FlightInfoDapServer.getFlightInfo()",
	"public java.rmi.server.RemoteRef java.rmi.server.RemoteObject.getRef()",
	"public boolean java.rmi.server.RemoteObject.equals(java.lang.Object)",
	"protected void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.finalize()",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.addVetoableChangeListener(java.beans.VetoableChangeListener)",
	"public com.ibm.beans.demos.travel.flight.FlightReservedEvent com.ibm.beans.demos.travel.flight.FlightInfoDapServer.reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent) throws java.rmi.RemoteException",
	"public java.lang.Object java.rmi.server.UnicastRemoteObject.clone() throws java.lang.CloneNotSupportedException",
	"public com.ibm.beans.demos.travel.flight.FlightInfoEvent com.ibm.beans.demos.travel.flight.FlightInfoDapServer.queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent) throws java.rmi.RemoteException",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.removeVetoableChangeListener(java.beans.VetoableChangeListener)",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.addPropertyChangeListener(java.beans.PropertyChangeListener)",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.bindWithRegistry()",
	"public java.lang.String java.rmi.server.RemoteObject.toString()",
	"public void com.ibm.beans.demos.travel.flight.FlightInfoDapServer.removePropertyChangeListener(java.beans.PropertyChangeListener)",
	"public int java.rmi.server.RemoteObject.hashCode()",
	"private synchronized void writeObject(java.io.ObjectOutputStream)",
	"private synchronized void readObject(java.io.ObjectInputStream)"
	}
	};
	static final private String[] bbGeneralMethodNames = bbMethodNames[DippableSupport.GENERAL_METHOD];

	private static final long serialVersionUID = 2000L;

}
