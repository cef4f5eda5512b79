package com.ibm.beans.samples.dips.sessauth.demo;

import java.util.ListResourceBundle;

///////////////////////////////////////////////////////////////////////////
// <code>SampleResourceBundle</code> holds all message strings used in the Sample
// authentication procedures, such as the authenticateable Principal,
// the principal query, and the authenticator.
// <p>
// <code>SampleResourceBundle</code> is referenced by the methods in its companion
// classes.  The <code>handleGetObject</code> method is used to retrieve a
// particular message.  The message ID is typically a string.
// <p>
// It is invoked from code in <code>SamplePrincipalQuery</code>.
//
// @see SampleSimpleAuthenticator
// @see SamplePrincipalQuery
// @see SamplePrincipalQueryAWT
// @see SamplePrincipal
///////////////////////////////////////////////////////////////////////////
public class SampleResourceBundle extends ListResourceBundle {

	/**
	 * ListResourceBundle reads this table through getContents to build its lookup. Every key and
	 * value must be non-null, or that lookup throws NullPointerException. With a duplicate key,
	 * the later entry replaces the earlier one. The IDs used by SamplePrincipalQuery and
	 * SamplePrincipalQueryAWT must appear here, since both fetch messages with handleGetObject and
	 * get null for a missing ID.
	 */
	public Object[][] getContents() {
		return contents;
	}

	// Because contents is static it will be the defaults for other possible languages.
	// All message titles have "SM_", followed by a suffix:
   
	//		SM_MAX_RETRY:	the message when the maximum number of authentitcator retries is exceeded.
	//		SM_UID_LABEL:	the UserID prompt
	//		SM_PW_LABEL:	the pass prompt
	//		SM_OK_BUTTON:	the OK button
	//		SM_DIALOG_TITLE:	the message in the title of the AWT dialog box
	//		SM_PLEASE_ENTER:	the message in the top of the AWT dialog box
	//		SM_CANCEL_BUTTON:	the Cancel button
	//		SM_CUSTOMIZE_AUTH_1		this is presented in the SampleSimpleAuthenticator Customizer.
	//		SM_CUSTOMIZE_AUTH_2		this is presented in the SampleSimpleAuthenticator Customizer.
	//		SM_CUSTOMIZE_AUTH_3		this is presented in the SampleSimpleAuthenticator Customizer.
	
	///////////////////////////////////////////////////////////////////////////
	// List of Resource Bundle messages for Session Authentication
	//
	// This is the list of (name, message) pairs.  
	// The names are private, internal references used while the given
	// messages are reproduced in the AWT dialog boxes.
	// This particular table is the default source for these messages.
	// <p>
	//
	// This table contains entries of the following format:
	// <p>
	//    { messageName, message },
	//
	// If you make any changes in this file, you should be sure to edit
	// any examples of similar messages in other Resource Bundle files.
	// <p>
	///////////////////////////////////////////////////////////////////////////
	static private final Object[][] contents = {

		// STRING ID: SM_MAX_RETRY
		// An attempt at authentication has failed more times than the preselected cap.  The user will not be able to try again.
		{"SM_MAX_RETRY", "Maximum number of authentication attempts exceeded"},
		
		// STRING ID: SM_UID_LABEL
		// Label for SamplePrincipal.  A unique 
		// string which identifies the principal, such as a phone number, email address, or whatever.
		{"SM_UID_LABEL", "User ID"},
		
		// STRING ID: SM_PW_LABEL
		// Label for SamplePrincipal.  The password, 
		// presumably some alphanumeric string with arbitrary case.
		{"SM_PW_LABEL", "Password"},
		
		// STRING ID: SM_OLD_UID_LABEL
		// Label for SamplePrincipal.  A unique 
		// string which identifies the principal, such as a phone number, email address, or whatever.
		{"SM_OLD_UID_LABEL", "Current User ID"},
		
		// STRING ID: SM_OLD_PW_LABEL
		// Label for SamplePrincipal.  The password, 
		// presumably some alphanumeric string with arbitrary case.
		{"SM_OLD_PW_LABEL", "Current Password"},
		
		// STRING ID: SM_OK_BUTTON
		// The 'OK' button appellation. 
		{"SM_OK_BUTTON", "OK"},
		
		// STRING ID: SM_DIALOG_TITLE
		// The 'title' of this dialog is as follows:
		{"SM_DIALOG_TITLE", "Session Authentication Dip"},

		// STRING ID: SM_PLEASE_ENTER
		// The Label appearing atop the AWT query
		// dialog box.
		{"SM_PLEASE_ENTER", "Please enter your User ID and Password"},
		
		// STRING ID: SM_CANCEL_BUTTON
		// The 'Cancel' button appellation. 
		{"SM_CANCEL_BUTTON", "Cancel"},

		// STRING ID: SM_CUSTOMIZE_AUTH_1
		// Initial message screen which will appear in the customizer for the SampleAuthenticator
		{"SM_CUSTOMIZE_AUTH_1", "Please Enter UserID and Password."},

		// STRING ID: SM_CUSTOMIZE_AUTH_2
		// Second message screen which will appear in the customizer for the SampleAuthenticator
		{"SM_CUSTOMIZE_AUTH_2", "These values will be verfied when the deployed bean is activated."},

		// STRING ID: SM_CUSTOMIZE_AUTH_3
		// Third message screen which will appear in the customizer for the SampleAuthenticator
		{"SM_CUSTOMIZE_AUTH_3", "Note that case is significant."},

		// STRING ID: SM_INVALID_PW
		// Error message 
		{"SM_INVALID_PW", "Invalid User ID or Password entered"},


	};
}
