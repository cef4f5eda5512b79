/*
 * Shows a list of flight itineraries in a multi-column list box and lets the user pick one of
 * them. setAvailableFlights is called directly or through FlightInformationChanged; it rebuilds
 * the rows, one per leg with blank rows between itineraries, and auto-selects the first itinerary.
 * Row clicks go through rowSelected or rowDeselected, which update selectedFlight and report it to
 * item listeners through fireItem. Any ActionEvent then makes fireFlightRequested send the
 * selected flight to flight-requested listeners. Every field is transient and readObject recreates
 * them, so registered listeners and the flight list do not survive serialization.
 */
package com.ibm.beans.demos.travel.flight;

import COM.taligent.widget.MultiColumnListbox;
import COM.taligent.widget.event.ListboxEvent;
import COM.taligent.widget.event.ListboxListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.Vector;

public class FlightInfoViewer extends Panel implements java.io.Serializable, ActionListener, FlightInfoListener, ListboxListener, ItemSelectable
{
  private static final long serialVersionUID = 2000L;
  private transient FlightResourceBundle       msgs;          // used for national language support

  /**
   * Null means nothing is selected. Otherwise it is the item in every ItemEvent and the only
   * flight in a FlightRequestedEvent.
   */
  private transient FlightInformation        selectedFlight;
  private transient MultiColumnListbox       listBox;
  /**
   * Holds FlightInformation elements. setAvailableFlights stores the caller's Vector itself, so
   * getAvailableFlights returns that same object.
   */
  private transient Vector                   availableFlights;
  private transient Vector                   flightRequestedListeners;
  private transient Vector                   itemListeners;

  public FlightInfoViewer()
  {
    super(null);
    setLayout(null);
    selectedFlight  = null;
    availableFlights = new Vector();

    flightRequestedListeners = new Vector();
    itemListeners    = new Vector();

    createListBox(); 
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    selectedFlight  = null;
    availableFlights = new Vector();
    flightRequestedListeners = new Vector();
    itemListeners    = new Vector();
    // This restores only Panel's own state, since every field declared here is transient; the
    // vectors created above therefore start empty.
    in.defaultReadObject();
    
    // rebuild the transient listbox
    removeAll();
    // removeAll first drops any child restored with the Panel's state, so only this fresh list box
    // is present.
    createListBox(); 

  }

  /**
   * Columns are added in the same order as the rowContent arrays in setAvailableFlights. Widths
   * are then set by index for columns 0, 4 and 5, so reordering the addColumn calls changes which
   * column each width lands on.
   */
  public void createListBox()
  {
    listBox = new MultiColumnListbox();
    listBox.setName(getMsg("FIV_Name"));

    // set up the listbox...
    listBox.addColumn(getMsg("FIV_Airline"));
    listBox.getColumnInfo(0).setWidth(70);
    listBox.addColumn(getMsg("FIV_Flight#"));
    listBox.addColumn(getMsg("FIV_Depart"));
    listBox.addColumn(getMsg("FIV_Arrive"));
    listBox.addColumn(getMsg("FIV_Class"));
    listBox.getColumnInfo(4).setWidth(60);
    listBox.addColumn(getMsg("FIV_TakeOff"));
    listBox.getColumnInfo(5).setWidth(55);
    listBox.addColumn(getMsg("FIV_Land"));
    listBox.addColumn(getMsg("FIV_Price"));
    
    listBox.setHorizontalSeparatorVisible(true);
    listBox.setVerticalSeparatorVisible(true);

    listBox.setBackground(new Color(204,255,255));
    listBox.setCaptionBarBackground(new Color(255,255,204));

    // Multiple selection lets rowSelected highlight both rows of a connecting itinerary.
    // Registering this panel routes clicks to rowSelected and rowDeselected.
    listBox.setMultipleSelections(true);
    listBox.addListboxListener(this);
    add(listBox);
  }

  public void FlightInformationChanged(FlightInfoEvent e)
  {
    setAvailableFlights(e.getFlightInfo());
  }

  /**
   * Clicking either leg of an itinerary resolves to the same FlightInformation key. A separator
   * row has a null key, so clicking one leaves every row deselected and selectedFlight null, and
   * no item event is fired.
   */
  public void rowSelected(ListboxEvent se)
  {
    int index;
    listBox.deselectAllRows();

    // now select the flights
    selectedFlight = (FlightInformation) listBox.getRowKey(se.getRow());

    if (selectedFlight != null)
    {
      // Selecting index+1 relies on this lookup returning the first leg's row, because
      // setAvailableFlights adds the second leg directly after it with the same key.
      index = listBox.getIndexByKey(selectedFlight);
      listBox.selectRow(index);
      if (selectedFlight.getbHasConnection())
        listBox.selectRow(index+1);

      fireItem();
    }
  }

