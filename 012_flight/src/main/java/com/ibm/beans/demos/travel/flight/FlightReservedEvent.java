/*
 * Carries a Vector of flight information to FlightReservedListener implementations. The
 * constructor keeps the given vector reference, and getFlightInfo returns that same object.
 */
package com.ibm.beans.demos.travel.flight;

import java.util.EventObject;
import java.util.Vector;

public class FlightReservedEvent extends EventObject implements java.io.Serializable
{
  protected Vector flightInfo;

  public FlightReservedEvent(Object source, Vector flightInfo)
  {
    super(source);
    this.flightInfo = flightInfo;
  }

  public Vector getFlightInfo()
  {
    return this.flightInfo;
  }

   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
   private static final long serialVersionUID = 2000L;
}
