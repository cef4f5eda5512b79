/*
 * Holds one booked itinerary: a first leg, an optional connecting leg flagged by bHasConnection,
 * the passenger's name, address, phone and frequent-flyer number, and an image location with a
 * caption. The single constructor sets every value, and afterwards the values are only read
 * through getters, since there are no setters. FlightInfoViewer uses each instance as the key for
 * its one or two rows and puts it into the events it fires.
 */
package com.ibm.beans.demos.travel.flight;

import java.io.Serializable;

public class FlightInformation implements Serializable
{
  private String  airline, 
                  flightNum,
                  startCity,
                  airportCodeStartCity,
                  endCity,
                  airportCodeEndCity,
                  whichClass,
                  departTime,
                  arriveTime;
  private double  price;
  private String  seatNum="None";
  private boolean bHasConnection;
  /**
   * Callers see these "None" defaults for a direct flight, because the constructor copies the
   * second-leg arguments only when bHasConnection is true.
   */
  private String  airline2="None",
                  flightNum2="None",
                  endCity2="None",
                  airportCodeEndCity2="None",
                  whichClass2="None",
                  departTime2="None",
                  arriveTime2="None";
  /**
   * Stays 0.0 for a direct flight.
   */
  private double  price2;
  private String  seatNum2="None";
  /**
   * Unlike the second-leg defaults, these defaults and seatNum's default are always replaced,
   * because the constructor assigns each of them unconditionally, null arguments included.
   */
  private String  firstName="None",
                  lastName="None",
                  street="None", 
                  city="None",
                  state="None", 
                  zip="None",
                  phone="None",
                  frequentFlyerNum="None",
                  imageLocation="None",
                  imageCaption="None";
  
  // Constructor for flight information. Includes booking information. If flight
  // has no connect flight, the information in the constructor on the connect
  // flight will be disregarded.
  public FlightInformation(String airline, String flightNum, String startCity,
    String airportCodeStartCity, String endCity, String airportCodeEndCity, 
    String whichClass, String departTime, String arriveTime, double price,
    String seatNum, boolean bHasConnection, String airline2, 
    String flightNum2, String endCity2, String airportCodeEndCity2, 
    String whichClass2, String departTime2, String arriveTime2, double price2,
    String seatNum2, String firstName, String lastName, String street, 
    String city, String state, String zip,  String phone, 
    String frequentFlyerNum, String imageLocation, String imageCaption)
  {
    this.airline = airline;
    this.flightNum = flightNum;
    this.startCity = startCity;
    this.airportCodeStartCity = airportCodeStartCity;
    this.endCity = endCity;
    this.airportCodeEndCity = airportCodeEndCity;
    this.whichClass = whichClass;
    this.departTime = departTime;
    this.arriveTime = arriveTime;
    this.price = price;
    this.seatNum = seatNum;
    this.bHasConnection = bHasConnection;

    // Example: with bHasConnection false and airline2 "XY", getAirline2 returns "None" and
    // getPrice2 returns 0.0, because this block is skipped.
    if (bHasConnection == true)
    {
      this.airline2 = airline2;
      this.flightNum2 = flightNum2;
      this.endCity2 = endCity2;
      this.airportCodeEndCity2 = airportCodeEndCity2;
      this.whichClass2 = whichClass2;
      this.departTime2 = departTime2;
      this.arriveTime2 = arriveTime2;
      this.price2 = price2;
      this.seatNum2 = seatNum2;
    }
    this.firstName = firstName;
    this.lastName = lastName;
    this.street = street; 
    this.city = city;
    this.state = state; 
    this.zip = zip;
    this.phone = phone;
    this.frequentFlyerNum = frequentFlyerNum;
    this.imageLocation = imageLocation;
    this.imageCaption = imageCaption;
  }
  public String getAirline()
  {
    return this.airline;
  }
  public String getFlightNum()
  {
    return this.flightNum;
  }
  public String getStartCity()
  {
    return this.startCity;
  }
  public String getAirportCodeStartCity()
  {
    return this.airportCodeStartCity;
  }
  public String getEndCity()
  {
    return this.endCity;
  }
  public String getAirportCodeEndCity()
  {
    return this.airportCodeEndCity;
  }
  public String getWhichClass()
  {
    return this.whichClass;
  }
  public String getDepartTime()
  {
    return this.departTime;
  }
  public String getArriveTime()
  {
    return this.arriveTime;
  }
  /**
   * Returned as a raw double; FlightInfoViewer formats it with the default locale's currency
   * format.
   */
  public double getPrice()
  {
    return this.price;
  }
  public String getSeatNum()
  {
    return this.seatNum;
  }
  /**
   * FlightInfoViewer reads this to decide whether to add a second row and whether to select two
   * rows at once.
   */
  public boolean getbHasConnection()
  {
    return this.bHasConnection;
  }
  public String getAirline2()
  {
    return this.airline2;
  }
  public String getFlightNum2()
  {
    return this.flightNum2;
  }
  public String getEndCity2()
  {
    return this.endCity2;
  }
  /**
   * The second leg has no start-city field of its own. It departs from airportCodeEndCity, which
   * is how FlightInfoViewer fills that leg's first airport column.
   */
  public String getAirportCodeEndCity2()
  {
    return this.airportCodeEndCity2;
  }
  public String getWhichClass2()
  {
    return this.whichClass2;
  }
  public String getDepartTime2()
  {
    return this.departTime2;
  }
  public String getArriveTime2()
  {
    return this.arriveTime2;
  }
  public double getPrice2()
  {
    return this.price2;
  }
  public String getSeatNum2()
  {
    return this.seatNum2;
  }
  public String getFirstName()
  {
    return this.firstName;
  }
  public String getLastName()
  {
    return this.lastName;
  }
  public String getStreet()
  {
    return this.street;
  }
  public String getCity()
  {
    return this.city;
  }
  public String getState()
  {
    return this.state;
  }
  public String getZip()
  {
    return this.zip;
  }
  public String getPhone()
  {
    return this.phone;
  }
  public String getFrequentFlyerNum()
  {
    return this.frequentFlyerNum;
  }
  public String getImageLocation()
  {
    return this.imageLocation;
  }
  public String getImageCaption()
  {
    return this.imageCaption;
  }

   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
   private static final long serialVersionUID = 2000L;
}
