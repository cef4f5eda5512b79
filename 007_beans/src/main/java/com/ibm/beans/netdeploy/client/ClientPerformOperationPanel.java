/*
 * Guards the running of an operation behind one checkbox. Next is enabled only while the box is
 * ticked, and reading the panel's state with the box ticked makes the GUI perform the current
 * operation.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The last step before an operation runs: once the user confirms, Next runs it, and the report
 * follows.
 */
class ClientPerformOperationPanel extends ClientBasePanel implements ItemListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private Checkbox performOperation;

	ClientPerformOperationPanel(ClientAgentGUI gui) {
		super(gui);
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(performOperation = new Checkbox(ClientResourceBundle.getMsg("performOperationCheckbox")));
		// The panel listens to its own checkbox so that Next follows every tick and untick at
		// once.
		performOperation.addItemListener(this);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("performOperationPanelTitle");
	}

	void getPanelState() {
		if (performOperation.getState())
			clientAgentGUI.performCurrentOperation();
	}

	void clearPanelState() {
		performOperation.setState(false);
	}

	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(performOperation.getState());
	}

	public void itemStateChanged(ItemEvent e) {
		// nextButton can still be null here, and a change then only alters the checkbox.
		// setNextButtonState reads the box again when it runs.
		if (nextButton != null)
			nextButton.setEnabled(performOperation.getState());
	}
}
