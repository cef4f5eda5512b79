package com.ibm.beans.samples.dips.perform;

import com.ibm.beans.dip.DipEventFireListener;
import com.ibm.beans.dip.DipMethodCallListener;
import com.ibm.beans.dip.DipPropertyChangeListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.DipVetoableChangeListener;
import com.ibm.beans.dip.DipVetoableEventListener;
import com.ibm.beans.dip.DipVetoableMethodListener;
import com.ibm.beans.dip.EventFireEvent;
import com.ibm.beans.dip.EventVetoException;
import com.ibm.beans.dip.MethodCallEvent;
import com.ibm.beans.dip.MethodVetoException;
import com.ibm.beans.dip.SimpleDip;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.LogStream;
import com.ibm.beans.util.MessageFormatter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * PerformanceDip.java
 *
 * A Dip that profiles method calls, property changes and event fires.
 * Note: this dip profiles only the time it takes to run one of those
 * processes WITHOUT THE EFFECT OF THE BEAN OBSERVATION PROCESS.  In other
 * words, this dip will not measure any overhead in the observation process
 * (i.e. it assumes that the time it takes to find the listeners and the
 * time it takes to fire the events is negligible).
 * 
 * Each measured time is written to the bean system's output log.
 */

public class PerformanceDip extends SimpleDip 
	implements Serializable, DipMethodCallListener, DipVetoableMethodListener,
		DipPropertyChangeListener, DipVetoableChangeListener,
		DipEventFireListener, DipVetoableEventListener 
{
	private static final String kCopyright = 
		"(c) Copyright Example Vendor 1997";
	/**
	 * The static, shared serialVersionUID
	 */
	static final private long serialVersionUID = 2000L;
	private PerformanceDipTextBundle bundle;

	// nb these are a list of the start times of each operation - 
	// whether or not the operation is currently underway - Like a crude stack
	private transient Vector fDateVector = new Vector();
	
	/**
	 * The keys logged below ("methodCall", "propertyChange", "eventFire") must exist in the bundle
	 * this formatter names.
	 */
	private transient MessageFormatter fMsgFormatter
	    = new MessageFormatter("com.ibm.beans.samples.dips.perform.PerformanceDipTextBundle");
	/**
	 * Fetched once per instance. It is transient, so readObject fetches it again.
	 */
	private transient LogStream fOutputLog = BeanSystem.getOutputLog();

/**
 * Default deserialization leaves transient fields null, so the stack, the formatter and the log are
 * rebuilt here.
 * The stack starts empty, so no start time survives serialization.
 */
private void readObject(      
	ObjectInputStream aStream) 
	throws IOException, ClassNotFoundException
/**
 * Read this dip in.
 * We have the readObject so that we can reconstruct the transient fields.
 */
{

	// This has to consume the stream's default field data before the transient fields are set.
	aStream.defaultReadObject();
	fDateVector = new Vector();
	fMsgFormatter = new MessageFormatter("com.ibm.beans.samples.dips.perform.PerformanceDipTextBundle");
	fOutputLog = BeanSystem.getOutputLog();
}



//**********
//  typeName
//**********
public String typeName() {
	return "Performance Dip";
}


//**********
//  worksWith
//**********
public boolean worksWith(String aTypeName)
/**
 * Utility method that indicates if this DIP works with a particular type of object.
 * For more information, see {@link SimpleDip#worksWith}.
 */
{
	// Always false, so this dip claims no type through worksWith.
	return false;
}



/**********
 *
 * Method Calls
 *
 **********/
 
public DipMethodCallListener[] createMethodCallListener(
      Object theSource,
      String[] methodIdentifiers) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions.
  *
  * @param theSource the object on which the Dip is being called
  * @param methodIdentifiers a list of strings that describe the method (void name(params))
  * @return an array of listener objects attached to the target.
  * @see com.ibm.beans.dip.DipMethodCallListener
  */ 
{
	// The superclass allocates methodCallListeners and the loop reads its length, so this call has
	// to come first.
	super.createMethodCallListener(theSource, methodIdentifiers);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < methodCallListeners.length; i++) {
		// Every slot is this one object, so all targets and methods share a single fDateVector of
		// start times.
		methodCallListeners[i] = this;
			// we handle this in handleMethodCall
	}

	return methodCallListeners;
}

