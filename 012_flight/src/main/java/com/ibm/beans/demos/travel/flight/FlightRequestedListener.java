/*
 * Callback that FlightInfoViewer calls on each registered listener when a flight is requested.
 */
package com.ibm.beans.demos.travel.flight;

import java.util.EventListener;

public interface FlightRequestedListener extends EventListener
{
  public void FlightRequested(FlightRequestedEvent e);
}
