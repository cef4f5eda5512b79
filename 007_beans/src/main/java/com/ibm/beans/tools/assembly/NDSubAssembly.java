/*
 * Keeps two optional server connection strings and a ClientAgent made on first use, and passes the
 * agent and the modifiable flag to its one view. A connection set before the agent exists is only
 * stored, and clientOperationInitiated applies it when it makes the agent; a connection set
 * afterwards goes straight to the agent. The agent and the view are transient, so after
 * deserialization the agent is made again on the next operation.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.netdeploy.client.ClientAgent;
import com.ibm.beans.util.BeanSystem;

import java.io.Serializable;

/**
 * Network deployment on the surface: the warehouse and catalog server connections, and the
 * ClientAgent that its view's wizard works through. The agent is made, against the connections
 * the BeanSystem properties NetDeployWarehouseServer and NetDeployCatalogServer name unless
 * others were set, when the view first needs it. No code is generated.
 */
public class NDSubAssembly implements SubAssembly, Serializable {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private Assembly assembly;
	private String warehouseServerConnection;
	private String catalogServerConnection;
	/**
	 * Starts true; addView copies it into each newly attached view.
	 */
	private boolean modifiable = true;
	private transient ClientAgent clientAgent;
	private transient NDSubAssemblyView view;

	public void setAssembly(Assembly a) {
		assembly = a;
	}

	public void addBean(BeanReference bean) {
	}

	public void removeBean(BeanReference bean) {
	}

	public void selectBean(BeanReference bean) {
	}

	public void setModifiable(boolean b) {
		modifiable = b;
		// Passed on so an attached view follows the flag at once.
		if (view != null)
			view.setModifiable(b);
	}

	public boolean closeIfEmpty() {
		return true;
	}

	public String getModelName() {
		return NDResourceBundle.getMsg("subAssemblyModelName");
	}

	public String[] getViewName() {
		return null;
	}

	public SubAssemblyView createView(int i) {
		return new NDSubAssemblyView();
	}

	public void addView(SubAssemblyView v) {
		view = (NDSubAssemblyView) v;
		view.setModifiable(modifiable);
		// A view attached after the agent exists gets it here; one attached before gets it in
		// clientOperationInitiated.
		if (clientAgent != null)
			view.setClientAgent(clientAgent);
	}

	public void removeView(SubAssemblyView v) {
		view = null;
	}

	public SubAssemblyGen getSubAssemblyGen() {
		return null;
	}

	public String getWarehouseServerConnection() {
		// The BeanSystem property is only this getter's fallback; clientOperationInitiated passes
		// only an explicitly set connection to the agent.
		return warehouseServerConnection != null ? warehouseServerConnection : BeanSystem.getProperty("NetDeployWarehouseServer");
	}

	public void setWarehouseServerConnection(String connection) {
		warehouseServerConnection = connection;
		try {
			// With no agent yet, the value is only stored until the agent is made.
			if (clientAgent != null)
				clientAgent.setWarehouseServerConnection(connection);
		} catch (Exception e) {
			// The new value stays stored even when passing it to the agent fails.
			assembly.showError(NDResourceBundle.getMsg("serverConnectionFailed"));
		}
	}

	public String getCatalogServerConnection() {
		return catalogServerConnection != null ? catalogServerConnection : BeanSystem.getProperty("NetDeployCatalogServer");
	}

	public void setCatalogServerConnection(String connection) {
		catalogServerConnection = connection;
		try {
			if (clientAgent != null)
				clientAgent.setCatalogServerConnection(connection);
		} catch (Exception e) {
			assembly.showError(NDResourceBundle.getMsg("serverConnectionFailed"));
		}
	}

	/**
	 * An operation starts in the view: the agent is made if there is none yet.
	 */
	void clientOperationInitiated(int operationType) {
		// Returns at once when an agent exists, so at most one agent is made.
		if (clientAgent != null)
			return;
		assembly.showStatus(NDResourceBundle.getMsg("creatingNDMessage"));
		try {
			// If a later step throws, clientAgent is already set, so later calls return at once
			// without retrying and the status line is not cleared.
			clientAgent = new ClientAgent();
			view.setClientAgent(clientAgent);
			if (warehouseServerConnection != null)
				clientAgent.setWarehouseServerConnection(warehouseServerConnection);
			if (catalogServerConnection != null)
				clientAgent.setCatalogServerConnection(catalogServerConnection);
			assembly.showStatus("");
		} catch (Exception e) {
			assembly.showError(NDResourceBundle.getMsg("clientCreationFailed"));
		}
	}
}