public boolean needsArguments()
/**
 * Indicates whether this Dip needs the arguments to each method call.
 * If this method returns <i>true</i>, the arguments to each method
 * call are packaged in the event; otherwise they are not.
 * @return boolean - this was not needed
 */
{
	// The handlers use only the method id and the current time, never the arguments.
	return false;
}


/**
 * Completion half of a timing pair: pops the start time pushed by handleVetoableMethod and logs
 * the elapsed milliseconds. The vector must be non-empty here; elementAt on an empty Vector throws
 * ArrayIndexOutOfBoundsException.
 */
public void handleMethodCall(MethodCallEvent theMethodCallEvent) 
/**
 * A method on the target object is being called.  Perform any actions 
 * associated with this new Dip.
 * If particular types of method calls must be permitted or rejected based on
 * certain conditions, use a DipVetoableMethodListener.
 *
 * @param theMethodCallEvent the event object for a method that was called
 * @see DipVetoableMethodListener#handleVetoableMethod
 */
{
	// calls to readObject are excluded from the timing
	if (theMethodCallEvent.getMethodId().indexOf("readObject") != -1) {
		return;

	} else {

		// Taken before the vector lookup and the logging, so neither is counted.
		Date thisTime = new Date();
			// remember the time now

		// remove the most recent time
		Date prevTime = (Date)fDateVector.elementAt(fDateVector.size() - 1);
		if (prevTime != null) {
			// removeElement drops the first Date equal to prevTime, which may sit lower in the
			// stack. Equal Dates hold the same millisecond, so the remaining values are the same
			// either way.
			fDateVector.removeElement(prevTime);

			// subtracting two values of getTime (ms), produces milliseconds not seconds
			long diffInMs = thisTime.getTime() - prevTime.getTime(); 
			// A start of 1000 ms and a now of 1042 ms logs "42 milliseconds spent in" followed by
			// the method id.
			fOutputLog.println(fMsgFormatter, "methodCall", 
				Long.toString(diffInMs), 
				theMethodCallEvent.getMethodId());
		}
	}
}


/**********
 *
 * Vetoable Method Calls
 *
 **********/
 
public DipVetoableMethodListener[] createVetoableMethodListener(
      Object theSource,
      String[] methodIdentifiers) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions. 
  *
  * @param theSource the object on which the Dip is being called
  * @param methodIdentifiers a list of strings that describe the method (void name(params))
  * @return an array of listener objects attached to the target.
  */ 
{
	super.createVetoableMethodListener(theSource, methodIdentifiers);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < vetoableMethodListeners.length; i++) {
		vetoableMethodListeners[i] = this;
			// we handle this in handleVetoableMethod
	}

	return vetoableMethodListeners;
}

/**
 * Start half of a timing pair: pushes the current time before the call proceeds. Pairs nest
 * last-in first-out. An outer push at 100 ms and an inner push at 120 ms, with the inner call
 * completing at 150 ms and the outer at 200 ms, log 30 and 100. Method, property and event timings
 * share the one vector, so they nest with each other too.
 */
public void handleVetoableMethod(MethodCallEvent theMethodCallEvent) 
	throws MethodVetoException 
/**
 * A method on the target object is being called.  Perform any actions
 * associated with this new Dip.
 * When using a Dip whose handleVetoableMethod() may reject a particular method
 * invocation, the handler should be aware that the invocation may terminate with
 * with an exception from lower in the stack.  This may make some cleanup or
 * reset operations necessary; see recoverFromMethodVeto() for more details.  
 *
 * @param theMethodCallEvent the event object for a method that was called
 * @exception MethodVetoException to reject the event
 * @see #recoverFromMethodVeto(MethodCallEvent)
 */
{
	fDateVector.addElement(new Date());  // remember the time now
}

