package com.ibm.beans.samples.dips.sessauth.demo;

import com.ibm.beans.samples.dips.sessauth.SAImpl;
import com.ibm.beans.samples.dips.sessauth.SAPrincipal;
import com.ibm.beans.samples.dips.sessauth.SAPrincipalQuery;

import java.awt.Frame;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/////////////////////////////////////////////////////////////////
// Defines the demo SamplePrincipalQuery interface, and its UI interface.  
// <p>
// This is the class to be extended by any developers writing
// code implementing the SAPrincipalQuery abstract class.  
/////////////////////////////////////////////////////////////////

public class SamplePrincipalQuery extends SAPrincipalQuery {

	///////////////////////////////////////////////////////////////////////////
	// Build a new SamplePrincipalQuery object
	//
	// Load the resource bundle, and instantiate the AWT query dialog.
	///////////////////////////////////////////////////////////////////////////
	public SamplePrincipalQuery() {

		// First retrieve the Resource Bundle.  This results in an unadulterated
		// Java handle to the Resource Bundle.
		try {

			// try to obtain the resource bundle
			resourceBundle = (SampleResourceBundle)
				ResourceBundle.getBundle ("com.ibm.beans.samples.dips.sessauth.demo.SampleResourceBundle");

		} catch (MissingResourceException e) {
			// show error message as to the error
			System.out.println ("SamplePrincipalQuery: Unable to open resource bundle");
		}

		// instantiate the query AWT dialog
		queryFrame = new Frame();
		// The dialog and its frame are built once here; queryForPrincipal disposes both before it
		// returns, whatever the outcome.
		queryDialog = new SamplePrincipalQueryAWT (this, queryFrame, retrieveMessage ("SM_DIALOG_TITLE"));
	}

	///////////////////////////////////////////////////////////////////////////
	// Main method for SamplePrincipalQuery interface.
	//
	// Controls the number of times the user is entreated 
	// to enter his or her UserID and password.  
	//
	// The actual 
	// prompting is done in a separate class.
	// 
	// @param principal A reference to the Principal object associated 
	// with this query.
	//
	// @return true if the user was finally properly authenticated
	///////////////////////////////////////////////////////////////////////////
	public boolean queryForPrincipal (SAPrincipal principal) {

		// initialization
		boolean success = false;
		SAImpl my_sa = getImplementation();
		// The principal must be a SamplePrincipal. The same object is refilled on every attempt,
		// so it ends up holding the last values entered.
		SamplePrincipal sample_principal = (SamplePrincipal) principal;

		// maximum number of attempts the user is given
		final int kMaxRetries = 3;
		// i is declared outside the loop so the attempt count survives it. There are at most 3
		// attempts, and the loop stops at the first success.
		int i = 0;

		// iterate while we have not yet reached the maximum number of retries allowed
		for (; (i < kMaxRetries) && (!success); i++) {

			// invoke our internal routine for user input dialog box
			queryDialog.getPrincipalInfo (sample_principal);

			// input them into the Session Authentication  implementation
			my_sa.setPrincipal (sample_principal);

			// check the information the user entered
			success = my_sa.doAuthentication();
		}

		// A success on the third attempt also leaves i at 3, so success must be checked too before
		// reporting that the retries ran out.
		if (i == kMaxRetries && !success) {
			System.out.println (resourceBundle.handleGetObject ("SM_MAX_RETRY"));
		}

		// get rid of the query dialog box
		queryDialog.dispose();
		// Both are disposed on success and on failure.
		queryFrame.dispose();

		return success;
	}

	///////////////////////////////////////////////////////////////////////////
	// Private routine for retrieving a message from the ResourceBundle
	//
	// <p> This is used so that we can dump the message in just one step.
	//
	// @param messageID The message from the ResourceBundle to retrieve.
	//
	// @return A String containing the message.
	///////////////////////////////////////////////////////////////////////////
	String retrieveMessage (String messageID) {
		return (String) resourceBundle.handleGetObject (messageID);
	}

	private Frame queryFrame;
	private SamplePrincipalQueryAWT queryDialog;
	private SampleResourceBundle resourceBundle;

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
}
