package com.ibm.beans.samples.dips.sessauth;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

//////////////////////////////////////////////////////////////////////////
// This is the customizer for the Session Authentication Dip.  All of 
// the AWT is in this file.
// <p>
// It allows you to specify the Principal and Principal Query interfaces, and
// the authenticator. 
//////////////////////////////////////////////////////////////////////////
public class SessionAuthenticationDipCustomizer extends Panel implements Customizer, ActionListener {

	//////////////////////////////////////////////////////////////////////////
	// Construct new SessionAuthenticationDipCustomizer
	// <p>
	// Invokes empty constructor of superclass, and performs other setup
	//////////////////////////////////////////////////////////////////////////
	public SessionAuthenticationDipCustomizer() {

		// A missing bundle is only reported here and construction carries on; every label below is
		// then looked up in resourceBundle.
		try {			// get ready for errors

			// retrieve resource bundle
			resourceBundle = (SAResourceBundle) ResourceBundle.getBundle ("com.ibm.beans.samples.dips.sessauth.SAResourceBundle");

		} catch (MissingResourceException e) {
			SADip.errorMessage ("SessionAuthenticationDipCustomizer: Unable to open resource bundle");
		}

		// create AWT components
		applyButton = new Button (retrieveMessage ("SA_APPLY"));
		// No action command is set on the buttons, so AWT reports each button's label as its
		// command; actionPerformed relies on this by comparing against the same messages.
		applyButton.addActionListener (this);
		cancelButton = new Button (retrieveMessage ("SA_CANCEL"));
		cancelButton.addActionListener (this);
		principalLabel = new Label (retrieveMessage ("SA_PRINCIPAL_LABEL"));
		principalQueryLabel = new Label (retrieveMessage ("SA_PRINCIPAL_QUERY_LABEL"));
		authenticatorLabel = new Label (retrieveMessage ("SA_AUTHENTICATOR_LABEL"));
		principalEntry = new TextField();
		principalQueryEntry = new TextField();
		authenticatorEntry = new TextField();
	}

