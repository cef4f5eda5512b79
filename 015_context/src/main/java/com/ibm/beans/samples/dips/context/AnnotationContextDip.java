/*
 * Keeps a list of free-text annotations for a dippable bean and asks the user for a new one when a
 * watched property of that bean changes. createImplementation binds the dip to the bean and fills
 * the ContextUpdatePolicy's options from it. createPropertyChangeListener then registers this same
 * object for every property. propertyChange checks each event against the policy's selected
 * properties and opens a modal AnnotationDialog, which appends to myAnnotations through
 * addAnnotation. The annotation Vector is also exposed through the ContextElement methods.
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

public final class AnnotationContextDip extends SimpleDip
implements ContextElement, Serializable, DipPropertyChangeListener {

  public AnnotationContextDip()
  {
    myAnnotations = new Vector();
  }

  /**
   * Throws ArrayIndexOutOfBoundsException for an index outside the list, and ClassCastException if
   * the element is not a String.
   */
  public String 
  getAnnotationAt(int index)
  {
    return (String) myAnnotations.elementAt(index);
  }

  /**
   * Inserts rather than replaces: the element at index and all later ones shift up one place. The
   * index must lie between 0 and the current size.
   */
  public void 
  setAnnotationAt(String value, int index)
  {
    myAnnotations.insertElementAt(value, index);
  }

  public void 
  addAnnotation(String value)
  {
    myAnnotations.addElement(value);
  }

  // ContextElement interface methods

  public Object 
  getContextElement()
  {
    return (Object) myAnnotations;
  }

  /**
   * Only a Vector is accepted. Anything else, null included, leaves the annotations unchanged and
   * prints a localized error.
   */
  public void 
  setContextElement(Object o)
  {
    if(o instanceof Vector)
      myAnnotations = (Vector) o;
    else {
      System.err.println(getMessage("AnnotationSetContextError"));
    }
  }

  public String 
  getContextElementName()
  {
    return new String(getMessage("AnnotationDip"));
  }

  public ContextUpdatePolicy 
  getUpdatePolicy()
  {
    return myUpdatePolicy;
  }

  public void 
  setUpdatePolicy(ContextUpdatePolicy policy)
  {
    myUpdatePolicy = policy;
  }

  public final String 
  typeName()
  {    
    return new String(getMessage("AnnotationDip"));
  }

  /**
   * Throws ClassCastException if the bean is not Dippable. The policy options are filled from this
   * bean before the dip returns itself as the implementation.
   */
  public Object 
  createImplementation(Object bean)
    throws DipRejectAdditionException
    {
      myDip = (Dippable) bean;
      myUpdatePolicy.initPolicyOptions(bean);
      return this;
    }

  /**
   * Returns one slot per property, each holding this dip, so every property event reaches the
   * single propertyChange method. An empty props array yields an empty result.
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
   * Synchronized, so events are handled one at a time. The scan does not stop at the first match;
   * any listed name equal to the event's property opens the dialog. The dialog is modal, so show
   * blocks until the user dismisses it. A new Frame serves only as its owner.
   */
  public synchronized void 
  propertyChange(PropertyChangeEvent event)
  {
    String propsToProcess[] = myUpdatePolicy.getUpdatePolicy();
    boolean propPresent = false;

    for(int i = 0; i < propsToProcess.length; i++)
      if(propsToProcess[i].equals(event.getPropertyName()))
        propPresent = true;

    if(propPresent){
      Frame myDummyFrame = new Frame();
      AnnotationDialog getAuthor = new AnnotationDialog(this, myDummyFrame, getMessage("AnnotationDialogTitle"));
      getAuthor.show();
    }
  }

  /**
   * The bundle is loaded on first use and again after deserialization, because the transient field
   * then comes back null. A missing bundle ends the JVM with status 28.
   */
  private String 
  getMessage(String key)
  {
    if (myContextResourceBundle == null)
      try{
        myContextResourceBundle=(ContextResourceBundle)ResourceBundle.getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");
      }
    catch (MissingResourceException e){
      System.err.println("*** Fatal Error for Annotation Context Dip - No Resource Bundle ***");
      System.exit(fileNotFoundError);
    }
    return (myContextResourceBundle.getString(key));
  }

  private Vector myAnnotations;
  private String myAuthor;

  private Dippable myDip;
  private ContextUpdatePolicy myUpdatePolicy = new ContextUpdatePolicy();

  private transient ContextResourceBundle myContextResourceBundle;

  private static final int fileNotFoundError = 28;

  private static final long serialVersionUID = 2000L;

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
