/*
 * Runs the flight demo end to end against a live RMI registry and an in-memory H2 database opened
 * in DB2 mode. The start method builds the registry, the database and one plain server once, and
 * every test then reaches that server through FlightInfoDapClient objects pointed at 127.0.0.1.
 * The ask and airlines helpers turn a route query into a space-separated airline string, so
 * "American Delta TWA" stands for three answers in that order. Tests that change shared server
 * state put it back in finally blocks, because JUnit does not fix the order in which tests run.
 */
package com.ibm.beans.demos.travel.flight;

import static org.junit.Assert.*;

import com.ibm.beans.demos.travel.Itinerary;
import com.ibm.beans.demos.travel.ItineraryFlightSubInfo;
import com.ibm.beans.demos.travel.TravelInfoChangedEvent;
import com.ibm.beans.demos.travel.flight.rules.CarrierRestrictionDip;
import com.ibm.beans.demos.travel.flight.rules.ConnectingFlightDip;
import com.ibm.beans.tools.Shown;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The flight server over RMI on this machine, the database through the ODBC bridge stand-in.
 */
public class TravelTest {

    /**
     * The one plain server shared by all tests; other tests flip its bUseJDBC flag or rebind it.
     */
    static FlightInfoDapServer server;

    @BeforeClass
    public static void start() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so a
        // later test can open jdbc:h2:mem:travel and still see the rows CreateDB wrote.
        System.setProperty("odbc.DB2", "jdbc:h2:mem:travel;MODE=DB2;DB_CLOSE_DELAY=-1");
        System.setProperty("java.security.policy", TravelTest.class.getResource("/flight.policy").toExternalForm());
        // another test may have loaded the policy before
        java.security.Policy.getPolicy().refresh();
        // Port 1099 is the default registry port, and a second createRegistry on it in the same
        // JVM would fail, which is why this runs once in @BeforeClass.
        java.rmi.registry.LocateRegistry.createRegistry(1099);
        CreateDB.main(new String[0]);
        // The server is built only after the registry and database exist.
        server = new FlightInfoDapServer();
    }

    /** Asks the server, through a client, for the flights between two cities. */
    static Vector ask(String from, String to) {
        // The test checks answers right after TravelInfoChanged returns. The reply must therefore
        // reach the listener before the call returns, and exactly one FlightInfoEvent must arrive
        // per query.
        FlightInfoDapClient client = new FlightInfoDapClient();
        client.setServerAddress("127.0.0.1");
        final Vector answers = new Vector();
        client.addFlightInfoListener(new FlightInfoListener() {
            public void FlightInformationChanged(FlightInfoEvent e) {
                answers.addElement(e.getFlightInfo());
            }
        });
        client.TravelInfoChanged(new TravelInfoChangedEvent(client, from, to, new Date()));
        assertEquals(1, answers.size());
        return (Vector) answers.elementAt(0);
    }

    /**
     * Appends each airline followed by a space and trims the trailing one. An empty vector yields
     * "", and three flights yield "American Delta TWA".
     */
    static String airlines(Vector flights) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < flights.size(); i++)
            s.append(((FlightInformation) flights.elementAt(i)).getAirline()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void createDBFillsTheFlightsTable() throws Exception {
        // The CASE sum counts the rows whose BHASCON is '1'. Six rows are expected, two of them
        // with a connection.
        ResultSet rows = DriverManager.getConnection("jdbc:h2:mem:travel").createStatement()
            .executeQuery("SELECT COUNT(*), SUM(CASE WHEN BHASCON = '1' THEN 1 ELSE 0 END) FROM FLIGHTS");
        rows.next();
        assertEquals(6, rows.getInt(1));
        assertEquals(2, rows.getInt(2));
        // CreateDB also shows a frame whose TextArea lists the rows, so a six-line text matches
        // the six-row table.
        Frame shown = (Frame) Shown.waitFor(CreateDB.class, new Vector());
        TextArea listed = (TextArea) Shown.all(shown, TextArea.class).elementAt(0);
        assertEquals(6, listed.getText().split("\n").length);
        shown.dispose();
    }

    @Test
    public void theServerAnswersWithCannedOrStoredFlightsAndReservations() throws Exception {
        assertEquals("American Delta TWA", airlines(ask("New York", "Los Angeles")));
        assertEquals(0, ask("Paris", "Rome").size());
        // bUseJDBC switches the server from its canned answers to the stored table. The finally
        // block switches it back so other tests still get the canned NY–LA list.
        server.setbUseJDBC(Boolean.TRUE);
        try {
            Vector stored = ask("Boston", "San Francisco");
            assertEquals("American Delta TWA", airlines(stored));
            FlightInformation first = (FlightInformation) stored.elementAt(0);
            assertTrue(first.getbHasConnection());
            // The connecting flight's two leg prices are checked as a sum, 348.0, within a
            // tolerance for floating-point error.
            assertEquals(348.0, first.getPrice() + first.getPrice2(), 0.001);
        } finally {
            server.setbUseJDBC(Boolean.FALSE);
        }

        FlightInfoDapClient client = new FlightInfoDapClient();
        client.setServerAddress("127.0.0.1");
        final Vector reserved = new Vector();
        client.addFlightReservedListener(new FlightReservedListener() {
            public void FlightReserved(FlightReservedEvent e) {
                reserved.addElement(e.flightInfo);
            }
        });
        Vector wanted = new Vector();
        // Index 1 of the canned NY–LA answer is the Delta flight, so the reservation for it is
        // expected to come back as DL 211.
        wanted.addElement(ask("New York", "Los Angeles").elementAt(1));
        client.FlightRequested(new FlightRequestedEvent(client, wanted));
        assertEquals("DL 211", ((FlightInformation) ((Vector) reserved.elementAt(0)).elementAt(0)).getFlightNum());
    }

    @Test
    public void rulesDipsOnTheDippableServerLeaveFlightsOut() throws Exception {
        // Once the dippable server exists, ask reaches it instead of the plain one, as the changed
        // answers below show. The finally block therefore rebinds the plain server so later tests
        // talk to it again.
        FlightInfoDapServerDippable dippable = new FlightInfoDapServerDippable();
        try {
            CarrierRestrictionDip carrier = new CarrierRestrictionDip();
            // Takes the customizer from the dip's BeanInfo and drives it as a user would: it types
            // the carrier into the first text field and presses the first button, which must set
            // the carrier on the dip.
            java.beans.Customizer customizer = (java.beans.Customizer) java.beans.Introspector
                .getBeanInfo(CarrierRestrictionDip.class).getBeanDescriptor().getCustomizerClass().newInstance();
            customizer.setObject(carrier);
            ((TextField) Shown.all((java.awt.Container) customizer, TextField.class).elementAt(0)).setText("American");
            Shown.press((java.awt.Container) customizer, ((java.awt.Button) Shown.all((java.awt.Container) customizer,
                java.awt.Button.class).elementAt(0)).getLabel());
            assertEquals("American", carrier.getCarrier());
            assertTrue(dippable.addDip(carrier));
            // With the American restriction dipped in, American drops out of the NY–LA answer and
            // Delta and TWA remain.
            assertEquals("Delta TWA", airlines(ask("New York", "Los Angeles")));
            // Dips are removed by their type name, so the carrier rule is gone before the
            // connecting-flight rule is tried alone.
            dippable.removeDip(carrier.typeName());

            ConnectingFlightDip connecting = new ConnectingFlightDip();
            connecting.setPriceDifferential(100);
            assertTrue(dippable.addDip(connecting));
            // A differential of 100 leaves TWA out of the Boston–San Francisco answer, while 200
            // keeps all three airlines.
            assertEquals("American Delta", airlines(ask("Boston", "San Francisco")));
            connecting.setPriceDifferential(200);
            assertEquals("American Delta TWA", airlines(ask("Boston", "San Francisco")));
        } finally {
            server.bindWithRegistry();
        }
    }

    static void click(java.awt.Component c) {
        // Sends the click straight to the component at (2,2) with a click count of 1, so no real
        // mouse or focus is needed.
        c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED,
                                                      System.currentTimeMillis(), 0, 2, 2, 1, false));
    }

    static void type(TextField field, String text) {
        // After setText, a TEXT_VALUE_CHANGED event is dispatched so text listeners hear the value
        // as if it were typed.
        field.setText(text);
        field.dispatchEvent(new java.awt.event.TextEvent(field, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
    }

    /** A container holding every showing window, to search them all. */
    static java.awt.Container allWindows() {
        // Returns the first showing window that has a Calendar as a direct child. If no such
        // window exists, it returns this empty container, and the caller's elementAt(0) then
        // fails.
        java.awt.Container all = new java.awt.Container();
        java.awt.Window[] windows = java.awt.Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i].isShowing())
                for (int j = 0; j < windows[i].getComponentCount(); j++)
                    if (windows[i].getComponent(j) instanceof tisl.jeans.calendar.Calendar)
                        return windows[i];
        return all;
    }

    @Test
    public void theBuiltChainFillsTheItineraryFromTheServer() throws Exception {
        Itinerary itinerary = new Itinerary();
        FlightInfoDapClient client = new FlightInfoDapClient();
        client.setServerAddress("127.0.0.1");
        FlightInfoViewer viewer = new FlightInfoViewer();
        // Wires the chain. Route changes flow from itinerary to client to viewer, and a chosen
        // flight flows from viewer to itinerary to client. The reservation flows back from client
        // to itinerary.
        itinerary.addTravelInfoChangedListener(client);
        client.addFlightInfoListener(viewer);
        viewer.addFlightRequestedListener(itinerary);
        itinerary.addFlightRequestedListener(client);
        client.addFlightReservedListener(itinerary);
        Frame frame = new Frame("travel");
        frame.setLayout(new java.awt.GridLayout(1, 2));
        frame.add(itinerary);
        frame.add(viewer);
        frame.pack();
        frame.setVisible(true);

        Shown.press(itinerary, "Add Flight");
        ItineraryFlightSubInfo leg = (ItineraryFlightSubInfo) Shown.all(itinerary, ItineraryFlightSubInfo.class).elementAt(0);
        Vector clickable = new Vector();
        Vector labels = Shown.all(leg, java.awt.Label.class);
        // Only labels with mouse listeners are kept. The code takes the first as the date label
        // and the second as the flight label, in component order.
        for (int i = 0; i < labels.size(); i++)
            if (((java.awt.Label) labels.elementAt(i)).getMouseListeners().length > 0)
                clickable.addElement(labels.elementAt(i));
        java.awt.Label dateLabel = (java.awt.Label) clickable.elementAt(0);
        java.awt.Label flightLabel = (java.awt.Label) clickable.elementAt(1);

        // the date label opens the calendar; the day picked shows in the label
        click(dateLabel);
        // The calendar's parent is taken as the popup window that holds it.
        java.awt.Window calendarWindow = (java.awt.Window) tisl.jeans.calendar.Calendar.class.cast(
            Shown.all(allWindows(), tisl.jeans.calendar.Calendar.class).elementAt(0)).getParent();
        assertTrue(calendarWindow.isShowing());
        Shown.press(calendarWindow, "15");
        java.util.Calendar picked = new java.util.GregorianCalendar();
        picked.setTime(leg.getFlightDate());
        assertEquals(15, picked.get(java.util.Calendar.DAY_OF_MONTH));
        // The label must show the picked date in the default locale's date format.
        assertEquals(java.text.DateFormat.getDateInstance().format(leg.getFlightDate()), dateLabel.getText());

        Vector fields = Shown.all(leg, TextField.class);
        type((TextField) fields.elementAt(0), "New York");
        type((TextField) fields.elementAt(1), "Los Angeles");
        click(flightLabel);
        assertSame(leg, itinerary.getCurrentItineraryFlightSubInfo());
        assertEquals(3, viewer.getAvailableFlights().size());

        final Vector items = new Vector();
        viewer.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                items.addElement(e.getItem());
            }
        });
        // Selecting the row must raise an item event carrying the DL 211 flight, which the
        // ItemListener above collects.
        viewer.rowSelected(new COM.taligent.widget.event.ListboxEvent(viewer.getListBox(), COM.taligent.widget.event.ListboxEvent.ROW_SELECTED, 2, 0, 1, 0));
        assertEquals("DL 211", ((FlightInformation) items.elementAt(0)).getFlightNum());
        viewer.actionPerformed(new java.awt.event.ActionEvent(viewer, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
        // the reservation comes back from the server on a thread of its own
        for (int i = 0; i < 100 && leg.getFlightInformation() == null; i++)
            Thread.sleep(100);
        assertEquals("DL 211", leg.getFlightInformation().getFlightNum());

        // a route with no flights empties the list and drops the selection; later listeners hear it too
        final Vector heard = new Vector();
        client.addFlightInfoListener(new FlightInfoListener() {
            public void FlightInformationChanged(FlightInfoEvent e) {
                heard.addElement(e.getFlightInfo());
            }
        });
        // A Paris–Rome query returns no flights. The viewer must clear its selection, and the
        // listener added after it must still get the empty vector.
        client.TravelInfoChanged(new TravelInfoChangedEvent(client, "Paris", "Rome", new Date()));
        assertNull(viewer.getSelectedFlight());
        assertEquals(0, ((Vector) heard.elementAt(0)).size());

        Shown.press(itinerary, "TICKET");
        Vector shownTexts = new Vector();
        for (int i = 0; i < labels.size(); i++)
            shownTexts.addElement(((java.awt.Label) labels.elementAt(i)).getText());
        // The label texts are the assertion message, so a failure shows what was displayed. The
        // match ignores case.
        assertTrue(shownTexts.toString(), shownTexts.toString().toLowerCase().indexOf("reserved") >= 0);
        frame.dispose();
    }
}
