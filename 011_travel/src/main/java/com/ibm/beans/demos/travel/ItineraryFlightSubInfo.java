/*
 * A panel for one flight leg of an itinerary: a date label, departure and arrival text fields, and
 * labels that show the details of a chosen FlightInformation. It keeps a reference to its owning
 * Itinerary, which it uses to fire TravelInfoChanged events, to make itself the current panel, and
 * to revalidate the whole itinerary. setFlightInformation fills the labels and, for a connecting
 * flight, adds rows 4 to 6 and moves the arrival field down; resetFlightSelected removes those
 * rows and clears the text. Mouse and text events go to an ItineraryFlightSubInfoListener, which
 * is attached in the constructor and attached again in readObject.
 */
package com.ibm.beans.demos.travel;

import com.ibm.beans.demos.travel.flight.FlightInformation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.ResourceBundle;

////////////////////////////////////////////////////////////////////////////////
/// FILE: ItineraryFlightSubInfo.java
/// description:----------------
/// The ItineraryFlightSubInfo sets up 
/// the panel for a particular flight including flight date, origin city, 
/// destination city, and flight information. The Itinerary bean contains several
/// ItineraryFlightSubInfo panels.
///
/// IMPORTANT NOTE:
/// ---------------
/// - The filename of this *.java file must be the same as the Class Name inside
///   the file.
////////////////////////////////////////////////////////////////////////////////

public class ItineraryFlightSubInfo extends Panel implements Serializable
{
  /**
   * Owning bean; it must be non-null from construction on, because the constructor's call to
   * resetFlightSelected already calls itinerary.validate().
   */
  private Itinerary itinerary;
  /**
   * Starts as the construction time; setFlightDate replaces this value but does not update
   * dateLabel's text.
   */
  private Date flightDate;
  /**
   * Null until setOriginCity is called; resetFlightSelected shows the select prompt only when both
   * cities are non-null and non-empty.
   */
  private String originCity;
  private String destinationCity;
  /**
   * Null means no flight is selected; markFlightReserved and the teardown of the connection layout
   * check this value.
   */
  private FlightInformation flightInformation;
  private Label dateLabel;
  private Label airlineFlightLabel;
  private Label airlineFlightLabel2;
  private Label classLabel;
  private Label classLabel2;
  private Label costLabel;
  private Label costLabel2;
  private Label deptLabel;
  /**
   * The second-leg labels (dept2Label, dept2Label2, dept2Label3, arrive2Label, arrive2Label3,
   * arriveLabel2, airlineFlightLabel2, classLabel2, costLabel2) are created only for a connecting
   * flight, and resetFlightSelected removes them and sets them to null.
   */
  private Label dept2Label;
  private Label arriveLabel;
  private Label arrive2Label;
  private Label deptLabel2;
  private Label dept2Label2;
  private Label dept2Label3;
  private Label arriveLabel2;
  private Label arriveLabel3;
  private Label arrive2Label3;
  private Label reservedLabel;
  private TextField deptTextField;
  private TextField arriveTextField;
  /**
   * Transient, so readObject rebuilds it and registers it again on the restored components.
   */
  private transient ItineraryFlightSubInfoListener itineraryFlightSubInfoListener;
  /**
   * Filled lazily by getMsg; cleared in readObject so that it is loaded again after
   * deserialization.
   */
  private transient TravelResourceBundle msgs;

