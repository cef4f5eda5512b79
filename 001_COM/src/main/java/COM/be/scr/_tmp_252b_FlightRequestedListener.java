/*
 * Registers with beans through the add/remove FlightRequested listener methods named in the
 * constructor. It relays each FlightRequested call to the base listener's eventFired, passing the
 * event as the single argument together with its type name.
 */
package COM.be.scr;

import com.ibm.beans.demos.travel.flight.FlightRequestedEvent;
import com.ibm.beans.demos.travel.flight.FlightRequestedListener;
import com.ibm.beans.script.SCRBaseEventListener;

// Forwards FlightRequested events to the script runtime.
public class _tmp_252b_FlightRequestedListener 
	extends SCRBaseEventListener 
	implements FlightRequestedListener 
{
	public _tmp_252b_FlightRequestedListener()
	{
		super();
		setAddMethodName(new String("addFlightRequestedListener"));
		setRemoveMethodName(new String("removeFlightRequestedListener"));
		setInterfaceName(new String("com.ibm.beans.demos.travel.flight.FlightRequestedListener"));
	}

	public void FlightRequested(FlightRequestedEvent p_event)
	{
		Object returnValue = null;
		// There are one-slot arrays because the listener method has exactly one parameter;
		// retParms is handed over, but nothing is read back from it.
		Object [] retParms =  new Object[1];
		String [] parmTypes = new String[1];
		Object [] parmValues = new Object[1];
		parmTypes[0] = "com.ibm.beans.demos.travel.flight.FlightRequestedEvent";
		parmValues[0] = p_event;
		eventFired("FlightRequested", parmValues, parmTypes, retParms);
	}

}
