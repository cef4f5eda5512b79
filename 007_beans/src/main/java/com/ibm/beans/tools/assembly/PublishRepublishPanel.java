package com.ibm.beans.tools.assembly;

import com.ibm.beans.widgets.GroupBox;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EventObject;
import java.util.Vector;

/**
 * panel where the user selects which methods, properties, events or interfaces of a bean to republish
 * it shows different components depending on the member type being republished
 */

public class PublishRepublishPanel 
    extends Panel
    implements ActionListener, ItemListener, TextListener
{
    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corp 1997";
    private Assembly                assembly;
    private PublishSubAssembly      model;
    private PublishSubAssemblyView  view;
    GridBagLayout                   gbl;
    GridBagConstraints[]            gbc;
    private Label                   listLabel;
    private Label                   republishLabel, delegateLabel, listenerInterfaceLabel;
    private List                    list;
    private GroupBox                scopeBox;
      // these are containers for checkboxes
    private GroupBox                propertyReadWriteBox;
    private GroupBox                propertyBoundConstrainedBox;
      // this handles scope for methods and properties
    private Checkbox                declared;
    private Checkbox                inherited;
    private Checkbox                lastSelected;   // this saves which of the above is currently selected
      // these handle read and write behavior for properties
    private Checkbox                readProperty, writeProperty;
    private Checkbox                indexedReadProperty, indexedWriteProperty;
      // these handle bound and constrained behavior for properties
    private Checkbox                boundProperty, constrainedProperty, perPropertyListener;
    private TextField               republishTextField, listenerInterfaceTextField;
    private Choice                  delegateField;
    private Panel                   buttonPanel;
    private Button                  applyButton, cancelButton;
      // 0 = methods, 1 = properties, 2 = events, 3 = interfaces
    private int                     memberType;
    private BeanReference           selectedBean;
      // these vectors and string_vectors store both types and their corresponding string representations
    private Vector                  declaredVector = new Vector(); 
    /**
     * Element i of each string vector names element i of its type vector. List row i is element i
     * of whichever pair lastSelected names, so both vectors of a pair must stay the same length
     * and order.
     */
    private Vector                  declaredStringVector = new Vector();
    private Vector                  inheritedVector = new Vector();
    private Vector                  inheritedStringVector = new Vector();
      // blank entry of the delegate choice, meaning no delegate is selected
    private String                  blankField = new String("                                        ");
      // flags used for control of the constrainedProperty checkbox
    private boolean                 allowConstrainedEnabling;
    /**
     * Set by a property list selection, read by the write-box and text handlers;
     * parentClassChanged clears allowConstrainedEnabling.
     */
    private boolean                 potentialParentExceptionConflict;

  public PublishRepublishPanel() {
    super();
    gbl = new GridBagLayout();
    // Eight slots, the most components any layout in setMemberType places.
    gbc = new GridBagConstraints[8];
    setLayout(gbl);
      // components for all member types are created here; setMemberType shows the ones needed
      // create the list label
    listLabel = new Label();
    listLabel.setAlignment(Label.CENTER);
    // create the list
    list = new List(3, false);
    list.setBackground(Color.lightGray);
    list.addItemListener(this);  
    // create group box 
    scopeBox = new GroupBox(null);
    scopeBox.setLayout(new GridLayout(2, 1));
    // create checkboxes for group box
    CheckboxGroup cbg = new CheckboxGroup();
    declared = new Checkbox(null, true, cbg);
    declared.addItemListener(this);
    lastSelected = declared;
    inherited = new Checkbox(null, false, cbg);
    inherited.addItemListener(this);
    scopeBox.add(declared);
    scopeBox.add(inherited);
    // create the republish label and text field
    republishLabel = new Label();
    republishLabel.setAlignment(Label.RIGHT);
    republishTextField = new TextField(40);
    republishTextField.addTextListener(this);
    // create the delegate label and choice
    delegateLabel = new Label();
    delegateLabel.setAlignment(Label.RIGHT);
    delegateField = new Choice();
    delegateField.addItem(blankField);
    delegateField.addItemListener(this);
    // create the interface label and text field
    listenerInterfaceLabel = new Label();
    listenerInterfaceLabel.setAlignment(Label.RIGHT);
    listenerInterfaceTextField = new TextField(40);
    listenerInterfaceTextField.addTextListener(this);
    // create property read and write options
    propertyReadWriteBox = new GroupBox(null);
    propertyReadWriteBox.setLayout(new GridLayout(2, 2));
    readProperty = new Checkbox(null, false);
    // the write checkboxes control whether the bound and constrained checkboxes can be enabled
    writeProperty = new Checkbox(null, false);
    writeProperty.addItemListener(this);
    indexedReadProperty = new Checkbox(null, false);
    indexedWriteProperty = new Checkbox(null, false);
    indexedWriteProperty.addItemListener(this);
    propertyReadWriteBox.add(readProperty);
    propertyReadWriteBox.add(writeProperty);
    propertyReadWriteBox.add(indexedReadProperty);
    propertyReadWriteBox.add(indexedWriteProperty);
    // fire constrained and bound events if necessary 
    // and provide support for per property listeners
    propertyBoundConstrainedBox = new GroupBox(null);
    propertyBoundConstrainedBox.setLayout(new GridLayout(3, 1));
    // the bound and constrained checkboxes can only be enabled when the appropriate write method is created
    // support for the per property listener is tied to the bound and constrained status
    boundProperty = new Checkbox(null, false);
    boundProperty.addItemListener(this);
    // These three start disabled and get enabled only by the item handler once a write box is
    // checked.
    boundProperty.setEnabled(false);
    constrainedProperty = new Checkbox(null, false);
    constrainedProperty.addItemListener(this);
    constrainedProperty.setEnabled(false);
    perPropertyListener = new Checkbox(null, false);
    perPropertyListener.setEnabled(false);
    perPropertyListener.addItemListener(this);
    propertyBoundConstrainedBox.add(boundProperty);
    propertyBoundConstrainedBox.add(constrainedProperty);
    propertyBoundConstrainedBox.add(perPropertyListener);
    // create button panel
    buttonPanel = new Panel();
    GridLayout layout = new GridLayout(1, 2);
	buttonPanel.setLayout(layout);
	layout.setHgap(25);
	// create apply button
    applyButton = new Button();
    applyButton.setEnabled(true);
    applyButton.addActionListener(this);
    // create cancel button
    cancelButton = new Button();
    cancelButton.setEnabled(true);
    cancelButton.addActionListener(this);
    buttonPanel.add(applyButton);
    buttonPanel.add(cancelButton);
    // fill in the gridbag lay out panel
    add(listLabel);
    add(list);
    add(scopeBox);
    add(republishLabel);
    add(republishTextField);
    add(delegateLabel);
    add(delegateField);
    add(listenerInterfaceLabel);
    add(listenerInterfaceTextField);
    add(propertyReadWriteBox);
    add(propertyBoundConstrainedBox);
    add(buttonPanel);
  }
/**
 * set the parent assembly
 */
  public void setAssembly(Assembly assembly) {
    this.assembly = assembly;
  }
/**
 * set the sub assembly
 */
  public void setSubAssembly(SubAssembly subAssembly) {
    model = (PublishSubAssembly)subAssembly;
  }
/**
 * set the sub assembly view
 */
  public void setSubAssemblyView(SubAssemblyView subAssemblyView) {
    view = (PublishSubAssemblyView)subAssemblyView;
  }
/**
 * shows the components needed for the given member type and lays them out
 */
  public void setMemberType(int t) {
	  // hide the panel while it is rearranged
	setVisible(false);
	// Only 0 to 3 are laid out. Any other value just hides and reshows the panel but is still
	// stored. The model must be set first because every branch calls getMsg.
	if (t == 0) {
		// One entry per component in layout order: list label, list, scope box, republish label,
		// republish field, button panel. A gridwidth of 0 equals GridBagConstraints.REMAINDER, so
		// the button panel ends its row.
		int x[] = {0,0,0,3,5,4}, y[] = {0,1,5,2,2,4};
		int w[] = {2,3,2,2,3,0}, h[] = {1,4,2,1,1,1};
		republishLabel.setVisible(true);
		republishTextField.setVisible(true);	
		delegateLabel.setVisible(false);
		delegateField.setVisible(false);
		listenerInterfaceLabel.setVisible(false);
		listenerInterfaceTextField.setVisible(false);
		propertyReadWriteBox.setVisible(false);
		propertyBoundConstrainedBox.setVisible(false);
		listLabel.setText( model.getMsg("Methods") );
		// initialize the gridbag layout data
		for (int i = 0; i < 6; i++) {
			gbc[i] = new GridBagConstraints();
			gbc[i].fill = GridBagConstraints.BOTH;
			gbc[i].gridx = x[i];
			gbc[i].gridy = y[i];
			gbc[i].gridwidth = w[i];
			gbc[i].gridheight = h[i];
			gbc[i].insets = new Insets(5, 5, 5, 5);
			gbc[i].weightx = 1.0;
			gbc[i].weighty = 1.0;
		}
		// list label
		gbc[0].anchor = GridBagConstraints.NORTHWEST;
		gbc[0].fill = GridBagConstraints.HORIZONTAL;
		gbc[0].weighty = 0.0;
		gbl.setConstraints(listLabel, gbc[0]);
		// list
		gbl.setConstraints(list, gbc[1]);   	
		// scope box
		gbc[2].fill = GridBagConstraints.VERTICAL;
		gbc[2].weightx = 0.0;
		gbc[2].weighty = 0.0;
		gbl.setConstraints(scopeBox, gbc[2]);
		// republish label
		gbl.setConstraints(republishLabel, gbc[3]);
		// republish text field
   		gbc[4].weighty = 0.0;
   		gbc[4].fill = GridBagConstraints.NONE;
		gbl.setConstraints(republishTextField, gbc[4]);
        // button panel
		gbc[5].fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(buttonPanel, gbc[5]);
   	}
	else if (t == 1) {
		// Eight entries: list label, list, scope box, republish label, republish field, read/write
		// box, bound/constrained box, button panel.
		int x[] = {0,0,0,3,4,3,6,3}, y[] = {0,1,5,2,2,3,3,6};
		int w[] = {2,3,2,1,0,2,0,0}, h[] = {1,4,2,1,1,2,2,1};
		double weightx[] = {1.0, 1.0, 0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
		double weighty[] = {0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 1.0, 1.0};
		int fill[] = { GridBagConstraints.HORIZONTAL,
					   GridBagConstraints.BOTH,
					   GridBagConstraints.NONE,
					   GridBagConstraints.NONE,
					   GridBagConstraints.NONE,
					   GridBagConstraints.NONE,
					   GridBagConstraints.NONE,
					   GridBagConstraints.HORIZONTAL};
		republishLabel.setVisible(true);
		republishTextField.setVisible(true);	
		propertyReadWriteBox.setVisible(true);
		propertyBoundConstrainedBox.setVisible(true);
		delegateLabel.setVisible(false);
		delegateField.setVisible(false);
		listenerInterfaceLabel.setVisible(false);
		listenerInterfaceTextField.setVisible(false);
		listLabel.setText( model.getMsg("Properties") );
		// initialize the gridbag layout data
		for (int i = 0; i < 8; i++) {
			gbc[i] = new GridBagConstraints();
			gbc[i].fill = fill[i];
			gbc[i].gridx = x[i];
			gbc[i].gridy = y[i];
			gbc[i].gridwidth = w[i];
			gbc[i].gridheight = h[i];
			gbc[i].insets = new Insets(5, 5, 5, 5);
			gbc[i].weightx = weightx[i];
			gbc[i].weighty = weighty[i];
		}
		// list label
		gbc[0].anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(listLabel, gbc[0]);
		// list
		gbl.setConstraints(list, gbc[1]);   	
		// scope box
		gbl.setConstraints(scopeBox, gbc[2]);
		// republish label
		gbl.setConstraints(republishLabel, gbc[3]);
		// republish text field
		gbl.setConstraints(republishTextField, gbc[4]);
		// read write box 
		gbl.setConstraints(propertyReadWriteBox, gbc[5]);
		// bound constrained box
		gbl.setConstraints(propertyBoundConstrainedBox, gbc[6]);
        // button panel
		gbl.setConstraints(buttonPanel, gbc[7]);
   	}
	else if (t == 3) {
		// This is the same layout as for methods, with the delegate label and choice in place of
		// the republish ones.
		int x[] = {0,0,0,3,5,4};
		int y[] = {0,1,5,2,2,4};
		int w[] = {2,3,2,2,3,0};
		int h[] = {1,4,2,1,1,1};
		delegateLabel.setVisible(true);
		delegateField.setVisible(true);
		republishLabel.setVisible(false);
		republishTextField.setVisible(false);	
		listenerInterfaceLabel.setVisible(false);
		listenerInterfaceTextField.setVisible(false);
		propertyReadWriteBox.setVisible(false);
		propertyBoundConstrainedBox.setVisible(false);
		listLabel.setText( model.getMsg("Interfaces") );
		// The choice is rebuilt each time, and blank is re-added first so it stays at index 0 for
		// selectBean to select.
		delegateField.removeAll();
		delegateField.addItem(blankField);
		// add all the published fields to the delegate choice
		PublishMember[] fields = model.getMembers(4);
		// Every member of type 4 in the model has to be a PublishFieldMember; its name becomes a
		// delegate entry.
		for (int i=0; i < fields.length; i++) {
			String str = ((PublishFieldMember)(fields[i])).getName();
			delegateField.addItem(str);
		}
		// initialize the gridbag layout data
		for (int i = 0; i < 6; i++) {
			gbc[i] = new GridBagConstraints();
			gbc[i].fill = GridBagConstraints.BOTH;
			gbc[i].gridx = x[i];
			gbc[i].gridy = y[i];
			gbc[i].gridwidth = w[i];
			gbc[i].gridheight = h[i];
			gbc[i].insets = new Insets(5, 5, 5, 5);
			gbc[i].weightx = 1.0;
			gbc[i].weighty = 1.0;
		}
		// list label
		gbc[0].anchor = GridBagConstraints.NORTHWEST;
		gbc[0].fill = GridBagConstraints.HORIZONTAL;
		gbc[0].weighty = 0.0;
		gbl.setConstraints(listLabel, gbc[0]);
		// list
		gbl.setConstraints(list, gbc[1]);   	
		// scope box
		gbc[2].fill = GridBagConstraints.VERTICAL;
		gbc[2].weightx = 0.0;
		gbc[2].weighty = 0.0;
		gbl.setConstraints(scopeBox, gbc[2]);
		// delegate label
		gbl.setConstraints(delegateLabel, gbc[3]);
		// delegate field
   		gbc[4].weighty = 0.0;
   		gbc[4].fill = GridBagConstraints.NONE;
		gbl.setConstraints(delegateField, gbc[4]);
        // button panel
		gbc[5].fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(buttonPanel, gbc[5]);
    }
	else if (t == 2) {
		// The first five entries match the methods layout; then come the listener label, the
		// listener field and the button panel.
		int x[] = {0,0,0,3,5,3,5,4};
		int y[] = {0,1,5,2,2,3,3,4};
		int w[] = {2,3,2,2,3,2,3,0};
		int h[] = {1,4,2,1,1,1,1,1};
		republishLabel.setVisible(true);
		republishTextField.setVisible(true);	
		listenerInterfaceLabel.setVisible(true);
		listenerInterfaceTextField.setVisible(true);
		delegateLabel.setVisible(false);
		delegateField.setVisible(false);
		propertyReadWriteBox.setVisible(false);
		propertyBoundConstrainedBox.setVisible(false);
		listLabel.setText( model.getMsg("Events") );
		// initialize the gridbag layout data
		for (int i = 0; i < 8; i++) {
			gbc[i] = new GridBagConstraints();
			gbc[i].fill = GridBagConstraints.BOTH;
			gbc[i].gridx = x[i];
			gbc[i].gridy = y[i];
			gbc[i].gridwidth = w[i];
			gbc[i].gridheight = h[i];
			gbc[i].insets = new Insets(5, 5, 5, 5);
			gbc[i].weightx = 1.0;
			gbc[i].weighty = 1.0;
		}
		// list label
		gbc[0].anchor = GridBagConstraints.NORTHWEST;
		gbc[0].fill = GridBagConstraints.HORIZONTAL;
		gbc[0].weighty = 0.0;
		gbl.setConstraints(listLabel, gbc[0]);
		// list
		gbl.setConstraints(list, gbc[1]);   	
		// scope box
		gbc[2].fill = GridBagConstraints.VERTICAL;
		gbc[2].weightx = 0.0;
		gbc[2].weighty = 0.0;
		gbl.setConstraints(scopeBox, gbc[2]);
		// republish label
		gbl.setConstraints(republishLabel, gbc[3]);
		// republish text field
   		gbc[4].weighty = 0.0;
   		gbc[4].fill = GridBagConstraints.NONE;
		gbl.setConstraints(republishTextField, gbc[4]);
		// listener interface label
		gbl.setConstraints(listenerInterfaceLabel, gbc[5]);
		// listener interface field
   		gbc[6].weighty = 0.0;
   		gbc[6].fill = GridBagConstraints.NONE;
		gbl.setConstraints(listenerInterfaceTextField, gbc[6]);
        // button panel
		gbc[7].fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(buttonPanel, gbc[7]);
   	}
	// show the components for the given member type
    setVisible(true);
    // memberType is stored only after layout. The list keeps its old rows until selectBean, which
    // reads this value, runs again.
    memberType = t;
  }
/**
 * set the string resources for my components
 */
  public void setLabels() {
    // Every text comes from model.getMsg, so the model must be set before this runs.
    scopeBox.setText( model.getMsg("Scope") );
	declared.setLabel( model.getMsg("Declared") );
	inherited.setLabel( model.getMsg("Inherited") );
    republishLabel.setText(  model.getMsg("Republish as:") );
    delegateLabel.setText(  model.getMsg("Delegate to:") );
    listenerInterfaceLabel.setText( model.getMsg("Listener interface:") );
    readProperty.setLabel( model.getMsg("Read") );
    writeProperty.setLabel( model.getMsg("Write") );
    indexedReadProperty.setLabel( model.getMsg("Indexed Read") );
    indexedWriteProperty.setLabel( model.getMsg("Indexed Write") );
	boundProperty.setLabel( model.getMsg("Bound") );
	constrainedProperty.setLabel( model.getMsg("Constrained") );
	perPropertyListener.setLabel( model.getMsg("Per Property Listener") );
    applyButton.setLabel( model.getMsg("Apply") );
    cancelButton.setLabel( model.getMsg("Cancel") );
  }
/**
 * when a bean tree node is selected every call to this method resets the state of this panel
 * if the selected node was not a bean node the bean parameter will be null
 * this method also causes the correct list items for the selected bean and member type values to be delivered
 * the correct list items are derived from the bean and properly filled
 * and the vectors are filled as well (they will not be filled if the bean is null) 
 * note: this method also sets and unsets various control flags we use 
 */
  public void selectBean(BeanReference newBean) {
  	
    selectedBean = newBean;

      // blank out internal data structures
	declaredVector.removeAllElements(); 
    declaredStringVector.removeAllElements();
	inheritedVector.removeAllElements(); 
    inheritedStringVector.removeAllElements();
    republishTextField.setText("");
    listenerInterfaceTextField.setText("");
    
      // configure the control flags
    declared.setState(true);
    inherited.setState(false);
	lastSelected = declared;
	delegateField.select( blankField );
	// The list is emptied while hidden. With a null bean it is shown empty, the vectors stay
	// empty, and the item handler ignores every event.
	list.setVisible(false);
	list.removeAll();
      // show the components
	if (selectedBean == null) {
  	  list.setVisible(true); 
      return;
    }
  
    BeanInfo bi = selectedBean.getManagedBean().getBeanInfoInstance();
    Class c     = selectedBean.getBean().getClass();
    	
	if (memberType == 0) {
	    getMethods(c, bi, declaredVector, declaredStringVector, true, false); 
        for (int i=0; i < declaredStringVector.size(); i++) {
          String s = (String)(declaredStringVector.elementAt(i));
          list.addItem(s);
        }
		list.setVisible(true);
		// Inherited entries come from the superclass with no BeanInfo and declaredOnly false, so
		// they include members the superclass itself inherits. They are shown only after switching
		// scope.
		getMethods(c.getSuperclass(), null, inheritedVector, inheritedStringVector, false, false); 
        return;
	}
	if (memberType == 1) {
		// Property boxes reset on each bean selection; the dependent three stay disabled until a
		// write box is checked.
		readProperty.setState(false);
		writeProperty.setState(false);
		indexedReadProperty.setState(false);
		indexedWriteProperty.setState(false);
		boundProperty.setState(false);
		boundProperty.setEnabled(false);
		constrainedProperty.setState(false);
		constrainedProperty.setEnabled(false);
		perPropertyListener.setState(false);
		perPropertyListener.setEnabled(false);
	    getProperties(c, bi, declaredVector, declaredStringVector, true, false); 
        for (int i=0; i < declaredStringVector.size(); i++) {
          String s = (String)(declaredStringVector.elementAt(i));
          list.addItem(s);
        }
		list.setVisible(true);
		getProperties(c.getSuperclass(), null, inheritedVector, inheritedStringVector, false, false); 
        return;
	}
	if (memberType == 3) {
	    // Declared interfaces are only those the class itself names. Inherited ones come from the
	    // ancestors, minus any already in the declared list.
	    getInterfaces(c, declaredVector, declaredStringVector, false, null/*all interfaces included */); 
        for (int i=0; i < declaredStringVector.size(); i++) {
          String s = (String)(declaredStringVector.elementAt(i));
          list.addItem(s);
        }
		list.setVisible(true);
		getInterfaces(c.getSuperclass(), inheritedVector, inheritedStringVector, true, declaredVector); 
        return;
	}
	if (memberType == 2) {
	    // Declared events are sets whose add-listener method the bean class declares. Inherited
	    // ones skip listener methods already listed as declared.
	    getEvents(c, bi, declaredVector, declaredStringVector, true, null/*all events included*/); 
        for (int i=0; i < declaredStringVector.size(); i++) {
          String s = (String)(declaredStringVector.elementAt(i));
          list.addItem(s);
        }
		list.setVisible(true);
		getEvents(c.getSuperclass(), null, inheritedVector, inheritedStringVector, false, declaredVector); 
        return;
	}
  }
/**
 * get the methods for the given class and add them to the passed in collections
 */
  public static void getMethods(Class testClass, BeanInfo info, Vector vTemp, Vector vStringTemp, 
                          boolean declaredOnly, boolean getFinal) {
    
    // try and get method descriptors for the class 
    MethodDescriptor[] mds = null;
    // A supplied BeanInfo is used first; the class is introspected only when that yields null. On
    // IntrospectionException nothing is added to either vector.
    if (info != null)
	  mds = info.getMethodDescriptors();
	if (mds == null) {
	  try {
		BeanInfo bi = Introspector.getBeanInfo(testClass);
		mds = bi.getMethodDescriptors();
      }
      catch (IntrospectionException e) {
        return;
      }
    }  

    // place the methods in the collection, only those declared by the class if declaredOnly is set
    for (int i=0; i < mds.length; i++) {
	  Method method = mds[i].getMethod();
	  // Final methods are skipped unless getFinal is set; selectBean always passes false.
	  if (!Modifier.isFinal(method.getModifiers()) || getFinal) {
        if (declaredOnly) {
	      // Declaring classes are compared by identity, so overrides count as declared and purely
	      // inherited methods do not.
	      if (method.getDeclaringClass() == testClass)
		    vTemp.addElement(method);
        } 
        else
		  vTemp.addElement(method);
      }
	}

    // sort descriptors
    quickSortVector(0, vTemp, 0, vTemp.size() - 1);

    // create string equivalents of the descriptors
    for (int j=0; j < vTemp.size(); j++) {
      // The strings are built after sorting, so string j describes element j. Both vectors must
      // come in equally long (empty in selectBean) to stay aligned. Example row: "setSize(", two
      // type strings joined by ", ", then ")".
      Method m = (Method)(vTemp.elementAt(j));
      StringBuffer s = new StringBuffer(m.getName());
      Class[] params = m.getParameterTypes();
      s.append("(");
      for (int k=0; k < params.length; k++) {            
        s.append( SubAssemblyUtil.getStringForParameterType(params[k]) );
        if (k + 1 < params.length)
          s.append(", ");
      }
      s.append(")");
      vStringTemp.addElement(s.toString());
    }
  }  

/**
 * get the properties for the given class and add them to the passed in collections
 */
  public static void getProperties(Class testClass, BeanInfo info, Vector vTemp, Vector vStringTemp, 
							  boolean declaredOnly, boolean getFinal) {
  
    // try and get property descriptors for the class
    PropertyDescriptor[] pds = null;
    if (info != null)
   	  pds = info.getPropertyDescriptors();
   	if (pds == null) {
      try {
        pds = (Introspector.getBeanInfo(testClass)).getPropertyDescriptors();
      } catch (IntrospectionException e) {
        return;
      }
    }

    // place the properties in the collection, only those declared by the class if declaredOnly is set
    for (int i=0; i < pds.length; i++) {
      // Properties with neither accessor are skipped. The read method decides finality and
      // declaring class; the write method decides only when there is no read method.
      if (pds[i].getReadMethod() != null || pds[i].getWriteMethod() != null) {
		Method toCheck = pds[i].getReadMethod();
		if (toCheck == null || !Modifier.isFinal(toCheck.getModifiers()) || getFinal) {
		  if (toCheck == null)
		    toCheck = pds[i].getWriteMethod();
		  if (toCheck == null || !Modifier.isFinal(toCheck.getModifiers()) || getFinal) {
            if (declaredOnly) {
              if (toCheck.getDeclaringClass() == testClass)
              	vTemp.addElement(pds[i]);
        	} else
		 	  vTemp.addElement(pds[i]);
          }
        }
      }  
    }

    // sort descriptors
    quickSortVector(1, vTemp, 0, (vTemp.size() - 1));
    
    // create string equivalents of the descriptors
    for (int j=0; j < vTemp.size(); j++) {
      // Rows show only the property name.
      PropertyDescriptor descriptor = (PropertyDescriptor)(vTemp.elementAt(j));
      vStringTemp.addElement( descriptor.getName() );
    }
  }

/**
 * get the interfaces for the given class and add them to the passed in collections
 */
  public static void getInterfaces(Class testClass, Vector vTemp, Vector vStringTemp, 
                            boolean getSuperInterfaces, Vector vInterfacesToExclude) {
    
    // place the interfaces for the given class in the collection
    Class[] interfaces = testClass.getInterfaces();
    // The direct interfaces of testClass are always added.
    for (int i=0; i < interfaces.length; i++)
      vTemp.addElement(interfaces[i]);
    // vInterfacesToExclude must be non-null when getSuperInterfaces is set.
    if (getSuperInterfaces) {
    	// also add the ancestors' interfaces which aren't already in the
    	// declared interface list (vInterfacesToExclude), up to but excluding Object
	    testClass = testClass.getSuperclass();
	    // The walk stops before Object, or at null when a class has no superclass.
	    while (testClass != Object.class && testClass != null ) {
          interfaces = testClass.getInterfaces();
          for (int i=0; i < interfaces.length; i++)
            if (!vTemp.contains(interfaces[i]) && !vInterfacesToExclude.contains(interfaces[i]))
      		  vTemp.addElement(interfaces[i]);
	      testClass = testClass.getSuperclass();
	    }
	}

    // sort interfaces
    quickSortVector(3, vTemp, 0, vTemp.size() - 1);
    
    // create string equivalents of the interfaces
    for (int j=0; j < vTemp.size(); j++) {
      Class cl = (Class)(vTemp.elementAt(j));
      vStringTemp.addElement(cl.getName());
    }
  }
  
/**
 * get the events for the given class and add them to the passed in collections
 */
  public static void getEvents(Class testClass, BeanInfo info, Vector vTemp, Vector vStringTemp, 
			                     boolean declaredOnly, Vector vEventsToExclude) {

    // get the event descriptors for the class
  	EventSetDescriptor[] descriptors = null;
   	if (info != null)
	   	descriptors = info.getEventSetDescriptors();
	if (descriptors == null) {
  	  try {
	    descriptors = (Introspector.getBeanInfo(testClass)).getEventSetDescriptors();
  	  } 
      catch (IntrospectionException e) {
        return;
      }
    }

    // place the events in the collection, only those declared by the class if declaredOnly is set
    for (int i=0; i < descriptors.length; i++){
      // Each listener method becomes its own row, so one event set can add several.
      Method[] methods = (Method[])descriptors[i].getListenerMethods();
      for (int j=0; j < methods.length; j++) {
      	if (declaredOnly) {
          // A set counts as declared when testClass declares its add-listener method;
          // vEventsToExclude is ignored in this mode.
          if (descriptors[i].getAddListenerMethod().getDeclaringClass() == testClass)
       	  	vTemp.addElement(methods[j]);
       	}
        else if (vEventsToExclude != null) {
          if (!vEventsToExclude.contains(methods[j]))
		    vTemp.addElement(methods[j]);
        } else
  	      vTemp.addElement(methods[j]);
      }
    }

    // sort descriptors
    quickSortVector(2, vTemp, 0, vTemp.size()-1);

    // create string equivalents of the descriptors
    for (int j=0; j < vTemp.size(); j++) {
      // Rows show only the method name, so same-named listener methods from different sets appear
      // identical and differ only by position.
      Method m = (Method)(vTemp.elementAt(j));
      StringBuffer s = new StringBuffer(m.getName());
      vStringTemp.addElement(s.toString());
    }
  }

/*
 * note: this is not generic, it inherently coerces the vector elements to a certain type based on the "kind" parameter's value
 * (0 and 2 = Method, 1 = PropertyDescriptor, 3 = Class); elements are sorted by name
 */

  public static void quickSortVector(int kind, Vector v, int l_border, int r_border) {
  
    String target = null;
	Object temp;

    // This checks the size of the whole vector, not the range. An empty vector returns here before
    // the r_border of -1 is used, and the border tests below never recurse into one-element
    // ranges.
    if (v.size() <= 1) return;
   
	int lft = l_border;
    int rgt = r_border;

    // This sorts by name with String.compareTo around the middle element, so names starting in
    // uppercase sort before lowercase ones. An element whose class does not match kind fails its
    // cast.
    if (kind == 0 || kind == 2) 
	  target = ((Method)(v.elementAt( (lft + rgt)/2 ))).getName();
    else if (kind == 1)
	  target = ((PropertyDescriptor)(v.elementAt( (lft + rgt)/2 ))).getName();
	else if (kind == 3)
	  target = ((Class)(v.elementAt( (lft + rgt)/2) )).getName();

    // Example with names [c, a, b] over 0..2: the pivot is "a". lft stops at 0 and rgt moves to 1,
    // so they swap to [a, c, b]. Then only 1..2 recurses, with pivot "c", and the swap gives [a,
    // b, c].
    while(true) {

   	  if (kind == 0 || kind == 2) 
   	  	while ( ((Method)(v.elementAt(lft))).getName().compareTo(target) < 0) ++lft;
      else if (kind == 1)
  	    while ( ((PropertyDescriptor)(v.elementAt(lft))).getName().compareTo(target) < 0) ++lft;
  	  else if (kind == 3)
  	  	while ( ((Class)(v.elementAt(lft))).getName().compareTo(target) < 0) ++lft;
  	  	
      if (kind == 0 || kind == 2)
        while (target.compareTo(((Method)(v.elementAt(rgt))).getName()) < 0) --rgt;
  	  else if (kind == 1)
  	    while (target.compareTo(((PropertyDescriptor)(v.elementAt(rgt))).getName()) < 0) --rgt;
  	  else if (kind == 3)
  	    while (target.compareTo(((Class)(v.elementAt(rgt))).getName()) < 0) --rgt;
   		
      // Elements equal to the pivot stop both scans and get swapped. This keeps the scans inside
      // the range and splits runs of duplicate names.
      if (lft <= rgt) {
        temp = v.elementAt(lft);
        v.setElementAt(v.elementAt(rgt), lft);
        v.setElementAt(temp, rgt);
        ++lft;
        --rgt;
      }

	  if (lft > rgt) {
        if (l_border < rgt) quickSortVector(kind, v, l_border, rgt);
        if (lft < r_border) quickSortVector(kind, v, lft, r_border);
        return;
      }

    }
  }
/**
 * builds the declaration of a method with the given name, return type and parameters
 * it is used for naming parameters and defining a method signature with throws clause
 */
  public StringBuffer writeMethodDecl(String methodName, Method method,
  									  Class actualReturnType,
                                      Class[] params, 
                                      boolean addBrace, 
                                      boolean addIndex,
                                      boolean setPropertyChange,
                                      boolean vetoableExists) 
  {
    int              i, mod;
    StringBuffer     out;
    
    Class[]          exTypes;
    
    boolean          printedThrows, vetoable_found;

    // NATIVE and ABSTRACT are stripped because the generated method always gets a body. For
    // example, public abstract int getSize() republished as "size" starts with "public", the
    // return type text, two spaces, then "size(".
    mod = method.getModifiers() & ~(Modifier.NATIVE) & ~(Modifier.ABSTRACT);
    
    out =  new StringBuffer(Modifier.toString(mod) + " " + SubAssemblyUtil.getStringForParameterType(actualReturnType) + 
    						"  " + methodName + "(");
    // addIndex puts an "int index" parameter first, and the delegating call never passes it on.
    // The other parameters are named arg0, arg1 and so on by position, which the call written by
    // writeMethodBody relies on.
    if (addIndex) out.append("int index");
    for (i=0; i < params.length; i++) {
      if (i>0 || addIndex) out.append(", ");
      out.append(SubAssemblyUtil.getStringForParameterType(params[i]) + " " + "arg" + i);
    }
    out.append(")");
    vetoable_found = false;
    exTypes = method.getExceptionTypes();
    if (exTypes.length > 0) {
      printedThrows = false;
      for (i=0; i<exTypes.length; i++) {
        if (exTypes[i] == PropertyVetoException.class) {
          vetoable_found = true;
          // An existing PropertyVetoException is left out of the throws clause only when
          // vetoableExists is set and constrained is unchecked. writeMethodBody then wraps the
          // call in a try/catch that swallows it.
          if (!constrainedProperty.getState() && vetoableExists) continue;
        }
        if (!printedThrows) out.append("  throws ");
        // The first name also gets a leading space, giving "  throws  java.io.IOException"
        // followed by ", " and each further name.
        out.append((printedThrows ? ", " : " ") + exTypes[i].getName());
        printedThrows = true;
      }
    }
    // A constrained setter whose source does not throw PropertyVetoException gets it added: after
    // the existing names if the source declares any exceptions, otherwise as a new throws clause.
    if ((constrainedProperty.getState() == true) && (vetoable_found == false) && setPropertyChange) {
      if (method.getExceptionTypes().length > 0)
        out.append((", java.beans.PropertyVetoException"));
      else
        out.append("  throws java.beans.PropertyVetoException");
    }
    if (addBrace) out.append(" {\n");
    return out;
  }
   
/**
 * write the pre-firing method body for a property: reads the current value of the property
 * into a local variable named after it
 */
  private void writePreFireMethodBody(PropertyDescriptor prop, Method call, StringBuffer preFireOut, StringBuffer out) {

	// if there is a read method for the design/target bean
	// use this value to prefire the property change event
	
	// first get the bean name for the appropriate call
	String beanName = selectedBean.getJavaName();
	// A static source method is read through its declaring class rather than through the bean.
	if (call != null) {
	  if (Modifier.isStatic(call.getModifiers()))
	    beanName = call.getDeclaringClass().getName();
	}
    // Nothing is written without a read method; writeFireMethodBody then passes null as the old
    // value instead of naming the missing local. out gets the full body, and preFireOut keeps this
    // line alone for merging.
    if (prop.getReadMethod() != null) {
      out.append("      " + SubAssemblyUtil.getStringForParameterType(prop.getPropertyType()) +
      			 " __" + prop.getName() + " = " + beanName + "." + prop.getReadMethod().getName() + "();" + "\n");
      preFireOut.append("      " + SubAssemblyUtil.getStringForParameterType(prop.getPropertyType()) +
      			 " __" + prop.getName() + " = " + beanName + "." + prop.getReadMethod().getName() + "();" + "\n");
    }
  }
  
/**
 * write a method body delegating to the given method, like: ret = object.[original method name](arg0, ...)
 * the delegating call alone is written to out2, the whole body (declaration of ret, call and return) to out
 */
  private void writeMethodBody(Method method, 
							   Class actualReturnType, 
							   Class[] params, 
                               StringBuffer out2, 
                               StringBuffer out) 
  {
    int            i;
    Class[]        exTypes;

    // ret starts at false, 0 or null by type, so the generated return still compiles when the
    // source method is void and the call does not assign ret.
    if (actualReturnType != void.class) {
      if (actualReturnType == boolean.class)
        out.append("      " + actualReturnType.getName() + " ret = false;\n");
      else if (actualReturnType.isPrimitive())
        out.append("      " + actualReturnType.getName() + " ret = 0;\n");
      else if ((actualReturnType.isArray()) && (actualReturnType != method.getReturnType())) {
      	// When an array is returned for a non-array source (a plain property published as indexed
      	// read), ret takes the source's own return type. At the end it is wrapped into a
      	// one-element array, e.g. int getSize() yields "int ret = 0;" and later an array built
      	// from {ret}.
      	if (method.getReturnType() == boolean.class) {
        	out.append("      " + method.getReturnType().getName() + " ret = false;\n");
        } 
        else if (method.getReturnType().isPrimitive()) {
        	out.append("      " + method.getReturnType().getName() + " ret = 0;\n");
        }
        else {
        	out.append("      " + SubAssemblyUtil.getStringForParameterType(method.getReturnType()) + " ret = null;\n");
        }
      } // end else if
      else {
      	out.append( "      " + SubAssemblyUtil.getStringForParameterType(actualReturnType) + " ret = null;\n");
      }
    }

      // does the method throw a PropertyVetoException?
    boolean vetoable_found  = false;
    exTypes = method.getExceptionTypes();
    for (i=0; i<exTypes.length; i++) {
      if (exTypes[i] == PropertyVetoException.class)
        vetoable_found = true;
    }
    // When the source throws PropertyVetoException and constrained is unchecked, the call is
    // wrapped in a try/catch that swallows it, whatever the member type. The wrapper goes into
    // out2, so calls merged into an existing method carry it too.
    if (vetoable_found && !(constrainedProperty.getState()))
      out2.append("      try {\n");

    String mname = new String();
    // The call target is the declaring class for a static method, the chosen delegate field for
    // interfaces, and the bean's Java name otherwise.
    if (Modifier.isStatic(method.getModifiers()))
      mname = method.getDeclaringClass().getName();
    else if (memberType == 3 && !(delegateField.getSelectedItem().equals(blankField)))
      mname = delegateField.getSelectedItem();
    else
      mname = selectedBean.getJavaName();
      
    if (method.getReturnType() == void.class)
      out2.append("      " + mname + "." + method.getName() + "(");
    else
      out2.append("      " + "ret = " + mname + "." + method.getName() + "(");

    Class[] method_params = method.getParameterTypes();

    for (i=0; i < params.length; i++) {
   	  if (i>0) out2.append(", ");

      // A plain source parameter fed from an array argument receives its first element;
      // setSize(int) called with an int[] argument becomes setSize(arg0[0]). params must not be
      // longer than the source's parameter list.
      if (params[i].isArray() && !((method_params[i]).isArray())) // array argument for a non-array parameter
        out2.append("arg" + i + "[0]");
      else  
        out2.append("arg" + i);
    }
	
    out2.append(");\n");

    if (vetoable_found && (!constrainedProperty.getState())) {
      out2.append("      }\n");
      out2.append("      catch (java.beans.PropertyVetoException e) {\n");
      out2.append("      }\n");
    }

    // out gets the call only after out2 is complete, so the call and any try/catch sit between the
    // ret declaration and the return.
    out.append(out2);
    
    if (actualReturnType != void.class) {
      if ((actualReturnType.isArray()) && (actualReturnType != method.getReturnType())) {
    	out.append("      " + SubAssemblyUtil.getStringForParameterType(actualReturnType) + " array = {ret};\n");
        out.append("      " + "return array;\n");
      } else
        out.append("      " + "return ret;\n");
    }
  }

/**
 * write the fire calls for a property change: firePropertyChange for a bound property (bound == true),
 * fireVetoableChange for a constrained one, plus the specific variant when per property listeners are used
 * the old value is taken from the pre-fired local variable, the new value from arg0;
 * a missing read or write method fires null for the corresponding value
 */
  private void writeFireMethodBody(PropertyDescriptor prop, StringBuffer fireOut, StringBuffer out, boolean bound) {
	// The old value names the "__" local that writePreFireMethodBody declares, so both prefixes
	// must stay in step. Example: int property "size" fires firePropertyChange("size",  new
	// Integer(__size),  new Integer(arg0)).
	String oldValue = "__" + prop.getName();
    String newValue = "arg0";
    if (prop.getPropertyType().isPrimitive()) {
      Class c = prop.getPropertyType();
      if (c == Integer.TYPE) {
        oldValue = "new Integer(" + oldValue + ")";
        newValue = "new Integer(" + newValue + ")";
      }
	  else if (c == Boolean.TYPE) {
        oldValue = "new Boolean(" + oldValue + ")";
        newValue = "new Boolean(" + newValue + ")";
      }
      else if (c == Character.TYPE) {
        oldValue = "new Character(" + oldValue + ")";
        newValue = "new Character(" + newValue + ")";
      }
      else if (c == Byte.TYPE) {
        oldValue = "new Byte(" + oldValue + ")";
        newValue = "new Byte(" + newValue + ")";
      }
      else if (c == Long.TYPE) {
        oldValue = "new Long(" + oldValue + ")";
        newValue = "new Long(" + newValue + ")";
      }
      else if (c == Float.TYPE) {
        oldValue = "new Float(" + oldValue + ")";
        newValue = "new Float(" + newValue + ")";
      }
      else if (c == Double.TYPE) {
        oldValue = "new Double(" + oldValue + ")";
        newValue = "new Double(" + newValue + ")";
      }
      else if (c == Short.TYPE) {
        oldValue = "new Short(" + oldValue + ")";
        newValue = "new Short(" + newValue + ")";
      }
    }
    // indexed properties fire null values
    if (indexedReadProperty.getState() || indexedWriteProperty.getState()) {
    	// With null assigned here, string concatenation writes the literal null, so indexed
    	// properties fire null for both values.
    	oldValue = null;
    	newValue = null;
    }
    String methodCall = "firePropertyChange";
    String specificMethodCall = "fireSpecificPropertyChange";
    if (!bound) {
      methodCall = "fireVetoableChange";
      specificMethodCall = "fireSpecificVetoableChange";
    }
    String methodName = republishTextField.getText();
    if (methodName.equals(""))
      methodName = prop.getName();
    // A read-only or write-only property fires null for the value it cannot supply. When
    // per-property listeners are on, the specific fire call is written before the general one.
    if (prop.getReadMethod() != null && prop.getWriteMethod() != null) {
      if (perPropertyListener.getState()) { 
        out.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + newValue + ");\n");
        fireOut.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + newValue + ");\n");
      }
      out.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + newValue + ");\n");
      fireOut.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + newValue + ");\n");
    }
    else if (prop.getReadMethod() == null) {
      if (perPropertyListener.getState()) { 
        out.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + "null" + ", " + " " + newValue + ");\n");
        fireOut.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + "null" + ", " + " " + newValue + ");\n");
      }
      out.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + "null" + ", " + " " + newValue + ");\n");
      fireOut.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + "null" + ", " + " " + newValue + ");\n");
    }
    else if (prop.getWriteMethod() == null) {
      if (perPropertyListener.getState()) { 
        out.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + "null" + ");\n");
        fireOut.append("      " + specificMethodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + "null" + ");\n");
      }
      out.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + "null" + ");\n");
      fireOut.append("      " + methodCall + "(" + "\"" + methodName + "\"" + ", " + " " + oldValue + ", " + " " + "null" + ");\n");
    }
  }
  
