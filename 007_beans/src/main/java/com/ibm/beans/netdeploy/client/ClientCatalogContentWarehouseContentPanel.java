package com.ibm.beans.netdeploy.client;

/**
 * The step that chooses the warehouse items a new or updated catalog item bundles.
 */
class ClientCatalogContentWarehouseContentPanel extends ClientWarehouseContentDependenciesPanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	ClientCatalogContentWarehouseContentPanel(ClientAgentGUI gui) {
		super(gui);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("warehouseContentToBundlePanelTitle");
	}

	void getPanelState() {
		clientAgentGUI.setCatalogContentWarehouseContent(getItems());
	}

	void setWarehouseContent(com.ibm.beans.netdeploy.warehouse.WarehouseItemID[] items) {
		setDependencies(items);
	}
}
