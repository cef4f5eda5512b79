/*
 * Embeds a network deployment client panel in the assembly tool and links it to an NDSubAssembly
 * model. The panel is built in the constructor; setSubAssembly resets it when a model is replaced,
 * and the package-level setters pass the client agent and warehouse content straight to it. An
 * Options menu prompts for warehouse and catalog server connections and stores any answer in the
 * model. The panel reports back through the parent callbacks, which forward errors to the assembly
 * and started operations to the model.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.netdeploy.client.ClientAgent;
import com.ibm.beans.netdeploy.client.ClientAgentGUI;
import com.ibm.beans.netdeploy.client.ClientAgentGUIParent;
import com.ibm.beans.netdeploy.client.ClientPromptDialog;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NDSubAssemblyView extends Panel
	implements SubAssemblyView, ActionListener, ClientAgentGUIParent
{
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
	private Assembly assembly;
        private NDSubAssembly model;

	private ClientAgentGUI clientAgentGUI;

	private ClientPromptDialog warehouseDialog;
	private ClientPromptDialog catalogDialog;
	
	private MenuItem setWarehouseMenuItem;
	private MenuItem setCatalogMenuItem;

	public NDSubAssemblyView() 
	{
		setLayout(new BorderLayout());
		clientAgentGUI = new ClientAgentGUI(this, 7);
		add("Center", clientAgentGUI);
	}
	
	public void setAssembly(Assembly a)  { assembly = a; }

	public void setSubAssembly(SubAssembly sa)
	{
          // Only an earlier model triggers a reset, so the first call leaves the freshly built
          // panel as it is.
          if (model != null)
            clientAgentGUI.reset();
          model = (NDSubAssembly)sa;
	}

	public void open()   { setVisible(true); }
	public void close()  { setVisible(false); }
	public void select() { }
	public Component getComponent() { return this; }
	public int getPosition() { return 3; }

	public void setModifiable(boolean modifiable)
	{
          if (!modifiable)
            clientAgentGUI.resetAndDisable();
	}

	/**
	 * Builds a new menu on each call and points the item fields at its items, so actionPerformed
	 * recognises only the items of the latest menu.
	 */
	public Menu getMenu()
	{
		Menu menu = new Menu(NDResourceBundle.getMsg("optionsMenuTitle"));

		setWarehouseMenuItem =
			new MenuItem(NDResourceBundle.getMsg("setWarehouseMenuItem"));
		setWarehouseMenuItem.addActionListener(this);
		menu.add(setWarehouseMenuItem);

		setCatalogMenuItem =
			new MenuItem(NDResourceBundle.getMsg("setCatalogMenuItem"));
		setCatalogMenuItem.addActionListener(this);
		menu.add(setCatalogMenuItem);

		return menu;
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();

		if (source.equals(setWarehouseMenuItem)) {
			if (warehouseDialog == null) {
				warehouseDialog =
					new ClientPromptDialog(getDialogOwnerFrame(),
						NDResourceBundle.getMsg("setWarehouseMenuItem"),
						model.getWarehouseServerConnection());
			}
			// The connection name is read as soon as setVisible returns, and null leaves the model
			// unchanged. The field is cleared afterwards, so each use builds a new dialog seeded
			// with the model's current connection.
			warehouseDialog.setVisible(true);

			String s = warehouseDialog.getConnectionName();
			warehouseDialog = null;
			if (s != null)
				model.setWarehouseServerConnection(s);
		}
		else if (source.equals(setCatalogMenuItem)) {
			if (catalogDialog == null) {
				catalogDialog =
					new ClientPromptDialog(getDialogOwnerFrame(),
						NDResourceBundle.getMsg("setCatalogMenuItem"),
						model.getCatalogServerConnection());
			}
			catalogDialog.setVisible(true);

			String s = catalogDialog.getConnectionName();
			catalogDialog = null;
			if (s != null)
				model.setCatalogServerConnection(s);
		}
	}

	public void showError(String msg)
	{
		if (assembly != null)
			assembly.showError(msg);
	}

	/**
	 * Climbs the parents from the client panel to the top container and casts it to Frame; if the
	 * top container is not a Frame, the cast throws.
	 */
	public Frame getDialogOwnerFrame()
	{
		// walk up to the top-level container
		Component c = clientAgentGUI;
		Container top;
		do {
			top = (Container)c;
		} while((c = c.getParent()) != null);
		return (Frame)top;
	}

	/**
	 * Needs setSubAssembly to have run first, since model is read here.
	 */
	public void operationInitiated(int type)
	{
		model.clientOperationInitiated(type);
	}

	void setClientAgent(ClientAgent clientAgent)
	{
		clientAgentGUI.setClientAgent(clientAgent);
	}

	void setWarehouseContentPathnameToStock(String pathname)
	{
		clientAgentGUI.setWarehouseContentPathnameToStock(pathname);
	}

	void setWarehouseContentExternalClassnames(String[] classNames)
	{
		clientAgentGUI.setWarehouseContentExternalClassnames(classNames);
	}

	void setWarehouseContentDependencies(WarehouseItemID[] dependencies)
	{
		clientAgentGUI.setWarehouseContentDependencies(dependencies);
	}
}
