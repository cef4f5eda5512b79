/*
 * Keeps a set of bean references and the event connections drawn between them. A view picks a
 * source listener method or bound property, this class offers the matching target methods, and it
 * records the link the user chooses. It then writes Java source for an adapter that carries out
 * those links. Connections live in hashTable, keyed by listener interface name, and
 * eventSourceMethodSelected or propertySelected must run before connect, which reads the selection
 * they store. doAddBean announces each bean to the view and subscribes this object to its name
 * changes, so propertyChange can rebuild connection labels, while genBean hands generated fields,
 * init, uninit lines and the adapter class to the assembly.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.util.MessageFormatter;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Acts at once as the sub-assembly model, as its own code generator (getSubAssemblyGen returns
 * this) and as the listener for bean name changes.
 */
public class EventSubAssembly
  implements SubAssembly, SubAssemblyGen, PropertyChangeListener, Serializable {
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
  private transient static final long serialVersionUID = 2000L;
  /**
   * Managed bean references in the order they were added; addBean keeps each reference at most
   * once, judged by equals through indexOf.
   */
  private Vector beans;
  /**
   * Maps a listener interface's fully qualified name to a Vector of Connection objects for that
   * interface; connect keeps connections with the same source method next to each other, and
   * removeBean and disconnect drop a key once its Vector is empty.
   */
  private Hashtable hashTable;
  /**
   * Receives error messages and generated code; it must be set through setAssembly before any
   * introspection failure or genBean call, since those paths dereference it.
   */
  private Assembly assembly;
  /**
   * When false, doAddBean hides event sets whose listener type is one of the standard AWT listener
   * interfaces.
   */
  private boolean displayAWTEvents = true;
  /**
   * When false, findTargetMethodsFor offers only methods declared directly on the target bean's
   * own class.
   */
  private boolean displayInheritedMethods = true;
  /**
   * When false, zero-argument void target methods are not offered.
   */
  private boolean displayVoidMethods = true;
  /**
   * Set by genBean and prepended to the names of the generated adapter field and flag field.
   */
  private String prefix;
  /**
   * When false, removeBean does nothing; the value is also pushed to any attached view.
   */
  private boolean modifiable = true;
  /**
   * Passed to each new view by createView and updated by notifyViewStyle.
   */
  private int viewStyle = 1;
  /**
   * The attached view, null until addView and again after removeView; it is not serialized.
   */
  private transient EventSubAssemblyView       view;
  /**
   * The current selection, filled by eventSourceMethodSelected or propertySelected and read by
   * connect and applyTargetFilter; selectedProperty is null for a plain event method.
   */
  private transient BeanReference              selectedSource;
  private transient Method                     selectedSourceMethod;
  private transient PropertyDescriptor         selectedProperty;
  private transient EventResourceBundle        eventResourceBundle;
  private transient MessageFormatter mf;

  /**
   * One link from a listener method of a source bean to a method of a target bean. The Method and
   * descriptor fields are transient, so the constructor also records their names and toString
   * forms, which readObject uses to find them again.
   */
  class Connection implements Serializable {
    BeanReference  source;
    transient Method         sourceMethod;
    private String           sourceMethodName;
    private String           sourceMethodToString;
    transient EventSetDescriptor  sourceESD;
    private String           sourceESDName;
    // This field will be non-null for property change events only
    transient PropertyDescriptor  sourceProperty;
    private String           sourcePropertyName;
    BeanReference  target;
    transient Method         targetMethod;
    private String           targetMethodName;
    private String           targetMethodToString;
    /**
     * Label returned by the view's addConnection; disconnect finds a connection by it and
     * propertyChange rewrites it after a rename.
     */
    String         searchString;

    /**
     * sourceMethod, targetMethod and sourceESD must be non-null because their names are read here;
     * sourceProperty may be null.
     */
    Connection(BeanReference source, Method sourceMethod, EventSetDescriptor sourceESD,
	       PropertyDescriptor sourceProperty, BeanReference target, Method targetMethod,
	       String searchString) {
      this.source = source;
      this.sourceMethod = sourceMethod;
      this.sourceESD = sourceESD;
      this.sourceProperty = sourceProperty;
      this.target = target;
      this.targetMethod = targetMethod;
      this.searchString = searchString;
      this.sourceMethodName = this.sourceMethod.getName();
      // toString includes the parameter types, so it tells apart overloads that share a name.
      this.sourceMethodToString = this.sourceMethod.toString();
      this.targetMethodName = this.targetMethod.getName();
      this.targetMethodToString = this.targetMethod.toString();
      this.sourceESDName = this.sourceESD.getName();
      if (this.sourceProperty != null) {
        this.sourcePropertyName = this.sourceProperty.getName();
      }
    }

    /**
     * Rebuilds the transient reflection fields after default deserialization by looking them up
     * again on the live beans. Event set and property descriptors come from the source bean's
     * BeanInfo and method descriptors from the target's. When BeanInfo gives null for a kind, the
     * Introspector is asked instead. If introspection fails, an error is shown and the method
     * returns early, so fields not yet resolved stay null.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
      s.defaultReadObject();
      boolean found = false;
      BeanInfo pbi = this.source.getManagedBean().getBeanInfoInstance();
      EventSetDescriptor[] esds = pbi.getEventSetDescriptors();
      if (esds == null) {
	try {
	  esds = Introspector.getBeanInfo(source.getBean().getClass()).getEventSetDescriptors();
	}
	catch (IntrospectionException ex) {
	    assembly.showError(mf.format("eventIntrospectionError",source.getBean().getClass().getName()).toString());
	    return;
	}
      }
      // The first listener method whose name and full signature both match becomes sourceMethod;
      // the found flag then breaks the outer loop as well.
      for (int i=0; i< esds.length; i++) {
	Method methods[] = esds[i].getListenerMethods();
	for (int j=0; j<methods.length; j++) {
	  if (this.sourceMethodName.equals(methods[j].getName())
	       &&  this.sourceMethodToString.equals(methods[j].toString())) {
	    this.sourceMethod = methods[j];
	    found = true;
	    break;
	  }
	}
	if (found == true) {
	  break;
	}
      }
      // The event set is matched by name only.
      for (int i=0; i< esds.length; i++) {
	if (this.sourceESDName.equals(esds[i].getName())) {
	    this.sourceESD = esds[i];
	    break;
	}
      }
      Class c = this.target.getBean().getClass();
      MethodDescriptor mds[] = this.target.getManagedBean().getBeanInfoInstance().getMethodDescriptors();
      if (mds == null) {
	try {
	  mds = Introspector.getBeanInfo(c).getMethodDescriptors();
	} catch ( IntrospectionException ex ) {
	    assembly.showError(mf.format("methodIntrospectionError",c.getName()).toString());
	    return;
	}
      }
      // Matching on both name and toString selects the exact overload of the target method.
      for (int i=0; i<mds.length; i++) {
	Method m = mds[i].getMethod();
	if (this.targetMethodName.equals(m.getName()) && this.targetMethodToString.equals(m.toString())) {
	    this.targetMethod = m;
	    break;
	}
      }
      PropertyDescriptor pds[] = pbi.getPropertyDescriptors();
      if (pds == null) {
	try {
	  pds = Introspector.getBeanInfo(this.source.getBean().getClass()).getPropertyDescriptors();
	}
	catch (IntrospectionException ex) {
	    assembly.showError(mf.format("propertyIntrospectionError",this.source.getBean().getClass().getName()).toString());
	    return;
	}
      }
      // Only property connections stored a property name; for plain event connections
      // sourceProperty stays null.
      if (this.sourcePropertyName != null) {
        for (int i=0; i<pds.length; i++) {
	  if (this.sourcePropertyName.equals(pds[i].getName())) {
	    this.sourceProperty = pds[i];
	    break;
	  }
	}
      }
    }
  }

  /**
   * Loads the resource bundle used for labels and the formatter used for error messages;
   * readObject rebuilds both because they are transient.
   */
  public EventSubAssembly() {
    this.beans = new Vector();
    this.hashTable = new Hashtable();
    this.eventResourceBundle=(EventResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.EventResourceBundle");
    this.mf = new MessageFormatter("com.ibm.beans.tools.assembly.EventResourceBundle");
  }

  public void setAssembly(Assembly a) {
    this.assembly = a;
  }

  /**
   * Ignores a bean that is already present; otherwise it records the bean and announces it to the
   * view through doAddBean.
   */
  public void addBean(BeanReference bean) {
    if (findBean(bean) < 0) {
      beans.addElement(bean);
      doAddBean(bean);
    }
  }

  /**
   * Returns the bean's index, or -1 for null or for a bean not in the list.
   */
  private int findBean(BeanReference bean) {
    if (bean == null) {
      return (-1);
    }
    return (beans.indexOf(bean));
  }

  /**
   * Removing a bean also deletes every connection where it is source or target, so genBean no
   * longer emits code for those links.
   */
  public void removeBean(BeanReference bean) {
    if (modifiable == false) {
      return;
    }
    bean.removePropertyChangeListener(this);
    if (view != null) {
      view.removeBeanFromView(bean);
    }
    // Remove the bean from the list of beans we manage
    beans.removeElement(bean);
    // Remove any connections this bean is involved in
    Enumeration enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key1 = (String) enum1.nextElement();
      Vector     vector = (Vector) hashTable.get(key1);
      // Walking the Vector from the end lets removeElementAt run without shifting the elements
      // still to be checked.
      for (int i=vector.size()-1; i>=0; i--) {
	Connection connection = (Connection) vector.elementAt(i);
	if (connection.source.equals(bean) || connection.target.equals(bean)) {
	  vector.removeElementAt(i);
	}
      }
      // Empty keys are dropped so closeIfEmpty and genInnerClass see only listener types that
      // still have connections.
      if (vector.size() == 0) {
	hashTable.remove(key1);
      }
    }
  }

  public void selectBean(BeanReference bean) {
  }

  public void setModifiable(boolean b) {
    this.modifiable = b;
    if (view != null) {
      view.setModifiable(b);
    }
  }

  /**
   * Reports true only when there are neither beans nor connections.
   */
  public boolean closeIfEmpty() {
    if (hashTable.size() != 0 || beans.size() != 0) {
      return false;
    }
    else {
      return true;
    }
  }

  public String getModelName() {
    return (String)eventResourceBundle.handleGetObject("EventModelName");
  }

  public String [] getViewName() {
    return null;
  }

  /**
   * The index argument is not used; the new view takes the stored viewStyle.
   */
  public SubAssemblyView createView(int j) {
    return new EventSubAssemblyView(eventResourceBundle, viewStyle);
  }

  /**
   * Brings a newly attached view up to date: it pushes the modifiable state, runs every managed
   * bean through doAddBean and passes on the label of every stored connection.
   */
  public void addView(SubAssemblyView v) {
    view = (EventSubAssemblyView) v;
    view.setModifiable(modifiable);
    for (int i=0; i<this.beans.size(); i++) {
      BeanReference bean = (BeanReference) this.beans.elementAt(i);
      doAddBean(bean);
    }
    // Add existing connections to the view
    Enumeration enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key1 = (String) enum1.nextElement();
      Vector     vector = (Vector) hashTable.get(key1);
      for (int i=0; i<vector.size(); i++) {
	Connection connection = (Connection) vector.elementAt(i);
	view.populateConnectionList(connection.searchString);
      }
    }
  }

  public void removeView(SubAssemblyView v) {
    view = null;
  }

  public SubAssemblyGen getSubAssemblyGen () {
    return this;
  }

  /**
   * Gathers, for one bean, the listener methods of its event sets and, where needed, its bound and
   * constrained properties, hands them to the view, then subscribes to the bean reference's
   * property changes. BeanInfo descriptors are used when present, with the Introspector as
   * fallback. An introspection failure shows an error and returns before either the view or the
   * listener registration is reached.
   */
  private void doAddBean(BeanReference bean) {
    Vector vector = new Vector();
    Vector bpVector = null;
    Vector cpVector = null;

    EventSetDescriptor esds[] = bean.getManagedBean().getBeanInfoInstance().getEventSetDescriptors();
    if (esds == null) {
      try {
        esds = Introspector.getBeanInfo(bean.getBean().getClass()).getEventSetDescriptors();
      }
      catch (IntrospectionException ex) {
	      assembly.showError(mf.format("eventIntrospectionError",bean.getBean().getClass().getName()).toString());
	      return;
      }
    }
    for (int i=0; i<esds.length; i++) {
      // The listener Class objects are loaded on first use and cached in the static fields at the
      // end of the class; an event set that matches one of them is skipped entirely.
      if (displayAWTEvents == false) {
	Class listenerType = esds[i].getListenerType();
	// skip the standard AWT listener interfaces
      	if (listenerType == (actionListenerClass != null ?
                        actionListenerClass : (actionListenerClass = classForName("java.awt.event.ActionListener")))
            || listenerType == (adjustmentListenerClass != null ?
                        adjustmentListenerClass : (adjustmentListenerClass = classForName("java.awt.event.AdjustmentListener")))
            || listenerType == (componentListenerClass != null ?
                        componentListenerClass : (componentListenerClass = classForName("java.awt.event.ComponentListener")))
            || listenerType == (containerListenerClass != null ?
                        containerListenerClass : (containerListenerClass = classForName("java.awt.event.ContainerListener")))
            || listenerType == (focusListenerClass != null ?
                        focusListenerClass : (focusListenerClass = classForName("java.awt.event.FocusListener")))
            || listenerType == (itemListenerClass != null ?
                        itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")))
            || listenerType == (keyListenerClass != null ?
                        keyListenerClass : (keyListenerClass = classForName("java.awt.event.KeyListener")))
            || listenerType == (mouseListenerClass != null ?
                        mouseListenerClass : (mouseListenerClass = classForName("java.awt.event.MouseListener")))
            || listenerType == (mouseMotionListenerClass != null ?
                        mouseMotionListenerClass : (mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener")))
            || listenerType == (textListenerClass != null ?
                        textListenerClass : (textListenerClass = classForName("java.awt.event.TextListener")))
            || listenerType == (windowListenerClass != null ?
                        windowListenerClass : (windowListenerClass = classForName("java.awt.event.WindowListener")))) {
	  continue;
	}
      }
      Method[] methods = esds[i].getListenerMethods();
      for (int j=0; j<methods.length; j++) {
	vector.addElement(methods[j]);
	// A propertyChange listener method makes every bound property of the bean selectable as a
	// narrower source, and vetoableChange does the same for constrained properties; bpVector and
	// cpVector stay null when no such property exists.
	if ((methods[j]).getName().equals("propertyChange")) {
	  PropertyDescriptor propertyDescriptors[] = bean.getManagedBean().getBeanInfoInstance().getPropertyDescriptors();
	  if (propertyDescriptors == null) {
	    try {
	      propertyDescriptors = Introspector.getBeanInfo(bean.getBean().getClass()).getPropertyDescriptors();
	    }
	    catch (IntrospectionException ex) {
	      assembly.showError(mf.format("propertyIntrospectionError",bean.getBean().getClass().getName()).toString());
	      return;
	    }
	  }
	  for (int k=0; k<propertyDescriptors.length; k++) {
	    if (propertyDescriptors[k].isBound()) {
	      if (bpVector == null) {
		bpVector = new Vector();
	      }
	      bpVector.addElement(propertyDescriptors[k]);
	    }
	  }
	}
	else
	  if ((methods[j]).getName().equals("vetoableChange")) {
	    PropertyDescriptor propertyDescriptors[] = bean.getManagedBean().getBeanInfoInstance().getPropertyDescriptors();
  	    if (propertyDescriptors == null) {
	      try {
	        propertyDescriptors = Introspector.getBeanInfo(bean.getBean().getClass()).getPropertyDescriptors();
	      }
	      catch (IntrospectionException ex) {
		assembly.showError(mf.format("propertyIntrospectionError",bean.getBean().getClass().getName()).toString());
	        return;
	      }
	    }
	    for (int k=0; k<propertyDescriptors.length; k++) {
	      if (propertyDescriptors[k].isConstrained()) {
		if (cpVector == null) {
			cpVector = new Vector();
		}
		cpVector.addElement(propertyDescriptors[k]);
	      }
	    }
	  }
      }
    }
    // Without a view the lists are built and dropped, but the bean is still subscribed for name
    // changes.
    if (view != null) {
      view.addEventSource(bean, vector, bpVector, cpVector);
    }
    bean.addPropertyChangeListener(this);
  }

  /**
   * Tells whether sup is sub itself, a superclass of sub, or an interface named directly by sub or
   * one of its superclasses; interfaces reached only through other interfaces are not followed.
   * For example, java.awt.event.ActionEvent against java.util.EventObject walks ActionEvent,
   * AWTEvent and EventObject and returns true. One null argument gives false, while two nulls
   * count as equal in the first test.
   */
  public boolean isSubclass(Class sub, Class sup) {
      if (sub == sup) {
	  return true;
      }
      else if (sub==null || sup==null) {
	  return false;
      }
      Class c = sub;
      while (c != null) {
	  if (c == sup) {
	      return true;
	  }
	  if (sup.isInterface()) {
	      Class[] cc = c.getInterfaces();
	      int n = cc.length;
	      for (int i = 0; i < n; i++) {
		  if (cc[i] == sup) {
		      return true;
		  }
	      }
	  }
	  c = c.getSuperclass();
      }
      return false;
  }

  /**
   * Offers, bean by bean, every method that could receive the selected source call. Candidates are
   * a bean's method descriptors plus the write methods of its properties. A candidate must have
   * the source's return type and the same number of exceptions, with each source exception a
   * subtype of the target's exception in the same position. It is then kept if it takes no
   * arguments, or if it takes as many arguments as the source and each source argument is a
   * subtype of the matching target one.
   */
  private void findTargetMethodsFor(Class sourceRet, Class[] sourceArgs, Class[] sourceExc) {
    Class targetArgs[], targetExc[];
    Vector  vector = new Vector();
    Method  method = null;

    for (int i=0; i<this.beans.size(); i++) {
      Vector methods = new Vector();
      Class  c = (((BeanReference) this.beans.elementAt(i)).getBean().getClass());
      MethodDescriptor mds[] = ((BeanReference) this.beans.elementAt(i)).getManagedBean().getBeanInfoInstance().getMethodDescriptors();
      if (mds == null) {
      	try {
	        mds = Introspector.getBeanInfo(c).getMethodDescriptors();
      	}
      	catch (IntrospectionException ex) {
	        assembly.showError(mf.format("methodIntrospectionError",c.getName()).toString());
      	  return;
      	}
      }
      for (int j=0; j<mds.length; j++) {
	methods.addElement(mds[j].getMethod());
      }
      PropertyDescriptor pds[] = ((BeanReference) this.beans.elementAt(i)).getManagedBean().getBeanInfoInstance().getPropertyDescriptors();
      if (pds == null) {
      	try {
	        pds = Introspector.getBeanInfo(c).getPropertyDescriptors();
      	}
      	catch (IntrospectionException ex) {
	        assembly.showError(mf.format("propertyIntrospectionError",c.getName()).toString());
      	  return;
      	}
      }
      for (int j=0; j<pds.length; j++) {
	if (pds[j].getWriteMethod() != null) {
	  methods.addElement(pds[j].getWriteMethod());
	}
      }      
      for (int j=0; j<methods.size(); j++) {
	method = (Method)methods.elementAt(j);
	targetArgs = method.getParameterTypes();
	targetExc = method.getExceptionTypes();
	// getDeclaredMethod throws for a method that the class only inherits, so such candidates are
	// skipped.
	if (!displayInheritedMethods) {
	  // we need to check if this method is defined at this class level
	  try {
	    c.getDeclaredMethod(method.getName(), targetArgs);
	  }
	  catch (NoSuchMethodException ex) {
	    // this is an inherited method and we don't want to display it
	    continue;
	  }
	}
       	// Make sure the return types and exceptions match.
	if ((sourceRet == method.getReturnType())
	    && (sourceExc.length == targetExc.length)) {
	  boolean success = true;
	  for (int k = 0; k<sourceExc.length; k++) {
	    if (!isSubclass(sourceExc[k],targetExc[k])) {
	      success = false;
	      break;
	    }
	  }	  
  	  if (success == true) {
	    // Looks like we have a method that matches.
	    // Make sure the number of arguments match. Lack of target arguments
	    // implies the connection can be made regardless.
	    if (targetArgs.length == 0 && method.getReturnType() == Void.TYPE) {
	      if ((this.displayVoidMethods == true)) {
	        vector.addElement(method);
	      }
	    }
	    else if (targetArgs.length == 0 && sourceRet == method.getReturnType()) {
	      vector.addElement(method);
	    }
	    else if (sourceArgs.length == targetArgs.length) {
	      // To do an exact match we need to compare each source argument
	      // to the corresponding target argument and make sure they match or
	      // are subtypes
	      success = true;
	      for (int k = 0; k<sourceArgs.length; k++) {
		if (!isSubclass(sourceArgs[k] , targetArgs[k])) {
		  success = false;
		  break;
		}
	      }
	      if (success == true) {
		vector.addElement(method);
	      }
	    }
	  }
        }
      }
      // The same Vector collects matches for each bean and is emptied after being handed to the
      // view, so the next bean starts with none.
      if (vector.size() >0 ) {
	if (view != null) {
	  view.addEventTarget((BeanReference) this.beans.elementAt(i), vector);
	}
	vector.removeAllElements();
      }
    }
  }

  /**
   * Records a plain event method as the selection and offers targets that fit its return type,
   * parameters and exceptions.
   */
  public void eventSourceMethodSelected(BeanReference bean, Method method) {
    this.selectedSource = bean;
    this.selectedSourceMethod = method;
    this.selectedProperty = null;
    Class ret  = method.getReturnType();
    Class args[] = method.getParameterTypes();
    Class exc[]  = method.getExceptionTypes();
    findTargetMethodsFor(ret, args, exc);
  }

  /**
   * For a property connection the source argument list becomes the single property type, so
   * targets are matched as if the event carried the new value; for an int property, a setter
   * taking int qualifies.
   */
  public void propertySelected(BeanReference bean, Method method, PropertyDescriptor pd) {
    this.selectedSource = bean;
    this.selectedSourceMethod = method;
    this.selectedProperty = pd;
    Class ret  = method.getReturnType();
    Class exc[]  = method.getExceptionTypes();
    Class c = pd.getPropertyType();
    Class args[] = new Class[1];
    args[0] = c;
    findTargetMethodsFor(ret, args, exc);
  }

  /**
   * Stores a link from the current selection to the given target method. It needs an earlier
   * selection and an attached view, because it reads selectedSource and calls view.addConnection
   * for the label. The event set that declares the selected method gives the Connection its
   * descriptor and gives the key under which the Connection is filed.
   */
  public void connect(BeanReference bean, Method method) {
    String searchString;
    // we need to locate the EventSetDescriptor that corresponds to the selectedSourceMethod
    EventSetDescriptor esd=null;
    EventSetDescriptor esds[];
    boolean  found = false;

    esds = this.selectedSource.getManagedBean().getBeanInfoInstance().getEventSetDescriptors();
    if (esds == null) {
      try {
	esds = Introspector.getBeanInfo(selectedSource.getBean()
				      .getClass()).getEventSetDescriptors();
      } catch (IntrospectionException ex) {
	assembly.showError(mf.format("eventIntrospectionError",
				     this.selectedSource.getBean()
				     .getClass().getName()).toString());
	return;
      }
    }
    for (int i=0; i<esds.length && found == false; i++) {
      EventSetDescriptor candidate = esds[i];
      Method[] methods = candidate.getListenerMethods();
      for (int j=0; j<methods.length; j++) {
	// Method.equals compares declaring class, name and signature, so the search stops at the event
	// set that declares this very listener method.
	if (this.selectedSourceMethod.equals(methods[j])) {
	  esd = candidate;
	  found = true;
	  break;
	}
      }
    }
    if (this.selectedProperty == null) {
      // put the source name and method name in the global connections list and save the connecton in the hash table
      searchString = view.addConnection(this.selectedSource.getName(), this.selectedSourceMethod.getName(), null, bean.getName(), method.getName());
    }
    else {
      // put the source, property, name, and method name in the global connections list and save the connection in the hash table
      searchString = view.addConnection(this.selectedSource.getName(), this.selectedSourceMethod.getName(), this.selectedProperty.getName(), bean.getName(), method.getName());
    }
    Connection connection = new Connection(this.selectedSource, this.selectedSourceMethod, esd, this.selectedProperty, bean, method, searchString);
    Vector     vector;
    String     sourceName = new String(esd.getListenerType().getName());
    if (hashTable.containsKey(sourceName)) {
      vector = (Vector) hashTable.get(sourceName);
    }
    else {
      vector = new Vector();
    }
    boolean methodFound = false;
    int     j = 0;
    // Finds the last connection already using the same source method, so the new one goes right
    // after it. With [m1, m2] and a new link on m1, j becomes 0 and the result is [m1, new, m2];
    // genInnerClass relies on this grouping to write each listener method once.
    for (int i = 0; i<vector.size(); i++) {
      if (((Connection)vector.elementAt(i)).sourceMethod.equals(this.selectedSourceMethod)) {
	methodFound = true;
	j = i;
      }
    }
    if (methodFound == false) {
      vector.addElement(connection);
    }
    else {
      vector.insertElementAt(connection, j+1);
    }
    // This put is needed when the Vector was just created; for an existing key it stores the same
    // object again.
    hashTable.put(sourceName, vector);
  }

  /**
   * Changing the AWT filter re-runs doAddBean for every bean so the view receives the re-filtered
   * event lists.
   */
  public void applySourceFilter(boolean sourceFilter) {
    this.displayAWTEvents = sourceFilter;
    for (int i=0; i<this.beans.size(); i++) {
      BeanReference bean = (BeanReference) this.beans.elementAt(i);
      doAddBean(bean);
    }
  }

  /**
   * Stores the inherited-method and void-method filters and, if a source is selected, recomputes
   * its targets the same way eventSourceMethodSelected or propertySelected did.
   */
  public void applyTargetFilter(boolean targetFilter1, boolean targetFilter2) {
    this.displayInheritedMethods = targetFilter1;
    this.displayVoidMethods = targetFilter2;
    // Refresh the set of possible targets
    if (this.selectedSourceMethod != null) {
      if (this.selectedProperty != null) {
	Class args[] = new Class[1];
	Class c = this.selectedProperty.getPropertyType();
	args[0] = c;
      	findTargetMethodsFor(this.selectedSourceMethod.getReturnType(), args, this.selectedSourceMethod.getExceptionTypes());
      }
      else {
       	findTargetMethodsFor(this.selectedSourceMethod.getReturnType(), this.selectedSourceMethod.getParameterTypes(), this.selectedSourceMethod.getExceptionTypes());
      }
    }
  }

  /**
   * Removes the connections whose label equals searchString from every listener type and drops any
   * key left empty.
   */
  public void disconnect(String searchString) {
    Enumeration enum1 = this.hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key = (String) enum1.nextElement();
      Vector     vector = (Vector) this.hashTable.get(key);
      for (int i=0; i<vector.size(); i++) {
	Connection connection = (Connection) vector.elementAt(i);
	if (connection.searchString.equals(searchString)) {
	  vector.removeElementAt(i);
	}
      }
      if (vector.size() == 0) {
	this.hashTable.remove(key);
      }
    }
  }

  /**
   * Only the bean's name matters here, because connection labels are built from it; the event
   * source is cast to BeanReference.
   */
  public void propertyChange(PropertyChangeEvent event) {
    // we only care about bean name change events
    if (event.getPropertyName().equals("name") == false) {
      return;
    }
    BeanReference bean = (BeanReference) event.getSource();
    if (view != null) {
      view.changeNameInTreeViews(bean);
    }
    // Now I have to change the search strings of all connections that involve this
    // bean and change the names of the strings in the connections list
    Enumeration enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key = (String) enum1.nextElement();
      Vector     vector = (Vector) hashTable.get(key);
      for (int i=0; i<vector.size(); i++) {
	Connection connection = (Connection) vector.elementAt(i);
	// A connection is relabelled when the renamed bean is at either end. After a rename to
	// button2, a plain label starts button2.actionPerformed, followed by the connectedTo text and
	// target.method; property links also insert the onProperty text, the property name and the
	// propertyConnectedTo text.
	if (connection.source.equals(bean) || connection.target.equals(bean)) {
	  String oldSearch = connection.searchString;
	  if (connection.sourceProperty == null) {
	    connection.searchString = connection.source.getName()+"."+connection.sourceMethod.getName()+(String)eventResourceBundle.handleGetObject("connectedTo")+connection.target.getName()+"."+connection.targetMethod.getName();
	  }
	  else {
	    connection.searchString = connection.source.getName()+"."+connection.sourceMethod.getName()+(String)eventResourceBundle.handleGetObject("onProperty")+connection.sourceProperty.getName()+(String)eventResourceBundle.handleGetObject("propertyConnectedTo")+connection.target.getName()+"."+connection.targetMethod.getName();
	  }
	  if (view != null) {
	    view.changeNameInList(oldSearch, connection.searchString);
	  }
	}
      }
    }
  }

  public void notifyViewStyle(int viewStyle) {
    this.viewStyle = viewStyle;
  }

  public Class getParentClass() {
    return null;
  }

  public Class[] getInterface() { 
    return null;
  }

  /**
   * Generates code only when at least one connection exists. It declares a prefixed adapter field
   * and addedAsListener flag, creates the adapter in the init code and registers it once per
   * source bean and listener type. It adds matching flag-guarded removal lines to the uninit code,
   * sets the flag after registration, and finally appends the adapter class itself.
   */
  public void genBean(String prefix) {
    this.prefix = prefix;
    // First try to see if any connections exist.
    Enumeration enum1 = this.hashTable.keys();
    if (enum1.hasMoreElements() == false) { // no connections
      return; // no connections, nothing to do
    }
    assembly.genFields(("   private transient EventSubAssemblyAdapter   "+this.prefix+"eventAdapter;"));
    assembly.genFields(("   private boolean   "+this.prefix+"addedAsListener;"));
    assembly.genInit(("      "+this.prefix+"eventAdapter = new EventSubAssemblyAdapter();"));
    boolean listenerAdded = false;
    enum1 = this.hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key = (String) enum1.nextElement();
      Vector     vector = (Vector) this.hashTable.get(key);
      for (int i=0; i<vector.size(); i++) {
	Connection connection = (Connection) vector.elementAt(i);
        boolean needToAdd = true;
        // An earlier entry of the same Vector with the same source name means the listener is
        // already registered; with two ActionListener links from one button, only the first
        // produces an add call.
        for (int j=0; j<i; j++) {
	  if (connection.source.getName().equals(((Connection) vector.elementAt(j)).source.getName())) {
	    needToAdd = false;
	  }
	}
	if (needToAdd == true) { // add this instance as a listener
	  assembly.genInit(("      "+connection.source.getJavaName()+"."+connection.sourceESD.getAddListenerMethod().getName()+"("+this.prefix+"eventAdapter);"));
          assembly.genUnInit(("      if ("+this.prefix+"addedAsListener)   "+connection.source.getJavaName()+"."+connection.sourceESD.getRemoveListenerMethod().getName()+"("+this.prefix+"eventAdapter);"));
          listenerAdded = true;
	}
      }
    }
    if (listenerAdded == true) {
      assembly.genInit(("      "+this.prefix+"addedAsListener = true;"));
    }
    assembly.genInnerClasses(this.genInnerClass());
  }

  public void initBean(Object o) {
  }

  public void resetBean() {
  }

  /**
   * Writes the opening of a method that implements the given listener method, with parameters
   * named arg0, arg1 and so on in order. Interface methods carry the abstract modifier, which is
   * masked out so the declaration can have a body; a public abstract void method yields public
   * void name(...) {.
   */
  private StringBuffer writeMethodDecl(Method method) {
    Class exc[], args[];
    int mod = method.getModifiers();
    StringBuffer sb = new StringBuffer("           "+Modifier.toString(mod & ~Modifier.ABSTRACT)+" "+method.getReturnType().getName()+" "+method.getName()+"(");
    args = method.getParameterTypes();
    for (int i=0; i<args.length; i++) {
      if (i>0) {
	sb.append(", ");
      }
      sb.append(SubAssemblyUtil.getStringForParameterType(args[i])+" arg"+i);
    }
    sb.append(")");
    exc = method.getExceptionTypes();
    if (exc.length >0) {
      sb.append(" throws ");
      for (int i=0; i<exc.length; i++) {
	sb.append((i==0)? " " : ", ");
	sb.append((exc[i]).getName());
      }
    }
    sb.append(" {\n");
    return sb;
  }

  /**
   * Builds the adapter class, which implements every listener interface key. For each key it walks
   * the connections in order, opening a new method whenever the source method name changes,
   * closing the previous one, and emitting one call per connection inside the open method.
   * Listener methods with no connection get stub bodies that return false, 0 or null as the return
   * type requires, so the class implements its interfaces fully.
   */
  private String genInnerClass() {
    StringBuffer sb = new StringBuffer("     class EventSubAssemblyAdapter implements java.io.Serializable, ");
    Enumeration enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      sb.append((String) enum1.nextElement());
      if (enum1.hasMoreElements()) {
	sb.append(", ");
      }
    }
    sb.append(" {\n");
    enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key = (String) enum1.nextElement();
      Vector     vector = (Vector) hashTable.get(key);
      Method innerMethod = null;
      EventSetDescriptor esd = null;
      Class      c= null;
      for (int j=0; j<vector.size(); j++) {
        Connection connection = (Connection) vector.elementAt(j);
        esd = connection.sourceESD;
        // The generated local ret takes the target method's return type, and its initial value is
        // false, 0 or null to fit boolean, other primitive or reference types.
        c = connection.targetMethod.getReturnType();
        if (innerMethod == null) {
	  sb.append(writeMethodDecl(connection.sourceMethod));
          if (c != Void.TYPE) {
	    if (c == boolean.class) {
	      sb.append(("               "+c.getName()+" "+" ret = false;\n"));
	    }
	    else if (c.isPrimitive()) {
	      sb.append(("               "+c.getName()+" "+" ret = 0;\n"));
	    }
	    else {
	      sb.append(("               "+c.getName()+" "+" ret = null;\n"));
	    }
          }
        }
        else if (!innerMethod.getName().equals(connection.sourceMethod.getName())) {
	  // wrap up the previous method and generate this method
	  if (innerMethod.getReturnType() != Void.TYPE) {
	    sb.append(("               return(ret);\n"));
          }
          sb.append(("           }\n"));
          sb.append(writeMethodDecl(connection.sourceMethod));
          if (c != Void.TYPE) {
	    if (c == boolean.class) {
	      sb.append(("               "+c.getName()+" "+" ret = false;\n"));
	    }
	    else if (c.isPrimitive()) {
	      sb.append(("               "+c.getName()+" "+" ret = 0;\n"));
	    }
	    else {
	      sb.append(("               "+c.getName()+" "+" ret = null;\n"));
	    }
	  }
        }
        innerMethod = connection.sourceMethod;
        boolean hasEventObject = false;
        int     eventIndex = 0;
      	// The first parameter that is an EventObject or a subtype lets the generated call check
      	// getSource against the source bean, since one adapter serves every source bean registered
      	// for this listener type.
      	Class hasArgsArray[] = connection.sourceMethod.getParameterTypes();
      	for (int i=0; i<hasArgsArray.length; i++) {
	  if (isSubclass(hasArgsArray[i],
		    eventObjectClass != null ?
			eventObjectClass:(eventObjectClass=classForName("java.util.EventObject")))) {
	    hasEventObject = true;
	    eventIndex = i;
	    break;
	  }
      	}
      	if (hasEventObject) { // all propertyChange and vetoableChange methods go here as do any other methods with an argument that descends from EventObject.
          sb.append(("               if (arg"+eventIndex+".getSource().equals("+connection.source.getJavaName()+")) {\n"));
          // Property connections also test the property name and pass the new value cast to the
          // property type. For a String property and target setText(String) this yields
          // t.setText((java.lang.String)arg0.getNewValue()); for an int property the argument
          // becomes (int)((Integer)arg0.getNewValue()).intValue().
          if (connection.sourceProperty != null) {
	    sb.append("                   ");
	    sb.append(("if (arg"+eventIndex+".getPropertyName().equals(\""+connection.sourceProperty.getName()+"\"))\n"));
	    sb.append("                       ");
	    sb.append((connection.target.getJavaName()+"."+connection.targetMethod.getName()+"("));
	    if (connection.targetMethod.getParameterTypes().length > 0) {
	      sb.append("("+connection.sourceProperty.getPropertyType().getName()+")");
	    }
          }
          else {
	    sb.append("                   ");
	    if (c != Void.TYPE) {
	      sb.append(("ret = "));
	    }
	    sb.append((connection.target.getJavaName()+"."+connection.targetMethod.getName()+"("));
            }
      	}
      	else { // we are in the simple listeners case
          sb.append("               ");
	  if (c != Void.TYPE) {
	    sb.append(("ret = "));
	  }
	  sb.append((connection.target.getJavaName()+"."+connection.targetMethod.getName()+"("));
      	}
	Class nestedMethodArgs[] = connection.targetMethod.getParameterTypes();
	// Each target parameter receives the source argument at the same position, matching the
	// positional checks made in findTargetMethodsFor.
	for (int i=0; i<nestedMethodArgs.length; i++) {
	  if(i >0) {
	    sb.append(", ");
	  }
          // For a primitive property the boxed new value is cast to its wrapper class here and
          // unwrapped after getNewValue below, the two halves forming one expression.
          if ((connection.sourceProperty != null) && (connection.sourceProperty.getPropertyType().isPrimitive())) {
	    Class pt = connection.sourceProperty.getPropertyType();
	    if (pt == int.class) {
	      sb.append("((Integer)");
	    }
	    else if (pt == boolean.class) {
	      sb.append("((Boolean)");
	    }
	    else if (pt == char.class) {
	      sb.append("((Character)");
	    }
	    else if (pt == byte.class) {
	      sb.append("((Byte)");
	    }
	    else if (pt == long.class) {
	      sb.append("((Long)");
	    }
	    else if (pt == float.class) {
	      sb.append("((Float)");
	    }
	    else if (pt == double.class) {
	      sb.append("((Double)");
	    }
	    else if (pt == short.class) {
	      sb.append("((Short)");
	    }
          }
          sb.append(("arg"+i));
          if (connection.sourceProperty != null) {
	    sb.append(".getNewValue()");
            if (connection.sourceProperty.getPropertyType().isPrimitive()) {
	      Class pt = connection.sourceProperty.getPropertyType();
	      if (pt == int.class) {
	        sb.append(").intValue()");
	      }
	      else if (pt == boolean.class) {
	        sb.append(").booleanValue()");
	      }
	      else if (pt == char.class) {
	        sb.append(").charValue()");
	      }
	      else if (pt == byte.class) {
	        sb.append(").byteValue()");
	      }
	      else if (pt == long.class) {
	        sb.append(").longValue()");
	      }
	      else if (pt == float.class) {
	        sb.append(").floatValue()");
	      }
	      else if (pt == double.class) {
	        sb.append(").doubleValue()");
	      }
	      else if (pt == short.class) {
	        sb.append(").shortValue()");
	      }
            }
          }
	}
	sb.append(");\n");
        if (hasEventObject) {
	  sb.append(("               }\n"));
      	}
      }
      // Closes the last method opened for this key; c still holds the return type of the final
      // connection's target.
      if (c != Void.TYPE) {
	sb.append(("               return(ret);\n"));
      }
      sb.append(("           }\n"));
      // Generate the remaining event methods that are stubs.
      Method[] methods = esd.getListenerMethods();
      for (int i=0; i<methods.length; i++) {
	boolean found = false;
	for (int j=0; j<vector.size(); j++) {
	  Connection connection = (Connection) vector.elementAt(j);
	  if (methods[i].getName().equals(connection.sourceMethod.getName())) {
	    found = true;
	    break;
	  }
	}
	// Listener methods are matched by name, so any connected name suppresses the stub.
	if (found == false) {
	  sb.append(writeMethodDecl(methods[i]));
	  if (methods[i].getReturnType() != Void.TYPE) {
	    if (methods[i].getReturnType() == boolean.class) {
	      sb.append(("               return(false);\n"));
	    }
	    else if (methods[i].getReturnType().isPrimitive()) {
	      sb.append(("               return(0);\n"));
	    }
	    else {
	      sb.append(("               return(null);\n"));
	    }
	  }
	  sb.append(("           }\n"));
	}
      }
    }  
    sb.append(("     }\n"));
    return sb.toString();
  }


  /**
   * Restores the transient resource bundle and message formatter after default deserialization.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    eventResourceBundle = (EventResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.EventResourceBundle");
    mf = new MessageFormatter("com.ibm.beans.tools.assembly.EventResourceBundle");
  }

  /**
   * Prints every stored connection, grouped by listener type, to standard output.
   */
  public void listConnections() {
    Enumeration enum1 = hashTable.keys();
    while (enum1.hasMoreElements()) {
      String     key = (String) enum1.nextElement();
      System.out.println();
      System.out.println(" ***** "+key+" *****");
      Vector vector = (Vector) hashTable.get(key);
      for (int i=0; i<vector.size(); i++) {
	Connection connection = (Connection) vector.elementAt(i);
	System.out.println("       SourceObject: "+connection.source.getName());
	System.out.println("       SourceMethod: "+connection.sourceMethod.getName());
	if (connection.sourceProperty != null) {
	  System.out.println("       SourceProperty: "+connection.sourceProperty.getName());
	}
	else {
	  System.out.println("       SourceProperty: none");
	}
	System.out.println("       TargetObject: "+connection.target.getName());
	System.out.println("       TargetMethod: "+connection.targetMethod.getName());
	System.out.println();
      }
    }
  }

  /**
   * Loads a class by name and turns a missing class into NoClassDefFoundError, so the lazy caches
   * below can be filled inside expressions.
   */
  static Class classForName(String c) {
      try {
          return Class.forName(c);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }
  /**
   * Lazily filled caches of the AWT listener types compared in doAddBean and of EventObject used
   * by genInnerClass.
   */
  static Class actionListenerClass;
  static Class adjustmentListenerClass;
  static Class componentListenerClass;
  static Class containerListenerClass;
  static Class focusListenerClass;
  static Class itemListenerClass;
  static Class keyListenerClass;
  static Class mouseListenerClass;
  static Class mouseMotionListenerClass;
  static Class textListenerClass;
  static Class windowListenerClass;
  static Class eventObjectClass;
}
