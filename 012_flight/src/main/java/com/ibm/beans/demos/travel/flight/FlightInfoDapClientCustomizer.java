/*
 * Panel that edits the serverAddress property of a FlightInfoDapClient at design time. The tool
 * passes the bean to setObject, which copies the bean's address into the text field. After that,
 * each edit of the field writes the new text straight to the bean and reports the old and new
 * values to registered PropertyChangeListeners under the name "serverAddress". Both label texts
 * come from FlightResourceBundle.
 */
package com.ibm.beans.demos.travel.flight;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

/**
 * FlightInfoDapClient's customizer, UI defined here.
 *
 */

public class FlightInfoDapClientCustomizer extends Panel implements Customizer, TextListener {


	/**
	 * Filled on the first getMsg call and kept out of serialization.
	 */
	private transient FlightResourceBundle msgs;
	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";


	private PropertyChangeSupport	support	= new PropertyChangeSupport(this);

	private FlightInfoDapClient target;
	private TextField      serverAddressTextField;


	/**
	 * Null and objects of any other type are ignored, and any earlier target stays in place.
	 */
	public void setObject(Object bean) {
		if ((bean == null) || !(bean instanceof FlightInfoDapClient))
			return;
		// target is set before the field is filled, because text events from the field write
		// through to it.
		target = (FlightInfoDapClient)bean;
		serverAddressTextField.setText(target.getServerAddress());
	}

    	public Dimension getPreferredSize() {
        	return new Dimension(400,100);
    	}
		
	/**
	 * FlightInfoDapClientCustomizer constructor
	 */

	public FlightInfoDapClientCustomizer() {
		// FlowLayout places the components in the order they are added: a label, the 20-column
		// address field, then a second label.
		this.setLayout(new FlowLayout());
		add(new Label(getMsg("FIDCC_msg1")));
		serverAddressTextField = new TextField(20);
		serverAddressTextField.addTextListener(this);
		add(serverAddressTextField);
		add(new Label(getMsg("FIDCC_msg2")));
	}


	//------------------------------------------------------	
	//---TextListener interface methods-------------------------
	//------------------------------------------------------	

      	/**
       	 * textValueChanged
       	 */

	public void textValueChanged(TextEvent e){
		if (e.getSource() == serverAddressTextField) {
			String newS = serverAddressTextField.getText();
			// The old address is read before the setter runs, so the change event carries both
			// values.
			String oldS = target.getServerAddress();
			target.setServerAddress(newS);
			support.firePropertyChange("serverAddress", oldS, newS);
		}
	}


	//------------------------------------------------------	
	//---PropertyChangeSupport interface methods------------------
	//------------------------------------------------------	

	/**
	 * add PropertyChangeListener.
	 *
	 * @param listener  PropertyChange listener.
	 */

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/**
	 * remove PropertyChangeListener.
	 *
	 * @param listener  PropertyChange listener.
	 */

	public void removePropertyChangeListener(PropertyChangeListener listener){
		support.removePropertyChangeListener(listener);
	}


	/**
	 * Calls handleGetObject on the bundle itself rather than getString, so no parent bundles are
	 * searched.
	 */
	private String getMsg(String key) {
            if (msgs == null)  msgs = (FlightResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
            return (String) msgs.handleGetObject(key);
      	}

}
