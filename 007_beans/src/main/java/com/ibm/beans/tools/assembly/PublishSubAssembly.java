package com.ibm.beans.tools.assembly;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is the sub-assembly that edits a subset of language elements that make
 * up a Bean.  The elements are imports, fields, methods, interfaces and bean constructors.
 */
public class PublishSubAssembly implements SubAssembly, SubAssemblyGen, PropertyChangeListener, Serializable {

  private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright IBM Corporation 1997";

  /** Version serial UID for serialization */
  private static final long serialVersionUID = 2000L;

  // save reference to assembly we're working on
  private Assembly assembly;

  // save reference to view we're associated with
  private transient PublishSubAssemblyView view;

  // save a reference to the BeanInfo view if there is one
  private transient PublishBeanInfoView beanInfoView;

  // we use the property resource bundle to display all the messages
  private transient PublishResourceBundle msgs;

  // reference to selected Bean
  private transient BeanReference selectedBean;

  // flag indicating if portions of the model are editable
  private boolean modifiable = true;

  // the hashtable of PublishMembers for the model
  private Hashtable[] memberHashes = new Hashtable[PublishMember.getNumberOfMemberTypes()];

  // keep a handle on the constructor for convenience
  private PublishMethodMember beanConstructor;

  // array to keep track of methods responsible for notifying property change listeners
  private static final int BOUND = 0;
  private static final int BOUND2 = 3;
  private static final int CONSTRAINED = 6;
  private static final int CONSTRAINED2 = 9;
  /**
   * Slots come in groups of three, starting at BOUND, BOUND2, CONSTRAINED and CONSTRAINED2, in the
   * order add, remove, fire. Slot 4, for example, holds removePropertyChangeListener(listener,
   * propertyName). A non-null slot means that support method is in the model under this class's
   * control. genBean declares the matching storage field only then.
   */
  private PublishMethodMember[] propSupport = new PublishMethodMember[12];

  // property listener methods
  private static final String boundV = "__boundListeners";
  /**
   * These full signatures are split by SubAssemblyUtil.getName and getParms. The parameter names
   * l, propertyName, oldValue and newValue must stay as written, because the generated bodies use
   * them. The __ field-name constants appear both in the fields genBean declares and in the
   * generated bodies, so both sides must keep using the same constant.
   */
  public static final String addPCL = "public void addPropertyChangeListener(java.beans.PropertyChangeListener l)";
  public static final String removePCL = "public void removePropertyChangeListener(java.beans.PropertyChangeListener l)";
  public static final String firePC =
    "protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)";

  // property listener methods
  private static final String bound2H = "__boundSpecificListeners";
  public static final String addPCL2 = "public void addPropertyChangeListener(java.beans.PropertyChangeListener l, String propertyName)";
  public static final String removePCL2 = "public void removePropertyChangeListener(java.beans.PropertyChangeListener l, String propertyName)";
  public static final String firePC2 =
    "protected void fireSpecificPropertyChange(String propertyName, Object oldValue, Object newValue)";

  // constrained property listener methods
  private static final String constrainedV = "__constrainedListeners";
  public static final String addVCL = "public void addVetoableChangeListener(java.beans.VetoableChangeListener l)";
  public static final String removeVCL = "public void removeVetoableChangeListener(java.beans.VetoableChangeListener l)";
  public static final String fireVC =
    "protected void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException";

  // constrained property listener methods
  private static final String constrained2H = "__constrainedSpecificListeners";
  public static final String addVCL2 = "public void addVetoableChangeListener(java.beans.VetoableChangeListener l, String propertyName)";
  public static final String removeVCL2 = "public void removeVetoableChangeListener(java.beans.VetoableChangeListener l, String propertyName)";
  public static final String fireVC2 =
    "protected void fireSpecificVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException";

  // StringBuffers used to generate code
  private transient StringBuffer sbImports;
  private transient StringBuffer sbFields;
  private transient StringBuffer sbMethods;
  private transient StringBuffer sbInit;
  private transient StringBuffer sbUnInit;
  private transient StringBuffer sbStart;
  private transient StringBuffer sbStop;
  /*hashtable of vectors containing connections*/
  private Hashtable hashTable;
  private Hashtable elHashTable;
  private Hashtable efHashTable;
  /*the republish panel customizer*/
  private transient PublishRepublishPanel republishPanel;
  /*bean info vectors for republish bean info*/
  private Vector biVector;
  private Vector biInheritedMethodsVector;
  private Vector biInheritedPropertiesVector;
  private Vector biInheritedEventsVector;
  /*vectors for inherited republish bean info*/
  private transient Vector inheritedMethodsVector;
  private transient Vector inheritedPropertiesVector;
  private transient Vector inheritedEventsVector;
  private transient Vector inheritedMethodsStringVector;
  private transient Vector inheritedPropertiesStringVector;
  private transient Vector inheritedEventsStringVector;
  /*variables to know default property to be shown in a property sheet, if exists*/
  private String defaultProperty;
  /*variables to know default event to be shown in a property sheet, if exists*/
  private String defaultEvent;
  /*number used for generated bean info variables*/
  private int biEventNum;

  /*repeated classes definitions*/
  static Class actionEventClass;
  static Class adjustmentEventClass;
  static Class containerEventClass;
  static Class focusEventClass;
  static Class keyEventClass;
  static Class mouseEventClass;
  static Class paintEventClass;
  static Class windowEventClass;
  static Class itemEventClass;
  static Class textEventClass;
  static Class propertyChangeEventClass;
  static Class indexedPropertyDescriptorClass;

  /**
   * PublishSubAssembly constructor.
   */
  public PublishSubAssembly() {
    super();
    spikeModel();
  }

  /**
   * Resets the underlying assembly for this panel.
   * @param assembly The assembly for this panel.
   */
  public void setAssembly(Assembly assembly) {
    if (this.assembly != null)
      this.assembly.removePropertyChangeListener(this);
    this.assembly = assembly;
    // The argument must not be null, since it is registered with right away. Detaching from the
    // previous assembly first keeps this model from hearing className and parentClass changes from
    // two assemblies.
    this.assembly.addPropertyChangeListener(this);
    rebuildBeanConstructor();
  }

  /**
   * PropertyChangeListener method
   */
  public void propertyChange(PropertyChangeEvent ev) {
    // see who fired the change
    Object source = ev.getSource();
    String name = ev.getPropertyName();

    if (source instanceof Assembly) {
      if (name.equals("className")) {
        // we're interested only if the className changed
        rebuildBeanConstructor();
        // note: class names are only allowed to change via
        //       the view, so no out of sync issues
      }
      else if (name.equals("parentClass")) {
        // new parent class
        inheritedMethodsVector = null;
        inheritedMethodsStringVector = null;
        inheritedPropertiesVector = null;
        inheritedPropertiesStringVector = null;
        inheritedEventsVector = null;
        inheritedEventsStringVector = null;
        // The caches are cleared before the views are told, so any lookup the views make is
        // rebuilt from the new parent class.
        if (beanInfoView != null)
          beanInfoView.parentClassChanged();
        if (republishPanel != null)
          republishPanel.parentClassChanged();
      }
    }
    else if (source instanceof BeanReference) {
      // see what property changed
      if (!ev.getPropertyName().equals("name"))
        return;

      // beans tab has changed name, make the corresponding
      // ui updates
      String oldName = "bean" + SubAssemblyUtil.capitalize((String)ev.getOldValue());
      // Method bodies refer to a bean as "bean" followed by its name passed through
      // SubAssemblyUtil.capitalize, so both the old and new names are built that way.
      String newName = "bean" + SubAssemblyUtil.capitalize((String)ev.getNewValue());

      // look through the bodies of all methods...find instances
      // where the oldname exists and replace it with the newName

      PublishMember[] methods = this.getMembers(0);
      for (int i = 0; i < methods.length; i++) {
        // get the method body for comparison
        String body = ((PublishMethodMember)methods[i]).getMethodBody();

        // look through the body and see if oldName
        // exists in the body...until there are no more
        // instances
        int pos = body.indexOf(oldName);

        // Both names start with "bean", so newName.length() is at least four and each pass moves
        // the search forward. Searching from pos + newName.length() skips the text just inserted.
        while (pos != -1) {
          // found instance of oldName
          // look at the next character after the match
          char c = body.charAt(pos + oldName.length());
          // A match counts as a reference only when one of these characters follows it. With old
          // name beanButton1, the text beanButton12 is left alone, while beanButton1.setLabel( is
          // rewritten.
          if (c == '.' || c == ' ' || c == '(' || c == ')' ||
              c == ';' || c == ',' ||
              c == '{' || c == '}' || c == '\n') {
            // found oldName as a token
            // replace it with the newName
            String nb = body.substring(0, pos) + newName;
            String ob = body.substring(pos + oldName.length(), body.length());

            body = nb + ob;
            ((PublishMethodMember)methods[i]).setMethodBody(body);
            // used updated body for future comparison
            body = ((PublishMethodMember)methods[i]).getMethodBody();
          }

          // continue comparison in string past last match
          pos = body.indexOf(oldName, pos + newName.length());
        }
      }
      if (view != null)
        view.nameChanged();
    }
  }

  /**
   * SubAssemblyGen method
   * Property change listeners used to detect changes in the beans.
   *
   * @param bean       The bean reference that needs which we need to detect changes.
   */
  public void addBean(BeanReference bean) {
    // We need listen for name change when a bean changes
    // name. We need to update any methods that were
    // referring to the old name to refer to the new name.
    bean.addPropertyChangeListener(this);
  }

  /**
   * Removes the specified bean from the list of beans that might be edited
   * by this sub-assembly.
   * @param bean The bean to be removed.
   */
  public void removeBean(BeanReference bean) {
    // This stops the method-body renaming for this bean.
    bean.removePropertyChangeListener(this);
  }

  /**
   * Registers a BeanReference.selectBean.
   * @param bean The bean to be selected.
   */
  public void selectBean(BeanReference bean) {
    this.selectedBean = bean;
    if (view != null)
      view.selectBean(selectedBean);

  }

  /**
   * Answers the BeanReference that is the current selected bean.
   */
  BeanReference getSelectedBean() {
    return selectedBean;
  }

  /**
   * Tells if elements of the panel can be modified or not.
   * @param modifiable <c>true</c> if modifications to the
   *        panel are allowed, and <c>false</c> if not.
   */
  public void setModifiable(boolean modifiable) {
    // While this is false, genBean produces nothing.
    this.modifiable = modifiable;

    // update view and bean info view
    if (view != null)
      view.setModifiable(this.modifiable);
    if (beanInfoView != null)
      beanInfoView.setModifiable(this.modifiable);
  }

  /**
   * Answers if elements of the panel can be modified or not.
   * @return <c>true</c> if modifications to the
   *        panel are allowed, and <c>false</c> if not.
   */
  boolean getModifiable() {
    return modifiable;
  }

  /**
   * Queries to see if the sub-assembly wants to be closed if empty.
   * @return <c>true</c> to be closed if empty, otherwise, <c>false</c>.
   */
  public boolean closeIfEmpty() {
    return iAmEmpty();
  }

  /**
   * Retrieves the name of the sub-assembly, suitable for menu and dialog titles.
   * @return The name of the sub-assembly.
   */
  public String getModelName() {
    return getMsg("modelName");
  }

  /**
   * Answers an array of names of the views that are displayed
   * for this model.  These names are suitable for display as tab names.
   * @return An array of the names of the views.
   */
  public String[] getViewName() {
    String[] names = new String[2];
    names[0] = getMsg("modelName");
    names[1] = getMsg("beanInfoName");
    return names;
  }

  /**
   * Retrieves a <c>SubAssemblyView</c> of the requested type.
   * @param type The type of view requested (0 to getNumberOfViews() - 1).
   * @return A <c>SubAssemblyView</c> suitable for display in a customizer, or
   *         <c>null</c> if no view is available.
   */
  public SubAssemblyView createView(int type) {
    // Type numbers follow the order of getViewName: 0 is the member view and 1 the BeanInfo view.
    // Anything else gives null.
    if (type == 0)
      return new PublishSubAssemblyView();
    else if (type == 1)
      return new PublishBeanInfoView();
    return null;
  }

  /**
   * Notifies of the <c>SubAssemblyView</c> added to the sub-assembly, possibly
   * for the purpose of making updates to the model.
   * @param view The <c>SubAssemblyView</c> that was added.
   */
  public void addView(SubAssemblyView view) {
    if (view instanceof PublishSubAssemblyView) {
      this.view = (PublishSubAssemblyView)view;
      if (this.view != null)
        this.view.setLabels(); // refresh labels for the view
    }
    else if (view instanceof PublishBeanInfoView) {
      // init bean info view reference
      beanInfoView = (PublishBeanInfoView)view;
      if (beanInfoView != null)
        beanInfoView.setLabels(); // refresh labels for the view
    }
  }

  /**
   * Notifies of the <c>SubAssemblyView</c> removed from the sub-assembly.
   * @param view The <c>SubAssemblyView</c> that is being removed.
   */
  public void removeView(SubAssemblyView view) {
    if (view instanceof PublishSubAssemblyView) {
      this.view = null; // release view reference
    }
    else if (view instanceof PublishBeanInfoView) {
      // release bean info view reference
      beanInfoView = null;
    }
  }

  /**
   * SubAssemblyGen method
   * Answers an interface for generating code for the sub-assembly.
   */
  public SubAssemblyGen getSubAssemblyGen() {
    return this;
  }

  /**
   * Answers the parent class for the bean represented by this bean
   * by the sub-assembly.  For example, the parent class may
   * implement Drawable, or it may be equal to java.applet.Applet.
   * The parent may indicate restrictions on what the sub-assembly
   * can do.  For example, if the parent is a Component, then the
   * sub-assembly can assume this bean can/should have access to
   * standard Component methods.  This might be used for
   * the binding UI to add PropertyListener methods, for example,
   * if they do not already exist.
   * @return The parent class of the sub-assembly, or <c>null</c> if
   * no particular class is required.  If the parent class is
   * <c>null</c> or Object, then the sub-assembly should should
   * not assume the existence of public methods from the parent
   * class.  This makes it easier for sub-assemblies to be reused,
   * since other sub-assemblies have the same characeristics.
   */
  public Class getParentClass() {
    return null;
  }