/**
 * creates a method member and adds it to the model; if the method already exists
 * the delegating call (and the fire code) is merged into the existing method body
 */
  private PublishMethodMember createPublishMethodMember(Class returnType,
                                                             String methodName, 
                                                             Class[] params, 
                                                             String signature,
                                                             String body,
                                                             String callBody,
                                                             String prefireBody,
                                                             String constrainedBody,
                                                             String boundBody) {

    // Entries of params may be null, since a getter without a source method passes {null}. Those
    // slots stay null, and paramTypes keeps the length of params.
    String[] paramTypes = new String[(params.length)];
    for (int i=0; i<params.length; i++) {
      if (params[i] != null)
        paramTypes[i] = ((Class)params[i]).getName();
    }
    PublishMethodMember memberCreated = new PublishMethodMember(methodName, paramTypes, signature, body);
    try {
      model.addMember(0, memberCreated);
    } catch (PublishDuplicateException e) {
        // the method already exists: merge the new code into its body, keeping the pre-fire and
        // post-fire code around the calls
      PublishMethodMember existingMember = (PublishMethodMember)(e.getExistingMember());
      String oldBody = existingMember.getMethodBody();
      if (returnType == void.class) {
        String headerPart = "";
        String otherPart = oldBody;
        // A merged setter body comes out in this order: the header through the pre-fire
        // declaration, a fresh pre-fire read, the vetoable fire, the rest of the old body, the new
        // delegating call, then the bound fire.
        if (boundProperty.getState() || constrainedProperty.getState()) {
          // cut the pre-firing block out of the method body without the header information
          int iPosEqual = prefireBody.indexOf('=');
          // The text before '=' (for example "int __size") identifies the pre-fire declaration.
          // The existing body is split after the line that holds it: headerPart runs through that
          // line and otherPart holds the rest.
          if (iPosEqual > -1) {
            String prefirePart = prefireBody.substring(0, iPosEqual);
            String skipFirst = prefirePart.trim();
            int iPosPrefire = oldBody.indexOf(skipFirst);
            if (iPosPrefire > -1) {
              int iPosSemiColon = oldBody.indexOf(';', iPosPrefire);
              int iPosEOL = oldBody.indexOf('\n', iPosSemiColon);
              if (iPosEOL > -1) {
                headerPart = oldBody.substring(0, iPosEOL);
                otherPart = oldBody.substring(iPosEOL + 1);
              // we must cut off the type declaration of the pre-fire body
                skipFirst = prefireBody.trim();
                // Example: the pre-fire line "      int __size = bean.getSize();" trims to "int
                // __size = bean.getSize();". Dropping everything up to the first space leaves
                // "__size = bean.getSize();". That assigns to the local the existing body already
                // declares; declaring it a second time in the same method would not compile.
                iPosEOL = skipFirst.indexOf(' ');
                String notInterested = skipFirst.substring(iPosEOL + 1);
                prefireBody = "\n      " + notInterested + "\n";
              }
            }
          }
          oldBody = headerPart + prefireBody;
        }
        if (constrainedProperty.getState()) {
          oldBody = oldBody.concat(constrainedBody);
          String oldSignature = existingMember.getSignature();
          if (oldSignature.indexOf("PropertyVetoException") == -1) {
            if (oldSignature.indexOf("throws ") == -1) {
              existingMember.setSignature(oldSignature.concat(" throws java.beans.PropertyVetoException"));
            } else
              existingMember.setSignature(oldSignature.concat(" , java.beans.PropertyVetoException"));
          }
        }
        // otherPart is appended only when the body was rebuilt above. With neither bound nor
        // constrained checked, oldBody still equals the existing body and otherPart is that same
        // body, so appending it would duplicate everything.
        if (!oldBody.equals(existingMember.getMethodBody()))
          oldBody = oldBody + otherPart;
        oldBody = oldBody.concat(callBody);
        if (boundProperty.getState())
          oldBody = oldBody.concat(boundBody);
        existingMember.setMethodBody(oldBody);
      }
      else {
        // insert the call before the return statement
        String prettyNamedString = SubAssemblyUtil.getStringForParameterType(returnType);
        // For non-void members the new call goes just before the return, found by one of the two
        // endings writeMethodBody writes: "return ret;" or the array wrapper line. A body with
        // neither, such as a getter made without a source read method, takes no call.
        int indexOFInsert = oldBody.indexOf("      return ret;\n");
        if (indexOFInsert == -1) {
          indexOFInsert = oldBody.indexOf("      " + prettyNamedString + " array = {ret};\n");
        }
        if (indexOFInsert != -1)
          existingMember.setMethodBody(oldBody.substring(0, indexOFInsert) + callBody + oldBody.substring(indexOFInsert));
      }
    }
    // On a duplicate this returns the new member, which was not added to the model; the merged
    // code lives in the existing member.
    return memberCreated;
  }

