package com.ibm.beans.samples.dips.sessauth.demo;

import com.ibm.beans.samples.dips.sessauth.SAPrincipal;

/**
 * The caller's user id and password, as the sample authenticator checks them.
 */
public class SamplePrincipal implements SAPrincipal {

	private String userID;
	private String password;

	private static final long serialVersionUID = 2000L;

	public SamplePrincipal() {
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
