/*
 * Offers two checkboxes in one CheckboxGroup, with single order ticked at first, so one of the two
 * is ticked from the start. The panel reports only whether subscribe is ticked. Next is always
 * enabled because a choice is always present.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;

/**
 * The step that chooses between a subscription to the ordered content, which keeps it up to
 * date, and a single order.
 */
class ClientSubscribeToOrderPanel extends ClientBasePanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private Checkbox subscribe;
	private Checkbox orderOnly;

	ClientSubscribeToOrderPanel(ClientAgentGUI gui) {
		super(gui);
		setLayout(new GridLayout(2, 1));
		CheckboxGroup group = new CheckboxGroup();
		add(subscribe = new Checkbox(ClientResourceBundle.getMsg("subscribeToOrderCheckbox"), false, group));
		add(orderOnly = new Checkbox(ClientResourceBundle.getMsg("orderOnlyCheckbox"), true, group));
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("subscribeToOrderPanelTitle");
	}

	void getPanelState() {
		clientAgentGUI.setSubscribeToOrder(subscribe.getState());
	}

	void clearPanelState() {
		// Ticking orderOnly unticks subscribe through the group, which restores the starting
		// choice.
		orderOnly.setState(true);
	}

	void setNextButtonState(java.awt.Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(true);
	}

	/**
	 * Whichever box is ticked here, the group unticks the other.
	 */
	void setSubscribe(boolean on) {
		(on ? subscribe : orderOnly).setState(true);
	}
}