  /**
   * Any deselection clears the whole selection and reports DESELECTED with a null item.
   */
  public void rowDeselected(ListboxEvent se)
  {
    listBox.deselectAllRows();
    selectedFlight = null;
    fireItem();
  }

  public void fireItem()
  {
    ItemEvent ie = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedFlight, selectedFlight == null ? ItemEvent.DESELECTED : ItemEvent.SELECTED);

    for (int i=0; i < itemListeners.size(); i++)
      ((ItemListener) itemListeners.elementAt(i)).itemStateChanged(ie);
  }

  public synchronized void addItemListener(ItemListener l)
  {
    itemListeners.addElement(l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    itemListeners.removeElement(l);
  }

  public Object[] getSelectedObjects()
  {
    Object[] result = new Object[1];

    result[0] = selectedFlight;
    return result;
  }

  public FlightInformation getSelectedFlight() { return selectedFlight; }

  public Vector getAvailableFlights()
  {
    return availableFlights;
  }

  /**
   * Rebuilds every row from flightInfo, which must be non-null. Example: flights A (with a
   * connection) and B give four rows: A's first leg, A's second leg, a blank separator, then B.
   * Both A rows carry A as their key, and the separator carries null.
   */
  public synchronized void setAvailableFlights(Vector flightInfo)
  {
    int count;
    FlightInformation flightInformation;
    String[] separator;
    String[] rowContent;

    availableFlights = flightInfo;
    listBox.removeAllRows();

    separator = new String[1];
    separator[0] = "";

    for (count = 0; count < availableFlights.size(); count++ )
    {
      if (count != 0)
        listBox.addRow(separator, null);

      flightInformation = (FlightInformation) availableFlights.elementAt(count);
      rowContent = new String[]  { flightInformation.getAirline(),
                                   flightInformation.getFlightNum(),
                                   flightInformation.getAirportCodeStartCity(),
                                   flightInformation.getAirportCodeEndCity(),
                                   flightInformation.getWhichClass(),
                                   flightInformation.getDepartTime(),
                                   flightInformation.getArriveTime(),
                                   NumberFormat.getCurrencyInstance().format(flightInformation.getPrice()) };

      listBox.addRow(rowContent, flightInformation);
      
      if (flightInformation.getbHasConnection()==true)
      {
        // The second leg starts at the first leg's arrival code, as FlightInformation has no
        // separate start field for it.
        rowContent = new String[] { flightInformation.getAirline2(),
                                    flightInformation.getFlightNum2(),
                                    flightInformation.getAirportCodeEndCity(),
                                    flightInformation.getAirportCodeEndCity2(),
                                    flightInformation.getWhichClass2(),
                                    flightInformation.getDepartTime2(),
                                    flightInformation.getArriveTime2(),
                                    NumberFormat.getCurrencyInstance().format(flightInformation.getPrice2()) };
        listBox.addRow(rowContent, flightInformation);
      }
    }   

    // auto select the first row
    if (availableFlights.size() > 0)
      rowSelected(new ListboxEvent(listBox, ListboxEvent.ROW_SELECTED, 0, 0, 0, 0));
    else
    {
      // When there are no flights, clearing the selection and firing DESELECTED tells listeners
      // that their earlier selection is gone.
      selectedFlight = null;
      fireItem();
    }
  }

  /**
   * Any ActionEvent triggers the request, whatever its source or command.
   */
  public void actionPerformed(ActionEvent ae)
  {
    fireFlightRequested();
  }

  public void fireFlightRequested()
  {
    // only request a flight if something is selected!
    if (selectedFlight != null)
    {
      Vector flightInfo = new Vector();
      flightInfo.addElement(selectedFlight);

      FlightRequestedEvent fre = new FlightRequestedEvent(this, flightInfo);

      for (int i=0; i < flightRequestedListeners.size(); i++)
        ((FlightRequestedListener) flightRequestedListeners.elementAt(i)).FlightRequested(fre);
    }
  }

  public synchronized void addFlightRequestedListener(FlightRequestedListener l)
  {
    flightRequestedListeners.addElement(l);
  }

  public synchronized void removeFlightRequestedListener(FlightRequestedListener l)
  {
    flightRequestedListeners.removeElement(l);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(450, 200);
  }

  public void doLayout()
  {
    Rectangle rect;

    rect = getBounds();
	  // The list box fills the panel minus one pixel on the right and bottom edges. With no layout
	  // manager, nothing else sizes it.
	  listBox.setBounds(0,0, rect.width - 1, rect.height - 1);
  }

  public MultiColumnListbox getListBox()
  {
    return this.listBox;
  }

  private String getMsg(String key)
  {
    
    // The cast requires the located bundle to be a FlightResourceBundle, and the lookup goes
    // straight to its handleGetObject.
    if (msgs == null) // no cached bundle; so fetch it
      msgs = (FlightResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.travel.flight.FlightResourceBundle");
      
    return (String) msgs.handleGetObject(key);
  }

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
