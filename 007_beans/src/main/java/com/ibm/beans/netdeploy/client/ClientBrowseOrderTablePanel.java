/*
 * Lets the user pick one or more IDs from the client agent's order table through a browse dialog,
 * shows their display names in a list, and lets the selected entry be removed. IDVector and the
 * AWT list are kept parallel, so position i in one matches position i in the other, and every add
 * and remove touches both. mustSelectID makes Next depend on the list holding at least one entry.
 * multipleMode is passed to the browse call and decides whether picking or removing an ID resets
 * the other panels and the authorization flag.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

class ClientBrowseOrderTablePanel extends ClientBasePanel
  implements ActionListener, ItemListener {

    /**
     * Display names shown to the user; entries line up by index with IDVector.
     */
    List IDList;
    Button browseButton;
    Button removeButton;
    /**
     * The ID objects behind the list entries, held in the same order as IDList.
     */
    Vector IDVector;

    /**
     * When true, Next stays disabled while the list is empty.
     */
    boolean mustSelectID;
    boolean multipleMode;

    ClientBrowseOrderTablePanel(ClientAgentGUI guiParam, 
                                boolean mustSelectIDParam, 
                                boolean multipleModeParam) {
	super(guiParam);

        mustSelectID = mustSelectIDParam;
        multipleMode = multipleModeParam;

        IDVector = new Vector();
	    	
	//Instantiate the GridBagLayout object
	GridBagLayout gridbag = new GridBagLayout(); 
	setLayout (gridbag);
	    	
	// Describe the layout as a set of arrays of each parameter 
	int numComps = 2; 
 	// Row 0 holds the list across two columns with all the vertical weight; row 1 holds the button
 	// row, which takes the rest of the width and no extra height.
 	int[] xParams = {0, 0}; 
 	int[] yParams = {0, 1}; 
 	int[] hParams = {1, 1}; 
 	int[] wParams = {2, GridBagConstraints.REMAINDER};
 	double[] wxParams = {1.0, 1.0}; 
 	double[] wyParams = {1.0, 0.0}; 
 	int[] fillParams = {GridBagConstraints.BOTH, GridBagConstraints.BOTH}; 
	GridBagConstraints g[] = new GridBagConstraints[numComps];
		
	// Create the objects to place in the container
	IDList = new List(3, false);
	IDList.setBackground(Color.lightGray);
		
	IDList.addItemListener(this);
			
	Panel browseRemovePanel = new Panel();
	GridLayout browseRemoveLayout = 
		  new GridLayout(1,2);
	browseRemovePanel.setLayout(browseRemoveLayout);
	browseRemoveLayout.setHgap(25);
		
	browseButton = new Button(
                         ClientResourceBundle.getMsg(
                            "browseRegistryButtonLabel"));
	browseButton.addActionListener(this);
		
	removeButton = new Button(
                          ClientResourceBundle.getMsg("removeButtonLabel"));
	// Remove stays disabled until itemStateChanged reports a selection.
	removeButton.setEnabled(false);
	removeButton.addActionListener(this);
		
	browseRemovePanel.add(browseButton);
	browseRemovePanel.add(removeButton);
		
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
		
	// Assign constraints to items and add them to the container
	int compNum = 0;
	gridbag.setConstraints(IDList, g[compNum++]);
	gridbag.setConstraints(browseRemovePanel, g[compNum++]);
			
	add(IDList);
	add(browseRemovePanel);
    }

    void clearPanelState() {

        IDList.setVisible(false);
        IDList.removeAll();
        IDList.setVisible(true);

        // The vector is emptied along with the list so their indexes stay aligned for later
        // removals.
        IDVector.removeAllElements();
    }

    void setPreviousButtonState(Button previousButton) {
        // keep the Previous button always enabled
	previousButton.setEnabled(true);
    }

    /**
     * Next ends up enabled here unless an ID must be selected and the list is empty, whatever the
     * superclass decided.
     */
    void setNextButtonState(Button nextButton) {

        super.setNextButtonState(nextButton);
        nextButton.setEnabled(!mustSelectID || IDList.getItemCount() > 0);
    } 

    public void actionPerformed (ActionEvent evt) {
		
	Object sourceObject = evt.getSource();
		
	if (sourceObject.equals(browseButton)) {
            
	    ID[] IDset = null;

	    // The dialog is owned by the GUI's dialog frame; a null result is handled like an empty
	    // pick, and the same Next rule is applied afterwards.
	    IDset = clientAgentGUI.getClientAgent()
                        .browseOrderTable(
                        clientAgentGUI.getParentGUI()
                                      .getDialogOwnerFrame(),
                        multipleMode);

            if (IDset != null) {
        	for (int i=0; i < IDset.length; i++) {
                    // every time an ID is selected for a new dst,
                    // clear all panels and reset authorizationPerformed flag          

                    if (mustSelectID && !multipleMode) {
                        // This happens only when mustSelectID is set and multipleMode is off; in
                        // multiple mode IDs simply accumulate in the list.
                        clientAgentGUI.clearAllPanels();
                        // clear authorizationPerformed flag
                        clientAgentGUI.setAuthorizationPerformed(false);
                    }

                    // Vector and list are appended together, so index i still refers to the same
                    // ID in both.
                    IDVector.addElement(IDset[i]);
                    IDList.addItem(clientAgentGUI.getClientAgent()
                                    .getDisplayNameFor(IDset[i]));
                }

                // Next is on when an ID is optional, and otherwise only when the list holds
                // something; e.g. with mustSelectID set and one ID returned into an empty list,
                // the count becomes 1 and Next is enabled.
                if (mustSelectID) {
                    if (IDList.getItemCount() == 0) {
                        nextButton.setEnabled(false);
                    }
                    else {
                        nextButton.setEnabled(true);
                    }
                }
                else {    
		    nextButton.setEnabled(true);
                }	
            }
            else {
                // Same rule when the dialog returns nothing: with mustSelectID and an empty list
                // Next stays off, while earlier picks keep it on.
                if (mustSelectID) {
                    if (IDList.getItemCount() == 0) {
                        nextButton.setEnabled(false);
                    }
                    else {
                        nextButton.setEnabled(true);
                    }
                }
                else {
                    nextButton.setEnabled(true);
                } 
            }
	}
	
	else if (sourceObject.equals(removeButton)) {
			
	    // The vector entry goes first, at the index the list still reports as selected, before the
	    // list itself changes.
	    IDVector.removeElementAt(IDList.getSelectedIndex());

	    IDList.remove(IDList.getSelectedIndex());

	    // No entry is selected after a removal, so Remove waits for the next selection.
	    removeButton.setEnabled(false);

            // When an ID is required, a removal disables Next whatever remains in the list; in
            // single mode it also clears the other panels and the authorization flag.
            if (mustSelectID) {
                if (!multipleMode) {
                    clientAgentGUI.clearAllPanels();
                    // clear authorizationPerformed flag
                    clientAgentGUI.setAuthorizationPerformed(false);
                 }
		nextButton.setEnabled(false);		
	    }	
	}
    }
	
    public void itemStateChanged (ItemEvent evt) {
	// Any item event, selection or deselection, enables Remove.
	removeButton.setEnabled(true);
    }
}
