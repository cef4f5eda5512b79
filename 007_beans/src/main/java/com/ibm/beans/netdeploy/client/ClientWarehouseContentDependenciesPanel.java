/*
 * Keeps warehouse item IDs in IDVector and their display names in IDList at matching indices.
 * setDependencies appends to both, Remove deletes the same index from both, and getItems copies
 * IDVector out for the GUI. Browse asks the client agent to pick registered items: in multiple
 * mode they join the list, and in single mode a non-empty choice first clears all panels and
 * resets authorization. In single mode Next stays off until an item is present, while multiple
 * mode allows an empty list.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A step that collects warehouse items from the client's registry: here the items that the
 * stocked content depends on, none needed. IDVector and IDList stay index-aligned.
 */
class ClientWarehouseContentDependenciesPanel extends ClientBasePanel implements ActionListener, ItemListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	List IDList;
	Vector IDVector = new Vector();
	private Button browseButton;
	private Button removeButton;
	/**
	 * True lets the user collect any number of items, none included. The restock subclass passes
	 * false to pick a single item.
	 */
	private boolean multipleMode;

	ClientWarehouseContentDependenciesPanel(ClientAgentGUI gui) {
		this(gui, true);
	}

	ClientWarehouseContentDependenciesPanel(ClientAgentGUI gui, boolean multipleMode) {
		super(gui);
		this.multipleMode = multipleMode;
		setLayout(new BorderLayout(5, 5));
		// Three visible rows with single selection, so getSelectedIndex names the one row Remove
		// acts on.
		IDList = new List(3, false);
		IDList.setBackground(Color.lightGray);
		IDList.addItemListener(this);
		add("Center", IDList);
		Panel buttons = new Panel(new GridLayout(1, 2, 25, 0));
		buttons.add(browseButton = new Button(ClientResourceBundle.getMsg("browseRegistryButtonLabel")));
		buttons.add(removeButton = new Button(ClientResourceBundle.getMsg("removeButtonLabel")));
		browseButton.addActionListener(this);
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
		add("South", buttons);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("dependenciesPanelTitle");
	}

	void getPanelState() {
		clientAgentGUI.setWarehouseContentDependencies(getItems());
	}

	WarehouseItemID[] getItems() {
		WarehouseItemID[] items = new WarehouseItemID[IDVector.size()];
		IDVector.copyInto(items);
		return items;
	}

	void clearPanelState() {
		IDList.removeAll();
		IDVector.removeAllElements();
	}

	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		// For example, single mode with no item gives false and Next stays off, while multiple
		// mode gives true even when the list is empty.
		nextButton.setEnabled(multipleMode || IDVector.size() > 0);
	}

	void setDependencies(WarehouseItemID[] items) {
		// A null array adds nothing and null entries are skipped, so IDVector never holds null. An
		// ID already listed is added again.
		for (int i = 0; items != null && i < items.length; i++)
			if (items[i] != null) {
				IDVector.addElement(items[i]);
				IDList.add(clientAgentGUI.getClientAgent().getDisplayNameFor(items[i]));
			}
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == removeButton) {
			int index = IDList.getSelectedIndex();
			if (index >= 0) {
				// Both lists lose the same index, which keeps them aligned. With no selection the
				// index is -1 and nothing is removed.
				IDVector.removeElementAt(index);
				IDList.remove(index);
			}
			// Remove turns off after each use because the selection is gone; the next selection
			// turns it on again through itemStateChanged.
			removeButton.setEnabled(false);
		} else {
			WarehouseItemID[] chosen = clientAgentGUI.getClientAgent().browseRegisteredWarehouseItems(
				clientAgentGUI.getParentGUI().getDialogOwnerFrame(), multipleMode);
			// A null or empty choice skips this reset and adds nothing. In single mode a real
			// choice clears all panels and resets authorization before the item is added.
			if (chosen != null && chosen.length > 0 && !multipleMode) {
				// the one item to restock: the operation starts afresh with it
				clientAgentGUI.clearAllPanels();
				clientAgentGUI.setAuthorizationPerformed(false);
			}
			setDependencies(chosen);
		}
		// Next is refreshed after both actions, using the same rule as setNextButtonState.
		if (nextButton != null)
			nextButton.setEnabled(multipleMode || IDVector.size() > 0);
	}

	public void itemStateChanged(ItemEvent evt) {
		// Any selection change enables Remove, even a deselection; actionPerformed then finds
		// index -1 and removes nothing.
		removeButton.setEnabled(true);
	}
}
