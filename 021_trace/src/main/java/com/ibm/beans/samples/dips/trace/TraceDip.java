package com.ibm.beans.samples.dips.trace;

import com.ibm.beans.dip.Dip;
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

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A Dip which displays all events, methods and/or bound properties.
 * Note this dip is useful for displaying events and properties and methods
 * in test scenarios.
 * <p>
 * The Trace Dip sends its messages to a message displayer through a
 * MsgDispClient.  Which messages are sent is controlled by the three
 * flags for methods, properties, and events.
 */
public class TraceDip implements Serializable, Dip, DipEventFireListener, DipMethodCallListener, DipVetoableEventListener,
    DipVetoableMethodListener, DipPropertyChangeListener, DipVetoableChangeListener {

   /**
    * This is only a copy. getMsgDispHostName reads the value held by the client instead.
    */
   private String msgDispHostName;

   /**
    * All three flags default to true, so a freshly added dip traces everything until they are
    * switched off.
    */
   private boolean traceEventsFlag = true;
   private boolean traceMethodsFlag = true;
   private boolean tracePropertiesFlag = true;

   private static final String kTraceDip = "Trace Dip";

   /**
    * Each create method replaces its array, so these fields hold only the most recently created
    * arrays. Every element is this dip.
    */
   private DipPropertyChangeListener [] myPropertyChangeListener;
   private DipVetoableChangeListener [] myVetoableChangeListener;
   private DipMethodCallListener [] myMethodCallListener;
   private DipVetoableMethodListener [] myVetoableMethodListener;
   private DipEventFireListener [] myEventFireListener;
   private DipVetoableEventListener [] myVetoableEventListener;

   private final static long serialVersionUID = 2000;

   private Object myDippableBean;
   private String dippableBeanClassName;
   /**
    * The client is serialized with the dip, but its connection fields are transient and are not
    * restored.
    */
   private MsgDispClient myMsgDispClient;

   /**
    * A log line looks like "TraceDip.handleEventFire|dippableBean=demo.Clock.|event=action",
    * fields separated by '|'.
    */
   private static final String kTraceDipLogName           = "TraceDip.";
   private static final String kEventVetoed               = "recoverFromEventVeto";
   private static final String kMethodVetoed              = "recoverFromMethodVeto";
   private static final String kHandleEventFire           = "handleEventFire";
   private static final String kHandleMethodCall          = "handleMethodCall";
   private static final String kHandleVetoableMethod      = "handleVetoableMethod";
   private static final String kHandleVetoableEvent       = "handleVetoableEvent";
   private static final String kPropertyChange            = "propertychange";
   private static final String kVetoableChange            = "vetoableChange";

   private static final String kBeanExtenderIBMCopyright =
      "(c) Copyright Example Works 1997";

   public TraceDip(){

      // The client is created here so that logging works even before createImplementation is
      // called.
      if (myMsgDispClient == null) {
         myMsgDispClient = new MsgDispClient();
      }

   }

////// Implement Dip interface

   final public int priority(){
      return 700;
   }

   public String typeName(){
      return kTraceDip;
   }

   /**
    * The dip accepts every bean class.
    */
   public boolean worksWith(String className){
      return true;
   }

   public boolean isRemovable(){
      return true;
   }

   /**
    * The dip keeps the bean and its class name with a trailing dot, so "demo.Clock" becomes
    * "demo.Clock.". A null bean throws NullPointerException at getClass. The return value is
    * always null.
    */
   public Object createImplementation(Object aDippableBean)
                    throws DipRejectAdditionException {
      myDippableBean = aDippableBean;
      dippableBeanClassName = myDippableBean.getClass().getName();
      dippableBeanClassName += ".";
      // The client is re-created if it is missing.
      if (myMsgDispClient == null) {
         myMsgDispClient = new MsgDispClient();
      }

      Object myImplementation = null;
      return myImplementation;
   }

   public void releaseImplementation(){
   }
////// includeInMorphedClass
   public boolean includeInMorphedClass(String methodName) {
      return true;
   }

////// Implement "listener" interfaces

   public DipPropertyChangeListener [] createPropertyChangeListener(Object touchedBean,
      String [] propertyNames) throws DipRejectAdditionException {

      // Each requested name gets one entry, all pointing to this dip, so every property is routed
      // to propertyChange. An empty names array gives an empty array, and a null array throws
      // NullPointerException.
      myPropertyChangeListener = new DipPropertyChangeListener [propertyNames.length];
      for (int i = 0; i < myPropertyChangeListener.length; i++)
         myPropertyChangeListener[i] = this;

      return myPropertyChangeListener;
   }

   public DipVetoableChangeListener [] createVetoableChangeListener(Object touchedBean,
      String [] vetoableChangeNames) throws DipRejectAdditionException {

      // This follows the same pattern as createPropertyChangeListener, routing to vetoableChange.
      myVetoableChangeListener = new DipVetoableChangeListener [vetoableChangeNames.length];
      for (int i = 0; i < myVetoableChangeListener.length; i++)
         myVetoableChangeListener[i] = this;

      return myVetoableChangeListener;
   }

   public DipMethodCallListener [] createMethodCallListener(Object touchedBean,
      String [] methodCallIds) throws DipRejectAdditionException {

      // Every method id is routed to handleMethodCall on this dip.
      myMethodCallListener = new DipMethodCallListener [methodCallIds.length];
      for (int i = 0; i < myMethodCallListener.length; i++)
         myMethodCallListener[i] = this;

      return myMethodCallListener;
   }

   public DipVetoableMethodListener [] createVetoableMethodListener(Object touchedBean,
      String [] vetoableMethodIds) throws DipRejectAdditionException {

      myVetoableMethodListener = new DipVetoableMethodListener [vetoableMethodIds.length];
      for (int i = 0; i < myVetoableMethodListener.length; i++)
         myVetoableMethodListener[i] = this;

      return myVetoableMethodListener;
   }

   public DipEventFireListener [] createEventFireListener(Object touchedBean,
      String [] eventFireNames) throws DipRejectAdditionException {

      myEventFireListener = new DipEventFireListener [eventFireNames.length];
      for (int i = 0; i < myEventFireListener.length; i++)
         myEventFireListener[i] = this;

      return myEventFireListener;
   }

   public DipVetoableEventListener [] createVetoableEventListener(Object touchedBean,
      String [] vetoableEventNames) throws DipRejectAdditionException {

      myVetoableEventListener = new DipVetoableEventListener [vetoableEventNames.length];
      for (int i = 0; i < myVetoableEventListener.length; i++)
         myVetoableEventListener[i] = this;

      return myVetoableEventListener;
   }

   /**
    * Flag changes take effect at the next callback. Nothing is buffered.
    */
   public void setTraceEventsFlag(boolean traceEventsFlag) {
      this.traceEventsFlag = traceEventsFlag;
   }
   public void setTraceMethodsFlag(boolean traceMethodsFlag) {
      this.traceMethodsFlag = traceMethodsFlag;
   }
   public void setTracePropertiesFlag(boolean tracePropertiesFlag) {
      this.tracePropertiesFlag = tracePropertiesFlag;
   }

   public boolean getTraceEventsFlag() {
      return this.traceEventsFlag;
   }
   public boolean getTraceMethodsFlag() {
      return this.traceMethodsFlag;
   }
   public boolean getTracePropertiesFlag() {
      return this.tracePropertiesFlag;
   }
   /**
    * All trace output passes through the client, which prints locally even when the display server
    * cannot be reached.
    */
   public void logTraceOutput(String traceOutput) {
      myMsgDispClient.qprintf(traceOutput);
   }

   /**
    * This is where you set the host name for the message display (nominally
    * MsgDispServer).  It should be the network name of the
    * display.
    */
   public void setMsgDispHostName(String msgDispHostName) {
      // The name is stored here and forwarded to the client. Changing it makes the next qprintf
      // connect to the new host.
      this.msgDispHostName = msgDispHostName;
      myMsgDispClient.setMsgDispHostName(msgDispHostName);
   }

   public String getMsgDispHostName() {
      return myMsgDispClient.getMsgDispHostName();
   }


////// Required listener interface methods (from "Dip Listeners"):

   /**
    * Logs a fired event of the dipped bean.
    */
   public void handleEventFire(EventFireEvent dipEventFireEventObject) {
      if (traceEventsFlag) {
         logTraceOutput(kTraceDipLogName + kHandleEventFire + "|" +
             "dippableBean="+ dippableBeanClassName + "|" +
            "event=" + dipEventFireEventObject.getEventSetName());
      }
   }

   /**
    * This is where the Dip gets to decide what to return as its Dip
    * object -- "this" or an inner class that delegates calls to
    * "handleEventFire" to the outer class or whatever.
    */
   public Dip retrieveDip() {
      return this;
   }

   /**
    * Asks for arguments to be passed along when events and methods are
    * fired, because they are logged with them.
    */
   public boolean needsArguments() {
      return true;
   }

   /**
    * Logs a call of a method of the dipped bean, with its arguments
    * when they are available.
    */
   public void handleMethodCall(MethodCallEvent mMethodData) {
      if (traceMethodsFlag) {
         // When args is null, the Args field is left out. An empty array gives "Args=()". Every
         // argument is followed by a comma, so {1,"a"} gives "(1,a,)", and a null element prints
         // as "null".
         Object [] args = mMethodData.getArguments();
         String argumentsStr = new String();

         if (args != null) {
            argumentsStr += "(";
            for (int i = 0;i < args.length; i++) {
               argumentsStr = argumentsStr + args[i];
               argumentsStr = argumentsStr + ",";
            }
            argumentsStr += ")";

            logTraceOutput(kTraceDipLogName + kHandleMethodCall + "|" +
                 "dippableBean=" + dippableBeanClassName + "|" +
               "MethodWrapped=" + mMethodData.getMethodId() + "|" +
               "Args=" + argumentsStr);

         } else {
            // This line has no "Args=" field at all, unlike the line for an empty argument array.
            logTraceOutput(kTraceDipLogName + kHandleMethodCall + "|" +
                   "dippableBean=" + dippableBeanClassName + "|" +
                  "MethodWrapped=" + mMethodData.getMethodId());

         }
      }
   }

   /**
    * Here a dip may throw a method veto exception if it needs to.
    * This dip never vetoes; it only logs the vetoable method call.
    */
   public void handleVetoableMethod(MethodCallEvent mMethodData) throws MethodVetoException {
      if (traceMethodsFlag) {
         Object [] args = mMethodData.getArguments();
         String argumentsStr = new String();

         if (args != null) {
            argumentsStr += "(";
            for (int i = 0;i < args.length; i++) {
               argumentsStr = argumentsStr + args[i];
               argumentsStr = argumentsStr + ",";
            }
            argumentsStr += ")";

            // Unlike handleMethodCall, this line writes "MethodWrapped= " with a space and a
            // lowercase "args=". A parser of the log must accept both forms.
            logTraceOutput(kTraceDipLogName + kHandleVetoableMethod + "|" +
                 "dippableBean=" + dippableBeanClassName + "|" +
               "MethodWrapped= " + mMethodData.getMethodId() + "|" +
                 "args=" + argumentsStr);

         } else {
             logTraceOutput(kTraceDipLogName + kHandleVetoableMethod + "|" +
                 "dippableBean=" + dippableBeanClassName + "|" +
               "MethodWrapped= " + mMethodData.getMethodId());

         }
      }
   }

   /**
    * Called to recover from a method veto; this dip only logs it.
    */
   public void recoverFromMethodVeto(MethodCallEvent mMethodData) {
      if (traceMethodsFlag) {
         Object [] args = mMethodData.getArguments();
         String argumentsStr = new String();

         if (args != null) {
            argumentsStr += "(";
            for (int i = 0;i < args.length; i++) {
               argumentsStr = argumentsStr + args[i];
               argumentsStr = argumentsStr + ",";
            }
            argumentsStr += ")";

            // This uses the same field layout as handleVetoableMethod, only with the
            // recoverFromMethodVeto tag.
            logTraceOutput(kTraceDipLogName + kMethodVetoed + "|" +
                 "dippableBean=" + dippableBeanClassName + "|" +
               "MethodWrapped= " + mMethodData.getMethodId() + "|" +
                 "args=" + argumentsStr);

         } else {
             logTraceOutput(kTraceDipLogName + kMethodVetoed + "|" +
                 "dippableBean=" + dippableBeanClassName + "|" +
               "MethodWrapped= " + mMethodData.getMethodId());

         }
      }
   }

   /**
    * Here a dip may throw an EventVetoException if it needs to.
    * This dip never vetoes; it only logs the vetoable event.
    */
   public void handleVetoableEvent(EventFireEvent mEventFireEvent) throws EventVetoException {
      if (traceEventsFlag) {
         // This never throws EventVetoException, so a vetoable event always goes ahead.
         logTraceOutput(kTraceDipLogName + kHandleVetoableEvent + "|" +
             "dippableBean=" + dippableBeanClassName + "|" +
            "event=" + mEventFireEvent.getEventSetName());
      }
   }

   /**
    * Called to recover from an event veto; this dip only logs it.
    */
   public void recoverFromEventVeto(EventFireEvent mEventFireEvent) {
      if (traceEventsFlag) {
         logTraceOutput(kTraceDipLogName + kEventVetoed + "|" +
             "dippableBean=" + dippableBeanClassName + "|" +
            "event=" + mEventFireEvent.getEventSetName());
      }
   }
   /**
    * Logs a bound property change with its new and old values.
    */
   public void propertyChange(PropertyChangeEvent changeID) {
      if (tracePropertiesFlag) {
         // Values are printed through string concatenation, so null old or new values appear as
         // "null".
         logTraceOutput(kTraceDipLogName + kPropertyChange + "|" +
             "dippableBean=" + dippableBeanClassName + "|" +
            "Property=" + changeID.getPropertyName() + "|" +
            "NewValue=" + changeID.getNewValue() + "|" +
            "OldValue=" + changeID.getOldValue());
      }

   }

   /**
    * No PropertyVetoException is declared, so this listener can never reject a change. It only
    * logs it.
    */
   public void vetoableChange(PropertyChangeEvent changeID_proposed) {
      if (tracePropertiesFlag) {
         logTraceOutput(kTraceDipLogName + kVetoableChange + "|" +
             "dippableBean=" + dippableBeanClassName + "|" +
            "Property=" + changeID_proposed.getPropertyName() + "|" +
            "NewValue=" + changeID_proposed.getNewValue() + "|" +
            "OldValue=" + changeID_proposed.getOldValue());
      }
   }

// ********** Serializable Beans - helper routines ******************

    private void readObject(ObjectInputStream in)
           throws ClassNotFoundException, IOException {
        // This restores the flags, the host name copy, the bean reference and the client. A client
        // missing from the stream is re-created below.
        in.defaultReadObject();
        // make sure a display client exists after deserialization
        if (myMsgDispClient == null) {
           myMsgDispClient = new MsgDispClient();
        }
    }
}
