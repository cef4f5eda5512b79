package com.ibm.beans.samples.dips.sessauth.demo;

import com.ibm.beans.samples.dips.sessauth.SAAuthenticator;
import com.ibm.beans.samples.dips.sessauth.SAPrincipal;

//////////////////////////////////////////////////////////////////////////
// Defines the SampleSimpleAuthenticator interface.  
//
// This class is
// implemented by any developers writing code which extend the
// <code>SAAuthenticator</code> abstract class
// for their particular implementation of the
// <code>AuthenticatableFamily</code> interface.
// <p>
// SampleSimpleAuthenticator provides a mechanism for validating a
// user against a fixed pair containing both
// a user id and a password.  These values are set
// by the application designer using a
// Customizer, and the validation is performed at the singular
// behest of the implementation.
// <p>
//////////////////////////////////////////////////////////////////////////
public class SampleSimpleAuthenticator implements SAAuthenticator {

	/**
	 * The fixed version number keeps serialized instances readable, along with their user ID and
	 * password, after the class is recompiled.
	 */
	private static final long serialVersionUID = 2000L;

	////////////////////////////////////////////////////////////////////
	// Authenticate the principal
	//
	// Test code -- we actually check the Session Authentication principal 
	//
	// @param principal The SAPrincipal to authenticate. 
	//
	// @return True, if authentication was successful
	////////////////////////////////////////////////////////////////////
	public boolean authenticatePrincipal (SAPrincipal principal) {

		// first cast the SAPrincipal down to a SamplePrincipal
		SamplePrincipal principal_uid_pw = (SamplePrincipal) principal;

		// now recover from it our User ID and password
		if (principal_uid_pw.getUserID() == null || principal_uid_pw.getPassword() == null) {
			// A null user ID or password, as the query dialog produces on Cancel, is always
			// rejected.
			return false;
		} else if (principal_uid_pw.getUserID().equals (validUID) && principal_uid_pw.getPassword().equals (validPW)) {
			return true;
		}

		// otherwise not validated
		return false;
	}
	
	////////////////////////////////////////////////////////////////////
	// Changing the authentication information is not supported by
	// this authenticator.
	//
	// @param oldPrincipal  SAPrincipal containing the old (current) user id and password
	// @param newPrincipal SAPrincipal containing the new (updated) user id and password
	//
	// @return always false
	////////////////////////////////////////////////////////////////////
	public boolean changeAuthenticationInformation (SAPrincipal oldPrincipal, SAPrincipal newPrincipal) {
		// Every change request is refused, whatever the principals hold.
		return false;
	}

	////////////////////////////////////////////////////////////////////
	// Sets the validUID entered by the Customizer -- not part of SAAuthenticator interface
	//
	// @param newUID String of the new, valid User ID
	////////////////////////////////////////////////////////////////////
	void setValidUID (String newUID) {
		// These accessors are package-private, so only classes in the demo package can set or read
		// the valid credentials.
		validUID = newUID;
	}

	////////////////////////////////////////////////////////////////////
	// Gets the validUID entered by the Customizer -- not part of SAAuthenticator interface
	//
	// @return String of the current, valid User ID
	////////////////////////////////////////////////////////////////////
	String getValidUID() {
		return validUID;
	}

	////////////////////////////////////////////////////////////////////
	// Sets the validPW entered by the Customizer..
	//
	// @param newPW String of the new, valid password
	////////////////////////////////////////////////////////////////////
	void setValidPW (String newPW) {
		validPW = newPW;
	}

	////////////////////////////////////////////////////////////////////
	// Gets the validPW entered by the Customizer..
	//
	// @return String of the current, valid password
	////////////////////////////////////////////////////////////////////
	String getValidPW() {
		return validPW;
	}


	// global variables
	//   validUID is the string containing the UserID used to authenticate this dip
	//   validPW is the string containing the password used for authentiction of this dip
	private String validUID;
	private String validPW;

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
}