  /**
   * Answers the interface classes that are implemented by the
   * sub-assembly.  For example, this may return the
   * Serializable class.
   * @return The implemented interface classes, or <c>null</c> if
   * no particular interface is required.
   */
  public Class[] getInterface() {
    PublishMember[] ifc = getMembers(3);
    Class[] interfaces = new Class[ifc.length];

    // collect all classes into classes
    for (int i = 0; i < ifc.length; i++)
      interfaces[i] = ((PublishInterfaceMember)ifc[i]).getType();

    // Callers get null, not an empty array, when no interface is declared.
    if (interfaces.length == 0)
      interfaces = null; // no interfaces

    return interfaces;
  }

  /**
   * Generates language constructs needed by the sub-assembly.
   * @param beanName The name by which the bean that is specified by the
   * sub-assembly is accessed by other sub-assemblies.
   */
  public void genBean(String beanName) {

    // do nothing for empty model
    if (iAmEmpty())
      return;

    // do nothing for if non-modifiable
    if (modifiable == false)
      return;

    // do nothing if no assembly
    if (assembly == null)
      return;

    // create the string buffers for the gen-code function
    sbImports = new StringBuffer();
    // Generation is skipped for an empty or non-modifiable model, or when there is no assembly.
    // The buffers are recreated on each call, so output never carries over between runs.
    sbFields = new StringBuffer();
    sbMethods = new StringBuffer();
    sbInit = new StringBuffer();
    sbUnInit = new StringBuffer();
    sbStart = new StringBuffer();
    sbStop = new StringBuffer();

    // go through each of the members and call genCode
    // and let the objects decide themselves what to do.
    for (int i = 0; i < memberHashes.length; i++) {
      // Members append through genImports and the other gen methods, which write into the buffers
      // created just above. Before any genBean, or after deserialization, those buffers are null.
      Enumeration e = getHashtable(i).elements();
      while (e.hasMoreElements()) {
        PublishMember pm = (PublishMember)e.nextElement();
        pm.genCode(beanName, this);
      }
    }

    // add code for bound property change listeners
    if (propSupport[0] != null || propSupport[1] != null || propSupport[2] != null)
      genFields(indent(1) + "private transient java.util.Vector " +
                boundV + ";\n");

    // add code for bound 2 property change listeners
    if (propSupport[3] != null || propSupport[4] != null || propSupport[5] != null)
      genFields(indent(1) + "private transient java.util.Hashtable " +
                bound2H + ";\n");

    // add code for constrained property change listeners
    if (propSupport[6] != null || propSupport[7] != null || propSupport[8] != null)
      genFields(indent(1) + "private transient java.util.Vector " +
                constrainedV + ";\n");

    // add code for specific constrained property change listeners
    if (propSupport[9] != null || propSupport[10] != null || propSupport[11] != null)
      genFields(indent(1) + "private transient java.util.Hashtable " +
                constrained2H + ";\n");

    // The storage fields were appended after the members' code, so they land in the same fields
    // section. Each is declared only when one of its three support methods exists. They are
    // transient, which is why the generated add methods create the collection when it is null. A
    // section reaches the assembly only if something was appended to it.
    if (sbImports.length() > 0)
      assembly.genImports(sbImports.toString());
    if (sbFields.length() > 0)
      assembly.genFields(sbFields.toString());
    if (sbMethods.length() > 0)
      assembly.genMethods(sbMethods.toString());
    if (sbInit.length() > 0)
      assembly.genInit(sbInit.toString());
    if (sbUnInit.length() > 0)
      assembly.genUnInit(sbUnInit.toString());
    if (sbStart.length() > 0)
      assembly.genStart(sbStart.toString());
    if (sbStop.length() > 0)
      assembly.genStop(sbStop.toString());

    /*
      Add republish event code et al
      */
    genRepublishEventConnections(beanName);

    // make the generation calls for the event listener classes, if necessary
    genEventListenerClasses();

    // make the generation calls for the event classes, if necessary
    genEventClasses();

    // generate the republish beaninfo code
    genRepublishBeanInfo();

    // This runs after genRepublishBeanInfo because it continues that method's event set numbering
    // in biEventNum.
    genInheritedRepublishBeanInfo();

  }

  /**
   * Initializes the bean.
   * @param bean The bean instance.
   */
  public void initBean(Object bean) {
  }

  /**
   * Restores the bean to its initial state.
   */
  public void resetBean() {
  }

  /**
   * Handles the custom serialization of the sub-assembly.
   */
  private void readObject(ObjectInputStream ois)
  throws IOException, ClassNotFoundException {
    // After deserialization, this model registers with the restored assembly again, so className
    // and parentClass changes keep reaching it. The views, message bundle and code buffers stay
    // null until they are set or used again.
    ois.defaultReadObject();

    // listen for events from the assembly
    if (assembly != null)
      assembly.addPropertyChangeListener(this);
  }

  /**
   * Obtains the resource as an Object.
   * @return String The resource.
   */
  String getMsg(String tag) {
    // The bundle is transient, so it is loaded on first use, including after deserialization.
    // handleGetObject looks only in this bundle and returns null for a missing tag instead of
    // throwing.
    if (msgs == null)
      msgs = (PublishResourceBundle)ResourceBundle.getBundle(
        "com.ibm.beans.tools.assembly.PublishResourceBundle");
    return (String)msgs.handleGetObject(tag);
  }

  /**
   * Obtains the resource as an Object.
   * @param  tag   The resource.
   * @param  param A parameter.
   * @return   String The resource.
   */
  String getMsg(String tag, String param) {
    // With a pattern such as "Cannot introspect {0}" and param Foo, the result is "Cannot
    // introspect Foo".
    Object[] objs = { param };
    return MessageFormat.format(getMsg(tag), objs);
  }

  /**
   * Shows an error message via the view.
   * @param message The error message.
   */
  void showError(String message) {
    if (assembly != null)
      assembly.showError(message);
  }

  /**
   * Shows an status message via the view.
   * @param message The status message.
   */
  void showStatus(String message) {
    if (assembly != null)
      assembly.showStatus(message);
  }

  /**
   * Helper method that keeps the list of listeners for property change
   * in sync with what the providers have changed.
   */
  void buildSpecificPropertyListeners(PublishPropertyMember member) {

    // full name of property
    String propertyName = member.getName();
    String capName = SubAssemblyUtil.capitalize(propertyName);

    // setMethods slots 4 and 5 hold the specific bound add and remove methods, and slots 6 and 7
    // the constrained ones. genRepublishBeanInfo reads slots 0 to 3 as read, write, indexed read
    // and indexed write. If capName is Color, a bound property with unique listeners gets
    // addColorListener(java.beans.PropertyChangeListener l), whose body calls
    // addPropertyChangeListener( l, "color" ).
    String[] empty = new String[1];

    // if the specific property is bound
    if (member.hasUniqueListeners()) {
      // if there is not already a unique listener for the
      // property then add a listener for the property.

      //
      // start bound specific methods
      //
      if (member.isBound()) {
        // add listener
        String addName = "add" + capName + "Listener";
        String ev = "java.beans.PropertyChangeListener";

        empty[0] = ev;
        String sig = "public void " + addName + "(" + ev + " l)";
        String body = indent(2) + "addPropertyChangeListener( l, \"" + propertyName + "\" );\n";
        PublishMethodMember m = new PublishMethodMember(addName, empty, sig, body);

        // the method could already be there because of a prior setting
        // so check for this, and if it already exists, just use it.
        try {
          // On a duplicate the fresh member is released and the existing one is linked, so the
          // property always points at the member held in the table.
          addMember(0, m);
        }
        catch (PublishDuplicateException mde) {
          m.release(); // not needed as it is added
          m = (PublishMethodMember)mde.getExistingMember();
        }

        // update the property (bound specific add)
        member.setMethods(4, m);

        // remove property listener
        String removeName = "remove" + capName + "Listener";
        String ev2 = "java.beans.PropertyChangeListener";

        empty[0] = ev2;
        String sig2 = "public void " + removeName + "(" + ev2 + " l)";
        String body2 = indent(2) + "removePropertyChangeListener( l, \"" + propertyName + "\" );\n";
        PublishMethodMember m2 = new PublishMethodMember(removeName, empty, sig2, body2);

        // the method could already be there because of a prior setting
        // so check for this, and if it already exists, just use it.
        try {
          addMember(0, m2);
        }
        catch (PublishDuplicateException mde) {
          m2.release(); // not needed as it is added
          m2 = (PublishMethodMember)mde.getExistingMember();
        }

        // update the property (bound specific remove)
        member.setMethods(5, m2);
      }
      else {
        // property is not longer bound
        removePropertyMethod(member, 4);
        removePropertyMethod(member, 5);
      }

      //
      // start constrained specific methods
      //
      if (member.isConstrained()) {
        // add listener
        String addName = "add" + capName + "Listener";
        String ev = "java.beans.VetoableChangeListener";

        empty[0] = ev;
        String sig = "public void " + addName + "(" + ev + " l)";
        String body = indent(2) + "addVetoableChangeListener( l, \"" + propertyName + "\" );\n";
        PublishMethodMember m = new PublishMethodMember(addName, empty, sig, body);

        // the method could already be there because of a prior setting
        // so check for this, and if it already exists, just use it.
        try {
          addMember(0, m);
        }
        catch (PublishDuplicateException mde) {
          m.release(); // not needed as it is added
          m = (PublishMethodMember)mde.getExistingMember();
        }

        // update the property (constrained specific add)
        member.setMethods(6, m);

        // remove property listener
        String removeName = "remove" + capName + "Listener";
        String ev2 = "java.beans.VetoableChangeListener";
        empty[0] = ev2;
        String sig2 = "public void " + removeName + "(" + ev2 + " l)";
        String body2 = indent(2) + "removeVetoableChangeListener( l, \"" + propertyName + "\" );\n";
        PublishMethodMember m2 = new PublishMethodMember(removeName, empty, sig2, body2);

        // the method could already be there because of a prior setting
        // so check for this, and if it already exists, just use it.
        try {
          addMember(0, m2);
        }
        catch (PublishDuplicateException mde) {
          m2.release(); // not needed as it is added
          m2 = (PublishMethodMember)mde.getExistingMember();
        }

        // update the property (constrained specific remove)
        member.setMethods(7, m2);
      }
      else {
        // property is not longer constrained
        removePropertyMethod(member, 6);
        removePropertyMethod(member, 7);
      }
    }
    else {
      // Without unique listeners, none of the four per-property methods may remain.
      removePropertyMethod(member, 4);
      removePropertyMethod(member, 5);
      removePropertyMethod(member, 6);
      removePropertyMethod(member, 7);
    }
  }

  // forgets about the link and removes the method
  private PublishMethodMember removePropertyMethod(PublishPropertyMember member, int mt) {
    // An empty slot is accepted because removeMember returns on null. This always returns null.
    removeMember(0, member.getMethods(mt));
    member.setMethods(mt, null);
    return null;
  }

  /**
   * Notifies PublishSubAssembly of a change in one of the members of the model.  Certain
   * members may have responisibilities on the management of the model.  For example
   * a PublishPropertyMember will be responsible for maintaining the functioning of property
   * support in the model.
   * @param memberType The type of member changed.
   * @param member The member that has changed.
   */
  void memberChanged(int memberType, PublishMember member) {
    // Only property changes need follow-up, because their per-property methods and the shared
    // support methods depend on the bound, constrained and unique-listener flags.
    if (memberType == 1) {
      // adjust support methods if necessary
      buildSpecificPropertyListeners((PublishPropertyMember)member);
      // determine if property change helper methods should be added/removed
      redeterminePropertySupport();
    }
  }

  /**
   * Adds the specified member to the PublishSubAssembly model.
   * @param memberType The type of member.
   * @param member The member added to the model.
   * @exception PublishDuplicateException If the new member duplicates an existing member,
   * and the new member should not be added.  The existing member is provided in the exception.
   * @see PublishSubAssemblyView#addMember(int, PublishMember)
   */
  void addMember(int memberType, PublishMember member)
  throws PublishDuplicateException {

    // get hashtable for type of member
    Hashtable ht = getHashtable(memberType);

    // A duplicate key throws before anything changes, carrying the existing member. Callers either
    // release their new member and use that one, or ignore the duplicate.
    String key = member.getKey();
    PublishMember m = (PublishMember)ht.get(key);
    if (m != null)
      throw new PublishDuplicateException(m);

    // add member to hashtable
    ht.put(key, member);

    // make related updates to model.
    if (memberType == 1 &&
        member instanceof PublishPropertyMember) {
      // The property is already in the table at this point, so the rescan in adjustForProperty
      // counts it.
      buildSpecificPropertyListeners((PublishPropertyMember) member);
      adjustForProperty((PublishPropertyMember)member, true);
    }
    else if (memberType == 2 &&
             member instanceof PublishEventMember) {
      buildEventListeners((PublishEventMember) member);
    }

    // update view
    if (view != null)
      view.addMember(memberType, member);
  }

  /**
   * Removes the specified member from the PublishSubAssembly model.
   * @param memberType The type of member.
   * @param member The member removed from the model.
   * @see PublishSubAssemblyView#removeMember(int, PublishMember)
   */
  void removeMember(int memberType, PublishMember member) {

    // ignore null
    if (member == null)
      return;

    // The follow-up steps run even when the member was not in the table, using the member passed
    // in. Unlike addMember, the view is not updated here.
    Hashtable ht = getHashtable(memberType);
    PublishMember found = (PublishMember)ht.remove(member.getKey());

    // just being safe, we may have created the member, in which case
    // it needs to dispose of itself correctly.
    if (found != null)
      found.remove(this);

    // make related updates to the model. Stray methods
    // used for property change support will be taken care of by
    // this call.
    if (memberType == 0 &&
        member instanceof PublishMethodMember) {
      // Clearing its propSupport slot lets redeterminePropertySupport create a fresh support
      // method later.
      removeMethodFromPropertySupportIfApplicable((PublishMethodMember)member);
      if (member.isConstructorMethod())
        beanConstructor = null; // reset ref to constructor
    }
    if (memberType == 1 &&
        member instanceof PublishPropertyMember)
      adjustForProperty((PublishPropertyMember)member, false);
  }

