package com.ibm.beans.demos.travel;

import com.ibm.beans.demos.travel.flight.FlightInformation;
import com.ibm.beans.demos.travel.flight.FlightRequestedEvent;
import com.ibm.beans.demos.travel.flight.FlightRequestedListener;
import com.ibm.beans.demos.travel.flight.FlightReservedEvent;
import com.ibm.beans.demos.travel.flight.FlightReservedListener;
import com.ibm.beans.samples.media.ImageViewer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////
/// FILE: Itinerary.java
/// description:----------------
/// The Itinerary holds the flight information of a trip together with the
/// flight, auto, hotel and ticket buttons.
/// It is designed as JavaBean and contains several ItineraryFlightSubInfo 
/// panels.
///
/// IMPORTANT NOTE:
/// ---------------
/// - The filename of this *.java file must be the same as the Class Name inside
///   the file.
////////////////////////////////////////////////////////////////////////////////

public class Itinerary extends Panel implements Serializable,
    FlightRequestedListener, FlightReservedListener
{
  /**
   * These four buttons are created in the constructor, and their labels come from the resource
   * bundle.
   */
  private Button addFlightButton;
  private Button rentAutoButton;
  private Button reserveHotelButton;
  private Button ticketButton;

  private Panel headerPanel;
  private Panel infoPanel;
  private Panel buttonPanel;
  private Panel footerPanel;
  /**
   * These fields are transient. readObject rebuilds the vectors and the listener, and the current
   * panel stays null until setCurrentItineraryFlightSubInfo is called again.
   */
  private transient ItineraryFlightSubInfo currentItineraryFlightSubInfo;
  private transient Vector listeners = new Vector();
  private transient Vector frlisteners = new Vector();
  private transient ItineraryListener itineraryListener;
  private transient TravelResourceBundle msgs;
  private transient Vector allItineraryFlightSubInfo = new Vector();

  /**
   * Create an Itinerary panel.
   */
  public Itinerary()
  {

    // Make the children of this panel
    headerPanel = new Panel();
    headerPanel.setBackground(Color.white);
    infoPanel = new Panel();
    infoPanel.setBackground(Color.white);
    // Zero rows means any number of rows in one column, so each added sub-info panel stacks below
    // the previous one.
    GridLayout gl = new GridLayout(0, 1);
    gl.setVgap(2);
    infoPanel.setLayout(gl);
    buttonPanel = new Panel();
    buttonPanel.setBackground(Color.white);
    footerPanel = new Panel();
    footerPanel.setBackground(Color.white);

    GridBagLayout gridbag = new GridBagLayout();
    setLayout(gridbag);
    // The header is in row 0 and the buttons in row 2. Only the info panel in row 1 has weight
    // 1.0, so it takes all extra space in both directions.
    constrain(this, headerPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    constrain(this, infoPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 5);
    constrain(this, buttonPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 5, 5, 5);
    constrain(this, footerPanel, 0, 3, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    addFlightButton = new Button(getMsg("addFlight_button"));
    rentAutoButton = new Button(getMsg("rentAuto_button"));
    reserveHotelButton = new Button(getMsg("reserveHotel_button"));
    ticketButton = new Button(getMsg("ticket_button"));

    buttonPanel.add(addFlightButton);
    buttonPanel.add(rentAutoButton);
    buttonPanel.add(reserveHotelButton);
    buttonPanel.add(ticketButton);

    // Catch the button event
    itineraryListener = new ItineraryListener(this, infoPanel, buttonPanel);
    addFlightButton.addActionListener(itineraryListener);
    ticketButton.addActionListener(itineraryListener);

    // Set the header and footer panel
    setHeader(new ImageViewer("/com/ibm/beans/demos/travel/travlog1.gif"));
    setFooter(new ImageViewer("/com/ibm/beans/demos/travel/befooter.gif"));
  }

  public Dimension getPreferredSize()
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Integer arithmetic: a 1024x768 screen gives 896 x 640.
    return new Dimension(screen.width * 7 / 8, screen.height * 5 / 6);
  }

  public void setHeader(Component component)
  {
    // Any previous header is replaced. The panel is sized to the new component's preferred size.
    headerPanel.removeAll();
    headerPanel.add(component);
    headerPanel.setSize(component.getPreferredSize());
  }

  public void setFooter(Component component)
  {
    footerPanel.removeAll();
    footerPanel.add(component);
    footerPanel.setSize(component.getPreferredSize());
  }

  /**
   * Fire a TravelInfoChanged event.
   * Called by an ItineraryFlightSubInfo panel.
   *
   * @param ifsi the source ItineraryFlightSubInfo
   */
  public void fireTravelInfoChanged(ItineraryFlightSubInfo ifsi)
  {
    // ifsi must not be null. The cities are null if they were never set on that panel.
    Date date = ifsi.getFlightDate();
    String originCity = ifsi.getOriginCity();
    String destinationCity = ifsi.getDestinationCity();
    TravelInfoChangedEvent trcEvent =
	      new TravelInfoChangedEvent(this, originCity, destinationCity, date);

    // Ensure the list cannot be modifed while we send the event.
    Vector l;
    int i;
    // Listeners are copied under the same lock that add/remove use, then called outside it. A
    // listener that adds or removes listeners during delivery does not change this round.
    synchronized(this)
    {
      l=(Vector)listeners.clone();
      i=0;
    }

    // Send the event
	  while (i < l.size())
	  {
	    TravelInfoChangedListener nextFlTL = (TravelInfoChangedListener)(l
          .elementAt(i));
      nextFlTL.TravelInfoChanged(trcEvent);
      i++;
	  }
  }

  /**
   * Fire a FlightRequested event with the flights selected
   * in all ItineraryFlightSubInfo panels.
   */
  public void fireFlightRequested()
  {
    // Collect the selected flights
    Vector v = new Vector();
    int i;
    // Panels with no selected flight are skipped, so the event may carry an empty vector.
    for (i=0; i < allItineraryFlightSubInfo.size(); i++) {
      FlightInformation f_i =
        ((ItineraryFlightSubInfo)allItineraryFlightSubInfo.elementAt(i))
        .getFlightInformation();
      if (f_i != null)
        v.addElement(f_i);
    }
    FlightRequestedEvent frcEvent = new FlightRequestedEvent(this, v);

    // Ensure the list can not be modified while we are sending the event.
    Vector l;
    // This is the same snapshot rule as fireTravelInfoChanged.
    synchronized(this)
    {
      l=(Vector)frlisteners.clone();
      i = 0;
    }

    // Send the event
	  while (i < l.size())
	  {
	    FlightRequestedListener nextFlTL = (FlightRequestedListener)(l
          .elementAt(i));
      nextFlTL.FlightRequested(frcEvent);
      i++;
	  }
  }

  /**
   * Process a FlightReserved event.
   *
   * @param e the FlightReservedEvent 
   */
  public void FlightReserved(FlightReservedEvent e)
  {
    int i;
    // The event contents are not read. Every panel is told, and markFlightReserved only shows the
    // label on panels that hold a flight.
    for (i=0; i < allItineraryFlightSubInfo.size(); i++)
      ((ItineraryFlightSubInfo)allItineraryFlightSubInfo.elementAt(i))
        .markFlightReserved();
    validate();
  }

  /**
   * Add a TravelInfoChangedListener to track the changes 
   * in the bean's itinerary notes.
   *
   * @param trl  the TravelInfoChangedListener to add
   */
  public synchronized void addTravelInfoChangedListener(
	    TravelInfoChangedListener trl)
  {
    listeners.addElement(trl);
  }

  /**
   * Remove a TravelInfoChangedListener.
   *
   * @param trl  the TravelInfoChangedListener to remove
   */
  public synchronized void removeTravelInfoChangedListener(
	    TravelInfoChangedListener trl)
  {
    listeners.removeElement(trl);
  }

  /**
   * Add a FlightRequestedListener to track the changes which
   * request more information about a flight.
   *
   * @param frl  the FlightRequestedListener to add
   */
  public synchronized void addFlightRequestedListener(
	    FlightRequestedListener frl)
  {
    frlisteners.addElement(frl);
  }

  /**
   * Remove a FlightRequestedListener.
   *
   * @param frl  the FlightRequestedListener to remove
   */
  public synchronized void removeFlightRequestedListener(
	    FlightRequestedListener frl)
  {
    frlisteners.removeElement(frl);
  }

  /**
   * Add a ItineraryFlightSubInfo panel to the infoPanel.
   *
   * @param panel the ItineraryFlightSubInfo panel to add
   */
  void addSubInfoPanel(Panel panel)
  {
    // The fire methods cast each stored entry to ItineraryFlightSubInfo, so only that type may be
    // passed here.
    infoPanel.add(panel);
    infoPanel.validate();
    allItineraryFlightSubInfo.addElement(panel);
  }

  /**
   * Process a FlightRequested event.
   *
   * @param e the FlightRequestedEvent 
   */
  public void FlightRequested(FlightRequestedEvent e)
  { // lets just take the first one returned.
    // This needs at least one flight in the event and a current panel set beforehand. Only element
    // 0 is used.
    FlightInformation flightInfo =
	    (FlightInformation)(e.getFlightInfo().elementAt(0));
    currentItineraryFlightSubInfo.setFlightInformation(flightInfo);
    validate();
  }

  /**
   * Set the current ItineraryFlightSubInfo panel.
   *
   * @param current the ItineraryFlightSubInfo panel 
   */
  public void setCurrentItineraryFlightSubInfo(
	    ItineraryFlightSubInfo current)
  {
    currentItineraryFlightSubInfo = current;
  }

  /**
   * Get the current ItineraryFlightSubInfo panel.
   *
   * @return ItineraryFlightSubInfo the current panel 
   */
  public ItineraryFlightSubInfo getCurrentItineraryFlightSubInfo()
  {
    return currentItineraryFlightSubInfo;
  }

  // The custom serialization methods
  /**
   * Write the custom bean to the stream.
   *
   * @param out the ObjectOutputStream 
   * @exception IOException 
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // The children and the tracked-panel list are dropped before writing, so the images and flight
    // panels are not serialized. The live bean gets them back after writing.
    Component[] header = headerPanel.getComponents();
    Component[] footer = footerPanel.getComponents();
    Component[] info = infoPanel.getComponents();
    Vector subInfo = allItineraryFlightSubInfo;
    headerPanel.removeAll();
    footerPanel.removeAll();
    infoPanel.removeAll();
    allItineraryFlightSubInfo = null;

    try
    {
      out.defaultWriteObject();
    }
    finally
    {
      addAll(headerPanel, header);
      addAll(footerPanel, footer);
      addAll(infoPanel, info);
      allItineraryFlightSubInfo = subInfo;
      validate();
    }
  }

  private static void addAll(Container container, Component[] components)
  {
    for (int i = 0; i < components.length; i++)
      container.add(components[i]);
  }

  /**
   * Read the custom bean from the stream.
   *
   * @param in the ObjectInputStream 
   * @exception IOException 
   * @exception ClassNotFoundException 
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException
  {
    // Field initializers do not run on deserialization, so the transient collections are recreated
    // here before use.
    listeners = new Vector();
    frlisteners = new Vector();
    allItineraryFlightSubInfo = new Vector();
    currentItineraryFlightSubInfo = null;
    msgs = null;

    in.defaultReadObject();

    // This runs after defaultReadObject because the buttons and panels only exist once the stream
    // has been read.
    itineraryListener = new ItineraryListener(this, infoPanel, buttonPanel);
    addFlightButton.addActionListener(itineraryListener);
    ticketButton.addActionListener(itineraryListener);

    // Set the header and footer panel
    setHeader(new ImageViewer("/com/ibm/beans/demos/travel/travlog1.gif"));
    setFooter(new ImageViewer("/com/ibm/beans/demos/travel/befooter.gif"));
  }

  /**
   * Get a message from the resource bundle.
   *
   * @param key the resource key
   * @return String the translated message
   */
  String getMsg(String key)
  {
    // The bundle is loaded once and cached. Because msgs is transient, it is reloaded after
    // deserialization. Any locale variant must also be a TravelResourceBundle, or the cast fails.
    if (msgs == null)
      msgs = (TravelResourceBundle)ResourceBundle.getBundle(
		    "com.ibm.beans.demos.travel.TravelResourceBundle");
    // handleGetObject returns null for an unknown key instead of throwing.
    return (String)msgs.handleGetObject(key);
  }

  /**
   * Layout the specified component in the panel.
   */
  void constrain (Container panel, Component component, int grid_x, int grid_y,
      int grid_width, int grid_height, int fill, int anchor, double weight_x,
      double weight_y, int top, int left, int bottom, int right)
  {
    GridBagConstraints c = new GridBagConstraints();

    c.gridx = grid_x;
    c.gridy = grid_y;
    c.gridwidth = grid_width;
    c.gridheight = grid_height;
    c.fill = fill;
    c.anchor = anchor;
    c.weightx = weight_x;
    c.weighty = weight_y;
    // Insets are left at their zero default unless some margin is given. The argument order top,
    // left, bottom, right matches the Insets constructor.
    if (top + bottom + left + right > 0)
       c.insets = new Insets(top, left, bottom, right);
    ((GridBagLayout)panel.getLayout()).setConstraints(component, c);
    panel.add(component);
  }
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
  /**
   * Changing this value makes previously serialized beans unreadable.
   */
  private static final long serialVersionUID = 2000L;
}
