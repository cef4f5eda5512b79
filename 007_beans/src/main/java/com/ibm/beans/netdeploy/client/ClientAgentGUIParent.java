package com.ibm.beans.netdeploy.client;

import java.awt.Frame;

/**
 * What holds a ClientAgentGUI: it shows the GUI's errors, owns its dialogs, and hears which
 * operation (STOCK_WAREHOUSE to UPDATE_ORDER) the user starts.
 */
public interface ClientAgentGUIParent {

	void showError(String message);

	Frame getDialogOwnerFrame();

	void operationInitiated(int operationType);
}
