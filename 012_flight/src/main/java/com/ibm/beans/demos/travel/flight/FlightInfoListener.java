package com.ibm.beans.demos.travel.flight;

import java.util.EventListener;

/**
 * FlightInfoListener is the event listener class used by events
 * fired from the FlightInfoDap Bean.
 */

public interface FlightInfoListener extends EventListener {

	/**
     	 * invoked when new flight information is available.
     	 */

	public void FlightInformationChanged(FlightInfoEvent e);
}
