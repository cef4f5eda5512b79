/*
 * Supplies the English interface strings for the travel demo as a table looked up by key.
 */
package com.ibm.beans.demos.travel;

import java.util.ListResourceBundle;

public class TravelResourceBundle extends ListResourceBundle {

	private static final String pkgID = "travel";

	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";

	/**
	 * Each row pairs a key with its text; the key "depart" appears twice, and because the table
	 * loads into a map in order, the later row is the one lookups return.
	 */
	private static final Object[][] contents = {

		// table labels and column headings
		{  "submit",		"Submit"					},
		{  "origin",		"City of Origin"			},
		{  "dest",			"Destination"				},
		{  "depart",		"Date of Departure"			},
		{  "return",		"Date of Return"			},

		{  "ticket_button",	"TICKET"					},
		{  "addFlight_button",
		                    "Add Flight"				},
		{  "rentAuto_button",
		                    "Rent Auto"					},
		{  "reserveHotel_button",
		                    "Reserve Hotel"				},
		{  "select_flight", "Click HERE to select flight." },

		{  "depart",		"Depart from:                            "  },
		{  "arrive",		"Arrive at: "},
		{  "seat_num",		"Seat: "},
		{  "flight_num",	"Flight #"},
		{  "reserved",		"-- RESERVED --"},
	};

	public Object[][] getContents() {
		return contents;
	}
}