  /**
   * Answers an array of <c>PublishMethodMember</c>s related to a given method name.
   * This method only retrieves method members, and is less general than the
   * <c>getMembers()</c> method.
   * @param methodName The basis for locating the methods.
   * @return The set of <c>PublishMethodMember</c>s that match the specified method name, or an
   *         array holding a single <c>null</c> if no match exists.
   */
  PublishMethodMember[] getMethods(String methodName) {
    return getMethods(0, methodName);
  }

  /**
   * Answers an array of <c>PublishMethodMember</c>s related to a given method name of
   * a given member type.  This method is like <c>getMembers</c>, but a specified
   * method name is speificed rather than the member key.  The member key will be automatically
   * formulated from the method name.
   * @param methodName The basis for locating the methods.
   * @return The set of <c>PublishMember</c>s that match the specified method name, or an
   *         array holding a single <c>null</c> if no match exists.
   */
  PublishMethodMember[] getMethods(int memberType, String methodName) {
    // look for member in appropiate table
    String key = mapToKey(memberType, methodName);
    PublishMember found = (PublishMember)getHashtable(memberType).get(key);
    // A one-element array holding null is returned instead of an empty array, so callers can read
    // element 0 without a length check.
    if (found == null)
      return new PublishMethodMember[] { null };
    return found.getMethods();
  }

  /**
   * Answers an array of <c>PublishMember</c>s of the specified member type.
   * @param memberType The type of member requested.
   * @return The PublishMember array requested.
   */
  PublishMember[] getMembers(int memberType) {
    return hashToArray(getHashtable(memberType));
  }

  /**
   * Answers the member corresponding to to the given member type and name, or null if
   * no such member exists.
   */
  PublishMember getMember(int memberType, String key) {
    return (PublishMember)getHashtable(memberType).get(mapToKey(memberType, key));
  }

  /**
   * Generate code by adding it to the imports portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genImports(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbImports.append(buffer);
  }

  /**
   * Generate code by adding it to the fields portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genFields(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbFields.append(buffer);
  }

  /**
   * Generate code by adding it to the methods portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genMethods(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbMethods.append(buffer);
  }

  /**
   * Generate code by adding it to the init portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genInit(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbInit.append(buffer);
  }

  /**
   * Generate code by adding it to the uninit portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genUnInit(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbUnInit.append(buffer);
  }

  /**
   * Generate code by adding it to the start portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genStart(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbStart.append(buffer);
  }

  /**
   * Generate code by adding it to the stop portion of the sub-assembly's code.
   * @param buffer The buffer to generate.
   */
  void genStop(String buffer) {
    if (buffer != null && buffer.length() > 0)
      sbStop.append(buffer);
  }

  /**
   * Print the hashtable of the given member type to the console.
   * @param memberType The member type whose hashtable is printed.
   */
  void printHashtable(int memberType) {
    printHashtable(getHashtable(memberType));
  }

  /**
   * Print the hashtable to the console.
   * @param h The hashtable to print.
   */
  void printHashtable(Hashtable h) {
    // enumerate over each member of the topic and
    // store a member description of it.
    PublishMember[] members = hashToArray(h);
    for (int i = 0; i < members.length; i++)
      System.out.println(" " + members[i].toString());
  }


  private String mapToKey(int memberType, String m) {

    // Methods take their key from PublishMethodMember.mapToKey instead. The general key is
    // computed first and replaced for type 0.
    String key = PublishMember.mapToKey(m);

    // only for methods, do we attempt to strip stuff after the method name
    if (memberType == 0)
      key = PublishMethodMember.mapToKey(m);

    return key;
  }

  // returns the member hashtable corresponding to a given member type
  private Hashtable getHashtable(int memberType) {
    // memberType must lie between 0 and PublishMember.getNumberOfMemberTypes() - 1. This class
    // uses 0 for methods, 1 properties, 2 events, 3 interfaces, 4 fields, 5 imports and 6 icons.
    // Tables are created on first use, and iAmEmpty treats a null table as empty.
    Hashtable ht = memberHashes[memberType];
    if (ht == null) {
      ht = new Hashtable();
      memberHashes[memberType] = ht;
    }
    return ht;
  }

  // basic conversion of a hashtable to an array
  private PublishMember[] hashToArray(Hashtable h) {
    // The order follows Hashtable enumeration, not insertion. The count bound keeps the loop
    // inside the array.
    PublishMember[] members = new PublishMember[h.size()];

    Enumeration e = h.elements();
    int count = 0;
    while (e.hasMoreElements() && count < members.length)
      members[count++] = (PublishMember)e.nextElement();
    return members;
  }

  // makes any updates to the model needed to pick up on errant
  // methods that have been previously added by presence of proprty
  // property.
  private void adjustForProperty(PublishPropertyMember prop, boolean added) {
    if (added)
      addPropertyChangeSupportIfNeeded(prop);
    else
      removePropertyChangeSupportIfNeeded(prop);
  }

  // change support methods needed, should they be added.
  private void addPropertyChangeSupportIfNeeded(PublishPropertyMember prop) {
    if (prop == null)
      return; // hands-off if null param

    // boundUniq and constrUniq imply boundAny and constrAny, so the rescan runs exactly when the
    // property is bound or constrained.
    boolean uniq = prop.hasUniqueListeners();
    boolean boundAny = prop.isBound();
    boolean boundUniq = prop.isBound() && uniq;
    boolean constrAny = prop.isConstrained();
    boolean constrUniq = prop.isConstrained() && uniq;

    // do nothing if the property is not bound or constrained at all,
    // since the support only matters when it is actually used
    if (boundAny || boundUniq || constrAny || constrUniq)
      redeterminePropertySupport();
  }

  // change support methods needed, should they be removed.
  private void removePropertyChangeSupportIfNeeded(PublishPropertyMember prop) {
    if (prop == null)
      return; // no-touch if null param

    // A removed property that was neither bound nor constrained cannot change which support is
    // needed, so no rescan is done.
    boolean uniq = prop.hasUniqueListeners();
    boolean boundAny = prop.isBound();
    boolean boundUniq = prop.isBound() && uniq;
    boolean constrAny = prop.isConstrained();
    boolean constrUniq = prop.isConstrained() && uniq;

    // see if change support should be removed or not.
    if (boundAny || boundUniq || constrAny || constrUniq)
      redeterminePropertySupport();
  }

  // walks through all properties and determines if
  // there needs to be property change support added/removed.
  private void redeterminePropertySupport() {

    // Removal runs before creation, and each group of three is removed or created as a whole. A
    // slot is only filled while it is null, so repeated calls leave existing support untouched.
    boolean bound = false;
    boolean boundUniq = false;
    boolean constr = false;
    boolean constrUniq = false;

    // find out which kinds of support the properties need
    Enumeration e = getHashtable(1).elements();
    // Every value in the type 1 table is cast to PublishPropertyMember, so only such members may
    // be stored there.
    while (e.hasMoreElements()) {
      PublishPropertyMember pm = (PublishPropertyMember)e.nextElement();

      boolean uniq = pm.hasUniqueListeners();

      if (pm.isBound())
        bound = true;
      if (pm.isBound() && uniq)
        boundUniq = true;
      if (pm.isConstrained())
        constr = true;
      if (pm.isConstrained() && uniq)
        constrUniq = true;
    }

    // still bound properties?
    if (bound == false) {
      // no more bound properties,
      // remove support
      for (int i = 0; i < 3; i++) {
        // removeMember returns on a null slot. Through removeMethodFromPropertySupportIfApplicable
        // it may already have cleared the slot itself.
        removeMember(0, propSupport[i]);
        propSupport[i] = null;
      }
    }

    // still specifically registered bound properties?
    if (boundUniq == false) {
      // no more unique bound properties,
      // remove support
      for (int i = 3; i < 6; i++) {
        removeMember(0, propSupport[i]);
        propSupport[i] = null;
      }
    }

    // still constrained properties?
    if (constr == false) {
      // no more constrained properties,
      // remove support
      for (int i = 6; i < 9; i++) {
        removeMember(0, propSupport[i]);
        propSupport[i] = null;
      }
    }
    // are there any more specific constrained properties?
    if (constrUniq == false) {
      // no more unique constrained properties,
      // remove support
      for (int i = 9; i < 12; i++) {
        removeMember(0, propSupport[i]);
        propSupport[i] = null;
      }
    }

    // check for bound support
    if (bound && propSupport[0] == null) {
      String len = SubAssemblyUtil.getName(addPCL);
      String body = genAddListener(boundV);
      PublishMethodMember listenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(addPCL),
          addPCL,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[0] = addMethod(listenerM);
      // just in case the member was already there, we can set this.
      propSupport[0].setModelOnlyRemovable(true);
    }
    // check for bound support
    if (bound && propSupport[1] == null) {
      String len = SubAssemblyUtil.getName(removePCL);
      String body = genRemoveListener(boundV);
      PublishMethodMember listenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(removePCL),
          removePCL,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[1] = addMethod(listenerM);
      // just in case the member was already there, we can set this.
      propSupport[1].setModelOnlyRemovable(true);
    }
    // check for bound support
    if (bound && propSupport[2] == null) {
      String len = SubAssemblyUtil.getName(firePC);
      String body = genFirePropertyChange(boundV);
      PublishMethodMember listenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(firePC),
          firePC,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[2] = addMethod(listenerM);
      // just in case the member was already there, we can set this.
      propSupport[2].setModelOnlyRemovable(true);
    }

    // check for bound 2 support
    if (boundUniq && propSupport[3] == null) {
      String len = SubAssemblyUtil.getName(addPCL2);
      String body = genAddSpecificListener(bound2H);
      PublishMethodMember listenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(addPCL2),
          addPCL2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[3] = addMethod(listenerM2);
      // just in case the member was already there, we can set this.
      propSupport[3].setModelOnlyRemovable(true);
    }
    // check for bound 2 support
    if (boundUniq && propSupport[4] == null) {
      String len = SubAssemblyUtil.getName(removePCL2);
      String body = genRemoveSpecificListener(bound2H);
      PublishMethodMember listenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(removePCL2),
          removePCL2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[4] = addMethod(listenerM2);
      // just in case the member was already there, we can set this.
      propSupport[4].setModelOnlyRemovable(true);
    }
    // check for bound 2 support
    if (boundUniq && propSupport[5] == null) {
      String len = SubAssemblyUtil.getName(firePC2);
      String body = genFireSpecificPropertyChange(bound2H);
      PublishMethodMember listenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(firePC2),
          firePC2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[5] = addMethod(listenerM2);
      // just in case the member was already there, we can set this.
      propSupport[5].setModelOnlyRemovable(true);
    }

    // add constrained support methods
    if (constr && propSupport[6] == null) {
      String len = SubAssemblyUtil.getName(addVCL);
      String body = genAddListener(constrainedV);
      PublishMethodMember cListenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(addVCL),
          addVCL,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[6] = addMethod(cListenerM);
      // just in case the member was already there, we can set this.
      propSupport[6].setModelOnlyRemovable(true);
    }
    // check for constrained support
    if (constr && propSupport[7] == null) {
      String len = SubAssemblyUtil.getName(removeVCL);
      String body = genRemoveListener(constrainedV);
      PublishMethodMember cListenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(removeVCL),
          removeVCL,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[7] = addMethod(cListenerM);
      // just in case the member was already there, we can set this.
      propSupport[7].setModelOnlyRemovable(true);
    }
    // check for constrained support
    if (constr && propSupport[8] == null) {
      String len = SubAssemblyUtil.getName(fireVC);
      String body = genFireVetoableChange(constrainedV);
      PublishMethodMember cListenerM = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(fireVC),
          fireVC,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[8] = addMethod(cListenerM);
      // just in case the member was already there, we can set this.
      propSupport[8].setModelOnlyRemovable(true);
    }

    // check for constrained 2 support
    if (constrUniq && propSupport[9] == null) {
      String len = SubAssemblyUtil.getName(addVCL2);
      String body = genAddSpecificListener(constrained2H);
      PublishMethodMember clistenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(addVCL2),
          addVCL2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[9] = addMethod(clistenerM2);
      // just in case the member was already there, we can set this.
      propSupport[9].setModelOnlyRemovable(true);
    }
    // check for constrained 2 support
    if (constrUniq && propSupport[10] == null) {
      String len = SubAssemblyUtil.getName(removeVCL2);
      String body = genRemoveSpecificListener(constrained2H);
      PublishMethodMember clistenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(removeVCL2),
          removeVCL2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[10] = addMethod(clistenerM2);
      // just in case the member was already there, we can set this.
      propSupport[10].setModelOnlyRemovable(true);
    }
    // check for constrained 2 support
    if (constrUniq && propSupport[11] == null) {
      String len = SubAssemblyUtil.getName(fireVC2);
      String body = genFireSpecificVetoableChange(constrained2H);
      PublishMethodMember clistenerM2 = new PublishMethodMember(len,
          SubAssemblyUtil.getParms(fireVC2),
          fireVC2,
          body);

      // must add this before the setModelOnlyRemovable()
      // or the add may fail and the member may not be valid.
      propSupport[11] = addMethod(clistenerM2);
      // just in case the member was already there, we can set this.
      propSupport[11].setModelOnlyRemovable(true);
    }

    // tell view to update
    if (view != null)
      view.refreshList(0);
  }

  // helper method to add a method and deal with duplicate exceptions
  private PublishMethodMember addMethod(PublishMethodMember m) {
    // On a duplicate the existing member is returned, so callers must use the return value rather
    // than m.
    PublishMethodMember actual = m;
    try {
      addMember(0, m);
    }
    catch (PublishDuplicateException e) {
      // m was not added, use the duplicate
      actual = (PublishMethodMember)e.getExistingMember();
    }
    return actual;
  }

  // if the passed method was previously being used by
  // the change support, we set the reference to null so that
  // will be regenerated.
  private void removeMethodFromPropertySupportIfApplicable(PublishMethodMember m) {
    for (int i = 0; i < propSupport.length; i++) {
      if (propSupport[i] == m) {
        propSupport[i] = null;
        return;
      }
    }
  }

