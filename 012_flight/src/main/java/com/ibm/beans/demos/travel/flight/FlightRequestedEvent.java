/*
 * Carries a Vector of flights to FlightRequestedListener implementations; FlightInfoViewer fills
 * it with the single selected FlightInformation. The vector is stored and returned as passed, not
 * copied.
 */
package com.ibm.beans.demos.travel.flight;

import java.util.EventObject;
import java.util.Vector;

public class FlightRequestedEvent extends EventObject implements java.io.Serializable
{
  protected Vector flightInfo;

  public FlightRequestedEvent(Object source, Vector flightInfo)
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