  /**
   * Create an ItineraryFlightSubInfo panel.
   *
   * @param itin the Itinerary bean
   */
  public ItineraryFlightSubInfo(Itinerary itin)
  {
    itinerary = itin;
    // constrain casts getLayout() to GridBagLayout, so this layout must be set before the first
    // constrain call.
    setLayout(new GridBagLayout());

    dateLabel = new Label();
    dateLabel.setBackground(Color.white);
    dateLabel.setForeground(Color.blue);
    // The default date is formatted with the default locale's date style.
    flightDate = new Date();
    dateLabel.setText(DateFormat.getDateInstance().format(flightDate));
    constrain(this, dateLabel, 0, 0, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    reservedLabel = new Label();
    reservedLabel.setBackground(Color.white);
    reservedLabel.setForeground(Color.red);
    reservedLabel.setText(getMsg("reserved"));
    // Stays hidden until markFlightReserved finds a selected flight.
    reservedLabel.setVisible(false);
    constrain(this, reservedLabel, 1, 0, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    // Rows 1 and 2 hold depart and arrive: the caption in column 1, the city field in column 2,
    // and the airport code and time in column 3; row 3 holds airline and flight, class and seat,
    // and price.
    deptLabel = new Label();
    deptLabel.setBackground(Color.white);
    deptLabel.setText(getMsg("depart"));
    constrain(this, deptLabel, 1, 1, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    deptTextField = new TextField(10);
    deptTextField.setForeground(Color.blue);
    constrain(this, deptTextField, 2, 1, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    deptLabel2 = new Label();
    deptLabel2.setBackground(Color.white);
    constrain(this, deptLabel2, 3, 1, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    arriveLabel = new Label();
    arriveLabel.setBackground(Color.white);
    arriveLabel.setText(getMsg("arrive"));
    constrain(this, arriveLabel, 1, 2, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    arriveTextField = new TextField(10);
    arriveTextField.setForeground(Color.blue);
    constrain(this, arriveTextField, 2, 2, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    
    arriveLabel3 = new Label();
    arriveLabel3.setBackground(Color.white);
    constrain(this, arriveLabel3, 3, 2, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    airlineFlightLabel = new Label();
    airlineFlightLabel.setBackground(Color.white);
    airlineFlightLabel.setForeground(Color.blue);
    constrain(this, airlineFlightLabel, 1, 3, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    classLabel = new Label();
    classLabel.setBackground(Color.white);
    constrain(this, classLabel, 2, 3, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    costLabel = new Label();
    costLabel.setBackground(Color.white);
    constrain(this, costLabel, 3, 3, 1, 1, GridBagConstraints.NONE,
              GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

    // At this point flightInformation and both cities are null, so this only sets the label texts
    // to empty strings and validates the itinerary.
    resetFlightSelected();

    // The listener gets direct references to the clickable labels and the editable fields it
    // watches.
    itineraryFlightSubInfoListener =
      new ItineraryFlightSubInfoListener(this, dateLabel, airlineFlightLabel,
          deptTextField, arriveTextField);
    dateLabel.addMouseListener(itineraryFlightSubInfoListener);
    airlineFlightLabel.addMouseListener(itineraryFlightSubInfoListener);
    deptTextField.addTextListener(itineraryFlightSubInfoListener);
    arriveTextField.addTextListener(itineraryFlightSubInfoListener);
  }

  /**
   * Set the flight date.
   *
   * @param date the flight date
   */
  public void setFlightDate(Date date)
  {
    flightDate = date;
  }

  /**
   * Get the flight date.
   *
   * @return Date the flight date
   */
  public Date getFlightDate()
  {
    return flightDate;
  }

  /**
   * Get the origin city.
   *
   * @return String the origin city
   */
  public String getOriginCity()
  {
    return originCity;
  }

  /**
   * Set the origin city.
   *
   * @param origCity the origin city
   */
  public void setOriginCity(String origCity)
  {
    // trim throws on a null argument; " Paris " is stored as "Paris".
    originCity = origCity.trim();
  }

  /**
   * Get the destination city.
   *
   * @return String the destination city
   */
  public String getDestinationCity()
  {
    return destinationCity;
  }

  /**
   * Set the destination city.
   *
   * @param destCity the destination city
   */
  public void setDestinationCity(String destCity)
  {
    destinationCity = destCity.trim();
  }

  /**
   * Get the flight information.
   *
   * @return FlightInformation the flight information
   */
  public FlightInformation getFlightInformation()
  {
    return flightInformation;
  }

  /**
   * Let the itinerary fire a TravelInfoChanged event for this panel.
   */
  void fireTravelInfoChanged()
  {
    // The Itinerary builds the event from this panel's date and city getters.
    itinerary.fireTravelInfoChanged(this);
  }

  /**
   * Set the flight information.
   *
   * @param flightInfo the flight information
   */
  public void setFlightInformation(FlightInformation flightInfo)
  {
    // Clears any earlier selection first, so that the connection rows of the old flight are
    // removed before new ones are placed in the same grid cells.
    if (flightInformation != null)
      resetFlightSelected();
    flightInformation = flightInfo;
    // The text reads the airline, a space, the localized flight-number caption, then the number.
    airlineFlightLabel.setText(flightInfo.getAirline() + " " + getMsg("flight_num")
        + flightInfo.getFlightNum());
    airlineFlightLabel.invalidate();
    classLabel.setText(flightInfo.getWhichClass() + "  " + getMsg("seat_num")
        + flightInfo.getSeatNum());
    classLabel.invalidate();
    // The price is formatted with the default locale's currency format.
    costLabel.setText(NumberFormat.getCurrencyInstance().format(
                        flightInfo.getPrice()));
    costLabel.invalidate();
    deptLabel2.setText(" (" + flightInfo.getAirportCodeStartCity() + ")   "
                       + flightInfo.getDepartTime());
    deptLabel2.invalidate();
    arriveLabel3.setText(" (" + flightInfo.getAirportCodeEndCity() + ")   "
                         + flightInfo.getArriveTime());
    arriveLabel3.invalidate();
    // non-stop or one transfer?
    if (flightInfo.getbHasConnection())
    { // add labels for the connecting flight
      // The field is removed and added again so that it takes the new constraints at (2,5), the
      // second leg's arrive row; its old cell (2,2) then holds the connection city.
      remove(arriveTextField);
      constrain(this, arriveTextField, 2, 5, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
      arriveTextField.invalidate();

      arriveLabel2 = new Label();
      arriveLabel2.setBackground(Color.white);
      // The end city of the first leg takes the arrival field's old cell (2,2) and appears again
      // at (2,4) as the second leg's departure city.
      arriveLabel2.setText(flightInfo.getEndCity());
      constrain(this, arriveLabel2, 2, 2, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      dept2Label = new Label();
      dept2Label.setBackground(Color.white);
      dept2Label.setText(getMsg("depart"));
      constrain(this, dept2Label, 1, 4, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      dept2Label2 = new Label();
      dept2Label2.setBackground(Color.white);
      dept2Label2.setText(flightInfo.getEndCity());
      constrain(this, dept2Label2, 2, 4, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      // The second leg departs from the first leg's end airport, so its airport code comes from
      // getAirportCodeEndCity paired with getDepartTime2.
      dept2Label3 = new Label();
      dept2Label3.setBackground(Color.white);
      dept2Label3.setText(" (" + flightInfo.getAirportCodeEndCity() + ")   "
                          + flightInfo.getDepartTime2());
      constrain(this, dept2Label3, 3, 4, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      arrive2Label = new Label();
      arrive2Label.setBackground(Color.white);
      arrive2Label.setText(getMsg("arrive"));
      constrain(this, arrive2Label, 1, 5, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      arrive2Label3 = new Label();
      arrive2Label3.setBackground(Color.white);
      arrive2Label3.setText(" (" + flightInfo.getAirportCodeEndCity2() + ")   "
                            + flightInfo.getArriveTime2());
      constrain(this, arrive2Label3, 3, 5, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      airlineFlightLabel2 = new Label();
      airlineFlightLabel2.setBackground(Color.white);
      airlineFlightLabel2.setText(flightInfo.getAirline2() + " " + getMsg("flight_num")
                                  + flightInfo.getFlightNum2());
      constrain(this, airlineFlightLabel2, 1, 6, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      classLabel2 = new Label();
      classLabel2.setBackground(Color.white);
      classLabel2.setText(flightInfo.getWhichClass2() + "  " + getMsg("seat_num")
                          + flightInfo.getSeatNum2());
      constrain(this, classLabel2, 2, 6, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

      costLabel2 = new Label();
      costLabel2.setBackground(Color.white);
      costLabel2.setText(NumberFormat.getCurrencyInstance().format(
                           flightInfo.getPrice2()));
      constrain(this, costLabel2, 3, 6, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
      // The panel is only marked invalid here; Itinerary.FlightRequested calls validate
      // afterwards.
      invalidate();
    }
  }

  /**
   * Mark that this flight has been reserved.
   * Shows the reserved label if a flight is selected in this panel.
   */
  public void markFlightReserved()
  {
    // A panel with no selected flight keeps its reserved marker hidden, even when the Itinerary
    // marks every panel.
    if (flightInformation != null)
    {
      reservedLabel.setVisible(true);
      reservedLabel.invalidate();
    }
  }

  /**
   * Set as the current ItineraryFlightSubInfo panel.
   */
  void setCurrent()
  {
    // Itinerary.FlightRequested writes the first returned flight into whichever panel was set as
    // current last.
    itinerary.setCurrentItineraryFlightSubInfo(this);
  }

  /**
   * Clear the information if no longer selected.
   */
  void resetFlightSelected()
  {
    if (flightInformation != null)
    {
      // Only a connecting flight added the extra rows, so only then is arriveTextField put back at
      // (2,2) and the second-leg labels removed.
      if (flightInformation.getbHasConnection())
      { // remove the connecting flight and restore the single-leg layout
        remove(arriveTextField);
        constrain(this, arriveTextField, 2, 2, 1, 1, GridBagConstraints.NONE,
                  GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
        arriveTextField.invalidate();

        remove(arriveLabel2);
        arriveLabel2 = null;
        remove(dept2Label);
        dept2Label = null;
        remove(dept2Label2);
        dept2Label2 = null;
        remove(dept2Label3);
        dept2Label3 = null;
        remove(arrive2Label);
        arrive2Label = null;
        remove(arrive2Label3);
        arrive2Label3 = null;
        remove(airlineFlightLabel2);
        airlineFlightLabel2 = null;
        remove(classLabel2);
        classLabel2 = null;
        remove(costLabel2);
        costLabel2 = null;
        invalidate();
      }
    }
    // The selection is cleared even when nothing was selected, so this method can be called again
    // without harm.
    flightInformation = null;
    // set airline flight label back
    if (originCity != null && destinationCity != null &&
        originCity.equals("") != true && destinationCity.equals("") != true)
    {
      airlineFlightLabel.setText(getMsg("select_flight"));
    }
    else
      airlineFlightLabel.setText("");
    airlineFlightLabel.invalidate();
    classLabel.setText("");
    costLabel.setText("");
    deptLabel2.setText("");
    arriveLabel3.setText("");
    if (reservedLabel != null)
    {
      reservedLabel.setVisible(false);
      reservedLabel.invalidate();
    }
    // Validates the whole Itinerary, not just this panel, so that the removed rows and the cleared
    // labels change the outer layout too.
    itinerary.validate();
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
    // Insets are set only when the four margins add up to more than zero; every call in this class
    // passes zeros, so the default insets are kept.
    if (top + bottom + left + right > 0)
       c.insets = new Insets(top, left, bottom, right);
    ((GridBagLayout)panel.getLayout()).setConstraints(component, c);
    // setConstraints must come before add so that GridBagLayout places the component with these
    // constraints.
    panel.add(component);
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
    // Clearing the cached bundle makes getMsg look it up again on its next call.
    msgs = null;

    in.defaultReadObject();

    // Catch the mouse and text events
    itineraryFlightSubInfoListener =
      new ItineraryFlightSubInfoListener(this, dateLabel, airlineFlightLabel,
          deptTextField, arriveTextField);
    dateLabel.addMouseListener(itineraryFlightSubInfoListener);
    airlineFlightLabel.addMouseListener(itineraryFlightSubInfoListener);
    deptTextField.addTextListener(itineraryFlightSubInfoListener);
    arriveTextField.addTextListener(itineraryFlightSubInfoListener);
  }

  /**
   * Get a message from the resource bundle.
   *
   * @param key the resource key
   * @return String the translated message
   */
  String getMsg(String key)
  {
    // The bundle is loaded once and cached; the cast requires getBundle to return a
    // TravelResourceBundle, and handleGetObject is called directly on it.
    if (msgs == null)
      msgs = (TravelResourceBundle)ResourceBundle.getBundle(
		    "com.ibm.beans.demos.travel.TravelResourceBundle");
    return (String)msgs.handleGetObject(key);
  }
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
  /**
   * A fixed serialVersionUID keeps streams written earlier readable after compatible changes to
   * this class.
   */
  private static final long serialVersionUID = 2000L;
}
