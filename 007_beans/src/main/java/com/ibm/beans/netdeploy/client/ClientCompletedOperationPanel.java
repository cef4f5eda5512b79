package com.ibm.beans.netdeploy.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.TextArea;
import java.util.Vector;

/**
 * The end of an operation: its report. Next is off, since no step follows; Cancel goes back to
 * the operations.
 */
class ClientCompletedOperationPanel extends ClientBasePanel {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private TextArea report;

	ClientCompletedOperationPanel(ClientAgentGUI gui) {
		super(gui);
		setLayout(new BorderLayout());
		add("Center", report = new TextArea("", 10, 40, TextArea.SCROLLBARS_VERTICAL_ONLY));
		report.setEditable(false);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("completedOperationPanelTitle");
	}

	void clearPanelState() {
		report.setText("");
	}

	void setPreviousButtonState(Button previousButton) {
		super.setPreviousButtonState(previousButton);
		previousButton.setEnabled(false);
	}

	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(false);
	}

	// One line of the report a string.
	void reportStatus(Vector lines) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines.size(); i++)
			sb.append(lines.elementAt(i)).append('\n');
		report.setText(sb.toString());
	}
}
