/*
 * Collects catalog item IDs through the shared browse panel and hands them to the GUI as
 * references. The two directions mirror each other: getPanelState wraps each collected ID in a new
 * CatalogItemReference, and setReferences feeds the related ID of each existing reference back
 * into the list.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.CatalogItemReference;

/**
 * The step that chooses the catalog items a new or updated catalog item refers to; none is
 * needed.
 */
class ClientCatalogContentReferencesPanel extends ClientCatalogBrowseBasePanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	ClientCatalogContentReferencesPanel(ClientAgentGUI gui, int browseType) {
		super(gui, browseType, false, true, false);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("catalogContentReferencesPanelTitle");
	}

	void getPanelState() {
		// The array is sized from IDVector, so with nothing chosen an empty array is passed on.
		// The cast expects every collected element to be a CatalogItemID, and any other type
		// throws ClassCastException.
		CatalogItemReference[] references = new CatalogItemReference[IDVector.size()];
		for (int i = 0; i < references.length; i++)
			references[i] = new CatalogItemReference((CatalogItemID) IDVector.elementAt(i));
		clientAgentGUI.setCatalogContentReferences(references);
	}

	void setReferences(CatalogItemReference[] references) {
		for (int i = 0; references != null && i < references.length; i++)
			addEntry(references[i].getRelatedCatalogItemID());
	}
}
