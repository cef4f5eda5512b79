package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.Panel;

/**
 * One step of the ClientAgentGUI wizard. The GUI hands each step its Previous, Cancel and Next
 * buttons when the step is shown: Previous and Cancel are enabled, Next is left as the step
 * decides. getPanelState hands what the step holds to the GUI when Next is pressed.
 */
class ClientBasePanel extends Panel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	protected ClientAgentGUI clientAgentGUI;
	protected Button previousButton;
	protected Button cancelButton;
	protected Button nextButton;

	ClientBasePanel(ClientAgentGUI clientAgentGUI) {
		this.clientAgentGUI = clientAgentGUI;
	}

	String getPanelTitle() {
		return "";
	}

	void getPanelState() {
	}

	void clearPanelState() {
	}

	void setPreviousButtonState(Button previousButton) {
		this.previousButton = previousButton;
		previousButton.setEnabled(true);
	}

	void setCancelButtonState(Button cancelButton) {
		this.cancelButton = cancelButton;
		cancelButton.setEnabled(true);
	}

	void setNextButtonState(Button nextButton) {
		this.nextButton = nextButton;
	}
}
