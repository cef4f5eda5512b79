package com.ibm.beans.samples.dips.sessauth.demo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SampleSimpleAuthenticatorCustomizer extends Panel implements Customizer, ActionListener   {
    /*
    ** Methods
    */
    // Constructors
    public SampleSimpleAuthenticatorCustomizer()  {
        // Retrieve SampleResourceBundle
        try {
            // The cast needs the bundle found for the default locale to be a SampleResourceBundle.
            resourceBundle = (SampleResourceBundle)ResourceBundle.getBundle("com.ibm.beans.samples.dips.sessauth.demo.SampleResourceBundle");
        }
        catch (MissingResourceException e)  {
            System.out.println("SampleSimpleAuthenticatorQuery: Unable to open resource bundle");
        }
    }


    // Customizer related
    public void setObject(Object obj)  {
	sampleAuthenticator = (SampleSimpleAuthenticator)obj;

	// Initialize the temporary entry fields
	tmpUID = null;
	tmpPW = null;
	// Recomputed below from the authenticator's current values.
	changingInfo = false;
	tmpPreviousUID = null;
	tmpPreviousPW = null;

	// Initialize the GUI
	// Overall layout
	setLayout(new BorderLayout());

	// Initialize the buttons
	okButton = new Button(retrieveMessage("SM_OK_BUTTON"));
	okButton.addActionListener(this);
	cancelButton = new Button(retrieveMessage("SM_CANCEL_BUTTON"));
	cancelButton.addActionListener(this);

	// Initialize instruction panel
	instruction1 = new Label(retrieveMessage("SM_CUSTOMIZE_AUTH_1"));
	instruction2 = new Label(retrieveMessage("SM_CUSTOMIZE_AUTH_2"));
	instruction3 = new Label(retrieveMessage("SM_CUSTOMIZE_AUTH_3"));

	// Initialize information panel labels
	uidPreviousLabel = new Label(retrieveMessage("SM_OLD_UID_LABEL"));
	pwPreviousLabel = new Label(retrieveMessage("SM_OLD_PW_LABEL"));
	uidLabel = new Label(retrieveMessage("SM_UID_LABEL"));
	pwLabel = new Label(retrieveMessage("SM_PW_LABEL"));

	// Layout for instruction is three rows of one label
	instructionPanel.setLayout(new GridLayout(3, 1));
	instructionPanel.add(instruction1);
	instructionPanel.add(instruction2);
	instructionPanel.add(instruction3);
	add("North", instructionPanel);
 
	// Initialize text entry fields
	uidEntry = new TextField();
	pwEntry = new TextField();
	// Set pw feedback as "*"
	pwEntry.setEchoChar('*');
	uidPreviousEntry = new TextField();
	pwPreviousEntry = new TextField();
	// Set pw feedback as "*"
	pwPreviousEntry.setEchoChar('*');

	/* XBeans sample-related code */
	// If no complete valid user (both user ID and password) has been set, then this is
	// new information, not a modification of existing information
	if ((sampleAuthenticator.getValidUID() == null) || (sampleAuthenticator.getValidPW() == null))  {
	    changingInfo = false;

	    // Layout for query panel is a two row (uid, pw) by two column (label, entry)
	    // grid
	    queryPanel.setLayout(new GridLayout(2, 2));
	}
	else  {
	    changingInfo = true;

	    // Layout for query panel is a four row (old uid, old pw, uid, pw) by two
	    // column (label, entry) grid
	    queryPanel.setLayout(new GridLayout(4, 2));
	    // GridLayout fills row by row, so each label is added just before its entry field to sit
	    // beside it; the old-value rows come before the new-value rows.
	    queryPanel.add(uidPreviousLabel);
	    queryPanel.add(uidPreviousEntry);
	    queryPanel.add(pwPreviousLabel);
	    queryPanel.add(pwPreviousEntry);
	}

	// Fill out the rest of the panel
	queryPanel.add(uidLabel);
	queryPanel.add(uidEntry);
	queryPanel.add(pwLabel);
	queryPanel.add(pwEntry);

	add("Center", queryPanel);
 
	// Layout for button panel is centered
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	// Put button panel on south side of panel
	add("South", buttonPanel);
    }


    // PropertyChangeListener interface
    public void addPropertyChangeListener(PropertyChangeListener listener)  {
	propertyChangeSupport.addPropertyChangeListener(listener);
    }


    public void removePropertyChangeListener(PropertyChangeListener listener)  {
	propertyChangeSupport.removePropertyChangeListener(listener);
    }


    // ActionListener interface
    public void actionPerformed(ActionEvent ae)  {
	String cmd = ae.getActionCommand();

	// A Button's action command defaults to its label, so comparing it with the same localized
	// message used to build the button identifies which one was pressed; both places must use the
	// same key.
	if (cmd.equals(retrieveMessage("SM_OK_BUTTON")))  {
	    handleOKButton();
	}
	else if (cmd.equals(retrieveMessage("SM_CANCEL_BUTTON")))  {
	    handleCancelButton();
	}
    }


    private void handleOKButton()  {
	// Update internal userID and password storage with information in entry fields
	// If empty string, store null
	tmpUID = uidEntry.getText();
	// An empty field becomes null, so submitting both fields empty leaves the authenticator with
	// no valid user, and the next setObject shows the two-row form again.
	if (tmpUID.length() == 0)  {
	    tmpUID = null;
	}
	tmpPW = pwEntry.getText();
	if (tmpPW.length() == 0)  {
	    tmpPW = null;
	}

	// Special case if we're changing pre-existing information
	if (changingInfo == true)  {
	    tmpPreviousUID = uidPreviousEntry.getText();
	    if (tmpPreviousUID.length() == 0)  {
		tmpPreviousUID = null;
	    }
	    tmpPreviousPW = pwPreviousEntry.getText();
	    if (tmpPreviousPW.length() == 0)  {
		tmpPreviousPW = null;
	    }

	    // Verify old authentication
	    SamplePrincipal validatingPrincipal = new SamplePrincipal();
	    validatingPrincipal.setUserID(tmpPreviousUID);
	    validatingPrincipal.setPassword(tmpPreviousPW);
	    // The old user ID and password must authenticate before the new ones are stored; on
	    // failure only a message is printed and the authenticator keeps its current values.
	    if (sampleAuthenticator.authenticatePrincipal(validatingPrincipal) == true)  {
		// Set the validUID and validPW
		sampleAuthenticator.setValidUID(tmpUID);
		sampleAuthenticator.setValidPW(tmpPW);
	    }
	    else  {
		// Invalid password, alert user
		System.out.println(retrieveMessage("SM_INVALID_PW"));
	    }
	}
	else  {
	    // Set the validUID and validPW
	    sampleAuthenticator.setValidUID(tmpUID);
	    sampleAuthenticator.setValidPW(tmpPW);
	}

	// Set temporary variables to null
	tmpUID = null;
	tmpPW = null;
	tmpPreviousUID = null;
	tmpPreviousPW = null;
    }


    /**
     * Only the new-value fields are cleared; the old-value fields and the authenticator are left
     * unchanged.
     */
    private void handleCancelButton()  {
	// Reset input fields
	tmpUID = null;
	uidEntry.setText(tmpUID);
	tmpPW = null;
	pwEntry.setText(tmpPW);
    }


    // Internal
    private String retrieveMessage(String key)  {
	// Calls handleGetObject directly instead of getObject, so no parent bundle is searched for a
	// missing key.
	return (String)resourceBundle.handleGetObject(key);
    }


    private SampleSimpleAuthenticator sampleAuthenticator;
    private SampleResourceBundle resourceBundle;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private String tmpUID;
    private String tmpPW;
    // If true, are replacing existing information, not just setting new information
    private boolean changingInfo = false;
    private String tmpPreviousUID;
    private String tmpPreviousPW;

    // Instruction panel
    private Panel instructionPanel = new Panel();
    // Query panel
    private Panel queryPanel = new Panel();
    // Button panel
    private Panel buttonPanel = new Panel();
    private Button okButton;
    private Button cancelButton;
    private Label instruction1;
    private Label instruction2;
    private Label instruction3;
    private Label uidLabel;
    private Label pwLabel;
    private TextField uidEntry;
    private TextField pwEntry;
    // Only used if replacing pre-existing userID and password
    private Label uidPreviousLabel;
    private Label pwPreviousLabel;
    private TextField uidPreviousEntry;
    private TextField pwPreviousEntry;


    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
