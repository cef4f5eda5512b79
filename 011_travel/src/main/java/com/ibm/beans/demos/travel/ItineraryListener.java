package com.ibm.beans.demos.travel;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Buttons are told apart by their label text, so action commands must match the bundle strings
 * exactly.
 */
class ItineraryListener implements ActionListener {

	private Itinerary itinerary;
	private Panel infoPanel, buttonPanel;
	private TravelResourceBundle msgs;
	private String addFlightButtonStr, ticketButtonStr;

	private static final String kBeanExtenderIBMCopyright =
	    "(c) Copyright IBM Corporation 1997";
	private static final long serialVersionUID = 2000L;

	ItineraryListener(
	    Itinerary itinerary,
	    Panel infoPanel,
	    Panel buttonPanel) {

		this.itinerary = itinerary;
		this.infoPanel = infoPanel;
		this.buttonPanel = buttonPanel;
		// Both labels are read here, so the bundle is loaded when the listener is built.
		ticketButtonStr = getMsg("ticket_button");
		addFlightButtonStr = getMsg("addFlight_button");
	}

	public void actionPerformed(ActionEvent e) {

		String actionLabel = e.getActionCommand();

		// Add new layout panel when Add Flight button is pressed.
		if (actionLabel.equals(addFlightButtonStr)) {
			// Each press adds one more flight panel.
			itinerary.addSubInfoPanel(
			    new ItineraryFlightSubInfo(itinerary));
		} else if (actionLabel.equals(ticketButtonStr)) {
			itinerary.fireFlightRequested();
		}
		// Other actions (e.g. "Rent Auto" and "Reserve Hotel")
		// are ignored.
	}

	// look up a string in the resource bundle
	String getMsg(String aKey) {

		if (msgs == null) {
			msgs = (TravelResourceBundle)
			    ResourceBundle.getBundle(
			        "com.ibm.beans.demos.travel.TravelResourceBundle");
		}

		return (String) msgs.handleGetObject(aKey);
	}
}
