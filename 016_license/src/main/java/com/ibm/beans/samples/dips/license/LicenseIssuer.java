/*
 * Loads a serialized license policy from a file the user picks and shows a customizer for it in
 * the center of the panel. main runs the applet in its own frame: it calls init and start, sizes
 * the frame to the fixed preferred size, and exits the JVM when the window closes. init adds only
 * a Load Policy button. Each press of that button removes any earlier customizer, reads the file,
 * and adds a new customizer only when the object read is a HostAndDurationLicensePolicy. Failures
 * are reported on System.err with text from the Messages bundle.
 */
package com.ibm.beans.samples.dips.license;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class LicenseIssuer extends Applet {
	
/**
 * Used by main; closing the frame ends the whole JVM, since no other shutdown step is run.
 */
class WindowDeathListener implements WindowListener {
	public void windowOpened( WindowEvent e ) {
	}
	public void windowClosing( WindowEvent e ) {
		System.exit( 0 );
	}
	public void windowClosed( WindowEvent e ) {
	}
	public void windowIconified( WindowEvent e ) {
	}
	public void windowDeiconified( WindowEvent e ) {
	}
	public void windowActivated( WindowEvent e ) {
	}
	public void windowDeactivated( WindowEvent e ) {
	}
}	// class WindowDeathListener
	
/**
 * No applet viewer is involved here, so main calls init and start itself before placing the panel
 * in a frame.
 */
public static void main(String args[]) {
	LicenseIssuer licIss = new LicenseIssuer();

	licIss.init();
	licIss.start();

	Frame f = new Frame("License Issuer");
	f.add(licIss,"Center");
	f.setSize(licIss.getPreferredSize());
	// WindowDeathListener is an inner class, so it needs an enclosing instance and is created
	// through licIss.new.
	WindowListener w = licIss.new WindowDeathListener();
	f.addWindowListener(w);
	f.show();
}

public LicenseIssuer() {
}

/**
 * The frame built in main takes this 400 by 300 size.
 */
public Dimension getPreferredSize() {
	return new Dimension(400, 300);
}

// The customizer for the loaded license policy.
//
private HostAndDurationLicensePolicyCustomizer customizer;

public void init() {
	setLayout(new BorderLayout());

	Button b = new Button("Load Policy");
	b.addActionListener(new loadButtonListener());
	add(b,"South");
}

class loadButtonListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		// load a HostAndDurationLicensePolicy
		//
		Component srcFrame1 = null;

		// The old customizer is removed before the dialog opens, so a cancelled or failed load
		// leaves the panel with no customizer shown.
		if (customizer != null) {
			remove(customizer);
		}
		
		Component srcFrame = (Component) e.getSource();
		// Climbs the parent chain from the button to the enclosing Frame, which owns the dialog;
		// if no Frame encloses the button, the loop ends with null.
		while (srcFrame != null && !(srcFrame instanceof Frame)) {
			srcFrame = srcFrame.getParent();
		}

		FileDialog loadSigFD = new FileDialog((Frame) srcFrame,"Load License Issuer Object",FileDialog.LOAD);
		// dir = {user.dir} (current working directory)
		loadSigFD.setDirectory(System.getProperty("user.dir"));
		loadSigFD.setFile("HDLIssuer.ser");
		loadSigFD.show();
		String nameOfFile1 = loadSigFD.getFile();
		// getFile returns null when the dialog is closed without choosing a file.
		if (nameOfFile1 == null) {
			// user must have hit Cancel
			return;
		}
		else {
			String pathToFile = loadSigFD.getDirectory();
			Object tempObj = null;
	
			try {
				// First, construct a File to obtain the absolute pathname.
				// Then construct the FileInputStream.
				//
				File absFile = new File(pathToFile,nameOfFile1);
				FileInputStream fis = new FileInputStream(absFile);
	
				// Construct an ObjectInputStream to read in the policy object
				// from the filename provided by the user.
				//
				ObjectInputStream ois = new ObjectInputStream(fis);
	
				tempObj = (Object) ois.readObject();
	
				ois.close();
			}
			catch (Exception except) {
				// Any exception from opening or deserializing the file ends here, and the handler
				// returns before validate runs.
				ListResourceBundle messageBundle = (Messages) ResourceBundle.getBundle("com.ibm.beans.samples.dips.license.Messages");
				System.err.println(messageBundle.handleGetObject("LoadPolicyError"));
								
				return;
			}
			// Any other deserialized type is rejected with WrongTypeError.
			if (tempObj instanceof HostAndDurationLicensePolicy) {
				// A new customizer is built for each load and added to the panel before setObject
				// gives it the policy.
				customizer = new HostAndDurationLicensePolicyCustomizer();
				add(customizer,"Center");
				customizer.setObject(tempObj);
			}
			else {
				ListResourceBundle messageBundle = (Messages) ResourceBundle.getBundle("com.ibm.beans.samples.dips.license.Messages");
				System.err.println(messageBundle.handleGetObject("WrongTypeError"));
				
				return;
			}
		}
		// Lays out the panel again so the newly added customizer appears.
		validate();
	}	// actionPerformed
}	// class loadButtonListener
	
	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";
	
}	// class LicenseIssuer
