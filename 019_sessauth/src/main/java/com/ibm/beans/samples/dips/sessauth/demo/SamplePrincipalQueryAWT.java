package com.ibm.beans.samples.dips.sessauth.demo;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/////////////////////////////////////////////////////////////////////////////////
// The SamplePrincipalQueryAWT class implements the AWT screens 
// used by the credential gatherer.  It is instantiated 
// by the demo SamplePrincipalQuery class.
//
// SamplePrincipalQuery calls getPrincipalInfo to prompt
// the user for input, such as their User ID and password.
// <p>
// Language-specific messages are retrieved from the SampleResourceBundle.
// <p>
/////////////////////////////////////////////////////////////////////////////////

class SamplePrincipalQueryAWT extends Dialog implements ActionListener {

	////////////////////////////////////////////////////////////////////////////
	// Build a SamplePrincipalQueryAWT object.
	// <p>
	// @param sampleQuery a reference to the SamplePrincipalQuery object which 
	// spawned this AWT dialog
	// @param enclosingFrame the frame owning this dialog
	// @param title the dialog title
	////////////////////////////////////////////////////////////////////////////
	public SamplePrincipalQueryAWT (SamplePrincipalQuery sampleQuery, Frame enclosingFrame, String title) {

		// The dialog is modal, so setVisible(true) in getPrincipalInfo blocks until
		// actionPerformed hides it.
		super (enclosingFrame, title, true);
		frame = enclosingFrame;

		// store a reference to our sample principal query object: we need access to the resource bundle
		// that we can retrieve messages for this dialog
		this.sampleQuery = sampleQuery;

		// add top prompt to dialog
		pleaseEnter = new Label (sampleQuery.retrieveMessage ("SM_PLEASE_ENTER"));
		// Dialog's default layout is BorderLayout, which accepts these "North", "Center" and
		// "South" constraints.
		add ("North", pleaseEnter);

		// add middle panel with prompts and entries for Authenticatable Principal
		promptPanel = new Panel();
		// kPromptRows by kPromptColumns gives 2 x 2 = 4 cells, filled row by row: user ID label
		// and field, then password label and field.
		promptPanel.setLayout (new GridLayout (kPromptRows, kPromptColumns));

		uidLabel = new Label (sampleQuery.retrieveMessage ("SM_UID_LABEL"));
		uidEntry = new TextField();
		pwLabel = new Label (sampleQuery.retrieveMessage ("SM_PW_LABEL"));
		pwEntry = new TextField();
		// The echo character masks only what is displayed; getText still returns the typed
		// password.
		pwEntry.setEchoChar ('*');

		promptPanel.add (uidLabel);
		promptPanel.add (uidEntry);
		promptPanel.add (pwLabel);
		promptPanel.add (pwEntry);
		add ("Center", promptPanel);

		// now add control buttons
		buttonPanel = new Panel();
		buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));
		okButton = new Button (sampleQuery.retrieveMessage ("SM_OK_BUTTON"));
		okButton.addActionListener (this);
		buttonPanel.add (okButton);
		cancelButton = new Button (sampleQuery.retrieveMessage ("SM_CANCEL_BUTTON"));
		cancelButton.addActionListener (this);
		buttonPanel.add (cancelButton);
		add ("South", buttonPanel);

		// pack dialog
		pack();

	}

	///////////////////////////////////////////////////////////////////////////
	// Dispose of the dialog, after detaching it from its two buttons.
	///////////////////////////////////////////////////////////////////////////
	public void dispose() {
		// The listeners are detached before the window's resources are released.
		okButton.removeActionListener (this);
		cancelButton.removeActionListener (this);
		super.dispose();
	}

	////////////////////////////////////////////////////////////////////////////
	// Obtain principal information from user.
	// <p>
	// <p>
	// @param currentPrincipal handle to the SamplePrincipal subclass which will
	// be filled with information
	////////////////////////////////////////////////////////////////////////////
	public void getPrincipalInfo (SamplePrincipal currentPrincipal) {

	
		// place enterd info into currentPrincipal
		principal = currentPrincipal;

		// clear text fields
		uidEntry.setText (null);
		// The fields are cleared so a new attempt does not show the last attempt's entries. The
		// principal is stored first because actionPerformed writes into it once the user clicks.
		pwEntry.setText (null);

		// show dialog, and lie in wait
		setVisible (true);
	}

	////////////////////////////////////////////////////////////////////////////
	// Invoked when an action such as the user pushing a button occurs.
	// <p>
	// @param actionEvent the event
	////////////////////////////////////////////////////////////////////////////
	public void actionPerformed (ActionEvent actionEvent) {

		// retrieve the action id
		String actionCommand = actionEvent.getActionCommand();

		// Cancel and any unknown command both leave null values, which SampleSimpleAuthenticator
		// always rejects.
		String uidStuff = null;
		String pwStuff = null;

		// take appropriate action
		if (actionCommand.equals (sampleQuery.retrieveMessage ("SM_OK_BUTTON"))) {

			uidStuff = uidEntry.getText();
			pwStuff = pwEntry.getText();

		} else if (actionCommand.equals (sampleQuery.retrieveMessage ("SM_CANCEL_BUTTON"))) {

			// the user cancelled
			uidStuff = null;
			pwStuff = null;

		} else {
			// unknown action occurred
			uidStuff = null;
			pwStuff = null;
		}

		// place the strings into the Principal
		principal.setUserID (uidStuff);
		principal.setPassword (pwStuff);

		// now hide dialog
		setVisible (false);
	}

	// constants
	//   kPromptRows is the number of rows in prompt panel
	//   kPromptColumns is the number of columns in prompt panel
	private static final int kPromptRows = 2;
	private static final int kPromptColumns = 2;

	// static variables
	private static int unitTest = 0;

	// global variables
	//   frame is the super frame from which this object instantiates itself
	//   principal is the Principal object which we are obtaining this information from the user for
	private SamplePrincipalQuery sampleQuery;
	private Frame frame;
	private SamplePrincipal principal;

	//   promptPanel is the middle panel which is populated with UserID and password prompts
	//   buttonPanel is the bottom panel which contains the "OK" and "Cancel" buttons.
	private Panel promptPanel;
	private Panel buttonPanel;

	//   pleaseEnter is the top label in the dialog
	private Label pleaseEnter;

	//   uidLabel is the UserID in the UserID prompt
	//   uidEntry is the actual UserID text entry field
	private Label uidLabel;
	private Label pwLabel;
	private TextField uidEntry;
	private TextField pwEntry;

	//   okButton is the handle to the OK button
	//   cancelButton is the handle to the Cancel button
	private Button okButton;
	private Button cancelButton;

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
}
