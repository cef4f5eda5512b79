/*
 * Handles mouse, text and calendar events for one flight info panel, turning label clicks and
 * typed cities into calls on the shared ItineraryFlightSubInfo. Hovering over the date or
 * airline/flight label highlights it in yellow and leaving restores white. Clicking the date label
 * pops up a calendar window, and the date picked there comes back through receiveDate, which
 * stores it, relabels the date label and hides the window. Edits to either city field and date
 * picks both clear the flight already selected.
 */
package com.ibm.beans.demos.travel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import tisl.jeans.calendar.Calendar;
import tisl.jeans.calendar.CalendarEvent;
import tisl.jeans.calendar.CalendarEventListener;
import tisl.jeans.calendar.Date;

class ItineraryFlightSubInfoListener extends MouseAdapter
                implements CalendarEventListener, TextListener {

	private Frame calFrame;
	private Window calWindow;
	private Calendar cal;
	private ItineraryFlightSubInfo itineraryFlightSubInfo;
	private Label dateLabel, airlineFlightLabel;
	private TextField textField1, textField2;
	private TravelResourceBundle msgs;

	private static final String kBeanExtenderIBMCopyright =
	    "(c) Copyright IBM Corporation 1997";
	private static final long serialVersionUID = 2000L;

	ItineraryFlightSubInfoListener(
	    ItineraryFlightSubInfo itineraryFlightSubInfo,
	    Label dateLabel,
	    Label airlineFlightLabel,
	    TextField textField1,
	    TextField textField2) {

		this.itineraryFlightSubInfo = itineraryFlightSubInfo;
		this.dateLabel = dateLabel;
		this.airlineFlightLabel = airlineFlightLabel;
		this.textField1 = textField1;
		this.textField2 = textField2;

		// The calendar window is built once here and reused on every click; an AWT Window needs an
		// owner, so it hangs off a Frame that is never shown, and pack sizes it to the calendar.
		cal = new Calendar();
		calFrame = new Frame();
		calWindow = new Window(calFrame);
		calWindow.add(cal);
		calWindow.pack();
		// Registering here routes each date pick to receiveDate.
		cal.addCalendarEventListener(this);
	}

	public void mouseEntered(MouseEvent e) {

		Component source = e.getComponent();

		if (source.equals(dateLabel)) {
			dateLabel.setBackground(Color.yellow);
		} else if (source.equals(airlineFlightLabel)) {
			airlineFlightLabel.setBackground(Color.yellow);
		}
	}

	public void mouseExited(MouseEvent e) {

		Component source = e.getComponent();

		if (source.equals(dateLabel)) {
			dateLabel.setBackground(Color.white);
		} else if (source.equals(airlineFlightLabel)) {
			airlineFlightLabel.setBackground(Color.white);
		}
	}

	public void mouseClicked(MouseEvent e) {

		Component source = e.getComponent();

		// If a label is clicked on, then make this info panel the
		// "current" panel.
		itineraryFlightSubInfo.setCurrent();

		// If date label was clicked on, popup calendar for each click.
		if (source.equals(dateLabel)) {
			((Component) cal).setVisible(true);
			// Puts the window's top-left corner on the label's screen position;
			// getLocationOnScreen only works while the label is showing.
			Point wLoc = dateLabel.getLocationOnScreen();
			calWindow.setLocation(wLoc);
			calWindow.setVisible(true);
		} else if (source.equals(airlineFlightLabel)) {
			itineraryFlightSubInfo.fireTravelInfoChanged();
		}
	}

	public void textValueChanged(TextEvent e) {

		// Any source other than textField1 is taken as the destination field, and the cast fails
		// if the source is not a TextField.
		TextComponent tb = (TextField) e.getSource();

		if (tb.equals(textField1)) {
			itineraryFlightSubInfo.setOriginCity(tb.getText());
		} else {
			itineraryFlightSubInfo.setDestinationCity(tb.getText());
		}

		// A changed city invalidates the flight already chosen.
		itineraryFlightSubInfo.resetFlightSelected();
	}

	public void receiveDate(CalendarEvent ce) {

		Date d = ce.getDate();

		java.util.Date ut = new java.util.Date();
		// Starts at the current moment; only year, month and day are reset, so the time-of-day
		// fields keep their current values.
		java.util.Calendar ulc = new GregorianCalendar();
		ulc.set(d.getYear(), d.getMonth(), d.getDate() + 1);
		ut = ulc.getTime();

		itineraryFlightSubInfo.setFlightDate(ut);
		dateLabel.setText(
		    DateFormat.getDateInstance().format(ut));
		itineraryFlightSubInfo.resetFlightSelected();
		calWindow.setVisible(false);
	}

	// look up a string in the resource bundle
	String getMsg(String aKey) {

		// The bundle is loaded on the first lookup and cached.
		if (msgs == null) {
			msgs =
			    (TravelResourceBundle) ResourceBundle.getBundle(
			        "com.ibm.beans.demos.travel.TravelResourceBundle");
		}

		// Returns null when the key is not in the bundle.
		return (String) msgs.handleGetObject(aKey);
	}
}
