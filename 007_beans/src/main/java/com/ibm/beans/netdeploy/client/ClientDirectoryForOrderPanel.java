/*
 * Asks for a local directory, typed or chosen in a file dialog, and passes the text to the GUI
 * through getPanelState. While the user types, Next is enabled only for a path that names an
 * existing, writable directory. setNextButtonState applies the weaker test of non-empty text
 * before deferring to the superclass, and a choice made in the dialog enables Next directly. The
 * dialog is created once and reopened in the last directory chosen.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;

class ClientDirectoryForOrderPanel extends ClientBasePanel
  implements ActionListener, TextListener {

    private TextField directoryTextField;
    private Button browseButton;
    private FileDialog fileDialog;
    /**
     * Last directory picked in the dialog, used to reopen it there.
     */
    private String fileDialogDirectory;

    ClientDirectoryForOrderPanel(ClientAgentGUI guiParam) {
	super(guiParam);
	    	
	//Instantiate the GridBagLayout object
	GridBagLayout gridbag = new GridBagLayout(); 
	setLayout (gridbag);
	    	
	// Describe the layout as a set of arrays of each parameter 
	int numComps = 3; 
 	// The label at column 0 spans two rows and the text field beside it takes the rest of row 0 (a
 	// width of 0 is REMAINDER); the browse button on row 2 also takes the rest of the width and
 	// gets a 15-pixel top inset.
 	int[] xParams = {0, 1, 0}; 
 	int[] yParams = {0, 0, 2}; 
 	int[] hParams = {2, 1, 1}; 
 	int[] wParams = {1, 0, 0};
 	double[] wxParams = {0.0, 0.0, 1.0}; 
 	double[] wyParams = {0.0, 0.0, 0.0}; 
 	int[] fillParams = {GridBagConstraints.VERTICAL, GridBagConstraints.NONE,
 	                    GridBagConstraints.BOTH}; 
	GridBagConstraints g[] = new GridBagConstraints[numComps];
		
	// Create the objects to place in the container
	Label directoryForOrderPanelLabel = new Label(
                         ClientResourceBundle.getMsg(
                                     "directoryForOrderPanelLabel"));
	directoryForOrderPanelLabel.setAlignment(Label.LEFT);
		
	directoryTextField = new TextField(40);
	directoryTextField.addTextListener(this);
		
	browseButton = new Button(
                           ClientResourceBundle.getMsg("browseButtonLabel"));
	browseButton.addActionListener(this);
		
	for (int i=0; i < numComps; i++) {
            g[i]=new GridBagConstraints();
	    g[i].fill = fillParams[i];
	    g[i].gridx=xParams[i];
	    g[i].gridy=yParams[i];
	    g[i].gridwidth = (int)wParams[i];
	    g[i].gridheight=hParams[i];
	    g[i].weightx=wxParams[i];
	    g[i].weighty=wyParams[i];
	    g[i].anchor = GridBagConstraints.NORTHWEST;
	}

	int regularConstraint = 0;
	g[regularConstraint++].insets = new Insets(5, 5, 5, 5); 
	g[regularConstraint++].insets = new Insets(5, 5, 5, 5);
	g[regularConstraint++].insets = new Insets(15, 5, 5, 5);
		
	// Assign constraints to items and add them to the container
	int compNum = 0;
	gridbag.setConstraints(directoryForOrderPanelLabel, g[compNum++]);
	gridbag.setConstraints(directoryTextField, g[compNum++]);
	gridbag.setConstraints(browseButton, g[compNum++]);
			
	add(directoryForOrderPanelLabel);
	add(directoryTextField);
	add(browseButton);
    }

    String getPanelTitle() {
        return ClientResourceBundle.getMsg("directoryForOrderPanelTitle");
    }

    void getPanelState() {
        clientAgentGUI.setDirectoryForOrder(directoryTextField.getText());
    }

    void clearPanelState() {
        directoryTextField.setText("");
    }

    void setPreviousButtonState(Button previousButton) {
        previousButton.setEnabled(true);
    }

    void setNextButtonState(Button nextButton) {

        // Only emptiness is checked here, and the superclass call comes last so it can still
        // change the result.
        if (directoryTextField.getText().equals("")) {
            nextButton.setEnabled(false);
        }
        else {
            nextButton.setEnabled(true);
        }

        super.setNextButtonState(nextButton);
    }

    /**
     * A null argument leaves the current text as it is.
     */
    void setDirectory(String directoryParam) {

        if (directoryParam != null) {
            directoryTextField.setText(directoryParam);
        }
    }
		
    public void actionPerformed(ActionEvent evt) {
		
	Object sourceObject = evt.getSource();
		
	if (sourceObject.equals(browseButton)) {
			
	    // The dialog is built on first use with a new frame as its owner; each later open starts
	    // in the directory picked before.
	    if (fileDialog == null) {
		fileDialog = new FileDialog(new Frame());
	    }
	    else {
		fileDialog.setDirectory(fileDialogDirectory);
	    }
			
	    // A FileDialog is modal, so this returns only after the user closes it.
	    fileDialog.show();
			
	    // Only the directory part of the choice is used; any file name picked in it is ignored.
	    if (fileDialog.getDirectory() != null) {
		directoryTextField.setText(fileDialog.getDirectory());
		nextButton.setEnabled(true);
		fileDialogDirectory = fileDialog.getDirectory();
	    }	
	}	
    }

    public void textValueChanged (TextEvent evt) {
		
	File dir = null;

	if (!directoryTextField.getText().equals("")) {
	    dir = new File(directoryTextField.getText());	
            // Any of the three checks failing disables Next; e.g. a path to an ordinary file
            // exists but is not a directory, so Next goes off.
            if (!dir.exists() || !dir.isDirectory() || !dir.canWrite()) {
                nextButton.setEnabled(false);
	    }	
	    else {
		nextButton.setEnabled(true);
            }
	}
	else {
	    nextButton.setEnabled(false);
        }
    }
}
