/*
 * Starts the flight selector bean through the bean launcher, then drives it as a user would. It
 * feeds the selector a flight list event, selects a row in its embedded flight viewer, and presses
 * its button. The asserts check that the list reaches the viewer, that the chosen flight's caption
 * and image reach the text area and image viewer, and that one flight request reaches a listener
 * with the selector as source. The order matters: a row can only be selected once the flights are
 * set, and the listener must be added before the click.
 */
package com.ibm.beans.demos.travel.flight;

import static org.junit.Assert.*;

import com.ibm.beans.tools.BeanLauncher;
import com.ibm.beans.tools.BeanLauncherTest;
import java.util.Vector;
import org.junit.Test;

public class FlightSelectorTest {

    /**
     * Builds a flight in which only the number, image name and caption vary; the test reads back
     * only the image and caption, so the other fields are fixed or null.
     */
    static FlightInformation flight(String number, String image, String caption) {
        return new FlightInformation("DL", number, "New York", "JFK", "Los Angeles", "LAX", "Coach", "08:00",
                                     "11:00", 300.0, "12A", false, null, null, null, null, null, null, null, 0.0,
                                     null, null, null, null, null, null, null, null, null, image, caption);
    }

    @Test
    public void theScriptShowsTheSelectedFlightAndRequestsPassThrough() throws Exception {
        BeanLauncher.main(new String[] { "com.ibm.beans.demos.travel.flight.FlightSelector" });
        FlightSelector selector = (FlightSelector) BeanLauncherTest.launched("com.ibm.beans.demos.travel.flight.FlightSelector");
        assertTrue(selector.beanFlightInfoViewer.isShowing() && selector.beanImageViewer.isShowing());

        Vector flights = new Vector();
        flights.addElement(flight("DL 100", "images/plane1.gif", "Morning flight"));
        flights.addElement(flight("DL 200", "images/plane2.gif", "Evening flight"));
        selector.FlightInformationChanged(new FlightInfoEvent(this, flights));
        assertEquals(2, selector.beanFlightInfoViewer.getAvailableFlights().size());

        FlightInfoViewer viewer = selector.beanFlightInfoViewer;
        // Selects the row whose caption and image the next two asserts expect, the second flight
        // added.
        viewer.rowSelected(new COM.taligent.widget.event.ListboxEvent(viewer.getListBox(), COM.taligent.widget.event.ListboxEvent.ROW_SELECTED, 2, 0, 1, 0));
        assertEquals("Evening flight", selector.beanTextArea.getText());
        assertEquals("images/plane2.gif", selector.beanImageViewer.getFileName());

        final Vector requested = new Vector();
        selector.addFlightRequestedListener(new FlightRequestedListener() {
            public void FlightRequested(FlightRequestedEvent e) {
                requested.addElement(e);
            }
        });
        // Simulates pressing OK by dispatching an action event to the button; the selector must
        // then fire exactly one request, with itself as source.
        selector.beanButton.dispatchEvent(new java.awt.event.ActionEvent(selector.beanButton,
                                                                          java.awt.event.ActionEvent.ACTION_PERFORMED, "OK"));
        assertEquals(1, requested.size());
        assertSame(selector, ((FlightRequestedEvent) requested.elementAt(0)).getSource());
        // Reads the viewer's private listener field by reflection and checks that its printed form
        // names the listener class as it stands, so a listener of that class is registered with
        // the viewer.
        java.lang.reflect.Field listeners = FlightInfoViewer.class.getDeclaredField("flightRequestedListeners");
        listeners.setAccessible(true);
        assertTrue(listeners.get(viewer).toString().indexOf("_tmp_252b_FlightRequestedListener") >= 0);
        // Hides the launcher's window so that it does not stay open after the test.
        selector.getParent().setVisible(false);
    }
}
