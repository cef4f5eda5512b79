/*
 * Panel that edits a FlightInfoDapServer's database settings: a checkbox that turns JDBC use on or
 * off, and text fields for the JDBC URL and the database table name. setObject copies the bean's
 * values into the widgets. From then on, the checkbox sets bUseJDBC and enables or disables both
 * fields to match. Each field edit is written to the bean and reported to PropertyChangeListeners
 * as "JDBCURL" or "dbTableName". Every label comes from FlightResourceBundle.
 */
package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.widgets.VerticalHorizontalLayout;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

/**
 * FlightInfoDapServer's customizer, UI defined here.
 *
 */

public class FlightInfoDapServerCustomizer extends Panel implements Customizer, ItemListener,  TextListener {

	private FlightResourceBundle msgs;
	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
	
	private PropertyChangeSupport	support	= new PropertyChangeSupport(this);

	private FlightInfoDapServer target;
	private Checkbox      	useJDBC;
	private TextField      	JDBCURL;
	private TextField	dbTableName;

	/**
	 * The localized label texts are kept because itemStateChanged recognises the checkbox by its
	 * label.
	 */
	private	String dataBaseTableNameStr; 
	private	String JDBCURLStr; 
	private	String useJDBCStr; 


	/**
	 * invoked when a status change occurs.
	 */

	public void itemStateChanged(ItemEvent e){
		// For a Checkbox, the ItemEvent item is the checkbox label, so this test picks out events
		// from useJDBC.
		if (e.getItem().toString().equals(useJDBCStr)) {
	try {
			// Both text fields follow the checkbox: they are enabled only while JDBC is in use.
			if (useJDBC.getState()) {
				target.setbUseJDBC(new Boolean(true));
				JDBCURL.setEnabled(true);
				dbTableName.setEnabled(true);
			}
			else {
	    			target.setbUseJDBC(new Boolean(false));
	    			JDBCURL.setEnabled(false);
				dbTableName.setEnabled(false);
			} 
			return;
	} catch (Exception t) {
		 t.printStackTrace();		
	 }
		}
	}

	/**
	 * invoked when a text field is edited.
	 */

    	public void textValueChanged(TextEvent e){

	    // Any exception from a bean getter or setter is printed, and then no change event is fired
	    // for that edit.
	    try{
    		if (e.getSource() == JDBCURL) {
			String newS = JDBCURL.getText();
			// The old value is read before the setter runs, so listeners receive both the old and
			// new values.
			String oldS = target.getJDBCURL();
			target.setJDBCURL(newS);
			support.firePropertyChange("JDBCURL", oldS, newS);
			return;
    		}
    		if (e.getSource() == dbTableName) {
			String newS = dbTableName.getText();
			String oldS = target.getdbTableName();
			target.setdbTableName(newS);
			support.firePropertyChange("dbTableName", oldS, newS);
			return;
    		}
	    } catch (Exception ex) {
		 ex.printStackTrace();		
	    }
	}
	public void setObject(Object bean) {
		if ((bean == null) || !(bean instanceof FlightInfoDapServer))
			return;
		// target is set before the widgets are filled, because their listeners write through to
		// it.
		target = (FlightInfoDapServer)bean;
		JDBCURL.setText(target.getJDBCURL());
		dbTableName.setText(target.getdbTableName());
		useJDBC.setState(target.getbUseJDBC());
    		// The fields are created enabled, so only the case where JDBC is not used needs a
    		// change here.
    		if (! useJDBC.getState()) {
			JDBCURL.setEnabled(false);
			dbTableName.setEnabled(false);
    		} 
	}

    	public Dimension getPreferredSize() {
        	return new Dimension(400,100);
    	}
		
	/**
	 * FlightInfoDapServerCustomizer constructor
	 */

	public FlightInfoDapServerCustomizer() {
		super();
		this.setLayout(new VerticalHorizontalLayout(1, 10, 1));
		// The strings are fetched before any widget is built; useJDBCStr also serves as the match
		// key in itemStateChanged.
		useJDBCStr = getMsg("useJDBC_checkbox");
		JDBCURLStr = getMsg("JDBCURL_label");			
		dataBaseTableNameStr = getMsg("DatabaseTableName_label");			
		useJDBC = new Checkbox(useJDBCStr);
		add(useJDBC);
		add(new Label(JDBCURLStr));
		JDBCURL = new TextField(30);
		add(JDBCURL);
		add(new Label(dataBaseTableNameStr));
		dbTableName = new TextField(30);
		add(dbTableName);
		// Listeners are attached only after every widget exists and has been added.
		useJDBC.addItemListener(this);
		JDBCURL.addTextListener(this);
		dbTableName.addTextListener(this);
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
	 * Loads the bundle once and then looks each key up directly in that bundle, without searching
	 * parent bundles.
	 */
	String getMsg(String key) {
            if (msgs == null)  msgs = (FlightResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
            return (String) msgs.handleGetObject(key);
      	}

}
