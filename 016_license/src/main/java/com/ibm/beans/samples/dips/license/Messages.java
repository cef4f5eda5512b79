/*
 * Resource bundle that maps keys to message and label strings. getContents hands the static
 * contents table to ListResourceBundle. Callers load the bundle by name through
 * ResourceBundle.getBundle and read entries with handleGetObject. Each error text carries the
 * pkgID prefix, a number and a severity letter (E, W or X).
 */
package com.ibm.beans.samples.dips.license;

import java.util.ListResourceBundle;

/**
* Resource bundle holding the error messages and user interface
* strings of the print license dip sample.
*/

public class Messages extends ListResourceBundle {
	/**
	 * Prefix on each error text: for example, "no_sig" resolves to "PrLicDip0001E: cannot update
	 * without signature".
	 */
	private static final String pkgID = "PrLicDip";
	
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key and its text. LicenseIssuer looks up LoadPolicyError and WrongTypeError
	 * here. PrintLicenseDip looks up no_apply, not_Component, methods_not_wrapped and terms_cond.
	 */
	static final Object[][] contents =  {
		// LOCALIZE THIS
		// severity message_id
		//

		{"no_sig", pkgID + "0001E: cannot update without signature"},
		{"no_init", pkgID + "0002X: license not initialized"},
		{"no_DSA", pkgID + "0003E: cannot find a DSA algorithm"},
		{"no_privkey", pkgID + "0004X: cannot sign license without private key"},
		{"inv_privkey", pkgID + "0005E: tried to use an invalid private key for signing"},
		{"no_pubkey", pkgID + "0006X: cannot verify license without public key"},
		{"inv_pubkey", pkgID + "0007E: tried to use an invalid public key for verification"},
		{"inv_keypair", pkgID + "0008E: generated key pair is invalid"},

		{"save_issuer_failed", pkgID + "0009W: save of license issuer object failed"},
		{"save_sig_failed", pkgID + "0009W: save of license signature failed"},
		{"no_parse", pkgID + "0010W: cannot parse the specified date.  Try again."},
		{"import_failed", pkgID + "0011W: import of license signature failed"},

		{"no_apply", pkgID + "0012X: cannot apply dip without initializing the license"},
		{"not_Component", pkgID + "0013X: dippable object is not a java.awt.Component"},
		{"terms_cond", pkgID + "0014W: terms and conditions of the print license dip have not been met"},
		{"LoadPolicyError", pkgID + "0015W: Load of license issuer object failed"},
		{"WrongTypeError", pkgID + "0016W: loaded object was not of expected type"},
		{"methods_not_wrapped", pkgID + "0017X: dippable object's print and/or printAll methods not wrapped"},
		
		// user interface strings

		{"b_lic_init", "License Policy Initializer"},
		{"txt_1", "Press the SAVE POLICY button to save the"},
		{"txt_2", "license issuer's policy object for later"},
		{"txt_3", "use."},

		{"save_issuer", "SAVE POLICY..."},

		{"save_issuer_obj", "Save License Issuer Object"},


		{"HDL_issuer", "Host And Duration License Policy Issuer"},

		{"hn_prompt", "Hostname: "},

		{"exp_prompt", "Expires: "},

		{"b_genlic", "Generate License..."},

		{"save_sig", "Save License Signature"},

		{"HDL", "Host And Duration License"},

		{"enc_sig_prompt", "Encoded signature: "},

		{"b_import", "Import Signature..."},
		{"b_setlic", "Set License"},

		{"load_sig", "Import License Signature"},
		
	};

	 private static final String kBeanExtenderIBMCopyright =
	 	"(c) Copyright IBM Corporation 1997";

}	// class Messages