/**
 * A vetoed call never reaches handleMethodCall, so its pushed time would otherwise stay and be
 * paired with a later completion. This assumes the vetoed entry is still on top.
 */
public void recoverFromMethodVeto(MethodCallEvent evt)
/**
 * DipVetoableMethodListener implementors may override this method to recover
 * from a veto by cleaning up any effects that occurred in the method call before
 * the veto.  This is required, for instance, if the Dip modifies anything in
 * in handleVetoableMethod() and then is vetoed.
 *
 * @see DipVetoableMethodListener#handleVetoableMethod
 */
{
	fDateVector.removeElementAt(fDateVector.size() - 1);  // forget the time just entered
}


/**********
 *
 * Property Changes
 *
 **********/
 
public DipPropertyChangeListener[] createPropertyChangeListener(
      Object theSource,
      String[] eventSetNames) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions.
  *
  * @param theSource the object on which the Dip is being called
  * @param eventSetNames a list of the property change event sets we should listen to
  * @return an array of listener objects attached to the target.
  * @see com.ibm.beans.dip.DipPropertyChangeListener
  */ 
{
	// As in createMethodCallListener, super must run first to allocate the array that the loop
	// fills with this.
	super.createPropertyChangeListener(theSource, eventSetNames);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < propertyChangeListeners.length; i++) {
		propertyChangeListeners[i] = this;
			// we handle this in propertyChange
	}

	return propertyChangeListeners;
}

/**
 * Completion half for property changes, paired with the time pushed in vetoableChange. It has the
 * same non-empty precondition as handleMethodCall.
 */
public void propertyChange(PropertyChangeEvent thePropertyChangeEvent) 
/**
 * A property is being changed.
 * If particular types of property changes must be permitted or rejected based on
 * certain conditions, use a DipVetoableChangeListener.
 *
 * @param thePropertyChangeEvent the event object for a property that was changed
 * @see java.beans.PropertyChangeListener#propertyChange
 */
{
	Date thisTime = new Date();

	// remove the previous time
	Date prevTime = (Date)fDateVector.elementAt(fDateVector.size() - 1);
	if (prevTime != null) {
		fDateVector.removeElement(prevTime);
		
		// subtracting two values of getTime, which produces in milliseconds, not seconds
		long diffInMs = thisTime.getTime() - prevTime.getTime();
		// Logs the elapsed milliseconds with the property name, for example "5 milliseconds spent
		// setting" followed by that name.
		fOutputLog.println(fMsgFormatter, "propertyChange", 
			Long.toString(diffInMs), 
			thePropertyChangeEvent.getPropertyName());
	}
}


/*****************
 *
 * Veto property change
 *
 **************/
 
public DipVetoableChangeListener[] createVetoableChangeListener(
      Object theSource,
      String[] propertyNames) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions. 
  *
  * @param theSource the object on which the Dip is being called
  * @param propertyNames a list of the properties we should listen to
  * @return an array of listener objects attached to the target.
  * @see com.ibm.beans.dip.DipVetoableChangeListener
  */ 
{
	// Super must run first to allocate vetoableChangeListeners before the loop fills it.
	super.createVetoableChangeListener(theSource, propertyNames);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < vetoableChangeListeners.length; i++) {
		vetoableChangeListeners[i] = this;
			// we handle this in vetoable change
	}

	return vetoableChangeListeners;
}
	

/**
 * Start half for property changes: pushes the time that propertyChange later pops. It never
 * throws, so this dip vetoes no change.
 */
public void vetoableChange(PropertyChangeEvent thePropertyChangeEvent) 
	throws PropertyVetoException 
/**
 * A vetoable property change is occurring at the current time.  The DIP
 * may veto the property change by throwing PropertyVetoException;
 * if no veto is desired, the method should perform any actions it desires
 * and return.
 *
 * @param thePropertyChangeEvent the event object for a property that was changed
 * @exception java.beans.PropertyVetoException thrown if the event is to be vetoed
 * @see java.beans.VetoableChangeListener#vetoableChange
 */
{
	fDateVector.addElement(new Date());  // remember the time now
}


