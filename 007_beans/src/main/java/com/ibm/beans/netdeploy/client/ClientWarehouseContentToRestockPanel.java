/*
 * Reuses the dependency panel in single mode, so Next waits for an item and browsing restarts the
 * operation. It hands its first item to the GUI as the one to restock, and setContent preloads
 * that item.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

/**
 * The step that chooses the one warehouse item to restock; Next waits for it.
 */
class ClientWarehouseContentToRestockPanel extends ClientWarehouseContentDependenciesPanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	ClientWarehouseContentToRestockPanel(ClientAgentGUI gui) {
		super(gui, false);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("warehouseContentToRestockPanelTitle");
	}

	void getPanelState() {
		// Only element 0 is read, and an empty list would throw here; single mode keeps Next off
		// while the list is empty.
		clientAgentGUI.setWarehouseContentToRestock((WarehouseItemID) IDVector.elementAt(0));
	}

	void setContent(WarehouseItemID item) {
		// setDependencies skips a null item, leaving the list unchanged.
		setDependencies(new WarehouseItemID[] { item });
	}
}
