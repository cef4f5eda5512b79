/*
 * Lets the user pick the catalog item to update through the shared browse panel and passes the
 * first collected ID to the GUI; setContent preloads that entry.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.CatalogItemID;

/**
 * The step that chooses the one catalog item to update.
 */
class ClientCatalogContentToRestockPanel extends ClientCatalogBrowseBasePanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	ClientCatalogContentToRestockPanel(ClientAgentGUI gui, int browseType) {
		super(gui, browseType, true, false, false);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("catalogContentToUpdatePanelTitle");
	}

	void getPanelState() {
		// Only element 0 is read, and with an empty list elementAt throws, so an item must have
		// been chosen first.
		clientAgentGUI.setCatalogContentToRestock((CatalogItemID) IDVector.elementAt(0));
	}

	void setContent(CatalogItemID id) {
		addEntry(id);
	}
}