/**
 * handle all item events
 */  	
  public void itemStateChanged(ItemEvent e) {
	
    // Nothing reacts while no bean is selected, including the delegate and write-box handling
    // below.
    if (selectedBean == null) return;

	Object target = (Object)e.getSource();
	
	if (target == declared) {
	  // The list is refilled only on a real scope change, keeping rows aligned with the vector
	  // lastSelected names.
	  if (lastSelected != declared) {
		list.setVisible(false);
		list.removeAll();
		for (int i=0; i < declaredStringVector.size(); i++) {
		  String s = (String)(declaredStringVector.elementAt(i));
		  list.addItem(s);
		}
  		list.setVisible(true);
	 	lastSelected = declared;
	  }
	  return;
	}
	
	if (target == inherited) {
	  if (lastSelected != inherited) {
		list.setVisible(false);
		list.removeAll();
		for (int i=0; i < inheritedStringVector.size(); i++) {
		  String s = (String)(inheritedStringVector.elementAt(i));
		  list.addItem(s);
		}
  		list.setVisible(true);
	 	lastSelected = inherited;
	  } 
	  return;
	}
	
	if (target == list) {
      // Any list selection clears the republish name.
      republishTextField.setText("");
	  if (memberType == 1) {
	  	int selectedIndex = list.getSelectedIndex();
	  	if (selectedIndex == -1) return;
	  	PropertyDescriptor descriptor = null;
	    if (lastSelected == declared)
	       descriptor = (PropertyDescriptor)(declaredVector.elementAt(selectedIndex));
	    else if (lastSelected == inherited)
	       descriptor = (PropertyDescriptor)(inheritedVector.elementAt(selectedIndex));
	    // if the parent class already has this write method, constrained is only allowed
	    // when that method throws a PropertyVetoException
	    allowConstrainedEnabling = true;
	    // This looks for a public method of the assembly's parent class, inherited ones included,
	    // with the selected write method's name and parameters. If one exists without
	    // PropertyVetoException, constrained stays off and the conflict flag is set. The text
	    // handler lifts that once a republish name changes the generated setter's name.
	    potentialParentExceptionConflict = false;
	    try {
	    	Method original = descriptor.getWriteMethod();
	        String methodName = original.getName();
	    	Class reference = assembly.getParentClass();
		    Method m = reference.getMethod(methodName, original.getParameterTypes());
		    boolean vetoable_found  = false;
		    Class[] exTypes = m.getExceptionTypes();
			for (int i=0; i<exTypes.length; i++) {
			  if (exTypes[i] == PropertyVetoException.class) {
			    vetoable_found = true;
			    break;
			  }
		    }
		    // If the parent method declares PropertyVetoException, constrained is enabled at once,
		    // even with no write box checked.
		    if (exTypes.length == 0 || !vetoable_found) {
			  allowConstrainedEnabling = false;
			  potentialParentExceptionConflict = true;
			  constrainedProperty.setEnabled(false);
			  constrainedProperty.setState(false);
		    } else
		      constrainedProperty.setEnabled(true);
		} catch (Exception matchException) {
			// A missing parent method, a property without write method, or a missing parent class
			// all end up here. Constrained is enabled only when a write box is checked.
			if (allowConstrainedEnabling) {
			  if (writeProperty.getState() || indexedWriteProperty.getState())
			    constrainedProperty.setEnabled(true);
			}
		}	    
	    return;
	  }
	}
	
	if (target == writeProperty || target == indexedWriteProperty) {
      // Either write box enables bound; constrained also needs the permission from the last list
      // check.
      if (writeProperty.getState() || indexedWriteProperty.getState()) {
        boundProperty.setEnabled(true); 
        if (allowConstrainedEnabling)
          constrainedProperty.setEnabled(true); 
      }
      else {
        // With both write boxes off, the dependent boxes are cleared as well as disabled, so none
        // stays checked while unreachable.
        boundProperty.setEnabled(false); 
        boundProperty.setState(false);
        constrainedProperty.setEnabled(false); 
        constrainedProperty.setState(false);
        perPropertyListener.setEnabled(false);
        perPropertyListener.setState(false);
      }
	  return;
	}
	
	if (target == boundProperty || target == constrainedProperty) {
	  // The per-property listener needs bound or constrained, and clearing both clears it.
	  if (boundProperty.getState() || constrainedProperty.getState())
	    perPropertyListener.setEnabled(true);
	  else {
	    perPropertyListener.setState(false);    
	    perPropertyListener.setEnabled(false);
	  }
	  return;
	}
	
	if (target == delegateField) {
      String selectedItem = delegateField.getSelectedItem();
      // A blank delegate sends calls to the bean, so Apply is allowed.
      if (selectedItem.equals(blankField)) {
      	applyButton.setEnabled(true);
      } 
      else {
	  	// the delegate field must implement the selected interface
	  	String type = ((PublishFieldMember)(model.getMember(4, selectedItem))).getType();
		Class testClass = SubAssemblyUtil.getClass(type);
	  	int selectedIndex = list.getSelectedIndex();
	  	// With no interface selected there is nothing to test the field type against.
	  	if (selectedIndex == -1) {
      	  applyButton.setEnabled(false);
      	  return;
        }
	  	Class intf = null;
	    if (lastSelected == declared)
	       intf = (Class)(declaredVector.elementAt(selectedIndex));
	    else if (lastSelected == inherited)
	       intf = (Class)(inheritedVector.elementAt(selectedIndex));
	    // Apply is allowed only when the field's type implements the selected interface. This
	    // check runs when the choice changes, not when another interface is picked.
	    if (intf.isAssignableFrom(testClass)) 
      		applyButton.setEnabled(true);
        else
      		applyButton.setEnabled(false);
      }
	  return;
	}
  }
