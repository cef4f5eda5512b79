/*
 * Records the authors of a dippable bean and asks for an author whenever one of the bean's watched
 * properties changes. createImplementation ties the dip to its bean and loads the
 * ContextUpdatePolicy's options from it. createPropertyChangeListener makes this object the
 * listener for each requested property. propertyChange opens an AuthorDialog only for properties
 * the policy lists. The author Vector is available both through its own accessors and through the
 * ContextElement methods.
 */
package com.ibm.beans.samples.dips.context;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.DipPropertyChangeListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.Dippable;
import com.ibm.beans.dip.SimpleDip;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public final class AuthorContextDip extends SimpleDip
implements Dip, ContextElement, Serializable, DipPropertyChangeListener {

  public AuthorContextDip()
  {
    myAuthors = new Vector();
  }

  /**
   * Returns the dip's own Vector, so changes made through it appear in the dip.
   */
  public Vector
  getAuthors()
  {
    return myAuthors; 
  }

  public void
  addAuthor(String value)
  { 
    myAuthors.addElement(value); 
  }

  /**
   * Stores the given Vector itself, so the caller and this dip then share it.
   */
  public void
  setAuthors(Vector value)
  {
    myAuthors = value;
  }

  public Object 
  getContextElement()
  {
    return (Object) myAuthors;
  }

  /**
   * Only a Vector replaces the authors. Anything else, null included, keeps the current list and
   * prints a localized error.
   */
  public void
  setContextElement(Object o)
  {
    if(o instanceof Vector)
      myAuthors = (Vector) o;
    else {
      System.err.println(getMessage("AuthorSetContextError"));
    }
  }

  public String 
  getContextElementName()
  {
    return new String(getMessage("AuthorDip"));
  }

  public ContextUpdatePolicy 
  getUpdatePolicy()
  {
    return myContextUpdatePolicy;
  }

  public void
  setUpdatePolicy(ContextUpdatePolicy policy)
  {
    myContextUpdatePolicy = policy;
  }

  public final String 
  typeName()
  {    
    return new String(getMessage("AuthorDip"));
  }

  /**
   * The bean must be Dippable or a ClassCastException follows. Its properties become the policy's
   * options before the dip hands itself back as the implementation.
   */
  public Object 
 createImplementation(Object bean)
  throws DipRejectAdditionException
  {
    myDip = (Dippable) bean;
    myContextUpdatePolicy.initPolicyOptions(bean);

    return this;
  }

  /**
   * Fills each of props.length slots with this dip, so one propertyChange serves every property.
   * Zero properties give an empty array.
   */
  public DipPropertyChangeListener [] 
  createPropertyChangeListener(Object bean, String props[])
  throws DipRejectAdditionException
  {
    DipPropertyChangeListener ret[] = new DipPropertyChangeListener[props.length];
    for(int i=0; i < props.length; i++)
      ret[i] = this;
    return ret;
  }

  public Dip 
  retrieveDip()
  {
    return this;
  }

  /**
   * Synchronized, so events are processed one at a time. The whole policy is scanned, and one
   * matching name is enough to open the dialog. A throwaway Frame owns the dialog and is disposed
   * once show returns.
   */
  public synchronized void 
  propertyChange(PropertyChangeEvent event)
  {
    String propsToProcess[] = myContextUpdatePolicy.getUpdatePolicy();
    boolean propPresent = false;

    for(int i = 0; i < propsToProcess.length; i++)
      if(propsToProcess[i].equals(event.getPropertyName()))
        propPresent = true;

    if(propPresent){
      Frame myDummyFrame = new Frame();
      AuthorDialog getAuthor = new AuthorDialog(this, myDummyFrame, getMessage("AuthorDialogTitle"));
      getAuthor.show();
      myDummyFrame.dispose();
    }
  }
  /**
   * The transient bundle field is null after construction and after deserialization, so it is
   * loaded here on demand. A missing bundle ends the JVM with status 28.
   */
  private String 
  getMessage(String key)
  {
    if (myContextResourceBundle == null)
      try{
        myContextResourceBundle=(ContextResourceBundle)ResourceBundle.getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");
      }
    catch (MissingResourceException e){
      System.err.println("*** Fatal Error for Author Context Dip - No Resource Bundle ***");
      System.exit(fileNotFoundError);
    }
    return (myContextResourceBundle.getString(key));
  }

  private Vector myAuthors;
  
  private Dippable myDip;
  private ContextUpdatePolicy myContextUpdatePolicy = new ContextUpdatePolicy();

  private transient ContextResourceBundle myContextResourceBundle;
  private final static int fileNotFoundError = 28;

  private static final long serialVersionUID = 2000L;

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
