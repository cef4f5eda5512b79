/*
 * A wizard step that collects name and value attributes for a catalog item. The user types a name
 * and a value and presses Add, or selects a line and presses Remove. setAttributes loads existing
 * ones, and getPanelState hands the collected array to the GUI. attributesVector holds the
 * Attribute objects, and attributesList shows each one as "name = value" at the same index.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.Attribute;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The step that gives a catalog item its attributes, each a name and a value, shown as
 * "name = value". attributesVector and attributesList stay index-aligned.
 */
class ClientCatalogContentAttributesPanel extends ClientBasePanel implements ActionListener, ItemListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private List attributesList;
	private Vector attributesVector = new Vector();
	private TextField nameField;
	private TextField valueField;
	private Button addButton;
	private Button removeButton;

	ClientCatalogContentAttributesPanel(ClientAgentGUI gui) {
		super(gui);
		setLayout(new BorderLayout(5, 5));
		attributesList = new List(3, false);
		attributesList.setBackground(Color.lightGray);
		attributesList.addItemListener(this);
		add("Center", attributesList);
		// The grid is three rows of two cells: the name label and field, the value label and
		// field, then the Add and Remove buttons.
		Panel entry = new Panel(new GridLayout(3, 2, 5, 5));
		entry.add(new Label(ClientResourceBundle.getMsg("nameLabel")));
		entry.add(nameField = new TextField(20));
		entry.add(new Label(ClientResourceBundle.getMsg("valueLabel")));
		entry.add(valueField = new TextField(20));
		entry.add(addButton = new Button(ClientResourceBundle.getMsg("addAttributeButtonLabel")));
		entry.add(removeButton = new Button(ClientResourceBundle.getMsg("removeAttributeButtonLabel")));
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
		add("South", entry);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("catalogContentAttributesPanelTitle");
	}

	/**
	 * The array keeps the order in which attributes were added; an empty list gives an empty
	 * array, not null.
	 */
	void getPanelState() {
		Attribute[] attributes = new Attribute[attributesVector.size()];
		attributesVector.copyInto(attributes);
		clientAgentGUI.setCatalogContentAttributes(attributes);
	}

	void clearPanelState() {
		attributesList.removeAll();
		attributesVector.removeAllElements();
		removeButton.setEnabled(false);
		nameField.setText("");
		valueField.setText("");
	}

	/**
	 * Attributes are optional, so Next is always enabled.
	 */
	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(true);
	}

	/**
	 * Appends to what is already shown and doesn't replace it; a null array adds nothing.
	 */
	void setAttributes(Attribute[] attributes) {
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			attributesVector.addElement(attributes[i]);
			attributesList.add(attributes[i].getName() + " = " + attributes[i].getValue());
		}
	}

	public void actionPerformed(ActionEvent evt) {
		// A blank or whitespace-only name is ignored. The name is trimmed but the value is kept as
		// typed, and a name that is already listed is added again as a second entry.
		if (evt.getSource() == addButton && nameField.getText().trim().length() > 0) {
			setAttributes(new Attribute[] { new Attribute(nameField.getText().trim(), valueField.getText()) });
			nameField.setText("");
			valueField.setText("");
		} else if (evt.getSource() == removeButton) {
			// The vector entry goes first, because both removals use the list's selected index.
			attributesVector.removeElementAt(attributesList.getSelectedIndex());
			attributesList.remove(attributesList.getSelectedIndex());
			removeButton.setEnabled(false);
		}
	}

	/**
	 * Any change of selection turns Remove on; a removal turns it off again.
	 */
	public void itemStateChanged(ItemEvent evt) {
		removeButton.setEnabled(true);
	}
}