/**
 * handle all action events
 * Apply publishes the selected method, property, interface or event, Cancel clears the work panel
*/  	
  public void actionPerformed(ActionEvent e) {
  
    Object target = (Object)e.getSource();
    
    if (target == cancelButton) {
      // clear the work panel
      if (view != null)
        view.clearWorkPanel();
      return;
	}

    if (target == applyButton) {

      // get the selected list item
 	  int selectedIndex = list.getSelectedIndex();
	  if (selectedIndex == -1) return; // nothing selected

      String repub = republishTextField.getText();

      if (memberType == 0) {
      	Method method = null;
        if (lastSelected == declared)
          method = (Method)(declaredVector.elementAt(selectedIndex));
        else if (lastSelected == inherited)
          method = (Method)(inheritedVector.elementAt(selectedIndex));
        // Empty republish text keeps the source's name.
        String methodName = repub.equals("") ? method.getName() : repub;
        // get string as declared for the method
        String signature = writeMethodDecl(methodName, method, method.getReturnType(), method.getParameterTypes(), false, false, false, false).toString();
      	Class[] params = method.getParameterTypes();
		StringBuffer out1 = new StringBuffer("");
		StringBuffer out2 = new StringBuffer("");
		writeMethodBody(method, method.getReturnType(), params, out2, out1);
		String body = out1.toString();
		// create the member and add to model
		createPublishMethodMember(method.getReturnType(), methodName, 
								  params, signature, body, out2.toString()/*call*/, null/*prefire*/, null/*vetoable prefire*/, null/*bound postfire*/);
		return;
      }

      if (memberType == 1) {
	  	PropertyDescriptor descriptor = null;
	    if (lastSelected == declared)
	       descriptor = (PropertyDescriptor)(declaredVector.elementAt(selectedIndex));
	    else if (lastSelected == inherited)
	       descriptor = (PropertyDescriptor)(inheritedVector.elementAt(selectedIndex));

      	// a separate declaration for each required method of the property
        PublishMethodMember member = null;
        PublishMethodMember member2 = null;
        PublishMethodMember member3 = null;
        PublishMethodMember member4 = null;
        
        String propertyName = repub.equals("") ? descriptor.getName() : repub;
      	// Example: "size" becomes "Size", which forms getSize, isSize and setSize.
      	String propertyNameUP = propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1, propertyName.length());

		Class type = null;
      	if (readProperty.getState()) {

			// The exact class is compared, so only a plain IndexedPropertyDescriptor counts as
			// indexed here.
			if (indexedReadProperty.getState() && (descriptor.getClass() != IndexedPropertyDescriptor.class)) {
                  // a non-indexed property published as indexed is read as an array
                if (descriptor.getPropertyType().isPrimitive()) {
                  // Array types are looked up by their Class.getName form: "[I" is int[], and
                  // "[L", the element name and ";" form an object array.
                  if (descriptor.getPropertyType() == Byte.TYPE)
                    type = SubAssemblyUtil.getClass("[B");
                  else if (descriptor.getPropertyType() == Character.TYPE)
                    type = SubAssemblyUtil.getClass("[C");
                  else if (descriptor.getPropertyType() == Double.TYPE)
                    type = SubAssemblyUtil.getClass("[D");
                  else if (descriptor.getPropertyType() == Float.TYPE)
                    type = SubAssemblyUtil.getClass("[F");
                  else if (descriptor.getPropertyType() == Integer.TYPE)
                    type = SubAssemblyUtil.getClass("[I");
                  else if (descriptor.getPropertyType() == Long.TYPE)
                    type = SubAssemblyUtil.getClass("[J");
                  else if (descriptor.getPropertyType() == Short.TYPE)
                    type = SubAssemblyUtil.getClass("[S");
                  else if (descriptor.getPropertyType() == Boolean.TYPE)
                    type = SubAssemblyUtil.getClass("[Z");
                }
                else
                  type = SubAssemblyUtil.getClass("[" + "L" + descriptor.getPropertyType().getName() + ";");
			}
			else
			  type = descriptor.getPropertyType();	            			

			String methodName = null;
			
	        // Only a plain boolean gets "is"; an array type always gets "get".
	        if (type == Boolean.TYPE) 
		      methodName = "is" + propertyNameUP;
		      else 
		      methodName = "get" + propertyNameUP;
		      
			Method sourceMethod = null;
		      
		    sourceMethod = descriptor.getReadMethod();
            String signature = ("public " + SubAssemblyUtil.getStringForParameterType(type) + "  " + methodName + "()");
            // Without a source read method the getter just returns a default value; params {null}
            // passes one null parameter type on.
            Class[] params = {null};
			StringBuffer out1 = new StringBuffer("");
			StringBuffer out2 = new StringBuffer("");
		    if (sourceMethod != null) {
              signature = writeMethodDecl(methodName, sourceMethod, type, sourceMethod.getParameterTypes(), false, false, false, false).toString();
      		  params = sourceMethod.getParameterTypes();
              writeMethodBody(sourceMethod, type, params, out2, out1);
			}
		    else {
      	      if (type == Boolean.TYPE)
     			out1.append("      return false;\n");
            else if (type.isPrimitive())
     			out1.append("      return 0;\n");
            else
     			out1.append("      return null;\n");
            }

     		String body = out1.toString();
 
	        // create the member and add to model
   		    member = createPublishMethodMember(type, methodName, params, signature, body, out2.toString()/*call*/, null/*prefire*/, null/*vetoable prefire*/, null/*bound postfire*/);
 	    }

	    if (writeProperty.getState()) {
        
	    String methodName = "set" + propertyNameUP;
	    
	    Method sourceMethod = descriptor.getWriteMethod();
	    type = null;
	    
          if (indexedWriteProperty.getState() && (descriptor.getClass() != IndexedPropertyDescriptor.class)) {
                // a non-indexed property published as indexed is written as an array
            if (descriptor.getPropertyType().isPrimitive()) {
              if (descriptor.getPropertyType() == Byte.TYPE)
                type = SubAssemblyUtil.getClass("[B");
              else if (descriptor.getPropertyType() == Character.TYPE)
                type = SubAssemblyUtil.getClass("[C");
              else if (descriptor.getPropertyType() == Double.TYPE)
                type = SubAssemblyUtil.getClass("[D");
              else if (descriptor.getPropertyType() == Float.TYPE)
                type = SubAssemblyUtil.getClass("[F");
              else if (descriptor.getPropertyType() == Integer.TYPE)
                type = SubAssemblyUtil.getClass("[I");
              else if (descriptor.getPropertyType() == Long.TYPE)
                type = SubAssemblyUtil.getClass("[J");
              else if (descriptor.getPropertyType() == Short.TYPE)
                type = SubAssemblyUtil.getClass("[S");
              else if (descriptor.getPropertyType() == Boolean.TYPE)
                type = SubAssemblyUtil.getClass("[Z");
            }
            else
               type = SubAssemblyUtil.getClass("[" + "L" + descriptor.getPropertyType().getName() + ";");
          }
          else
            type = descriptor.getPropertyType();	            			
	            			
          String signature = "public void  " + methodName + "(" + SubAssemblyUtil.getStringForParameterType(type) + " arg0)";
          if (constrainedProperty.getState())
            signature = signature.concat(" throws java.beans.PropertyVetoException");
          // params holds the published type, which may be an array while the source takes a plain
          // value; writeMethodBody then passes arg0[0].
          Class[] params  = {type};
			StringBuffer out1 = new StringBuffer("");
			StringBuffer out2 = new StringBuffer("");
			StringBuffer out3 = new StringBuffer("");
			StringBuffer out4 = new StringBuffer("");
			StringBuffer out5 = new StringBuffer("");
		  	// out2 receives, in order, the pre-fire read, the vetoable fire, the delegating call
		  	// and the bound fire. out3, out4, out5 and out1 keep each piece alone for merging into
		  	// an existing setter.
		  	if (boundProperty.getState() || constrainedProperty.getState()) {;
		  	  writePreFireMethodBody(descriptor, sourceMethod, out3, out2);
		  	}
		  	if (constrainedProperty.getState()) {
		  	  writeFireMethodBody(descriptor, out4, out2, false);
		  	}
          if (sourceMethod != null) {
		    // setPropertyChange and vetoableExists are both true, so the throws clause follows the
		    // constrained box.
		    signature = writeMethodDecl(methodName, sourceMethod, sourceMethod.getReturnType(), params, false, false, true, true).toString();
            writeMethodBody(sourceMethod, sourceMethod.getReturnType(), params, out1, out2);
		  }
		  if (boundProperty.getState())
		  	writeFireMethodBody(descriptor, out5, out2, true);
          String body = out2.toString();
	      // create the member and add to model
   		  member2 = createPublishMethodMember(Void.TYPE, methodName, params, signature, body, out1.toString()/*call*/, out3.toString()/*prefire*/, out4.toString()/*vetoable prefire*/, out5.toString()/*bound postfire*/);
 		}
	    if (indexedReadProperty.getState() || indexedWriteProperty.getState()) {
	      // Exact class comparison again; only true indexed descriptors use the indexed accessors.
	      if (descriptor.getClass() == IndexedPropertyDescriptor.class) {

			if (indexedReadProperty.getState()) {

			  // The indexed getter has the same get or is name as the plain one but takes "int
			  // index".
			  type = ((IndexedPropertyDescriptor)descriptor).getIndexedPropertyType();	            			
	
              String methodName = null;
		      if (type == Boolean.TYPE) 
			    methodName = "is" + propertyNameUP;
		      else 
			    methodName = "get" + propertyNameUP;
					
			  Method sourceMethod = ((IndexedPropertyDescriptor)descriptor).getIndexedReadMethod();
              String signature = ("public " + SubAssemblyUtil.getStringForParameterType(type) + "  " + methodName + "(int index)");
              Class[] params = {Integer.TYPE};
			  StringBuffer out1 = new StringBuffer("");
			  StringBuffer out2 = new StringBuffer("");
		      if (sourceMethod != null) {
                signature = writeMethodDecl(methodName, sourceMethod, sourceMethod.getReturnType(), sourceMethod.getParameterTypes(), false, false, false, false).toString();
          		params = sourceMethod.getParameterTypes();
                writeMethodBody(sourceMethod, sourceMethod.getReturnType(), params, out2, out1);
			  }
		      else {
       	        if (type == Boolean.TYPE)
     			  out1.append("      return false;\n");
                else if (type.isPrimitive())
     			  out1.append("      return 0;\n");
                else
     			  out1.append("      return null;\n");
			  }
 			  String body = out1.toString();
 
	          member3 = createPublishMethodMember(type, methodName, params, signature, body, out2.toString()/*call*/, null/*prefire*/, null/*vetoable prefire*/, null/*bound postfire*/);
   		    }

		    if (indexedWriteProperty.getState()) {
	        
	          String methodName = "set" + propertyNameUP;
	    
	          Method sourceMethod = ((IndexedPropertyDescriptor)descriptor).getIndexedWriteMethod();
          	  String signature = "public void  " + methodName + "(int index, " + SubAssemblyUtil.getStringForParameterType(((IndexedPropertyDescriptor)descriptor).getIndexedPropertyType()) + " arg0)";
          	  if (constrainedProperty.getState())
            	signature = signature.concat("  throws java.beans.PropertyVetoException");
              Class[] params  = {Integer.TYPE, descriptor.getPropertyType()};
		      StringBuffer out1 = new StringBuffer("");
		      StringBuffer out2 = new StringBuffer("");
			  StringBuffer out3 = new StringBuffer("");
			  StringBuffer out4 = new StringBuffer("");
			  StringBuffer out5 = new StringBuffer("");
		      if (boundProperty.getState() || constrainedProperty.getState())
		        writePreFireMethodBody(descriptor, sourceMethod, out3, out2);
		      if (constrainedProperty.getState())
		        writeFireMethodBody(descriptor, out4, out2, false);
	          if (sourceMethod != null) {
		        signature = writeMethodDecl(methodName, sourceMethod, sourceMethod.getReturnType(), sourceMethod.getParameterTypes(), false, false, true, true).toString();
                params = sourceMethod.getParameterTypes();
                writeMethodBody(sourceMethod, sourceMethod.getReturnType(), params, out1, out2);
              }
		      if (boundProperty.getState())
		        writeFireMethodBody(descriptor, out5, out2, true);
              String body = out2.toString();
	          // create the member and add to model
   		      member4 = createPublishMethodMember(Void.TYPE, methodName, params, signature, body, out1.toString()/*call*/, out3.toString()/*prefire*/, out4.toString()/*vetoable prefire*/, out5.toString()/*bound postfire*/);
	        }
		  }
 		  else {

			if (indexedReadProperty.getState()) {
            
              // For a plain property published as indexed, the index is accepted but not
              // forwarded: int getSize() becomes getSize(int index) calling getSize().
              type = descriptor.getPropertyType();	            			
	
              String methodName = null;
		      if (type == Boolean.TYPE) 
			    methodName = "is" + propertyNameUP;
		      else 
			    methodName = "get" + propertyNameUP;
					
		      Method sourceMethod = descriptor.getReadMethod();
              String signature = ("public " + SubAssemblyUtil.getStringForParameterType(type) + "  " + methodName + "(int index)");
              Class[] params = {Integer.TYPE};
			  StringBuffer out1 = new StringBuffer("");
			  StringBuffer out2 = new StringBuffer("");
              if (sourceMethod != null) {
                signature = writeMethodDecl(methodName, sourceMethod, sourceMethod.getReturnType(), sourceMethod.getParameterTypes(), false, true, false, false).toString();
          		Class[] sourceParams = sourceMethod.getParameterTypes();
                writeMethodBody(sourceMethod, sourceMethod.getReturnType(), sourceParams, out2, out1);
			  }
		      else {
     	        if (type == Boolean.TYPE)
     			  out1.append("      return false;\n");
     	        else if (type.isPrimitive())
     			  out1.append("      return 0;\n");
     	        else
     			  out1.append("      return null;\n");
              }
 			  String body = out1.toString();
 
	          // create the member and add to model
   		      member3 = createPublishMethodMember(type, methodName, params, signature, body, out2.toString()/*call*/, null/*prefire*/, null/*vetoable prefire*/, null/*bound postfire*/);
		    }

		    if (indexedWriteProperty.getState()) {
            
              String methodName = "set" + propertyNameUP;
	    
              Method sourceMethod = descriptor.getWriteMethod();
          	  String signature = "public void  " + methodName + "(int index, " + SubAssemblyUtil.getStringForParameterType(descriptor.getPropertyType()) + " arg0)";
          	  if (constrainedProperty.getState())
            	signature = signature.concat("  throws java.beans.PropertyVetoException");
              Class[] params  = {Integer.TYPE, descriptor.getPropertyType()};
		      StringBuffer out1 = new StringBuffer("");
		      StringBuffer out2 = new StringBuffer("");
			  StringBuffer out3 = new StringBuffer("");
			  StringBuffer out4 = new StringBuffer("");
			  StringBuffer out5 = new StringBuffer("");
		      if (boundProperty.getState() || constrainedProperty.getState())
		        writePreFireMethodBody(descriptor, sourceMethod, out3, out2);
		      if (constrainedProperty.getState())
		        writeFireMethodBody(descriptor, out4, out2, false);
	          if (sourceMethod != null) {
		        // addIndex puts "int index" first while the delegate receives arg0 only, so
		        // setSize(int) becomes setSize(int index, int arg0) calling setSize(arg0).
		        signature = writeMethodDecl(methodName, sourceMethod, sourceMethod.getReturnType(), sourceMethod.getParameterTypes(), false, true, true, true).toString();
                Class[] sourceParams = sourceMethod.getParameterTypes();
                writeMethodBody(sourceMethod, sourceMethod.getReturnType(), sourceParams, out1, out2);
              }
		      if (boundProperty.getState())
		        writeFireMethodBody(descriptor, out5, out2, true);
              String body = out2.toString();
	          // create the member and add to model
   		      member4 = createPublishMethodMember(Void.TYPE, methodName, params, signature, body, out1.toString()/*call*/, out3.toString()/*prefire*/, out4.toString()/*vetoable prefire*/, out5.toString()/*bound postfire*/);
	        }
		  }    		
 		}

    // Slots 0 to 3 are read, write, indexed read and indexed write, and the rest stay null. The
    // merge below uses the same slot order.
    PublishMethodMember[] methods = new PublishMethodMember[8];
    for (int j=0; j<methods.length; j++)
    	methods[j] = null;
    if (member != null)
    	methods[0] = member;
    if (member2 != null)
    	methods[1] = member2;
    if (member3 != null)
    	methods[2] = member3;
    if (member4 != null)
    	methods[3] = member4;
    PublishPropertyMember memberCreated = new PublishPropertyMember(propertyName,
    													  descriptor.getPropertyType(),
    													  methods,
    													  boundProperty.getState(),
    													  constrainedProperty.getState(),
    													  perPropertyListener.getState());
      try {
        model.addMember(1, memberCreated);
      } catch (PublishDuplicateException dupExc) {
      		// release the memberCreated from its child methods
      	memberCreated.release();
      		// now adjust the existing property member with new settings, adjusting the content of effected methods
      	PublishPropertyMember existingMember = (PublishPropertyMember)(dupExc.getExistingMember());
    	PublishMethodMember[] existingMethods = existingMember.getMethods();
      	// On a duplicate property only empty accessor slots of the existing member are filled. The
      	// flags are overwritten with the current box states, and the model is told through
      	// memberChanged.
      	if (readProperty.getState() && existingMethods[0] == null)
      	  existingMember.setMethods(0, member);
      	if (writeProperty.getState() && existingMethods[1] == null)
      	  existingMember.setMethods(1, member2);
      	if (indexedReadProperty.getState() && existingMethods[2] == null)
      	  existingMember.setMethods(2, member3);
      	if (indexedWriteProperty.getState() && existingMethods[3] == null)
      	  existingMember.setMethods(3, member4);
      	existingMember.setBound(boundProperty.getState());
      	existingMember.setConstrained(constrainedProperty.getState());
      	existingMember.setUniqueListeners(perPropertyListener.getState());
		model.memberChanged(1, existingMember);
      }
      return;
      }

      if (memberType == 3) {
		Class intf = null;
	 	if (lastSelected == declared)
	 	   intf = (Class)(declaredVector.elementAt(selectedIndex));
	  	else if (lastSelected == inherited)
	 	   intf = (Class)(inheritedVector.elementAt(selectedIndex));
 	  	MethodDescriptor[] mds = null;
	   	try {
	     	// Interface methods keep their own names; the republish text is not used for
	     	// interfaces.
	     	mds = (Introspector.getBeanInfo(intf)).getMethodDescriptors();
	   	} 
	    catch (IntrospectionException f) {
	     	assembly.showError( model.getMsg("pubMethodIntrospectionError", intf.getName()) );
	     	return;
	   	}
	   	PublishMethodMember[] members = new PublishMethodMember[mds.length];
        for (int i=0; i < mds.length; i++) {
          Method method = mds[i].getMethod();
          // get string as declared for the method
          String signature = writeMethodDecl(method.getName(), method, method.getReturnType(), method.getParameterTypes(), false, false, false, false).toString();
      	  Class[] params = method.getParameterTypes();
		  StringBuffer out1 = new StringBuffer("");
		  StringBuffer out2 = new StringBuffer("");
		  writeMethodBody(method, method.getReturnType(), params, out2, out1);
		  String body = out1.toString();
		  // create the member and add to model
		  members[i] = createPublishMethodMember(method.getReturnType(), method.getName(), 
								  params, signature, body, out2.toString()/*call*/, null/*prefire*/, null/*vetoable prefire*/, null/*bound postfire*/);
        }
        // create the container member for the interface and back-reference its component methods
        PublishInterfaceMember ifaceMember = new PublishInterfaceMember(intf, members);
        // A duplicate interface is ignored, but its methods were already added or merged above.
        try {
          model.addMember(3, ifaceMember);
        } catch (PublishDuplicateException excp) {
        }
        return;
      }
      if (memberType == 2) {
      	Method method = null;		
        if (lastSelected == declared)
          method = (Method)(declaredVector.elementAt(selectedIndex));
        else if (lastSelected == inherited)
          method = (Method)(inheritedVector.elementAt(selectedIndex));
        		
		// we need to find the EventSetDescriptor for this method
        // start looking for it in the selected in tree bean
      	BeanInfo bi = selectedBean.getManagedBean().getBeanInfoInstance();
        Class c     = selectedBean.getBean().getClass();
    	EventSetDescriptor[] descriptors = null;
   		// The event set is looked up first in the bean's own descriptors, then up the superclass
   		// chain by plain introspection.
   		if (bi != null)
	   		descriptors = bi.getEventSetDescriptors();
	  	if (descriptors == null) {
  	    	try {
	      		descriptors = (Introspector.getBeanInfo(c)).getEventSetDescriptors();
  	    	} 
      		catch (IntrospectionException f) {
        		assembly.showError( model.getMsg("pubEventIntrospectionError", c.getName()));
        		return;
      		}
    	}
    	EventSetDescriptor found = null;
    	int size = descriptors.length;
    	outer:
    	for (int i=0; i < size; i++){
      		Method[] methods = (Method[]) descriptors[i].getListenerMethods();
      		for (int j=0; j < methods.length; j++) {
      			if (methods[j].equals(method)) {
      				found = descriptors[i]; 
      				break outer;
      			}
      		}
    	}
    	
    	// This loop ends only on a match or on an introspection error; the selected method was
    	// listed from this same hierarchy.
    	if (found == null) {
    		// start looking for it in the parent class hierarchy of the selected in tree bean
    		outer:
        	while (true) {
        		try {
	        		c     = c.getSuperclass();
      	    		descriptors = (Introspector.getBeanInfo(c)).getEventSetDescriptors();
      	    	} catch (IntrospectionException f) {
        			assembly.showError( model.getMsg("pubEventIntrospectionError", c.getName()));
        			return;
      			}
      			size = descriptors.length;
				for (int i=0; i < size; i++){
      				Method[] methods = (Method[]) descriptors[i].getListenerMethods();
      				for (int j=0; j < methods.length; j++) {
      					if (methods[j].equals(method)) {
      						found = descriptors[i]; 
      						break outer;
      					}
      				}
    			}
    			if (found != null) break outer;
    		}
    	}
    	
    	    // now we need to derive the publish EventMember to be instantiated and placed in the model
    	    
    	    // first stage is to find the event type by parsing  this method's param types list
        String type = null;
        Class[] params = (Class[])(method.getParameterTypes());
        int length = params.length;
        // The event type is the first parameter that is an EventObject, and stays null when there
        // is none.
        for (int i=0; i < length; i++) {
        	if (EventObject.class.isAssignableFrom(params[i])) {
        		type = (params[i]).getName();
        		break;
        	}
        }
        
          // second stage is to get the listener interface, by default the one of the event set
        String listenerInterfaceText = listenerInterfaceTextField.getText();
        
          // the republished name defaults to the name of the listener method
        String methodName = repub.equals("") ? method.getName() : repub;
        // Without listener interface text, the listener type of the found set is used.
        String listenerInterface = listenerInterfaceText.equals("") ? found.getListenerType().getName() : listenerInterfaceText;
        
        // This is true only when both fields are filled; textValueChanged keeps Apply disabled
        // when exactly one is.
        boolean setInterface = repub.equals("") || listenerInterfaceText.equals("") ? false : true;
        
        // create the member and add to model
   		PublishEventMember memberCreated = new PublishEventMember(methodName, type, listenerInterface);
      	// A duplicate event is ignored, yet the connection below is still added.
      	try {
        	model.addMember(2, memberCreated);
      	} catch (PublishDuplicateException excep) {
      	}

        // connect the selected bean's event to the fire method of the republished event
        model.addRepublishEventConnection(selectedBean, method, 
          								  found, memberCreated.getFireMethodName(), 
          								  listenerInterface,
          								  methodName);
	    
	    // if both the republish name and the listener interface were given, register the new
	    // listener interface with this PublishSubAssembly
	    if (setInterface)
	            model.addEventListenerInterface(methodName, type, listenerInterface);
		return;
      }
	}
  }