	//////////////////////////////////////////////////////////////////////////
	// Set up customizer with reference to the Session Authentication Dip pointer
	// to dip
	//////////////////////////////////////////////////////////////////////////
	public void setObject (Object object) {

		// The object must be a SessionAuthenticationDip, or the cast throws ClassCastException.
		// This must run before any of the *SetText or validation methods, since they all read
		// myDipImpl.
		myDip = (SessionAuthenticationDip) object;
		myDipImpl = myDip.getImplementation();

		// declare layout manager
		setLayout (new BorderLayout());

		// set up query pane
		queryPanel.setLayout (new GridLayout (3, 2));
		// GridLayout fills the 3x2 grid row by row in add order, so each label must be added
		// directly before its text field.
		queryPanel.add (principalLabel);
		// The field is filled from the dip implementation's current values before it is shown.
		principalEntrySetText();
		queryPanel.add (principalEntry);

		queryPanel.add (principalQueryLabel);
		principalQueryEntrySetText();
		queryPanel.add (principalQueryEntry);

		queryPanel.add (authenticatorLabel);
		authenticatorEntrySetText();
		queryPanel.add (authenticatorEntry);

		add ("Center", queryPanel);

		// set up bottom button pane
		buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));
		buttonPanel.add (applyButton);
		buttonPanel.add (cancelButton);
		add ("South", buttonPanel);
	}

	/**
	 * Fixed preferred size of 355 by 90 pixels, whatever the label text is.
	 */
	public Dimension getPreferredSize() {
		return (new Dimension(355, 90));
	}

	//////////////////////////////////////////////////////////////////////////
	// Add listener for Customizer messages.
	// <p>
	// A property change with an empty property name is fired whenever the
	// Apply button has updated the dip.
	// <p>
	// @param lichange listener to be added
	//////////////////////////////////////////////////////////////////////////
	public void addPropertyChangeListener (PropertyChangeListener lichange) {
		// PropertyChangeSupport fires even when both the old and new values are null, so the
		// empty-name event in handleApplyButton always reaches every listener.
		propertyChangeSupport.addPropertyChangeListener (lichange);
	}

	//////////////////////////////////////////////////////////////////////////
	// Removes listener for Customizer messages.
	// <p>
	// @param lichange identity of listener to be removed
	// <p>
	//////////////////////////////////////////////////////////////////////////
	public void removePropertyChangeListener (PropertyChangeListener lichange) {
		propertyChangeSupport.removePropertyChangeListener (lichange);
	}

	//////////////////////////////////////////////////////////////////////////
	// Dispatches clicks on the Apply and Cancel buttons.
	//////////////////////////////////////////////////////////////////////////
	public void actionPerformed (ActionEvent actionevent) {
		String string = actionevent.getActionCommand();

		// Dispatch matches the command against the localized labels. Giving a button its own
		// action command would send it to the unknown-action branch.
		if (string.equals (retrieveMessage ("SA_APPLY"))) {
			// process a click of button "Apply"
			SADip.traceln (1000, "Customizer: APPLY button");
			handleApplyButton();
		} else if (string.equals (retrieveMessage ("SA_CANCEL"))) {
			// process a click of button "Cancel"
			SADip.traceln (1000, "Customizer: CANCEL button");
			handleCancelButton();
		} else {
			// unknown event has occured
			SADip.errorMessage ("*** unknown action button ***");
		}
	}

	/**
	 * The entries are validated in order: principal, principal query, authenticator. The else-if
	 * chain stops at the first failure, so later entries are not checked and their customizers are
	 * not opened. The dip implementation is changed only when all three pass.
	 */
	private void handleApplyButton() {
		boolean proceed = true;

		// clear any previously entered values before validating the entries
		enteredPrincipal = null;
		enteredPrincipalQueryClassName = null;
		// The entered values are reset first, so a failed Apply never leaves values from an
		// earlier attempt waiting to be applied.
		enteredAuthenticator.removeAllElements();

		// update Dip, notify clients, reinitialize panel, if entries are OK
		if (!principalEntryValid()) {
			proceed = false;
			SADip.errorMessage (retrieveMessage ("SA_INVALID_PRINCIPAL_ENTRY"));
		} else if (!principalQueryEntryValid()) {
			proceed = false;
			SADip.errorMessage (retrieveMessage ("SA_INVALID_PRINCIPAL_QUERY_ENTRY"));
		} else if (!authenticatorEntryValid()) {
			proceed = false;
			SADip.errorMessage (retrieveMessage ("SA_INVALID_AUTHENTICATOR_ENTRY"));
		} 

		if (proceed) {
			// only proceed if each entry was OK

			// tell the dip implementation to update itself
			myDipImpl.setPrincipal (enteredPrincipal);
			myDipImpl.setPrincipalQueryClassName (enteredPrincipalQueryClassName);
			myDipImpl.setAuthenticators (enteredAuthenticator);
			propertyChangeSupport.firePropertyChange ("", null, null);
			// The fields are refilled from the implementation, so they show the full class names
			// now in effect.
			principalEntrySetText();
			principalQueryEntrySetText();
			authenticatorEntrySetText();
		}
	}

	/**
	 * Nothing in the dip changes; only the text fields go back to the implementation's current
	 * values.
	 */
	private void handleCancelButton() {
		// undo any changes made in field
		principalEntrySetText();
		principalQueryEntrySetText();
		authenticatorEntrySetText();
	}

	private String retrieveMessage (String messageID) {

		// retrieve the message from teh resource bundle
		String retval;

		// handleGetObject is called directly instead of getString, so parent bundles are not
		// consulted. An unknown ID yields null rather than a MissingResourceException.
		retval = (String) resourceBundle.handleGetObject (messageID);

		// return retrieved message
		return retval;
	}


	/**
	 * The principal object is kept, not just its name. If the typed name matches the class of the
	 * current principal, that same object is reused, along with its customized state. A match is
	 * also passed to its own customizer before Apply continues.
	 */
	private boolean principalEntryValid () {

		// determine if Principal entry is valid, and if so, remember it
		SADip.traceln (1000, "process Principal");

		// retrieve the caller supplied String
		String supplied_name = principalEntry.getText();

		// initialize vars for retrieval of corresponding class
		Object bean = null;
		boolean allow_bean = false;
		int flags = 0;

		// try to retrieve Principal class from entrey
		bean = retrieveObject (supplied_name, myDipImpl.getPrincipal());

		// now validate that type
		if (bean != null && bean instanceof SAPrincipal) {

			// we have the correct kind of principal
			enteredPrincipal = (SAPrincipal) bean;
			allow_bean = true;

			// now customize the entry
			customizeEntry (bean, supplied_name);
		} else {
			// we did not find the principal
			enteredPrincipal = null;
		}

		return allow_bean;
	}

	/**
	 * Shows the bean's customizer only if its BeanInfo names one. An introspection failure leaves
	 * customizerClass null, so no dialog is shown. The return value does not report whether
	 * customization happened.
	 */
	private void customizeEntry (Object entryObject, String entryName) {

		// instantiate and launch a customizer for the obejct entered by the user
		SADip.traceln (1000, "customizeEntry");

		// recover customizer class
		Class customizerClass = null;

		try { 

			// retrieve information about this class, and notably, the Customizer Class
			BeanInfo info = null;
			info = Introspector.getBeanInfo (entryObject.getClass());
			customizerClass = info.getBeanDescriptor().getCustomizerClass();

		} catch (IntrospectionException ex) {
			SADip.errorMessage (retrieveMessage ("SA_INTROSPECTION_EXCEPTION"));
		}

		// Prints "null" when the bean has no customizer.
		SADip.println ("Entered Customizer class: " + customizerClass);

		if (customizerClass != null) {

			// instantiate the class
			Customizer entryCustomizer = null;

			try {
				// The customizer class needs an accessible no-argument constructor; otherwise the
				// error is reported and no dialog appears.
				entryCustomizer = (Customizer) customizerClass.newInstance();

			} catch (InstantiationException ex) {
				SADip.errorMessage (retrieveMessage ("SA_INSTANTIATION_EXCEPTION"));
				ex.printStackTrace();
				return;
			} catch (IllegalAccessException ex) {
				SADip.errorMessage (retrieveMessage ("SA_INSTANTIATION_EXCEPTION"));
				ex.printStackTrace();
				return;
			}

			// create new frame and dialog
			Frame frame = new Frame();
			// A new, never-shown Frame serves as the dialog's owner.
			Dialog dialog = new SACustomizerDialog (entryCustomizer, retrieveMessage ("SA_CUSTOMIZER_DIALOG"), frame, entryObject, retrieveMessage ("SA_DONE_LABEL"));
			SADip.println ("Showing entered customizer");
			dialog.show();
			SADip.println ("returned from show");
		}
	}

	/**
	 * Only the class name is kept; the instance created here just proves the name loads and is an
	 * SAPrincipalQuery, and is then discarded.
	 */
	private boolean principalQueryEntryValid() {

		// determine if the Principal Query entry is valid, and if so, remember it

		SADip.traceln (1000, "process Principal Query");

		// retrieve the caller supplied classname
		String supplied_name = principalQueryEntry.getText();

		// look for a class corresponding to that class name
		Object bean = null;
		boolean retval = false;


		// retrieve class, bound to specific implementation of Principal Query
		bean = retrieveObject (supplied_name, null);

		// now validate the type of the bean
		if (bean != null && bean instanceof SAPrincipalQuery) {

			// we have the correct kind of Principal Query
			enteredPrincipalQueryClassName = supplied_name;
			retval = true;
		} else {
			// we did not find the Principal Query
			enteredPrincipalQueryClassName = null;
		}

		return retval;
	}

	/**
	 * Only one authenticator is kept. The current first authenticator is reused when the typed
	 * class name matches it, and its customizer opens before the entry is accepted.
	 */
	private boolean authenticatorEntryValid() {

		// determine if the Authenticator entry is valid, and if so, remember it

		SADip.traceln (1000, "process Authenticator");

		// retrieve the caller supplied classname
		String supplied_name = authenticatorEntry.getText();

		// look for a class corresponding to that class name
		boolean retval = false;
		// The implementation must already hold at least one authenticator; firstElement throws
		// NoSuchElementException on an empty Vector.
		Object current_authenticator = myDipImpl.getAuthenticators().firstElement();
		Object bean = null;
		int flags = 0;

		// retrieve class, bound to specific implementation of Authenticator
		bean = retrieveObject (supplied_name, current_authenticator);

		// now validate the type of the bean
		if (bean != null && bean instanceof SAAuthenticator) {

			// now customize the entry
			customizeEntry (bean, supplied_name);

			// we have the correct kind of authenticator
			enteredAuthenticator.removeAllElements();
			// After a successful check, enteredAuthenticator holds exactly this one element.
			enteredAuthenticator.addElement (bean);
			retval = true;
		} else {
			// we did not find the Authenticator

			SADip.traceln (1000, "authenticator entered invald: " + supplied_name);
			enteredAuthenticator.removeAllElements();
		}

		return retval;
	}

	/**
	 * Shows the principal's fully qualified class name. With no principal, TextField treats null
	 * as "", so the field is left empty.
	 */
	private void principalEntrySetText() {
		// set the text in the text field to reflect the current object
		Class princ = null;

		if (myDipImpl.getPrincipal() != null) {
			princ = myDipImpl.getPrincipal().getClass();
			SADip.traceln (1000, "class = " + princ + " principal entry = " + principalEntry);
			principalEntry.setText (princ.getName());
		} else {
			princ = null;
			principalEntry.setText (null);
		}
	}

	/**
	 * Resolves a class name to an object. If the name equals defaultbean's class name exactly
	 * (e.g. "a.B" with a current a.B), defaultbean itself comes back with its state. Otherwise a
	 * fresh instance is made through the no-arg constructor. Returns null when the class is not
	 * found, is abstract, or cannot be accessed.
	 */
	private Object retrieveObject (String classname, Object defaultbean) {

		// reatrieve object, given a string name for its class
		// use defaultbean if you have one which is of the correct type and 
		// should be defaulted to in the case that'd you be instantiated.

		Object bean = null;
		Class classsought = null;

		// if a default bean exists, and it's the correct type, then return it now
		if (defaultbean != null && classname.equals (defaultbean.getClass().getName())) {
			return defaultbean;
		}

		// Otherwise, we attempt to find the class.
		// initialize vars for retrieval of corresponding class
		bean = null;

		// try to retrieve class from name, and return null if can't find
		try {
			classsought = Class.forName (classname);
		} catch (ClassNotFoundException exc) {
			SADip.traceln (1, "Unable to load/create class: " + classname);
			classsought = null;
			bean = null;
		}

	
		// create an instance of the corresponding class
		if (classsought != null) {
			try {
				bean = classsought.newInstance();
			} catch (InstantiationException | IllegalAccessException ex) {
				bean = null;
			}
		}

		return bean;
	}

	/**
	 * The stored class name is shown as it is; null gives an empty field.
	 */
	private void principalQueryEntrySetText() {
		// set the text in the text field to reflect the current object
		principalQueryEntry.setText (myDipImpl.getPrincipalQueryClassName());
	}

	/**
	 * The cast requires the first authenticator to be an SAAuthenticator. A null Vector empties
	 * the field, but an empty Vector throws NoSuchElementException.
	 */
	private void authenticatorEntrySetText() {
		// set the text in the text field to reflect the current object
		Class authent = null;

		if (myDipImpl.getAuthenticators() != null) {
			authent = ((SAAuthenticator) myDipImpl.getAuthenticators().firstElement()).getClass();
			authenticatorEntry.setText (authent.getName());
		} else {
			authent = null;
			authenticatorEntry.setText (null);
		}
	}

	// variables
	// we need to maintain a list of registered property listeners
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport (this);

	// we need to have a handle to the dip we're assigned to
	private SessionAuthenticationDip myDip;
	private SAImpl myDipImpl;
	
	// we need to hold on to our resource bundle for AWT updates
	private SAResourceBundle resourceBundle;

	// we need to hold onto the values that are being entered
	private SAPrincipal enteredPrincipal;
	private String enteredPrincipalQueryClassName;
	/**
	 * Holds at most one authenticator between validation and Apply.
	 */
	private Vector enteredAuthenticator = new Vector();


	// the input panel subcomponents
	private Panel queryPanel = new Panel();
	private Panel buttonPanel = new Panel();
	private Button applyButton;
	private Button cancelButton;
	private Label principalLabel;
	private Label principalQueryLabel;
	private Label authenticatorLabel;
	private TextField principalEntry;
	private TextField	principalQueryEntry;
	private TextField authenticatorEntry;

	private static final String  kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";

}
