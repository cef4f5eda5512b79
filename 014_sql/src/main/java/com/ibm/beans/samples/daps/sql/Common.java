/*
 * Lets a bean run one pending task either in the caller's thread or in a single daemon thread, and
 * reports the outcome through the bound exception and successful properties. A subclass request
 * sets task and calls myNotify, which either does the work at once or wakes the thread parked in
 * waitForBackgroundWork; both paths call performWorkAndSetStatus, which runs the subclass's
 * performWork, and then reset task to INITIAL. Every hand-off synchronizes on the bean itself, so
 * synchronized setters wait while background work runs.
 */
package com.ibm.beans.samples.daps.sql;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Common implements Serializable {
  
  private static final long serialVersionUID = 2000L;

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";

  // bound properties
  protected boolean executeInBackground = false;
  protected transient Exception exception;
  protected transient boolean successful = false;
  protected final static transient int INITIAL = 0;
  /**
   * Zero means idle; a request written before the work starts replaces the earlier one.
   */
  protected transient int task = INITIAL;

  // infrastructure
  protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
  protected transient Thread backgroundThread;

  // ******  construction and destruction  ******

  public Common() {
    super();
    initialize();
  }

  protected void finalize() throws Throwable  {
    super.finalize();
  }

  // ******  bean getter methods  ******

  public boolean getExecuteInBackground() {
    return executeInBackground;
  }

  public Exception getException() {
    return exception;
  }

  public boolean getSuccessful() {
    return successful;
  }

  // ******  bean setter methods  ******

  public synchronized void setExecuteInBackground(boolean b) {
    boolean oldValue = executeInBackground;
    executeInBackground = b;
    // Only starts a thread; turning the flag off leaves an existing one waiting, and later work
    // then runs in the caller.
    coordinateBackgroundThread();
    firePropertyChange("executeInBackground", new Boolean(oldValue), new Boolean(b));
  }

  protected void setException(Exception e) {
    exception  = e;
    // A null old value makes PropertyChangeSupport fire on every call, even when the value is
    // unchanged.
    firePropertyChange("exception", null, e);
  }

  protected void setSuccessful(boolean b) {
    successful  = b;
    firePropertyChange("successful", null, new Boolean(b));
  }

  // ******  event gereneration support  ******

  public void firePropertyChange(String name, Object vOld, Object vNew) {
    changes.firePropertyChange(name, vOld, vNew);
  }

  // ******  support  ******

  protected synchronized void coordinateBackgroundThread() {
    if (getExecuteInBackground() && backgroundThread == null) {
      backgroundThread = new BackgroundThread(this);
    }
  }
  
  protected void initialize() {
    coordinateBackgroundThread();    
  }

  // Deserialize me!
  private void writeObject(ObjectOutputStream o) throws IOException {
    o.defaultWriteObject();
  }

  private void readObject(ObjectInputStream o)
    throws ClassNotFoundException, IOException {
      o.defaultReadObject();
      // Transient fields come back as defaults, so this restarts the thread when
      // executeInBackground was saved as true.
      initialize();
  }

  // ******  property change listener support methods  ******

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }

  // ******  background thread infrastructure    ******

  // For internal use.
  // Notify the background thread to perform its work, or perform it
  // in this thread.
  protected synchronized void myNotify() {
    if (getExecuteInBackground())  {
      // The waiter resumes only after the caller leaves its synchronized method, so the request
      // returns before the work starts.
      notify();
    }
    else {
      performWorkAndSetStatus();
      task = INITIAL;
    }
  }
  
  protected void runBackgroundThread() {
    while (true) {
      // An interrupt is printed and the loop simply waits again.
      waitForBackgroundWork();
    }
  }
  
  protected synchronized void waitForBackgroundWork() {
    try {
      // A request made before this thread first waits is kept and done at once.
      while (task == INITIAL)
        wait();
      performWorkAndSetStatus();
      task = INITIAL;
    }
    catch (InterruptedException ex) {
      System.err.println("Common.waitForBackgroundWork:  " + ex);
      ex.printStackTrace();
    }
  }
  
  protected void performWorkAndSetStatus() {
    if (task != INITIAL) {
      try {
        performWork();
        setException(null);
        // exception is cleared first, so a listener of successful sees null there.
        setSuccessful(true);
      }
      catch(Exception ex) {
        setException(ex);
        setSuccessful(false);
      }
    }
  }

  // For internal use.
  // Perform the work for this bean.
  protected abstract void performWork() throws Exception;

}