/**
 * enables or disables the Apply button for events and the constrained checkbox for properties
 * according to the entered text
 */
  public void textValueChanged(TextEvent e) {
	if (memberType == 2) {
      	String rep = republishTextField.getText();
      	String lIF = listenerInterfaceTextField.getText();
        // Example: "sizeChanged" with an empty interface disables Apply. Both empty or both filled
        // enable it.
        if ((rep.equals("") && !lIF.equals("")) || (!rep.equals("") && lIF.equals("")))
			applyButton.setEnabled(false);
		else
			applyButton.setEnabled(true);
	}
	// This applies only after the list check found a parent setter without PropertyVetoException.
	// A republish name allows constrained; an empty one clears it.
	if ((memberType == 1) && potentialParentExceptionConflict) {
	  if (republishTextField.getText().equals("")) {
	    allowConstrainedEnabling = false;
	    constrainedProperty.setEnabled(false);
	    constrainedProperty.setState(false);
	  } else {
	    allowConstrainedEnabling = true;
	    constrainedProperty.setEnabled(true);
	  }
	}
  }
/**
 * the parent class changed: disable and clear the constrained checkbox
 */
  public void parentClassChanged() {
    // The last parent-class check no longer holds, so constrained stays off until a new property
    // selection reruns it.
    allowConstrainedEnabling = false;
  	constrainedProperty.setEnabled(false);
	constrainedProperty.setState(false);
  }
}
