/*
 * Callback interface whose single method receives a FlightReservedEvent carrying flight
 * information.
 */
package com.ibm.beans.demos.travel.flight;

import java.util.EventListener;

public interface FlightReservedListener extends EventListener
{
  public void FlightReserved(FlightReservedEvent e);
}
