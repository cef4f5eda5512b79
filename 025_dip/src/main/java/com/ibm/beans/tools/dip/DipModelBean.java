/*
 * Holds the settings for one dip: its package, dip and dippable types, priority, flags for which
 * listener hooks and methods to produce, and lists of hooked members. DipPanel edits part of it,
 * and its constructor defaults match what DipPanel.resetPanel puts back into that form.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.ModelBean;

public class DipModelBean extends ModelBean implements java.io.Serializable {

	public String Package;
	public String dipType;
	public String dippableType;
	public String priority;
	public boolean removable;
	public boolean worksWith;
   	
	// about hooks
	public boolean methodCallListener;
	public boolean methodVetoListener;
	public boolean propertyChangeListener;
	public boolean propertyVetoListener;
	public boolean eventFireListener;
	public boolean eventVetoListener;

	public java.util.Vector hookedMethodCalls;
	public java.util.Vector hookedMethodVetos;
	public java.util.Vector hookedPropertyChanges;
	public java.util.Vector hookedPropertyVetos;
	public java.util.Vector hookedEventFires;
	public java.util.Vector hookedEventVetos;

	// about methods
	public boolean constructor;
	public boolean Finalize;
	public boolean readObject;
	public boolean writeObject;
	public boolean createImplementation;
	public boolean releaseImplementation;
		
	// about fields to add
	public boolean includeInMorphedClass;

	private static final long serialVersionUID = 2000L;

  static final private String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

  /**
   * Sets the inherited superclass to "SimpleDip" and serialize to true. Booleans not assigned
   * here, such as Finalize and every listener flag, keep Java's default false, and the hook
   * Vectors are left unassigned.
   */
  public DipModelBean() {
    super.superclass = "SimpleDip";
    super.serialize = true;
    // An empty Package here is what DipPanel.populatePanel replaces with the settings' package
    // prefix.
    this.Package = "";
    this.dippableType = "java.lang.Object";
    this.priority = "500";
    this.removable = true;
    this.worksWith = true;
    this.constructor = true;
    this.readObject = true;
    this.createImplementation = true;
  }
}
