/*
 * A wizard step where the user collects catalog items or paths through up to three browse buttons
 * and removes them again through a Remove button. Each browse asks the client agent for choices
 * and appends them with addEntry, which keeps IDVector and the IDList display in step. After every
 * action the Next button is enabled again, or left off when mustSelectID is set and nothing is
 * chosen. When one item is chosen in single mode, the whole wizard is cleared so the operation
 * restarts.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.catalog.Path;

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
 * A step that collects catalog items: from the client's registry (browse type 1), from the
 * catalog navigator (2), or catalog paths (4); the browse type may combine them. IDVector and
 * IDList stay index-aligned. With mustSelectID, Next is enabled only while the list holds one;
 * without multiple, a new choice replaces the old one.
 */
class ClientCatalogBrowseBasePanel extends ClientBasePanel implements ActionListener, ItemListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	/**
	 * These are resource keys, and their order sets the browse bits: index 0 is bit 1 (registry),
	 * index 1 is bit 2 (catalog) and index 2 is bit 4 (paths).
	 */
	private static final String[] BROWSE_LABELS = { "browseRegistryButtonLabel", "browseCatalogButtonLabel", "browsePathsButtonLabel" };

	List IDList;
	Vector IDVector;
	private Button[] browseButtons = new Button[BROWSE_LABELS.length];
	private Button removeButton;
	private boolean mustSelectID;
	private boolean multipleMode;
	private boolean orderableOnly;

	ClientCatalogBrowseBasePanel(ClientAgentGUI gui, int browseType, boolean mustSelectID, boolean multipleMode,
			boolean orderableOnly) {
		super(gui);
		this.mustSelectID = mustSelectID;
		this.multipleMode = multipleMode;
		this.orderableOnly = orderableOnly;
		IDVector = new Vector();
		setLayout(new BorderLayout(5, 5));
		IDList = new List(3, false);
		IDList.setBackground(Color.lightGray);
		IDList.addItemListener(this);
		add("Center", IDList);
		Panel buttons = new Panel(new GridLayout(1, 0, 25, 0));
		for (int i = 0; i < browseButtons.length; i++) {
			browseButtons[i] = new Button(ClientResourceBundle.getMsg(BROWSE_LABELS[i]));
			browseButtons[i].addActionListener(this);
			buttons.add(browseButtons[i]);
		}
		removeButton = new Button(ClientResourceBundle.getMsg("removeButtonLabel"));
		removeButton.setEnabled(false);
		removeButton.addActionListener(this);
		buttons.add(removeButton);
		add("South", buttons);
		setBrowseType(browseType);
	}

	void setBrowseType(int browseType) {
		// Shows a button only when its bit is set; for example, type 5 (1|4) shows the registry
		// and paths buttons and hides the catalog button.
		for (int i = 0; i < browseButtons.length; i++)
			browseButtons[i].setVisible((browseType & (1 << i)) != 0);
		validate();
	}

	void clearPanelState() {
		IDList.removeAll();
		IDVector.removeAllElements();
		removeButton.setEnabled(false);
	}

	/**
	 * The button handed in is stored by the superclass before it is enabled, so actionPerformed
	 * can update it later.
	 */
	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(!mustSelectID || IDVector.size() > 0);
	}

	/**
	 * Ignores null. Entries must be a Path or an ID, because anything else fails the cast to ID;
	 * the vector element and the list line are added together to keep the indexes aligned.
	 */
	void addEntry(Object entry) {
		if (entry == null)
			return;
		ClientAgent agent = clientAgentGUI.getClientAgent();
		IDVector.addElement(entry);
		IDList.add(entry instanceof Path ? agent.getDisplayNameFor((Path) entry) : agent.getDisplayNameFor((ID) entry));
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == removeButton) {
			// The element is removed from the vector before the list, because the list's selected
			// index is what locates both.
			IDVector.removeElementAt(IDList.getSelectedIndex());
			IDList.remove(IDList.getSelectedIndex());
			removeButton.setEnabled(false);
		} else {
			ClientAgent agent = clientAgentGUI.getClientAgent();
			java.awt.Frame owner = clientAgentGUI.getParentGUI().getDialogOwnerFrame();
			Object[] chosen;
			if (source == browseButtons[0])
				chosen = agent.browseRegisteredCatalogItems(owner, multipleMode);
			else if (source == browseButtons[1])
				chosen = agent.browseCatalogForCatalogItems(owner, multipleMode, orderableOnly);
			else
				chosen = agent.browseCatalogForCatalogPaths(owner, multipleMode);
			if (chosen != null && chosen.length > 0) {
				// a step that takes one item starts its operation afresh with the new one
				if (!multipleMode) {
					// In single mode a new choice empties every step and resets authorization, so
					// nothing from the earlier item is carried over to the new one.
					clientAgentGUI.clearAllPanels();
					clientAgentGUI.setAuthorizationPerformed(false);
				}
				for (int i = 0; i < chosen.length; i++)
					addEntry(chosen[i]);
			}
		}
		// nextButton is still null until the GUI has shown this step.
		if (nextButton != null)
			nextButton.setEnabled(!mustSelectID || IDVector.size() > 0);
	}

	public void itemStateChanged(ItemEvent evt) {
		// Any change of selection turns Remove on; Remove turns itself off again after it is used.
		removeButton.setEnabled(true);
	}
}