  /**
   * Add special elements of the model that require special handling.
   */
  private void spikeModel() {

    // make one import 'modelOnly'
    PublishMember m = new PublishImportMember("java.lang.*");
    // This seeds the members every published bean starts with: the java.lang.* import, empty
    // readObject and writeObject, the Serializable interface tied to those two methods, and the
    // constructor.
    try {
      addMember(5, m);
    }
    catch (PublishDuplicateException e) {
      // import exists, should only one of them
      m.release();
      m = (PublishImportMember)e.getExistingMember();
    }
    // The mark is set after the add, so it also lands on an existing member returned through the
    // duplicate.
    m.setModelOnlyRemovable(true);

    // make the 2 serialization methods for the interface
    PublishMethodMember[] methods = new PublishMethodMember[2];
    String body = "";
    String[] empty = { "java.io.ObjectInputStream" };
    m = new PublishMethodMember("readObject",
                                empty,
                                "private void readObject ( java.io.ObjectInputStream __stream ) throws java.io.IOException",
                                body);
    try {
      addMember(0, m);
    }
    catch (PublishDuplicateException e) {
      // read object exists, should only one of them
      m.release();
      m = (PublishMethodMember)e.getExistingMember();
    }
    m.setModelOnlyRemovable(true);
    // tag this as serialization method
    ((PublishMethodMember)m).setReadObjectMethod(true);
    methods[0] = (PublishMethodMember)m;

    PublishMember m2 = new PublishMethodMember("writeObject",
        empty = new String[] { "java.io.ObjectOutputStream" },
        "private void writeObject ( java.io.ObjectOutputStream __stream ) throws java.io.IOException",
        body);
    try {
      addMember(0, m2);
    }
    catch (PublishDuplicateException e) {
      // write object exists, should only one of them
      m2.release();
      m2 = (PublishMethodMember)e.getExistingMember();
    }
    m2.setModelOnlyRemovable(true);
    // tag this as serialization method
    ((PublishMethodMember)m2).setWriteObjectMethod(true);
    methods[1] = (PublishMethodMember)m2;

    // now make the interface member, referring to the 2 methods
    m = new PublishInterfaceMember(
          this.getClass("java.io.Serializable"), methods);
    // make it model only removable so that it it does not need
    // to be deleted for us to successfully delete it.
    m.setModelOnlyRemovable(true);

    // add it to the interfaces
    try {
      addMember(3, m);
    }
    catch (PublishDuplicateException e) {
      m.release();
      m = (PublishInterfaceMember)e.getExistingMember();
      // the existing one must be model only removable as well
      m.setModelOnlyRemovable(true);
    }

    // make new default constructor, but remove the forlorn
    // previous one because of the className change.
    rebuildBeanConstructor();

  }

  /**
   * Monitors the constructor for the class to keep in sync with assembly changes.
   */
  private void rebuildBeanConstructor() {

    // build new constructor
    String name = null;
    if (assembly != null)
      name = assembly.getClassName();
    // Before setAssembly, as when spikeModel runs from the constructor, the constructor is named
    // aJavaBean.
    if (name == null)
      name = "aJavaBean";

    // build default constructor for new bean
    PublishMethodMember c = new PublishMethodMember(name,
        null,
        "public " + name + "()",
        "super();");
    c.setConstructorMethod(true);

    boolean addNew = true;
    // determine if add is needed
    if (beanConstructor != null) {
      // check for name equality
      if (beanConstructor.getMethodName().equals(name)) {
        // do nothing
        addNew = false;
      }
      else {
        // A rename keeps the old body. For a class renamed from Foo to Bar, the new member is
        // public Bar() with whatever body Foo() had. The view swaps the entry in place here, which
        // is why it is hidden while the old member is removed and the new one added below.
        if (view != null && beanConstructor != null)
          // gracefullly replace the old one
          view.refreshMember(0, beanConstructor, c);
        // gracefully remove old constructor, but retain body
        c.setMethodBody(beanConstructor.getMethodBody());
      }
    }

    if (addNew) {

      PublishSubAssemblyView olv = view;
      if (beanConstructor != null) {
        removeMember(0, beanConstructor);

        // With view null, addMember does not add a second entry to the view. The finally block
        // restores the view even when the add throws. On the first call there is no old
        // constructor, so the view stays attached and receives the add.
        view = null;
      } // delete old if it exists

      // add new ctor
      beanConstructor = c;
      try {
        addMember(0, beanConstructor);
      }
      catch (PublishDuplicateException e) {
        // a duplicate constructor is ignored
      }
      finally {
        // restore active view
        view = olv;
      }
    }
  }

  /**
   * Determines if the sub-assembly is empty.
   * @return <c>true</c> if the model is empty, and <c>false</c> otherwise.
   */
  private boolean iAmEmpty() {
    // take a look at the memberHashes list
    boolean memberExists = false;
    // Since the constructor seeds several members, this only becomes true once every member, the
    // seeded ones included, has been removed.
    for (int i = 0; i < memberHashes.length && memberExists == false; i++)
      if (memberHashes[i] != null)
        memberExists = !memberHashes[i].isEmpty();

    if (memberExists)
      return false;
    return true;
  }

  /**
   * Generate indent space for the given indent level.
   * @param indent The indent level.
   * @return String The indent buffer.
   */
  private String indent(int indent) {
    return PublishMember.indent(indent);
  }

  /**
   * Generates the code for property change and vetoable change support methods.
   * @return String Generated code for methods.
   */
  private String genAddListener(String listenerVarName) {
    // genBean declares the storage field transient, so after the bean is deserialized it is null
    // and the first add creates it. Remove and fire check for null for the same reason.
    StringBuffer sb = new StringBuffer();

    // void add<Name>Listener(<Arg0>);
    sb.append(indent(2) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(3) + listenerVarName + " = new java.util.Vector();\n");
    sb.append(indent(2) + listenerVarName + ".addElement( l );\n");

    return sb.toString();
  }

