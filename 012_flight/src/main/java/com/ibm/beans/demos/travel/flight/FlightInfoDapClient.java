package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.demos.travel.TravelInfoChangedEvent;
import com.ibm.beans.demos.travel.TravelInfoChangedListener;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.LogStream;
import com.ibm.beans.util.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.Naming;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * FlightInfoDapClient is the client part of the FlightInfoDap bean.
 * <P>It accepts travel information or flight requests and asks the
 * remote FlightInfoDapServer to obtain flight information, or a reservation.
 */

public class FlightInfoDapClient implements Serializable, TravelInfoChangedListener, FlightRequestedListener {


	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------
	private static final long serialVersionUID = 2000L; 

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
	//---------------------------------------
	// ---VARIABLES----------------------------
	//---------------------------------------


	private transient Vector FlightInformationChangedListeners;
	private transient Vector FlightReservedListeners;

	/**
	 * An empty address means the name is looked up in the registry on the local host. This must
	 * never be null, because equals is called on it.
	 */
	private String serverAddress= "";

	/**
	 * Create an empty Client
	 */

	public FlightInfoDapClient() {
		super();
       		FlightInformationChangedListeners	= new	Vector();
       		FlightReservedListeners		= new	Vector();
       		errorLog            = BeanSystem.getErrorLog();
	}

	/**
	 * The listener vectors and errorLog are transient and are not restored by deserialization.
	 * They are rebuilt here so that add, remove and fire calls do not hit null. Listeners
	 * registered before serialization are not kept.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
       		FlightInformationChangedListeners	= new	Vector();
       		FlightReservedListeners		= new	Vector();
       		errorLog            = BeanSystem.getErrorLog();
		in.defaultReadObject();
	}

    	/**
    	 * invoked when the travel information changes; queries the server
    	 * for matching flight information.
    	 */

     	public void TravelInfoChanged(TravelInfoChangedEvent e){
		// Get the Server reference
            	try {
			String iname = "FlightInfoDapServer";
			if (! serverAddress.equals("")) {
				// For example, the address "myhost:1099" gives the name
				// "//myhost:1099/FlightInfoDapServer".
				iname = "//"+serverAddress+"/"+iname;
			}
			FlightInfoDapServerExports Server = (FlightInfoDapServerExports) Naming.lookup(iname);
			if (Server != null) {
				FlightInfoEvent e1 = Server.queryDataBase(e);
				// EventObject's source is transient, so the reply arrives from the server with no
				// source. It is rewrapped with this client as the source before local listeners
				// see it.
				fireFlightInfo(new FlightInfoEvent(this, e1.getFlightInfo()));
			} else {
				// A new formatter is created on every failed lookup. It is stored in mf, which is
				// not transient, so it is serialized with the bean.
				mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
	       			errorLog.println(mf, "NamingLookupFailed_msg");
			}
            	} catch (Exception ex) {
			// Lookup, remote and listener failures are printed and logged. The request is dropped,
			// and listeners get no event for it.
			ex.printStackTrace();
			mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
			errorLog.println(mf, "NamingLookupFailed_msg");
	        }
     	}

    	public void FlightRequested(FlightRequestedEvent e){
		// Get the Server reference
            	try {
			String iname = "FlightInfoDapServer";
			if (! serverAddress.equals("")) {
				iname = "//"+serverAddress+"/"+iname;
			}
			FlightInfoDapServerExports Server = (FlightInfoDapServerExports) Naming.lookup(iname);
			if (Server != null) {
				FlightReservedEvent e1 = Server.reserveFlight(e);
				// This reads the field directly, while TravelInfoChanged uses getFlightInfo(). The
				// reply must therefore have a non-null flightInfo reachable from this package.
				fireFlightReserved(new FlightReservedEvent(this, e1.flightInfo));
			} else {
	        		mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
				errorLog.println(mf, "NamingLookupFailed_msg");
			}
            	} catch (Exception ex) {
			ex.printStackTrace();
			mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
			errorLog.println(mf, "NamingLookupFailed_msg");
	        }
     	}

	
	/**
	* add _listener to the list of FlightInfoListeners for the
	* Bean.
	*/
  	
  	public synchronized void addFlightInfoListener(FlightInfoListener _listener) {
		FlightInformationChangedListeners.addElement(_listener);

  	}

	/**
	* remove _listener from the list of FlightInfoListeners for
	* the Bean.
	*/
  	
  	public synchronized void removeFlightInfoListener(FlightInfoListener _listener) {
		FlightInformationChangedListeners.removeElement(_listener);
  	}



	/**
	* add _listener to the list of FlightReservedListeners for the
	* Bean.
	*/
  	
  	public synchronized void addFlightReservedListener(FlightReservedListener _listener) {
		FlightReservedListeners.addElement(_listener);

  	}

	/**
	* remove _listener from the list of FlightReservedListeners for
	* the Bean.
	*/
  	
  	public synchronized void removeFlightReservedListener(FlightReservedListener _listener) {
		FlightReservedListeners.removeElement(_listener);
  	}

 
	/**
	* Fire a FlightReserved().
	*/
  	
  	public void fireFlightReserved(FlightReservedEvent _properties) {
		FlightReservedListener	_client;
		Vector		tmp_listeners;
		
		// Make a copy of the vector storing the client event listeners.
		// Fire the events to all clients on the copied list.
		// We do this so changes made by a listener during a callback
		// are not immediately reflected in firing the events.
	
		synchronized(this) {
		    	// The lock covers only the clone. Listeners run outside it, so a callback that
		    	// calls add or remove on this bean cannot block on the monitor.
		    	tmp_listeners = (Vector) FlightReservedListeners.clone();
		}
		
		for(int i=0;i<tmp_listeners.size();i++) {
		    	_client  =  (FlightReservedListener) tmp_listeners.elementAt(i);
		    	_client.FlightReserved(_properties);
		}
	}

  	
	/**
	* Fire a FlightInformationChanged().
	*/
  	
  	public void fireFlightInfo(FlightInfoEvent _properties) {
		FlightInfoListener	_client;
		Vector		tmp_listeners;
		
		// Make a copy of the vector storing the client event listeners.
		// Fire the events to all clients on the copied list.
		// We do this so changes made by a listener during a callback
		// are not immediately reflected in firing the events.
	
		synchronized(this) {
		    	tmp_listeners = (Vector) FlightInformationChangedListeners.clone();
		}
		
		for(int i=0;i<tmp_listeners.size();i++) {
		    	_client  =  (FlightInfoListener) tmp_listeners.elementAt(i);
		    	_client.FlightInformationChanged(_properties);
		}
	}

  	

	/**
 	* getserverAddress
 	*/

	public String getServerAddress() { return serverAddress;}

	/**
 	* setserverAddress
 	*/

	public void setServerAddress(String s) { serverAddress = s;}

	private transient FlightResourceBundle msgs;
	private MessageFormatter    mf;
	private transient LogStream         errorLog;

	/**
	 * The bundle is loaded once, on first use. The cast needs the bundle to be the
	 * FlightResourceBundle class itself, not a properties file.
	 */
	private String getMsg(String key) {
            if (msgs == null)  msgs = (FlightResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
            return (String) msgs.handleGetObject(key);
      	}
}
