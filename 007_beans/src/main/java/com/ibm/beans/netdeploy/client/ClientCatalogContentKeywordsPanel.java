/*
 * Collects keywords for catalog content: the user types one and adds it with the Add button or
 * Enter, and can remove the selected entry. keywordsVector and the AWT list hold the same strings
 * in the same order, and getPanelState copies the vector into an array that is handed to the GUI.
 * setKeywords preloads entries and clearPanelState empties the list, the vector and the field.
 * Next is always enabled, so an empty keyword list is accepted.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

class ClientCatalogContentKeywordsPanel extends ClientBasePanel
  implements ActionListener, ItemListener, TextListener {

    private List keywordsList;
    private TextField keywordTextField;
    private Button addButton;
    private Button removeButton;

    ClientCatalogContentKeywordsPanel(ClientAgentGUI guiParam) {
	super(guiParam);
	    	
	//Instantiate the GridBagLayout object
	GridBagLayout gridbag = new GridBagLayout(); 
	setLayout (gridbag);
	    	
	// Describe the layout as a set of arrays of each parameter 
	int numComps = 4; 
 	// The list spans two columns on row 0 and takes all the stretch; the label and text field
 	// share row 1, the field filling the rest horizontally; the add and remove buttons sit on row
 	// 2.
 	int[] xParams = {0, 0, 1, 0}; 
 	int[] yParams = {0, 1, 1, 2}; 
 	int[] hParams = {1, 1, 1, 1}; 
 	int[] wParams = {2, 1, GridBagConstraints.REMAINDER, 1};
 	double[] wxParams = {1.0, 0.0, 0.0, 0.0}; 
 	double[] wyParams = {1.0, 0.0, 0.0, 0.0}; 
 	int[] fillParams = {GridBagConstraints.BOTH, GridBagConstraints.NONE,
 	                    GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE}; 
	GridBagConstraints g[] = new GridBagConstraints[numComps];
		
	// Create the objects to place in the container
	keywordsList = new List(3, false);
	keywordsList.setBackground(Color.lightGray);
	keywordsList.addItemListener(this);
			
	Label keywordLabel = 
            new Label(ClientResourceBundle.getMsg("keywordLabel"));
	keywordLabel.setAlignment(Label.LEFT);
		
	keywordTextField = new TextField(40);
	keywordTextField.addTextListener(this);
        // The action listener lets Enter in the field add the typed keyword through
        // actionPerformed.
        keywordTextField.addActionListener(this);
		
	Panel addRemovePanel = new Panel();
	GridLayout addRemoveLayout = new GridLayout(1,2);
	addRemovePanel.setLayout(addRemoveLayout);
	addRemoveLayout.setHgap(25);
		
	addButton = new Button(
                     ClientResourceBundle.getMsg("addKeywordButtonLabel"));
	// Add starts disabled and is switched on by textValueChanged only once the field holds text.
	addButton.setEnabled(false);
	addButton.addActionListener(this);
		
	removeButton = new Button(
                 ClientResourceBundle.getMsg("removeKeywordButtonLabel"));
	removeButton.setEnabled(false);
	removeButton.addActionListener(this);
		
	addRemovePanel.add(addButton);
	addRemovePanel.add(removeButton);
		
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
	g[regularConstraint++].insets = new Insets(5, 5, 5, 5); 
	g[regularConstraint++].insets = new Insets(5, 5, 5, 5);
		
	// Assign constraints to items and add them to the container
	int compNum = 0;
	gridbag.setConstraints(keywordsList, g[compNum++]);
	gridbag.setConstraints(keywordLabel, g[compNum++]);
	gridbag.setConstraints(keywordTextField, g[compNum++]);
	gridbag.setConstraints(addRemovePanel, g[compNum++]);
			
	add(keywordsList);
	add(keywordLabel);
	add(keywordTextField);
	add(addRemovePanel);
    }

    /**
     * Although declared after the constructor, this initializer runs right after the super call
     * and before the constructor body, so the vector exists before any listener is registered.
     */
    private Vector keywordsVector = new Vector();

    String getPanelTitle() {

        return ClientResourceBundle.getMsg("catalogContentKeywordsPanelTitle");
    }

    void getPanelState() {

        // Copies in vector order, so the array matches what the list shows; an empty vector gives
        // a zero-length array, not null.
        String[] keywordsArray = new String[keywordsVector.size()];
        for (int i=0; i < keywordsVector.size(); i++) {
            keywordsArray[i] = (String)keywordsVector.elementAt(i);
        }
      
        clientAgentGUI.setCatalogContentKeywords(keywordsArray); 
    }

    void clearPanelState() {

        keywordsList.setVisible(false);
        keywordsList.removeAll();
        keywordsList.setVisible(true);

        keywordsVector.removeAllElements();

        keywordTextField.setText("");
    }

    void setPreviousButtonState(Button previousButton) {          
        previousButton.setEnabled(true);
    }

    void setNextButtonState(Button nextButton) {

        nextButton.setEnabled(true);
    }

    /**
     * Appends to any keywords already present rather than replacing them; a null array adds
     * nothing.
     */
    void setKeywords(String[] keywordsParam) {

        if (keywordsParam != null) {
            for (int i=0; i < keywordsParam.length; i++) {
                keywordsVector.addElement(keywordsParam[i]);
                keywordsList.add(keywordsParam[i]);
            }
        }
    }

    public void actionPerformed (ActionEvent evt) {
		
	Object sourceObject = evt.getSource();
		
	if (sourceObject.equals(addButton)) {

            // The same text goes into the vector and the list so their indexes stay matched.
            keywordsVector.addElement(keywordTextField.getText());
	    keywordsList.add(keywordTextField.getText());

	    // clear the TextField
	    keywordTextField.setText("");
	    // With the field cleared there is nothing to add, so Add stays off until more text is
	    // typed.
	    addButton.setEnabled(false);
	}
	
	else if (sourceObject.equals(removeButton)) {
						
	    // The vector entry is removed first, at the index the list still reports as selected.
	    keywordsVector.removeElementAt(keywordsList.getSelectedIndex());

	    keywordsList.remove(keywordsList.getSelectedIndex());

	    removeButton.setEnabled(false);
	}

        else if (sourceObject.equals(keywordTextField) &&
                 !keywordTextField.getText().equals("")) {

            // Enter in the field behaves like Add, but only for non-empty text, so pressing Enter
            // on an empty field adds nothing.
            keywordsVector.addElement(keywordTextField.getText());
	    keywordsList.add(keywordTextField.getText());

	    // clear the TextField
	    keywordTextField.setText("");
	    addButton.setEnabled(false);
        }
    }
	
    public void itemStateChanged (ItemEvent evt) {
	// Any item event enables Remove.
	removeButton.setEnabled(true);
    }
	
    public void textValueChanged (TextEvent evt) {
		
	// Keeps Add in step with the field: typing "a" enables it, deleting that character disables it
	// again.
	if (keywordTextField.getText().equals("")) {
	    addButton.setEnabled(false);
	}
	else {
	    addButton.setEnabled(true);
	}
    }
}