  /**
   * Generates the code for specific property change and specific
   * vetoable change support methods.
   *
   * @return String Generated code for methods.
   */
  private String genAddSpecificListener(String listenerVarName) {
    // Listeners are kept per property name in a Hashtable of Vectors, with one Vector created for
    // each property on its first registration.
    StringBuffer sb = new StringBuffer();

    // void add<Name>Listener(<Arg0>, String property);
    sb.append(indent(2) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(3) + listenerVarName + " = new java.util.Hashtable();\n");
    sb.append(indent(2) + "java.util.Vector __v = (java.util.Vector)" + listenerVarName + ".get(propertyName);\n");
    sb.append(indent(2) + "if (__v == null) {\n");
    sb.append(indent(3) + "__v = new java.util.Vector();\n");
    sb.append(indent(3) + listenerVarName + ".put(propertyName, __v);\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "__v.addElement( l );\n");

    return sb.toString();
  }

  /**
   * Generates the code for property change and vetoable change support methods.
   * @return String Generated code for methods.
   */
  private String genRemoveListener(String listenerVarName) {
    StringBuffer sb = new StringBuffer();

    // void remove<Name>Listener(<Arg0>);
    sb.append(indent(2) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(3) + "return;\n");
    sb.append(indent(2) + listenerVarName + ".removeElement( l );\n");

    return sb.toString();
  }

  /**
   * Generates the code for specific property change and specific
   * vetoable change support methods.
   *
   * @return String Generated code for methods.
   */
  private String genRemoveSpecificListener(String listenerVarName) {
    StringBuffer sb = new StringBuffer();

    // void remove<Name>Listener(<Arg0>, String property);
    sb.append(indent(2) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(3) + "return;\n");
    sb.append(indent(2) + "java.util.Vector __v = (java.util.Vector)" + listenerVarName + ".get(propertyName);\n");
    sb.append(indent(2) + "if (__v == null)\n");
    sb.append(indent(3) + "return;\n");
    sb.append(indent(2) + "__v.removeElement( l );\n");

    return sb.toString();
  }

  /**
   * Generates the code for property change support methods.
   * @return String Generated code for methods.
   */
  private String genFirePropertyChange(String listenerVarName) {
    StringBuffer sb = new StringBuffer();

    // The generated fire method returns early only when oldValue is non-null and equal to
    // newValue, so a null old value always notifies.
    sb.append(indent(2) + "if (oldValue != null && oldValue.equals(newValue))\n");
    sb.append(indent(3) + "return;\n\n");
    sb.append(indent(2) + "java.util.Vector __targets;\n");

    // The listener collection is copied under the lock and notified outside it. Listeners may
    // therefore register or deregister during dispatch, and no lock is held while they run. A null
    // collection means nobody has registered.
    sb.append(indent(2) + "synchronized(this) {\n");
    sb.append(indent(3) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "__targets = (java.util.Vector) " + listenerVarName + ".clone();\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "java.beans.PropertyChangeEvent evt =\n");
    sb.append(indent(3) + "new java.beans.PropertyChangeEvent(this, propertyName, oldValue, newValue);\n\n");

    sb.append(indent(2) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(3) + "java.beans.PropertyChangeListener __t = (java.beans.PropertyChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(3) + "__t.propertyChange(evt);\n");
    sb.append(indent(2) + "}\n");

    return sb.toString();
  }

  /**
   * Generates the code for specific property change support methods.
   * @return String Generated code for methods.
   */
  private String genFireSpecificPropertyChange(String listenerVarName) {
    StringBuffer sb = new StringBuffer();
    String vVarName = "__v";

    sb.append(indent(2) + "if (oldValue != null && oldValue.equals(newValue))\n");
    sb.append(indent(3) + "return;\n\n");
    sb.append(indent(2) + "java.util.Vector __targets;\n");

    sb.append(indent(2) + "synchronized(this) {\n");
    sb.append(indent(3) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "java.util.Vector " + vVarName + " = (java.util.Vector)" + listenerVarName + ".get(propertyName);\n");
    sb.append(indent(3) + "if (" + vVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "__targets = (java.util.Vector) " + vVarName + ".clone();\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "java.beans.PropertyChangeEvent evt =\n");
    sb.append(indent(3) + "new java.beans.PropertyChangeEvent(this, propertyName, oldValue, newValue);\n\n");

    sb.append(indent(2) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(3) +
              "java.beans.PropertyChangeListener __t = (java.beans.PropertyChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(3) + "__t.propertyChange(evt);\n");
    sb.append(indent(2) + "}\n");

    return sb.toString();
  }

  /**
   * Generates the code for vetoable change support methods.
   * @return String Generated code for methods.
   */
  private String genFireVetoableChange(String listenerVarName) {
    StringBuffer sb = new StringBuffer();

    sb.append(indent(2) + "if (oldValue != null && oldValue.equals(newValue))\n");
    sb.append(indent(3) + "return;\n\n");
    sb.append(indent(2) + "java.util.Vector __targets;\n");

    sb.append(indent(2) + "synchronized(this) {\n");
    sb.append(indent(3) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "__targets = (java.util.Vector) " + listenerVarName + ".clone();\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "java.beans.PropertyChangeEvent evt =\n");
    sb.append(indent(3) + "new java.beans.PropertyChangeEvent(this, propertyName, oldValue, newValue);\n\n");

    sb.append(indent(2) + "try {\n");
    sb.append(indent(3) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(4) + "java.beans.VetoableChangeListener __t = (java.beans.VetoableChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(4) + "__t.vetoableChange(evt);\n");
    sb.append(indent(3) + "}\n");
    sb.append(indent(2) + "} catch (java.beans.PropertyVetoException veto) {\n");

    // On a veto, every listener receives a second event with old and new values swapped, with
    // further vetoes ignored, and the first veto is then rethrown. The comment text comes from the
    // resource bundle, so the generated code carries it in the bundle's language.
    sb.append(indent(3) + "// " + getMsg("revert") + "\n");
    sb.append(indent(3) + "evt = new java.beans.PropertyChangeEvent(this, propertyName, newValue, oldValue);\n");
    sb.append(indent(3) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(4) + "try {\n");
    sb.append(indent(5) + "java.beans.VetoableChangeListener __t =\n");
    sb.append(indent(6) + "(java.beans.VetoableChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(5) + "__t.vetoableChange(evt);\n");
    sb.append(indent(4) + "} catch (java.beans.PropertyVetoException ignore) {}\n");
    sb.append(indent(3) + "}\n");
    sb.append(indent(3) + "throw veto;\n");
    sb.append(indent(2) + "}\n");

    return sb.toString();
  }

  /**
   * Generates the code for specific vetoable change support methods.
   * @return String Generated code for methods.
   */
  private String genFireSpecificVetoableChange(String listenerVarName) {
    StringBuffer sb = new StringBuffer();
    String vVarName = "__v";

    sb.append(indent(2) + "if (oldValue != null && oldValue.equals(newValue))\n");
    sb.append(indent(3) + "return;\n\n");
    sb.append(indent(2) + "java.util.Vector __targets;\n");

    sb.append(indent(2) + "synchronized(this) {\n");
    sb.append(indent(3) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "java.util.Vector " + vVarName + " = (java.util.Vector)" + listenerVarName + ".get(propertyName);\n");
    sb.append(indent(3) + "if (" + vVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "__targets = (java.util.Vector) " + vVarName + ".clone();\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "java.beans.PropertyChangeEvent evt =\n");
    sb.append(indent(3) + "new java.beans.PropertyChangeEvent(this, propertyName, oldValue, newValue);\n\n");

    sb.append(indent(2) + "try {\n");
    sb.append(indent(3) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(4) + "java.beans.VetoableChangeListener __t = (java.beans.VetoableChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(4) + "__t.vetoableChange(evt);\n");
    sb.append(indent(3) + "}\n");
    sb.append(indent(2) + "} catch (java.beans.PropertyVetoException veto) {\n");

    sb.append(indent(3) + "// " + getMsg("revert") + "\n");
    sb.append(indent(3) + "evt = new java.beans.PropertyChangeEvent(this, propertyName, newValue, oldValue);\n");
    sb.append(indent(3) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(4) + "try {\n");
    sb.append(indent(5) + "java.beans.VetoableChangeListener __t =\n");
    sb.append(indent(6) + "(java.beans.VetoableChangeListener)__targets.elementAt(i);\n");
    sb.append(indent(5) + "__t.vetoableChange(evt);\n");
    sb.append(indent(4) + "} catch (java.beans.PropertyVetoException ignore) {}\n");
    sb.append(indent(3) + "}\n");
    sb.append(indent(3) + "throw veto;\n");
    sb.append(indent(2) + "}\n");

    return sb.toString();
  }

  /**
   * Generates the code for event support methods.
   * @return String Generated code for methods.
   */
  private String genFireEvent(String listenerVarName,
                              String paramName,
                              String listenerType,
                              String methodName) {
    // Unlike the property variants, there is no equality check, so every call notifies. methodName
    // is the listener method invoked on each target, with paramName as its argument.
    StringBuffer sb = new StringBuffer();

    sb.append(indent(2) + "java.util.Vector __targets;\n");

    sb.append(indent(2) + "synchronized(this) {\n");
    sb.append(indent(3) + "if (" + listenerVarName + " == null)\n");
    sb.append(indent(4) + "return;\n");
    sb.append(indent(3) + "__targets = (java.util.Vector) " + listenerVarName + ".clone();\n");
    sb.append(indent(2) + "}\n");
    sb.append(indent(2) + "for (int i = 0; i < __targets.size(); i++) {\n");
    sb.append(indent(3) + listenerType + " __t = (" + listenerType + ")__targets.elementAt(i);\n");
    sb.append(indent(3) + "__t." + methodName + "(" + paramName + ");\n");
    sb.append(indent(2) + "}\n");

    return sb.toString();
  }

  /*
   * Helper method to add new listener registration methods for an event.
   */
  private void buildEventListeners(PublishEventMember eventMember) {

    // bootstrap all the methods that are needed for a listener
    PublishFieldMember pf = eventMember.getListenerField();

    // add class variable for listener
    if (pf == null) {
      // create a new variable named after the listener type
      String fieldName = "__" + SubAssemblyUtil.decapitalize(this.getShortName(eventMember.getListenerType()));
      pf = new PublishFieldMember(fieldName,
                                  "java.util.Vector", null, 0x82);
      try {
        addMember(4, pf);
      }
      catch (PublishDuplicateException e) {
        pf.release();
        pf = (PublishFieldMember)e.getExistingMember();
      }
      eventMember.setListenerField(pf);
    }
    // An existing listener field is reused, so running this again for the same event keeps a
    // single storage field.
    String fieldName = pf.getName();

    // create new add<Event>Listener(...) method
    String eventName = SubAssemblyUtil.capitalize(eventMember.getMethodName());

    String lt = eventMember.getListenerType();
    String lnt = SubAssemblyUtil.getName(lt);
    // For java.awt.event.ActionListener, getShortName gives ActionListener, and the methods become
    // addActionListener and removeActionListener.
    String ltsn = SubAssemblyUtil.capitalize(getShortName(lnt));
    String ett = eventMember.getEventType();
    String en = SubAssemblyUtil.getName(ett);

    // the same argument array is reused for all three methods
    String[] args = new String[1];
    String addName = "add" + ltsn;
    String addSig = "public void " + addName + "(" + lnt + " l)";
    args[0] = eventMember.getListenerType();
    String addBody = genAddListener(fieldName);
    PublishMethodMember addM = new PublishMethodMember(addName, args, addSig, addBody);
    // add the member
    addM = addMethod(addM);
    // set it in the pm to easy retrieval
    eventMember.setAddListener(addM);

    // create new remove<Listener>(...) method
    String removeName = "remove" + ltsn;
    String removeSig = "public void " + removeName + "(" + lnt + " l)";
    args[0] = eventMember.getListenerType();
    String removeBody = genRemoveListener(fieldName);
    PublishMethodMember removeM = new PublishMethodMember(removeName, args, removeSig, removeBody);
    // add the member
    removeM = addMethod(removeM);
    // set it in the pm to easy retrieval
    eventMember.setRemoveListener(removeM);

    // create new fire<Event>(...) method
    String param0 = "event";
    String fireName = "fire" + eventName;
    String fireSig = "public void " + fireName + "(" + en + " " + param0 + ")";
    // The generated fire body calls the listener method directly. Any checked exceptions that
    // method declares must be declared here too, or the generated code will not compile.
    String throwClause = getThrowsClause(eventMember);
    if (throwClause != null && throwClause.length() > 0)
      fireSig = fireSig + " throws " + throwClause;
    args[0] = eventMember.getEventType();
    String fireBody = genFireEvent(fieldName, param0, lnt, eventMember.getMethodName());
    PublishMethodMember fireM = new PublishMethodMember(fireName, args, fireSig, fireBody);
    // add the member
    fireM = addMethod(fireM);
    // set it in the pm to easy retrieval
    eventMember.setFireEvent(fireM);
  }

  /**
   * Finds the expected clazz for a classname. This method
   * handles some special types.
   */
  private Class getClass(String clazz) {
    return SubAssemblyUtil.getClass(clazz);
  }

  /**
   * Gets the short clazz name for a full class name.
   * @param clazz The full classname.
   */
  private String getShortName(String clazz) {
    // get the short name of the interface
    String cn = clazz;
    int i = cn.lastIndexOf('.');
    if (i > -1)
      cn = cn.substring(i + 1);
    return cn;
  }

  /**
   * Extract the exception clause from the listener method for the
   * event set.
   */
  private String getThrowsClause(PublishEventMember eventMember) {
    // get the classes for the listener and event
    Class listenerC = getClass(eventMember.getListenerType());
    // Returns null, not an empty string, in three cases: either class cannot be resolved, the
    // listener has no method of that name taking exactly the event type, or that method declares
    // no exceptions. Otherwise the names are joined with ", ".
    Class eventC = getClass(eventMember.getEventType());
    // if for any reason, one of the class options could not be obtained
    // then we very simply bail out with no throws class.
    if (listenerC == null || eventC == null)
      return null;
    // find the single method for the listener interface
    Class[] parms = new Class[1];
    parms[0] = eventC;
    Method m = null;
    try {
      m = listenerC.getMethod(eventMember.getMethodName(), parms);
    }
    catch (Exception e) {
      m = null;
    }
    if (m == null)
      return null;
    // extract the exception types
    Class[] retTypes = m.getExceptionTypes();
    if (retTypes == null || retTypes.length == 0)
      return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < retTypes.length; i++) {
      sb.append(SubAssemblyUtil.getStringForParameterType(retTypes[i]));
      if (i < retTypes.length - 1)
        sb.append(", ");
    }
    return sb.toString();
  }

  /*******************************************************************/

  /** API to add a connection between two beans
   */
  public void addRepublishEventConnection(BeanReference br, Method sm, EventSetDescriptor sme,
                                          String fmn, String tlin, String tlmn) {
    Connection conn = new Connection(br, sm, sme, fmn, tlin, tlmn);
    String hckey = new String((sme.getListenerType()).getName());
    Vector bckv;
    // added ends up marking the last connection with this same source Method, and the new
    // connection goes right after it. Connections for one source method therefore stay next to
    // each other in the vector: with [a(m1), b(m2)], a new c(m1) gives [a, c, b]. genInnerClass
    // relies on this, because it only compares each connection with the one before it.
    int added = 0;
    int bckvPos = 0;
    if (hashTable == null)
      hashTable = new Hashtable();
    // If key already exists, get current vector
    if (hashTable.containsKey(hckey))
      bckv = (Vector)hashTable.get(hckey);
    else
      bckv = new Vector();
    // Insert the new connection in the connections vector
    // One connection per interface + source object + source method
    for(int i=0; i<bckv.size(); i++) {
      Connection tmp = (Connection)bckv.elementAt(i);
      // Check if interface + sourceObject + method already used
      if ((tmp.sourceMethod).equals(sm)) {
        added = 1;
        bckvPos = i;
      }
    }
    // Check first connection in a bean info event
    if (added == 0)             // This is a new connection
      bckv.addElement(conn);
    else
      bckv.insertElementAt(conn,bckvPos+1);
    hashTable.put(hckey,bckv);
  }

  /** API to add the new listener interface
   */
  public void addEventListenerInterface(String methodName, String event, String interfaceName) {
    ListenerMethod lm = new ListenerMethod(methodName, event);
    Vector lmv;
    int added = 0;
    if (elHashTable == null)
      elHashTable  = new Hashtable();
    if (elHashTable.containsKey(interfaceName))
      lmv = (Vector)elHashTable.get(interfaceName);
    else
      lmv = new Vector();
    // Insert the new listener, one per method name
    for(int i=0; i<lmv.size(); i++) {
      // Only the method name counts here, so a second method with the same name but another event
      // class is ignored.
      ListenerMethod tmp = (ListenerMethod)lmv.elementAt(i);
      // Check if method name already used
      if ((tmp.methodName).equals(methodName))
        added = 1;
    }
    if (added == 0)
      lmv.addElement(lm);
    elHashTable.put(interfaceName,lmv);
  }

  /** API to remove listener interface
   */
  public void removeEventListenerInterface(String methodName, String eventClassName,
      String listenerInterfaceName) {

    if (elHashTable == null)
      return;

    Vector lmv = null;
    if (elHashTable.containsKey(listenerInterfaceName))
      lmv = (Vector)elHashTable.get(listenerInterfaceName);

    if (lmv == null)
      return;

    ListenerMethod tmpLM = null;
    int canRemove = 0;

    // A method is matched on both its name and its event class, and only the first match is
    // removed.
    for (int i = 0; i < lmv.size() && canRemove == 0; i++) {
      tmpLM = (ListenerMethod)lmv.elementAt(i);
      if (tmpLM.methodName.equals(methodName) &&
          tmpLM.eventClassName.equals(eventClassName))
        canRemove = 1;
    }

    if (canRemove == 0)
      return; // no matching listener method

    // remove method
    lmv.removeElement(tmpLM);

    // remove the event from the member panel
    removeEventMember(methodName, eventClassName, listenerInterfaceName);

    // if there are other methods, store them
    if (lmv.size() > 0)
      elHashTable.put(listenerInterfaceName, lmv);
    else {
      // remove the mapping of the associated interface
      // and check for orphaned event classes
      elHashTable.remove(listenerInterfaceName);
      // Event classes are only checked once the interface has no methods left.
      removeOrphanedEvents(eventClassName);
    }
  }

  /**
   * Deletes the PublishEventMember that has the method name, event type and listener type,
   * both from the member panel and the real model.
   */
  private void removeEventMember(String methodName, String eventType, String listenerType) {

    PublishEventMember pem;

    PublishMember[] eventMembers = getMembers(2);
    int i = 0;
    for (i = 0; i < eventMembers.length; i++) {
      pem = (PublishEventMember)eventMembers[i];
      if (pem.getMethodName().equals(methodName)
            && pem.getEventType().equals(eventType)
            && pem.getListenerType().equals(listenerType)) {
        removeMember(2, pem);
        // Remove the event from the member panel, leaving the rest
        if (view != null)
          view.removeMember(2, pem, false);

        return; // job's done
      }
    }
  }

  /**
   * Checks the eventClassName and remove the event field associated with it
   * if there is no listener method for {@link #elHashTable}.
   */
  private void removeOrphanedEvents(String eventClassName) {
    // nothing to check
    if (elHashTable == null || efHashTable == null)
      return;

    // nothing to check unless fields exist for the event class
    if (efHashTable.size() == 0 || ! efHashTable.containsKey(eventClassName))
      return;

    // if no more listeners, we assume that can remove the events
    // that were waiting this listener there
    if (elHashTable.size() == 0) {
      // With no listener interfaces left at all, every event class is dropped, not only
      // eventClassName.
      efHashTable.clear();
      return;
    }

    // let's check whether the have a listener for this event or not
    Vector tmpVect = null;
    // Otherwise the event class is kept while any remaining listener method still takes it.
    int checkEvents = 0;
    Enumeration listeners = elHashTable.elements();
    while (listeners.hasMoreElements() && checkEvents == 0) {
      tmpVect = (Vector)listeners.nextElement();
      for (int i = 0; i < tmpVect.size(); i++) {
        if (((ListenerMethod)tmpVect.elementAt(i)).eventClassName.equals(eventClassName))
          checkEvents = 1;
      }
    }

    // if no more listener interface for this event, let's
    // remove all the events
    if (checkEvents == 0)
      efHashTable.remove(eventClassName);

  }

  /** API to add the new parameter to event class
   */
  public void addEventField(String event, String fieldName, String fieldType) {
    EventField ef = new EventField(fieldName, fieldType);
    Vector efv;
    // 0 -> event's fields not stored yet
    // 1 -> event's fields already stored
    int stored = 0;
    if (efHashTable == null)
      efHashTable  = new Hashtable();
    if (efHashTable.containsKey(event))
      efv = (Vector)efHashTable.get(event);
    else
      efv = new Vector();
    // Insert the new field, one per field name
    for(int i=0; i<efv.size(); i++) {
      // Fields are unique by name, and entries with a null name never match.
      EventField tmp = (EventField)efv.elementAt(i);
      // Check if field name already used
      if (tmp.fieldName != null && (tmp.fieldName).equals(fieldName))
        stored = 1;
    }
    if (stored == 0)
      efv.addElement(ef);
    efHashTable.put(event,efv);
  }

  /** API to remove the parameter to event class
   */
  public void removeEventField(String event, String fieldName, String fieldType) {
    if (efHashTable == null)
      return;
    Vector efv = null;
    if (efHashTable.containsKey(event))
      efv = (Vector)efHashTable.get(event);
    if (efv == null)
      return;
    EventField tmpEF = null;
    int canRemove = 0;
    int i = 0;
    // Both name and type must match. The vector is stored back even when it becomes empty, so the
    // event class is still generated, with only its source.
    for (i = 0; (i < efv.size() && canRemove == 0); i++) {
      tmpEF = (EventField)efv.elementAt(i);
      if (tmpEF.fieldName.equals(fieldName) &&
          tmpEF.fieldType.equals(fieldType))
        canRemove = 1;
    }
    if (canRemove == 0)
      return; // no matching field
    efv.removeElement(tmpEF);
    efHashTable.put(event, efv);
  }

  /** API to generate the code for the event connections
   */
  public void genRepublishEventConnections(String beanName) {

    // no on republishing events
    if (republishPanel == null)
      return;

    // no one is listening to beans
    if (hashTable == null)
      return;
    else if (! hashTable.keys().hasMoreElements())
      return; // our job is done here !

    // generate the fields
    assembly.genFields("   private transient PublishSubAssemblyAdapter   "
                       + beanName
                       + "eventAdapter;");
    // Both fields carry beanName as a prefix, such as myBeaneventAdapter and
    // myBeanaddedAsListener, so several republishing beans do not clash.
    assembly.genFields("   private boolean   " + beanName + "addedAsListener;");

    // generate the init
    assembly.genInit("      " + beanName + "eventAdapter = new PublishSubAssemblyAdapter();");
    boolean initGenerated = false;
    Enumeration eb = hashTable.keys();
    while (eb.hasMoreElements()) {
      String hk = (String)eb.nextElement();
      Vector bv = (Vector)hashTable.get(hk);
      for (int i = 0; i < bv.size(); i++) {
        // Generate the code for adding listeners
        Connection ci = (Connection)bv.elementAt(i);
        // Within one interface key, a source bean is registered once, however many of its methods
        // are connected. The generated uninit removes the adapter only after init has set
        // addedAsListener.
        boolean addListener = true;
        for(int k=0; k<i; k++) {
          Connection temp = (Connection)bv.elementAt(k);
          if ((ci.source.getName()).equals(temp.source.getName()))
            addListener = false;
        }
        if (addListener) {
          assembly.genInit("      " + ci.source.getJavaName()
                           + "." + ci.sourceESD.getAddListenerMethod().getName()
                           + "(" + beanName + "eventAdapter);");
          assembly.genUnInit("      if (" + beanName + "addedAsListener) "
                             + "  " + ci.source.getJavaName()
                             + "." + ci.sourceESD.getRemoveListenerMethod().getName()
                             + "(" + beanName + "eventAdapter);");
          initGenerated = true;
        }
      }
    }

    // generate the code for the initialization
    if (initGenerated) {
      assembly.genInit("      " + beanName + "addedAsListener = true;");
    }

    // generate the inner class
    String inner = genInnerClass();
    assembly.genInnerClasses(inner);

    // generate the EventChanger class, if required
    if (inner.indexOf("PublishEventChanger") != -1) {
      // PublishEventChanger, in the bean's own package, assigns the protected EventObject.source
      // field. It is only generated when the adapter text actually calls it.
      assembly.genPublicClass("PublishEventChanger", genEventChangerClass());
    }
  }

  private String genInnerClass() {
    StringBuffer sb = new StringBuffer();
    sb.append("     class PublishSubAssemblyAdapter "
              + "implements java.io.Serializable, ");

    /* Generate the implement clause */
    Enumeration en = hashTable.keys();
    while (en.hasMoreElements()) {
      String hk = (String)en.nextElement();
      sb.append(hk);
      if (en.hasMoreElements())
        sb.append(", ");
    }
    sb.append(" {\n");

    /* Generate the method that refer to the listeners methods */
    Enumeration enKeys = hashTable.keys();
    while (enKeys.hasMoreElements()) {
      // Extract the vector of connections
      String hk = (String)enKeys.nextElement();
      Vector connVect = (Vector)hashTable.get(hk);
      String rkey = null;
      EventSetDescriptor sesd = null;
      // rkey holds the source method name of the previous connection, so only the first connection
      // of each adjacent run emits a method declaration. Later connections in the run produce no
      // code, and only the first one's fire method is called.
      for (int i = 0; i < connVect.size(); i++) {
        Connection jc = (Connection)connVect.elementAt(i);

        /* Don't repeat method declaration */
        if (rkey == null || !rkey.equals(jc.sourceMethod.getName())) {
          sesd = jc.sourceESD;
          sb.append("           ");
          sb.append(republishPanel.writeMethodDecl(jc.sourceMethod.getName(),
                    jc.sourceMethod,
                    jc.sourceMethod.getReturnType(),
                    jc.sourceMethod.getParameterTypes(),
                    true, false, false, false));

          /*
            Create the argument value that must be passed to the fire
            method, it must be a new object, its source refering
            to the subAssembly object.
            Optimize case for known event types
            */
          Class parm = jc.sourceMethod.getParameterTypes()[0];
          // Each known AWT or beans event type is rebuilt with the outer bean instance as its
          // source, copying the values its constructor takes. The generated method's first
          // parameter must be named arg0 for this text to compile. The Class objects are loaded
          // once into the static fields and compared by identity.
          if (parm == (actionEventClass != null
                       ? actionEventClass
                       : (actionEventClass = loadClass("java.awt.event.ActionEvent")))) {
            sb.append("              arg0 = new java.awt.event.ActionEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getActionCommand(), "
                      + "arg0.getModifiers());\n");
          }
          else if (parm == (adjustmentEventClass != null
                            ? adjustmentEventClass
                            : (adjustmentEventClass = loadClass("java.awt.event.AdjustmentEvent")))) {
            sb.append("              arg0 = new java.awt.event.AdjustmentEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getAdjustmentType(), "
                      + "arg0.getValue());\n");
          }
          else if (parm == (containerEventClass != null
                            ? containerEventClass
                            : (containerEventClass = loadClass("java.awt.event.ContainerEvent")))) {
            sb.append("              arg0 = new java.awt.event.ContainerEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getChild());\n");
          }
          else if (parm == (focusEventClass != null
                            ? focusEventClass
                            : (focusEventClass = loadClass("java.awt.event.FocusEvent")))) {
            sb.append("              arg0 = new java.awt.event.FocusEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.isTemporary());\n");
          }
          else if (parm == (keyEventClass != null
                            ? keyEventClass
                            : (keyEventClass = loadClass("java.awt.event.KeyEvent")))) {
            sb.append("              arg0 = new java.awt.event.KeyEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getWhen(), "
                      + "arg0.getModifiers(), "
                      + "arg0.getKeyCode(), arg0.getKeyChar());\n");
          }
          else if (parm == (mouseEventClass != null
                            ? mouseEventClass
                            : (mouseEventClass = loadClass("java.awt.event.MouseEvent")))) {
            sb.append("              arg0 = new java.awt.event.MouseEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getWhen(), "
                      + "arg0.getModifiers(), "
                      + "arg0.getX(), arg0.getY(), "
                      + "arg0.getClickCount(), arg0.isPopupTrigger());\n");
          }
          else if (parm == (paintEventClass != null
                            ? paintEventClass
                            : (paintEventClass = loadClass("java.awt.event.PaintEvent")))) {
            sb.append("              arg0 = new java.awt.event.PaintEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), arg0.getUpdateRect());\n");
          }
          else if (parm == (windowEventClass != null
                            ? windowEventClass
                            : (windowEventClass = loadClass("java.awt.event.WindowEvent")))) {
            sb.append("              arg0 = new java.awt.event.WindowEvent(" +
                      assembly.getClassName() + ".this, arg0.getID());\n");
          }
          else if (parm == (itemEventClass != null
                            ? itemEventClass
                            : (itemEventClass = loadClass("java.awt.event.ItemEvent")))) {
            sb.append("              arg0 = new java.awt.event.ItemEvent(" +
                      assembly.getClassName() + ".this, arg0.getID(), "
                      + "arg0.getItem(), arg0.getStateChange());\n");
          }
          else if (parm == (textEventClass != null
                            ? textEventClass
                            : (textEventClass = loadClass("java.awt.event.TextEvent")))) {
            sb.append("              arg0 = new java.awt.event.TextEvent(" +
                      assembly.getClassName() + ".this, arg0.getID());\n");
          }
          else if (parm == (propertyChangeEventClass != null
                            ? propertyChangeEventClass
                            : (propertyChangeEventClass = loadClass("java.beans.PropertyChangeEvent")))) {
            sb.append("              arg0 = new java.beans.PropertyChangeEvent(" +
                      assembly.getClassName() + ".this, arg0.getPropertyName(), "
                      + "arg0.getOldValue(), arg0.getNewValue());\n");
          }
          else {
            // we can't create a new event of an unknown type, and the
            // event object's source field is protected, so the
            // PublishEventChanger class is used to change the source
            // of the event passed to the fire method.
            sb.append("              PublishEventChanger.changeEventSource(arg0, (Object)" +
                      assembly.getClassName() + ".this);\n");
          }
          sb.append("              " + jc.fireMethodName + "(arg0);\n");

          sb.append("           }\n");

          // Track the last method
          rkey = jc.sourceMethod.getName();
        }
      }
      // Let's verify if we should generate empty methods
      // because for those events being republished as events, the method may
      // or may not exist in the connections hashtable
      Method[] sourceESDMethods = sesd.getListenerMethods();
      // The adapter implements the whole listener interface, so every listener method with no
      // connection under this key still needs an empty body.
      for (int i = 0; i < sourceESDMethods.length; i++) {
        int mexists = 0;
        for (int j = 0; j < connVect.size(); j++) {
          Connection jc = (Connection)connVect.elementAt(j);
          if (sourceESDMethods[i].getName().equals(jc.sourceMethod.getName())) {
            mexists = 1;
            break;
          }
        }
        if (mexists == 0) {
          // Generate the empty method
          sb.append("           ");
          sb.append(republishPanel.writeMethodDecl(sourceESDMethods[i].getName(),
                    sourceESDMethods[i],
                    sourceESDMethods[i].getReturnType(),
                    sourceESDMethods[i].getParameterTypes(),
                    true, false, false, false));
          sb.append("           }\n");
        }
      }
    }
    sb.append("     }\n");
    return sb.toString();
  }

  private String genEventChangerClass() {

    StringBuffer buffer = new StringBuffer();

    // No class may join package java.util any more, and java.util is closed to reflection, so
    // the field is written through sun.misc.Unsafe.
    buffer.append("package " + assembly.getPackageName() + ";\n\n");
    buffer.append("public class PublishEventChanger {\n");

    buffer.append("    public static void changeEventSource( java.util.EventObject e, java.lang.Object o ) { \n");
    buffer.append("        try {\n");
    buffer.append("            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField(\"theUnsafe\");\n");
    buffer.append("            f.setAccessible(true);\n");
    buffer.append("            sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);\n");
    buffer.append("            u.putObject(e, u.objectFieldOffset(java.util.EventObject.class.getDeclaredField(\"source\")), o);\n");
    buffer.append("        } catch (Exception x) { throw new RuntimeException(x.toString()); }\n");
    buffer.append("    }\n");

    buffer.append("}\n");

    return buffer.toString();
  }

  private void genEventListenerClasses() {

    // see if there are any event listeners created
    if (elHashTable == null)
      return;

    // go through each listener event and create the listener interface
    Enumeration keys = elHashTable.keys();
    while (keys.hasMoreElements()) {

      String interfaceName = (String)keys.nextElement();
      Vector v = (Vector)elHashTable.get(interfaceName);

      // now create the interface code
      StringBuffer buffer = new StringBuffer();

      // One public interface is generated per key, in the assembly's package. Each method takes
      // its event class as parameter e.
      buffer.append("package " + assembly.getPackageName() + ";\n");
      buffer.append("public interface " + interfaceName + " extends java.util.EventListener {\n");

      // generate the methods
      for (int i = 0; i < v.size(); i++) {
        ListenerMethod lm = (ListenerMethod)v.elementAt(i);
        buffer.append("\n    public abstract void " + lm.methodName + "(" + lm.eventClassName + "  e);\n");
      }

      buffer.append("}\n");

      // create the class
      assembly.genPublicClass(interfaceName, buffer.toString());
    }
  }

  private void genEventClasses() {

    // see if there are any events classes created
    if (efHashTable == null)
      return;

    // go through each event class and create them when needed
    Enumeration keys = efHashTable.keys();
    while (keys.hasMoreElements()) {

      String className = (String)keys.nextElement();
      Vector v = (Vector)efHashTable.get(className);

      // now create the event code
      StringBuffer ctor = new StringBuffer("(Object source");
      StringBuffer buffer = new StringBuffer();

      buffer.append("package " + assembly.getPackageName() + ";\n\n");
      buffer.append("public class " + className + " extends java.util.EventObject {\n");

      // generate the fields
      for (int i = 0; i < v.size(); i++) {
        EventField ef = (EventField)v.elementAt(i);
        if (ef.fieldType != null && ef.fieldName != null) {
          buffer.append("   private " + ef.fieldType + " " + ef.fieldName + ";\n");
          // now make the constructor pretty
          ctor.append(", " + ef.fieldType + " " + ef.fieldName);
        }
      }
      ctor.append(")");

      // generate the constructor
      buffer.append("\n   public " + className + ctor.toString() + " {\n");
      buffer.append("      super(source);\n");
      for (int i = 0; i < v.size(); i++) {
        EventField ef = (EventField)v.elementAt(i);
        if (ef.fieldType != null && ef.fieldName != null)
          buffer.append("      this." + ef.fieldName + " = " + ef.fieldName + ";\n");
      }
      buffer.append("   }\n\n");

      // generate the getters for values
      for (int i = 0; i < v.size(); i++) {
        EventField ef = (EventField)v.elementAt(i);
        if (ef.fieldType != null && ef.fieldName != null) {
          String mName = "get" + SubAssemblyUtil.capitalize(ef.fieldName);
          buffer.append("   public " + ef.fieldType + " " +
                        mName + "() {return " + ef.fieldName + ";}\n");
        }
      }
      buffer.append("}\n");

      // create the class
      assembly.genPublicClass(className, buffer.toString());
    }
  }

  /** API to delete a connection to two beans */
  public void deleteRepublishEventConnection(PublishEventMember pem) {

    String mn = pem.getMethodName();
    String it = pem.getListenerType();
    Enumeration en = hashTable.keys();
    while (en.hasMoreElements()) {
      String hk = (String)en.nextElement();
      Vector bv = (Vector)hashTable.get(hk);
      for (int i = 0; i < bv.size(); i++) {
        Connection ci = (Connection)bv.elementAt(i);
        // At most one connection per interface key is removed. It is either the one whose source
        // method and listener type match, or the one republished as this method and interface,
        // which also drops that listener method. Keys left empty are removed.
        if (mn.equals(ci.sourceMethod.getName()) &&
            it.equals(ci.sourceESD.getListenerType().getName())) {
          // remove this connection
          bv.removeElementAt(i);
          // no need to continue
          break;
        }
        else if (mn.equals(ci.republishAsListenerMethod) &&
                 it.equals(ci.republishAsListenerInterface)) {
          // delete the listener method as well
          deleteEventListenerMethod(ci.republishAsListenerInterface, ci.republishAsListenerMethod);
          bv.removeElementAt(i);
          break;
        }
      }
      // remove the key if no more connection are available
      if (bv.size() == 0)
        hashTable.remove(hk);
    }
  }

  public void deleteEventListenerMethod(String intf, String meth) {

    // remove this listener method from the list
    Enumeration en = elHashTable.keys();
    while (en.hasMoreElements()) {
      String hk = (String)en.nextElement();
      Vector lv = (Vector)elHashTable.get(hk);
      for (int i = 0; i < lv.size(); i++) {
        ListenerMethod lm = (ListenerMethod)lv.elementAt(i);
        // Only entries under the key intf can match. Each key loses at most its first matching
        // method and is removed once empty.
        if (meth.equals(lm.methodName) && intf.equals(hk)) {
          lv.removeElementAt(i);
          break;
        }
      }
      // remove this element, there is no more
      if (lv.size() == 0)
        elHashTable.remove(hk);
    }
  }

  /**
   * Registers the republish customizer that is displayed for the model.
   */
  void setRepublishPanel(PublishRepublishPanel panel) {
    // Without a panel, genRepublishEventConnections emits nothing. The field is transient, so the
    // panel must be set again after deserialization.
    republishPanel = panel;
  }

  public void listRepublishEventConnections() {
    Enumeration en = hashTable.keys();
    while (en.hasMoreElements()) {
      String hk = (String)en.nextElement();
      System.out.println();
      System.out.println(" ***** " + hk + " *****");
      Vector bv = (Vector)hashTable.get(hk);
      for (int i = 0; i < bv.size(); i++) {
        Connection ci = (Connection)bv.elementAt(i);
        System.out.println("       SourceObject: " + ci.source.getName());
        System.out.println("       SourceMethod: " + ci.sourceMethod.getName());
        System.out.println();
      }
    }
    System.out.println("*********************************");
  }

  public void listEventListenerInterfaces() {
    Enumeration en = elHashTable.keys();
    while (en.hasMoreElements()) {
      String hk = (String)en.nextElement();
      System.out.println();
      System.out.println(" ***** " + hk + " *****");
      Vector v = (Vector)elHashTable.get(hk);
      for (int i = 0; i < v.size(); i++) {
        ListenerMethod lm = (ListenerMethod)v.elementAt(i);
        System.out.println("       methodName: " + lm.methodName);
        System.out.println("       eventClassName: " + lm.eventClassName);
      }
    }
  }

  /**
   * BeanInfo API
   */
  public boolean addToBeanInfo(int type, String key) {
    // initialize if needed
    if (biVector == null)
      biVector = new Vector();
    // The member object found by type and key is stored, so the entry follows later edits to that
    // member. Adding the same member again returns false.
    if (biVector.contains(getMember(type, key)))
      return false;
    biVector.addElement(getMember(type, key));
    return true;
  }

  public void removeFromBeanInfo(int type, String key) {
    if (biVector == null)
      return;
    biVector.removeElement(getMember(type, key));
  }

  /**
   * Inherited entries are kept as the strings getInheritedMembers shows, and generation matches
   * them against those strings. Types 0, 1 and 2 are methods, properties and events; any other
   * type stores nothing yet returns true.
   */
  public boolean addInheritedToBeanInfo(int type, String key) {
    if (type == 0) {
      // initialize if needed
      if (biInheritedMethodsVector == null)
        biInheritedMethodsVector = new Vector();
      if (biInheritedMethodsVector.contains(key))
        return false;
      biInheritedMethodsVector.addElement(key);
    }
    else if (type == 1) {
      // initialize if needed
      if (biInheritedPropertiesVector == null)
        biInheritedPropertiesVector = new Vector();
      if (biInheritedPropertiesVector.contains(key))
        return false;
      biInheritedPropertiesVector.addElement(key);
    }
    else if (type == 2) {
      // initialize if needed
      if (biInheritedEventsVector == null)
        biInheritedEventsVector = new Vector();
      if (biInheritedEventsVector.contains(key))
        return false;
      biInheritedEventsVector.addElement(key);
    }
    return true;
  }

  public void removeInheritedFromBeanInfo(int type, String key) {
    if (type == 0) {
      if (biInheritedMethodsVector == null)
        return;
      biInheritedMethodsVector.removeElement(key);
    }
    else if (type == 1) {
      if (biInheritedPropertiesVector == null)
        return;
      biInheritedPropertiesVector.removeElement(key);
    }
    else if (type == 2) {
      if (biInheritedEventsVector == null)
        return;
      biInheritedEventsVector.removeElement(key);
    }
  }

  /**
   * Each stored member of the given type is returned via toString. The array is empty when nothing
   * was added.
   */
  public String[] getBeanInfoMembers(int type) {
    String[] list = new String[0];
    if (biVector == null)
      return list;
    Vector helperVector = new Vector();
    PublishMember pm;
    int i;
    for (i = 0; i < biVector.size(); i++) {
      pm = (PublishMember)biVector.elementAt(i);
      if (pm.getMemberType() == type)
        helperVector.addElement(pm.toString());
    }
    String[] toReturn = new String[helperVector.size()];
    for (i = 0; i < helperVector.size(); i++)
      toReturn[i] = (String)helperVector.elementAt(i);
    return toReturn;
  }

  public String[] getInheritedMembers(int type) {
    String[] list = new String[0];
    Vector v = null;

    if (type == 0) {
      // Inherited lists are computed once from the parent class and cached. propertyChange clears
      // them when parentClass changes.
      if (inheritedMethodsVector == null ||
          inheritedMethodsStringVector == null) {
        // create the vectors
        inheritedMethodsVector = new Vector();
        // create the vectors
        inheritedMethodsStringVector = new Vector();
        // now add them to both methods vector to obtain the strings
        PublishRepublishPanel.getMethods(assembly.getParentClass(), null,
                                         inheritedMethodsVector,
                                         inheritedMethodsStringVector,
                                         false, true);
      }
      v = inheritedMethodsStringVector;
    }
    else if (type == 1) {
      if (inheritedPropertiesVector == null ||
          inheritedPropertiesStringVector == null) {
        // create the vectors
        inheritedPropertiesVector = new Vector();
        // create the vectors
        inheritedPropertiesStringVector = new Vector();
        // now add them to both properties vector to obtain the strings
        PublishRepublishPanel.getProperties(assembly.getParentClass(), null,
                                            inheritedPropertiesVector,
                                            inheritedPropertiesStringVector,
                                            false, true);
      }
      v = inheritedPropertiesStringVector;
    }
    else if (type == 2) {
      if (inheritedEventsVector == null ||
          inheritedEventsStringVector == null) {
        // create the vectors
        inheritedEventsVector = new Vector();
        // create the vectors
        inheritedEventsStringVector = new Vector();
        // now add them to both events vector to obtain the strings
        PublishRepublishPanel.getEvents(assembly.getParentClass(), null,
                                        inheritedEventsVector,
                                        inheritedEventsStringVector, false, null);
      }
      v = inheritedEventsStringVector;
    }

    String[] toReturn = new String[v.size()];
    for (int i = 0; i < v.size(); i++)
      toReturn[i] = (String)v.elementAt(i);
    return toReturn;
  }

  public String[] getBeanInfoInheritedMembers(int type) {
    String[] list = new String[0];
    Vector v = null;
    if (type == 0)
      v = biInheritedMethodsVector;
    else if (type == 1)
      v = biInheritedPropertiesVector;
    else if (type == 2)
      v = biInheritedEventsVector;

    // Returns an empty array for an unknown type or when nothing was selected.
    if (v == null)
      return list;
    else {
      String[] toReturn = new String[v.size()];
      for (int i = 0; i < v.size(); i++)
        toReturn[i] = (String)v.elementAt(i);
      return toReturn;
    }
  }

  public void setDefaultProperty(String prop) {
    defaultProperty = prop;
  }

  public void setDefaultEvent(String event) {
    defaultEvent = event;
  }

  /* ************ start republish bean info generation ************** */

  private String genRepublishMethodBeanInfo(String name, String[] parmTypes, String clazz) {
    StringBuffer sb = new StringBuffer();
    sb.append("         {\n");
    sb.append("            java.lang.reflect.Method method = null;\n");
    // For name start with parameter types int and java.lang.String, the generated lookup uses
    // Class params[] = {int.class,java.lang.String.class}. A method the class no longer has is
    // skipped at run time instead of failing the BeanInfo.
    sb.append("            Class params[] = {");
    if (parmTypes != null) {
      for (int i = 0; i < parmTypes.length; i++) {
        if (i > 0)
          sb.append(",");
        sb.append(parmTypes[i]);
        sb.append(".class");
      }
    }
    sb.append("};\n");
    sb.append("            try {\n");
    sb.append("               method = " + clazz + ".class.getMethod(\"" + name + "\", params);\n");
    sb.append("               java.beans.MethodDescriptor md = new java.beans.MethodDescriptor(method);\n");
    sb.append("               beanInfo.addElement(md);\n");
    sb.append("            }\n");
    sb.append("            catch (java.lang.NoSuchMethodException e) {\n");
    sb.append("            }\n");
    sb.append("            catch (java.lang.SecurityException e) {\n");
    sb.append("            }\n");
    sb.append("         }");
    return sb.toString();
  }

  private String genRepublishPropertyBeanInfo(String propertyName, String readMethodName,
      String writeMethodName, String iReadMethodName, String iWriteMethodName,
      boolean isIndexed, boolean isBound, boolean isConstrained, boolean isDefault) {

    StringBuffer sb = new StringBuffer();
    sb.append("         {\n");
    sb.append("            try {\n");

    // Accessor names arrive already quoted or as null, so the generated arguments read "getColor"
    // or null. An IntrospectionException leaves the property out.
    if (isIndexed)
      sb.append("               java.beans.IndexedPropertyDescriptor pd = new java.beans.IndexedPropertyDescriptor(\""
                + propertyName + "\", " + assembly.getPackageName() + "." + assembly.getClassName() + ".class, "
                + readMethodName + ", " + writeMethodName + ", " + iReadMethodName
                + ", " + iWriteMethodName + ");\n");
    else
      sb.append("               java.beans.PropertyDescriptor pd = new java.beans.PropertyDescriptor(\""
                + propertyName + "\", " + assembly.getPackageName() + "." + assembly.getClassName() + ".class, "
                + readMethodName + ", " + writeMethodName + ");\n");

    if (isBound)
      sb.append("               pd.setBound(true);\n");
    else
      sb.append("               pd.setBound(false);\n");
    if (isConstrained)
      sb.append("               pd.setConstrained(true);\n");
    else
      sb.append("               pd.setConstrained(false);\n");

    sb.append("               beanInfo.addElement(pd);\n");

    if (isDefault)
      sb.append("               setDefaultPropertyIndex();\n");

    sb.append("            }\n");
    sb.append("            catch (java.beans.IntrospectionException e) {\n");
    sb.append("            }\n");
    sb.append("         }");
    return sb.toString();
  }

  private String genRepublishEventBeanInfo(String[] method, boolean isDefault, int eventNum,
      String listenerInterface, String addName, String removeName) {

    StringBuffer sb = new StringBuffer();
    StringBuffer listenerMethod = new StringBuffer("String listenerMethodNames[] = {");

    for (int i = 0; i < method.length; i++) {
      if (i > 0)
        listenerMethod.append(", ");
      listenerMethod.append("\"" + method[i] + "\"");
    }
    listenerMethod.append("};\n");
    // Event sets are named event1, event2 and so on, following eventNum.
    String eventN = "event" + eventNum;

    sb.append("         {\n");
    sb.append("            try {\n");
    sb.append("               " + listenerMethod.toString());

    sb.append("               java.beans.EventSetDescriptor esd = new java.beans.EventSetDescriptor("
              + assembly.getPackageName() + "." + assembly.getClassName() + ".class, "
              + "\"" + eventN + "\", " + listenerInterface + ".class, "
              + "listenerMethodNames, "
              + "\"" + addName + "\", "
              + "\"" + removeName + "\");\n");

    sb.append("               beanInfo.addElement(esd);\n");

    if (isDefault)
      sb.append("               setDefaultEventIndex();\n");
    sb.append("            }\n");

    sb.append("            catch (java.beans.IntrospectionException e) {\n");
    sb.append("            }\n");
    sb.append("         }");
    return sb.toString();
  }

  private String genRepublishIconBeanInfo(String iconName, String iconFileName) {

    StringBuffer sb = new StringBuffer();
    // iconName must be the name of a java.beans.BeanInfo icon constant such as ICON_COLOR_16x16,
    // since it is pasted after java.beans.BeanInfo.
    sb.append("      if (iconKind == java.beans.BeanInfo." + iconName + ") {\n");
    sb.append("          java.awt.Image img = loadImage(\"" + iconFileName + "\");\n");
    sb.append("          return img;\n");
    sb.append("      }\n");

    return sb.toString();
  }

  private void genRepublishBeanInfo() {
    if (biVector == null)
      return;
    Hashtable eventTable = null;
    StringBuffer iconsSB = null;
    Vector imagesVector = null;
    int i;
    for (i = 0; i < biVector.size(); i++) {
      PublishMember pm = (PublishMember)biVector.elementAt(i);
      if (pm.getMemberType() == 0) {
        String methodName = ((PublishMethodMember)pm).getMethodName();
        String[] parm = ((PublishMethodMember)pm).getParameters();
        String clazz = assembly.getPackageName() + "." + assembly.getClassName();
        assembly.genMethodBeanInfo(genRepublishMethodBeanInfo(methodName, parm, clazz));
      }
      else if (pm.getMemberType() == 1) {
        boolean isIndexed = false;
        boolean isBound = false;
        boolean isConstrained = false;
        boolean isDefault = false;
        String propertyName = ((PublishPropertyMember)pm).getName();
        PublishMethodMember[] methodsArray = ((PublishPropertyMember)pm).getMethods();
        String readMethodName = (methodsArray[0] != null) ? "\"" + methodsArray[0].getMethodName() + "\"" : null;
        String writeMethodName = (methodsArray[1] != null) ? "\"" + methodsArray[1].getMethodName() + "\"" : null;
        String iReadMethodName = (methodsArray[2] != null) ? "\"" + methodsArray[2].getMethodName() + "\"" : null;
        String iWriteMethodName = (methodsArray[3] != null) ? "\"" + methodsArray[3].getMethodName() + "\"" : null;
        // A property counts as indexed when either indexed accessor, in slot 2 or 3, exists.
        if (methodsArray[2] != null || methodsArray[3] != null)
          isIndexed = true;
        if (((PublishPropertyMember)pm).isBound())
          isBound = true;
        if (((PublishPropertyMember)pm).isConstrained())
          isConstrained = true;
        if ((pm.getKey()).equals(defaultProperty))
          isDefault = true;
        assembly.genPropertyBeanInfo(genRepublishPropertyBeanInfo(propertyName, readMethodName,
                                     writeMethodName, iReadMethodName, iWriteMethodName,
                                     isIndexed, isBound, isConstrained, isDefault));
      }
      else if (pm.getMemberType() == 2) {
        // Events are grouped by listener type, so each interface yields one EventSetDescriptor
        // listing all its published methods.
        if (eventTable == null)
          eventTable = new Hashtable();
        String listenerClass = ((PublishEventMember)pm).getListenerType();
        Vector ev;
        if (eventTable.containsKey(listenerClass))
          ev = (Vector)eventTable.get(listenerClass);
        else
          ev = new Vector();
        ev.addElement(pm);
        eventTable.put(listenerClass, ev);
      }
      else if (pm.getMemberType() == 6) {
        // icon member
        if (iconsSB == null)
          iconsSB = new StringBuffer("");
        String iconKind = ((PublishIconMember)pm).getIconKind();
        String iconFile = ((PublishIconMember)pm).getIconFileName();
        String iconDirectory = ((PublishIconMember)pm).getIconDirectory();
        iconsSB.append(genRepublishIconBeanInfo(iconKind, iconFile));
        // now store the file name to be latter copied
        if (imagesVector == null)
          imagesVector = new Vector();
        // Directory and file name are joined without a separator, so the directory must end in
        // one.
        imagesVector.addElement(iconDirectory + iconFile);
      }
    }
    if (iconsSB != null) {
      // Icon kinds with no block fall through to this return null.
      iconsSB.append("      return null;");
      String[] images;
      images = new String[imagesVector.size()];
      for (i = 0; i < imagesVector.size(); i++)
        images[i] = (String)imagesVector.elementAt(i);
      assembly.genIconBeanInfo(iconsSB.toString(), images);
    }
    if (eventTable == null)
      return;

    // Numbering starts at 1, and genInheritedRepublishBeanInfo keeps counting from the value left
    // in biEventNum.
    biEventNum = 1;
    Enumeration en = eventTable.keys();
    while (en.hasMoreElements()) {
      Vector helperVector = (Vector)eventTable.get((String)en.nextElement());
      PublishEventMember pe;
      boolean isDefault = false;
      String[] methodNames = new String[helperVector.size()];
      for (i = 0; i < helperVector.size(); i++) {
        pe = (PublishEventMember)helperVector.elementAt(i);
        methodNames[i] = pe.getMethodName();
        if ((pe.getKey()).equals(defaultEvent))
          isDefault = true;
      }
      pe = (PublishEventMember)helperVector.elementAt(0);
      // The add and remove method names come from the first member of the group, since all members
      // share the listener type.
      String addMethodName = (pe.getAddListener()).getMethodName();
      String removeMethodName = (pe.getRemoveListener()).getMethodName();
      assembly.genEventSetBeanInfo(genRepublishEventBeanInfo(methodNames, isDefault, biEventNum,
                                   pe.getListenerType(), addMethodName, removeMethodName));
      biEventNum++;
    }
  }

  /* Generates code of getBeanInfo methods for inherited members */
  private void genInheritedRepublishBeanInfo() {
    if (biInheritedMethodsVector != null) {
      // Selections whose string no longer appears among the parent's members are skipped, so a
      // changed parent drops them without notice.
      if (inheritedMethodsVector == null ||
          inheritedMethodsStringVector == null)
        getInheritedMembers(0);
      for (int i = 0; i < biInheritedMethodsVector.size(); i++) {
        // We must check if that method still inherited
        String nextMethod = (String)biInheritedMethodsVector.elementAt(i);
        int pos = inheritedMethodsStringVector.indexOf(nextMethod);
        if (pos != -1) {
          // Method still inherited
          String[] empty = new String[0];
          Method m = (Method)inheritedMethodsVector.elementAt(pos);
          String clazz = (m.getDeclaringClass()).getName();
          String methodName = m.getName();
          Class[] clazzes = m.getParameterTypes();
          String[] parm = new String[clazzes.length];
          for (int j = 0; j < clazzes.length; j++)
            parm[j] = clazzes[j].getName();
          assembly.genMethodBeanInfo(genRepublishMethodBeanInfo(methodName, parm, clazz));
        }
      }
    }
    if (biInheritedPropertiesVector != null) {
      if (inheritedPropertiesVector == null ||
          inheritedPropertiesStringVector == null)
        getInheritedMembers(1);
      for (int i = 0; i < biInheritedPropertiesVector.size(); i++) {
        // We must check if that property still inherited
        String nextProp = (String)biInheritedPropertiesVector.elementAt(i);
        int pos = inheritedPropertiesStringVector.indexOf(nextProp);
        if (pos != -1) {
          // Property still inherited
          PropertyDescriptor pd = (PropertyDescriptor)inheritedPropertiesVector.elementAt(pos);
          boolean isIndexed = false;
          boolean isDefault = false;
          String iReadMethodName = null;
          String iWriteMethodName = null;
          String propertyName = pd.getName();
          String readMethodName = (pd.getReadMethod() != null) ? "\"" + pd.getReadMethod().getName() + "\"" : null;
          String writeMethodName = (pd.getWriteMethod() != null) ? "\"" + pd.getWriteMethod().getName() + "\"" : null;
          // IndexedPropertyDescriptor extends PropertyDescriptor, so this subclass test decides
          // whether indexed accessors are emitted.
          if ((indexedPropertyDescriptorClass != null
                ? indexedPropertyDescriptorClass
                : (indexedPropertyDescriptorClass = loadClass("java.beans.IndexedPropertyDescriptor")))
              .isAssignableFrom(pd.getClass())) {
            iReadMethodName = (((IndexedPropertyDescriptor)pd).getIndexedReadMethod() != null) ?
                              "\"" + ((IndexedPropertyDescriptor)pd).getIndexedReadMethod().getName() + "\"" : null;
            iWriteMethodName = (((IndexedPropertyDescriptor)pd).getIndexedWriteMethod() != null) ?
                               "\"" + ((IndexedPropertyDescriptor)pd).getIndexedWriteMethod().getName() + "\"" : null;
            isIndexed = true;
          }
          // Inherited properties are matched to defaultProperty by their display string, while own
          // properties use the member key.
          if (nextProp.equals(defaultProperty))
            isDefault = true;
          assembly.genPropertyBeanInfo(genRepublishPropertyBeanInfo(propertyName, readMethodName,
                                       writeMethodName, iReadMethodName, iWriteMethodName,
                                       isIndexed, pd.isBound(), pd.isConstrained(), isDefault));
        }
      }
    }
    if (biInheritedEventsVector != null) {
      if (inheritedEventsVector == null ||
          inheritedEventsStringVector == null)
        getInheritedMembers(2);
      Hashtable eventTable = null;
      for (int i = 0; i < biInheritedEventsVector.size(); i++) {
        // We must check if that method still inherited
        String nextEvent = (String)biInheritedEventsVector.elementAt(i);
        int pos = inheritedEventsStringVector.indexOf(nextEvent);
        if (pos != -1) {
          // Event still inherited
          Method m = (Method)inheritedEventsVector.elementAt(pos);
          if (eventTable == null)
            eventTable = new Hashtable();
          // Inherited event methods are grouped by the interface that declares them.
          String listenerClass = (m.getDeclaringClass()).getName();
          Vector helperVector;
          if (eventTable.containsKey(listenerClass))
            helperVector = (Vector)eventTable.get(listenerClass);
          else
            helperVector = new Vector();
          helperVector.addElement(m);
          eventTable.put(listenerClass, helperVector);
        }
      }
      if (eventTable == null)
        return;

      Enumeration en = eventTable.keys();
      while (en.hasMoreElements()) {
        Vector helperVector = (Vector)eventTable.get((String)en.nextElement());
        Method m;
        int i;
        boolean isDefault = false;
        String[] methodNames = new String[helperVector.size()];
        for (i = 0; i < helperVector.size(); i++) {
          m = (Method)helperVector.elementAt(i);
          methodNames[i] = m.getName();
          if (m.getName().equals(defaultEvent))
            isDefault = true;
        }
        /* Try to get the corresponding event set descriptor and generate bean info for it */
        EventSetDescriptor esd = null;
        EventSetDescriptor[] esds = null;
        int pos = 0;
        boolean esdFound = false;
        try {
          // The descriptor used is the first parent event set with a listener method named like
          // the group's first method. An introspection failure reports an error and stops the
          // remaining inherited event sets. A group with no matching descriptor emits nothing but
          // still uses up a number.
          BeanInfo beanInfo = Introspector.getBeanInfo(assembly.getParentClass());
          esds = beanInfo.getEventSetDescriptors();
        }
        catch (IntrospectionException ie) {
          assembly.showError(getMsg("pubEventIntrospectionError", assembly.getParentClass().getName()));
          return;
        }
        for (pos = 0; pos < esds.length && !esdFound; pos++) {
          EventSetDescriptor candidate = esds[pos];
          Method[] listenerMethods = candidate.getListenerMethods();
          for (i = 0; i < listenerMethods.length; i++) {
            if (methodNames[0].equals(listenerMethods[i].getName())) {
              esd = candidate;
              esdFound = true;
              break;
            }
          }
        }
        if (esd != null)
          assembly.genEventSetBeanInfo(genRepublishEventBeanInfo(methodNames, isDefault, biEventNum,
                                       esd.getListenerType().getName(),
                                       esd.getAddListenerMethod().getName(),
                                       esd.getRemoveListenerMethod().getName()));
        biEventNum++;
      }
    }
  }

  /* ************ end republish bean info generation ************** */

  class Connection implements Serializable {

    /**
     * Each Connection is one republish link: a source bean's listener method and the fire method
     * called on this bean. tlin and tlmn name the listener interface and method the event is
     * republished as. Being an inner class, it is serialized together with its enclosing
     * PublishSubAssembly, whose assembly and messages its readObject uses.
     */
    BeanReference source;
    transient Method sourceMethod;
    private String sourceMethodName;
    private String sourceMethodToString;
    transient EventSetDescriptor sourceESD;
    private String sourceESDName;
    String fireMethodName;
    String republishAsListenerInterface;
    String republishAsListenerMethod;

    Connection(BeanReference source, Method sMethod, EventSetDescriptor sESD, String fmn,
               String tlin, String tlmn) {
      this.source = source;
      this.sourceMethod = sMethod;
      this.sourceESD = sESD;
      this.fireMethodName = fmn;
      this.sourceMethodName = this.sourceMethod.getName();
      this.sourceMethodToString = this.sourceMethod.toString();
      this.sourceESDName = this.sourceESD.getName();
      this.republishAsListenerInterface = tlin;
      this.republishAsListenerMethod = tlmn;
    }

    /**
     * Method and EventSetDescriptor are not serializable, so the constructor keeps their names and
     * the Method.toString() text instead. Here they are matched again against the source bean's
     * current descriptors. The toString comparison tells overloads with the same name apart. If
     * nothing matches, sourceESD or sourceMethod stay null.
     */
    private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException {
      boolean matchFound = false;
      ois.defaultReadObject();
      // We must return this object's transient variables to be correctly set
      EventSetDescriptor[] events = source.getManagedBean().getBeanInfoInstance().getEventSetDescriptors();
      // A BeanInfo that returns null event sets leaves the descriptors to introspection of the
      // bean class.
      if (events == null) {
        // Try to obtain the events in another way
        try {
          BeanInfo bi = Introspector.getBeanInfo((source.getBean()).getClass());
          events = bi.getEventSetDescriptors();
        }
        catch (IntrospectionException e) {
          assembly.showError(getMsg("pubEventIntrospectionError", (source.getBean()).getClass().getName()));
          return;
        }
      }
      for (int i = 0; i < events.length; i++) {
        if (sourceESDName.equals(events[i].getName())) {
          // At this point we have the event set descriptor, now we must search for the same method
          sourceESD = events[i];
          Method[] eLM = sourceESD.getListenerMethods();
          for (int j = 0; j < eLM.length; j++) {
            if (sourceMethodName.equals(eLM[j].getName())) {
              if (sourceMethodToString.equals(eLM[j].toString())) {
                sourceMethod = eLM[j];
                matchFound = true;
                break;
              }
            }
          }
          if (matchFound)
            break;
        }
      }
    }
  }

  class ListenerMethod implements Serializable {

    String methodName;
    String eventClassName;

    ListenerMethod(String methodName, String eventClassName) {
      this.methodName = methodName;
      this.eventClassName = eventClassName;
    }
  }

  class EventField implements Serializable {
    /* Name of the field that will store the parameter value */
    String fieldName;
    /* Class of the field */
    String fieldType;

    EventField(String fieldName, String fieldType) {
      this.fieldName = fieldName;
      this.fieldType = fieldType;
    }
  }

  static Class loadClass(String className) {
    try {
      Class c;
      // ClassNotFoundException is turned into the unchecked NoClassDefFoundError, so the call can
      // sit inside the cached Class expressions.
      return (c = Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
