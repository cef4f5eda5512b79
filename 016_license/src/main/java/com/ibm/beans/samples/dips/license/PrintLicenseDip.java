package com.ibm.beans.samples.dips.license;

import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.DipVetoableMethodListener;
import com.ibm.beans.dip.MethodCallEvent;
import com.ibm.beans.dip.MethodVetoException;
import com.ibm.beans.dip.SimpleDip;

import java.awt.Component;
import java.io.Serializable;
import java.security.SignatureException;
import java.util.ResourceBundle;

/*
* This dip applies to Components and vetoes their print and printAll
* calls unless the license policy verifies.
*/
public class PrintLicenseDip extends SimpleDip implements DipVetoableMethodListener, Serializable {

private static final long serialVersionUID = 2000L;

private static String kDipTypeName = "Print License Dip";

public final String typeName() {
	return kDipTypeName;
}

private HostAndDurationLicensePolicy policy = new HostAndDurationLicensePolicy();
HostAndDurationLicensePolicy getPolicy() {
	return policy;
}

public boolean isRemovable() {
	return(false);
}

public boolean includeInMorphedClass(String methodSignature) {
	boolean retVal = false;
	if (methodSignature.indexOf("print") != -1 ||
			methodSignature.indexOf("printAll") != -1) {
		retVal = true;
	}
	return(retVal);
}

public Object createImplementation(Object dippableObject) throws DipRejectAdditionException {
	
	if (policy.getPublicKey() == null) {
		getMessages();
		throw new DipRejectAdditionException((String) (messages.handleGetObject("no_apply")));
	}

	if (dippableObject instanceof Component) {
		// Components are accepted; no separate implementation object is needed.
		//
		return null;
	}
	else {
		getMessages();
		throw new DipRejectAdditionException((String) (messages.handleGetObject("not_Component")));
	}
}

public DipVetoableMethodListener[] createVetoableMethodListener(Object dippableObject, String[] methodSignatureList) throws DipRejectAdditionException {
	// the method sig list contains only those methodsigs that the caller
	// wants to be notified with
	// we must fill the VetoableMethodListeners array - it must be the same
	// length as the methodSigList passed in
	//
	super.createVetoableMethodListener(dippableObject,methodSignatureList);

	// search through methodSignatureList for the print/printAll methods
	// and fill in super.vetoableMethodListeners accordingly
	// if not both found, throw DipRejectAdditionException
	//
	int foundCount = 0;
	for(int i=0; i<super.vetoableMethodListeners.length; i++) {
		if (methodSignatureList[i].endsWith("print(java.awt.Graphics)")) {
			super.vetoableMethodListeners[i] = this;
			foundCount++;
		}
		else if (methodSignatureList[i].endsWith("printAll(java.awt.Graphics)")) {
			super.vetoableMethodListeners[i] = this;
			foundCount++;
		}
	}
	if (foundCount != 2) {
		getMessages();
		throw new DipRejectAdditionException((String) (messages.handleGetObject("methods_not_wrapped")));
	}
	return(super.vetoableMethodListeners);
}

public boolean needsArguments() {
	return false;
}

public void handleVetoableMethod(MethodCallEvent m) throws MethodVetoException {
	// Will throw MethodVetoException if cannot print.
	//
	try {
		if (policy.verify() != true) {
			getMessages();
			String message = (String) (messages.handleGetObject("terms_cond"));
			System.err.println(message);
			throw new MethodVetoException(message,m);
		}
	}
	catch (SignatureException se) {
		System.err.println("PrintLicenseDip: " + se.getMessage());
		throw new MethodVetoException("PrintLicenseDip: " + se.getMessage(),m);
	}
}

public void recoverFromMethodVeto(MethodCallEvent m) {
	// if a method calls another method, and they are both
	// veto-listened to by the DIP, then the veto of the
	// callee will cause the veto of the caller.  The recover
	// method will notify other (more local) DIPs that
	// the call was actually vetoed.

	// do nothing
}

private transient Messages messages;

private void getMessages() {
	if (messages == null) {
		messages = (Messages) ResourceBundle.getBundle("com.ibm.beans.samples.dips.license.Messages");
	}
}

private static final String kBeanExtenderIBMCopyright =
	"(c) Copyright IBM Corporation 1997";
	
}	// class PrintLicenseDip
