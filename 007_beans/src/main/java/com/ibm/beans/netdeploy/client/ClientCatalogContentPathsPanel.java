package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.Path;

/**
 * The step that chooses the catalog paths a new or updated catalog item is filed under.
 */
class ClientCatalogContentPathsPanel extends ClientCatalogBrowseBasePanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	ClientCatalogContentPathsPanel(ClientAgentGUI gui, int browseType) {
		super(gui, browseType, true, true, false);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("catalogContentPathsPanelTitle");
	}

	void getPanelState() {
		Path[] paths = new Path[IDVector.size()];
		IDVector.copyInto(paths);
		clientAgentGUI.setCatalogContentPaths(paths);
	}

	void setPaths(Path[] paths) {
		for (int i = 0; paths != null && i < paths.length; i++)
			addEntry(paths[i]);
	}
}