/**********
 *  Event Fire
 **********/
 
public DipEventFireListener[] createEventFireListener(
      Object theSource,
      String[] eventSetNames) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions.
  *
  * @param theSource the object on which the Dip is being called
  * @param eventSetNames a list of the event sets we should listen to
  * @return an array of listener objects attached to the target.
  * @see com.ibm.beans.dip.DipEventFireListener
  */ 
{
	// Super must run first to allocate eventFireListeners before the loop fills it.
	super.createEventFireListener(theSource, eventSetNames);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < eventFireListeners.length; i++) {
		eventFireListeners[i] = this;
			// we handle this in handleEventFire
	}

	return eventFireListeners;
}

/**
 * Completion half for event fires, paired with handleVetoableEvent. It has the same non-empty
 * precondition as handleMethodCall.
 */
public void handleEventFire(EventFireEvent theEventFireEvent) 
/**
 * An event is being fired.
 * If this Dip wishes to allow the event or not, then a 
 * DipVetoableEventListener should be used.
 *
 * @param theEventFireEvent the event object for an event that was fired
 * @see DipEventFireListener#handleEventFire
 */
{
	Date thisTime = new Date();
		// remember the time now

	// remove the previous time
	Date prevTime = (Date)fDateVector.elementAt(fDateVector.size() - 1);
	if (prevTime != null) {
		fDateVector.removeElement(prevTime);

		// subtracting two values of getTime, which produces in milliseconds, not seconds
		long diffInMs = thisTime.getTime() - prevTime.getTime();
		fOutputLog.println(fMsgFormatter, "eventFire", 
			Long.toString(diffInMs), 
			theEventFireEvent.getEventSetName());
	}
}


/**********
 *  Vetoable Event Fire
 **********/
 
public DipVetoableEventListener[] createVetoableEventListener(
      Object theSource,
      String[] eventSetNames) throws DipRejectAdditionException 
 /**
  * Subclasses should override this method to perhaps reject the event
  * source object or to perform other actions. 
  *
  * @param theSource the object on which the Dip is being called
  * @param eventSetNames a list of the event sets we should listen to
  * @return an array of listener objects attached to the target.
  * @see com.ibm.beans.dip.DipVetoableEventListener
  */ 
{
	// Super must run first to allocate vetoableEventListeners before the loop fills it.
	super.createVetoableEventListener(theSource, eventSetNames);
		// do everything the superclass says

	// the transient fields have been created, so set the return values
	for (int i = 0; i < vetoableEventListeners.length; i++) {
		vetoableEventListeners[i] = this;
			// we handle this in handle vetoable event
	}

	return vetoableEventListeners;
}
	

/**
 * Start half for event fires: pushes the time that handleEventFire pops. It never throws, so no
 * event is vetoed here.
 */
public void handleVetoableEvent(EventFireEvent theEventFireEvent) 
	throws EventVetoException 
/**
 * A vetoable event is being fired.  The DIP may veto the event by throwing 
 * EventVetoException;
 * if no veto is desired, the method should perform any actions it desires
 * and return.
 *
 * @param theEventFireEvent the event object for an event that was fired
 * @exception EventVetoException thrown if the event is to be vetoed
 * @see com.ibm.beans.dip.DipVetoableEventListener#handleVetoableEvent
 */
{
	fDateVector.addElement(new Date());  // remember the time now
}

/**
 * Drops the time pushed by handleVetoableEvent, because no handleEventFire will pop it after a
 * veto.
 */
public void recoverFromEventVeto(EventFireEvent evt)
/**
 * DipVetoableEventListener implementors may override this method to recover
 * from a veto by cleaning up any effects that occurred in the event fire before
 * the veto.  This is required, for instance, if the Dip modifies anything in
 * in handleVetoableEvent() and then is vetoed.
 *
 * @see DipVetoableEventListener#handleVetoableEvent
 */
{
	fDateVector.removeElementAt(fDateVector.size() - 1);  // forget the time just entered
}

}
