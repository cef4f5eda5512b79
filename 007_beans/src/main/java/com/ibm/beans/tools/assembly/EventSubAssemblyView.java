/*
 * Presents an AWT panel for wiring bean events: the left side offers event source beans with their
 * event methods and their bound or constrained properties, the right side offers target beans with
 * listener methods, and a bottom panel holds Connect and Disconnect buttons above a list of
 * existing connections. Sources and targets appear either as two TreePanels or as five AWT Lists,
 * and menu items switch between these styles and toggle filters. In list style, each visible row
 * index also indexes a set of parallel Vectors that hold the bean references, method vectors and
 * property descriptor vectors behind that row. Selections, button presses and menu changes are
 * passed to the EventSubAssembly model supplied through setSubAssembly, which the event handlers
 * call into.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.widgets.TreeNode;
import com.ibm.beans.widgets.TreePanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A view of the 'events' subassembly.
 *
 */
public class EventSubAssemblyView extends Panel implements SubAssemblyView, ActionListener, ItemListener {
	
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
	
	/**
	 * Values accepted for viewStyle; the constructor adds the tree layout for 0 and the list
	 * layout for 1, and for any other value neither panel is placed in the Center or North
	 * regions.
	 */
	public static final int TREE_VIEW_STYLE = 0;
	public static final int LIST_VIEW_STYLE = 1;
	
	/**
	 * Supplies every visible text, and the connecting phrases that addConnection writes into
	 * connection rows and removeBeanFromView searches for.
	 */
	private EventResourceBundle eventResourceBundle;
	
	/**
	 * Tree style widgets: a two column panel holding the source and target TreePanels, plus a
	 * matching label row; both are built in the constructor even when list style is active, so a
	 * menu switch can swap them in.
	 */
	private Panel3D sourceTargetTreePanel;
	private Panel labelTreePanel;
	private TreePanel sourceTreePanel;
	private TreePanel targetTreePanel;
	
	/**
	 * List style widgets: five Lists arranged by a GridBagLayout, plus a four column label row;
	 * they are always built but added only when list style is active.
	 */
	private Panel3D sourceTargetListPanel;
	private Panel labelListPanel;
	private List sourceBeanList;
	private List sourceEventList;
	private List sourcePropertyList;
	private List targetBeanList;
	private List targetMethodList;
	
	/**
	 * Parallel to sourceBeanList rows in list style: entry i of each of these four vectors belongs
	 * to row i, so every addition and removal must touch all four at the same index; the property
	 * vectors may hold null entries.
	 */
	private Vector sourceBeansVector;
	private Vector sourceMethodVectors;
	private Vector sourceBoundPropertyVectors;
	private Vector sourceConstrainedPropertyVectors;
	/**
	 * Parallel to targetBeanList rows in list style: entry i holds the target bean, a copy of its
	 * sorted listener methods and the matching "name(args)" display strings, in the same order, so
	 * a targetMethodList index picks the same Method.
	 */
	private Vector targetBeansVector;
	private Vector targetMethodVectors;
	private Vector targetMethodDisplayVectors;
	
	private Button connect;
	private Button disconnect;
	
	/**
	 * Each row is the connection text built by addConnection or given to populateConnectionList;
	 * that text is the key passed to model.disconnect and matched by changeNameInList and
	 * removeBeanFromView.
	 */
	private List currentConnectionsList;
	
	/**
	 * Created anew by each getMenu call; handleMenuItemEvent tells events apart by comparing
	 * against these fields, so they refer to the items of the most recent menu.
	 */
	private CheckboxMenuItem treeViewItem;
	private CheckboxMenuItem listViewItem;
	private CheckboxMenuItem sourceFilterAWTItem;
	private CheckboxMenuItem targetFilterInheritedItem;
	private CheckboxMenuItem targetFilterVoidMethodItem;
	
	private Assembly assembly;
	private EventSubAssembly model;
	/**
	 * Target bean and listener method chosen last, either from the lists or through
	 * eventTargetMethodSelected; Connect hands this pair to model.connect.
	 */
	private BeanReference selectedTarget;
	private Method selectedTargetMethod;
	
	/**
	 * While false, selections never enable Connect or Disconnect.
	 */
	private boolean modifiable;
	/**
	 * Current style, read by addEventSource, addEventTarget, changeNameInTreeViews and
	 * removeBeanFromView to decide whether to work on the trees or on the list rows and parallel
	 * vectors.
	 */
	private int viewStyle;
	
	{
		// Editable by default, so selections can enable the buttons until setModifiable(false) is
		// called.
		modifiable = true;
	}
	
	/**
	* Constructs the view, taking its texts from <code>eventResourceBundle</code>,
	* with <code>viewStyle</code> as the initial view style.
	*/
	public EventSubAssemblyView(EventResourceBundle eventResourceBundle, int viewStyle) {
		// Builds both layouts but adds only the one picked by viewStyle; the button and connection
		// panel goes to South in every case. Texts are fetched from the resource bundle by key and
		// cast to String.
		setBackground(Color.lightGray);
		setLayout(new BorderLayout(0,0));
		sourceTargetTreePanel = new Panel3D(2);
		sourceTargetTreePanel.setLayout(new GridLayout(1,2));
		if(viewStyle == TREE_VIEW_STYLE) {
			add("Center",sourceTargetTreePanel);
		}
		labelTreePanel = new Panel();
		labelTreePanel.setLayout(new GridLayout(1,2));
		Label label1;
		label1 = new Label(((String)eventResourceBundle.handleGetObject("EventSources")));
		label1.setAlignment(Label.CENTER);
		Label label2 = new Label(((String)eventResourceBundle.handleGetObject("EventTargets")));
		label2.setAlignment(Label.CENTER);
		labelTreePanel.add(label1);
		labelTreePanel.add(label2);
		if(viewStyle == TREE_VIEW_STYLE) {
			add("North",labelTreePanel);
		}
		
		/*--------------------------------------------------------*/
		/* Source tree */
		sourceTreePanel = new TreePanel(true);
		sourceTreePanel.setVisible(true);
		// Scroll steps for the source tree: 50 per arrow click and 100 per page vertically, 25 and
		// 50 horizontally; the target tree below uses the same values.
		sourceTreePanel.getVerticalScrollbar().setUnitIncrement(50);		
		sourceTreePanel.getVerticalScrollbar().setBlockIncrement(100);		
		sourceTreePanel.getHorizontalScrollbar().setUnitIncrement(25);		
		sourceTreePanel.getHorizontalScrollbar().setBlockIncrement(50);
	
		/*--------------------------------------------------------*/
		/* Target tree */
		targetTreePanel = new TreePanel(true);
		targetTreePanel.setVisible(true);
		targetTreePanel.getVerticalScrollbar().setUnitIncrement(50);		
		targetTreePanel.getVerticalScrollbar().setBlockIncrement(100);		
		targetTreePanel.getHorizontalScrollbar().setUnitIncrement(25);		
		targetTreePanel.getHorizontalScrollbar().setBlockIncrement(50);
		
		sourceTargetTreePanel.add(sourceTreePanel);
		sourceTargetTreePanel.add(targetTreePanel);
		
		/*--------------------------------------------------------*/
		/* Buttons and event list */
		Panel3D p = new Panel3D(2);
		p.setInsets(new Insets(6,8,6,8));
		p.setLayout(new BorderLayout(2,2));
		Container c = new Panel();
		c.setLayout(new GridLayout(1,2,6,2));
		connect = new Button(((String)eventResourceBundle.handleGetObject("ConnectButton")));
		// Both buttons start disabled; a target method selection enables Connect and a connection
		// row selection enables Disconnect, each only while modifiable.
		connect.setEnabled(false);
		connect.addActionListener(this);
		disconnect = new Button(((String)eventResourceBundle.handleGetObject("DisconnectButton")));
		disconnect.setEnabled(false);
		disconnect.addActionListener(this);
		c.add(connect);
		c.add(disconnect);
		p.add("North",c);
		// Five visible rows with single selection; its item events reach itemStateChanged, which
		// enables Disconnect.
		currentConnectionsList = new List(5,false);
		currentConnectionsList.setBackground(Color.lightGray);
		currentConnectionsList.addItemListener(this);
		p.add("South",currentConnectionsList);
		
		add("South",p);
		
		/*--------------------------------------------------------*/
		/* Source and target lists */
		labelListPanel = new Panel();
		labelListPanel.setLayout(new GridLayout(1,4));
		Label label;
		label = new Label(((String)eventResourceBundle.handleGetObject("EventSources")));
		label.setAlignment(Label.CENTER);
		Label sourceLabel = new Label(((String)eventResourceBundle.handleGetObject("SourceEvents")));
		sourceLabel.setAlignment(Label.CENTER);
		// Reuses the label2 variable for a new Label; the label already added to labelTreePanel
		// stays there unchanged.
		label2 = new Label(((String)eventResourceBundle.handleGetObject("EventTargets")));
		label2.setAlignment(Label.CENTER);
		Label targetLabel = new Label(((String)eventResourceBundle.handleGetObject("TargetMethods")));
		targetLabel.setAlignment(Label.CENTER);
		labelListPanel.add(label);
		labelListPanel.add(sourceLabel);
		labelListPanel.add(label2);
		labelListPanel.add(targetLabel);
		if(viewStyle == LIST_VIEW_STYLE) {
			add("North",labelListPanel);
		}
				
		sourceTargetListPanel = new Panel3D(2);
		GridBagLayout gbl = new GridBagLayout();
		sourceTargetListPanel.setLayout(gbl);
		
		// Grid cells for the five lists in the order set below: source beans in column 0 spanning
		// two rows, events above properties in column 1, then target beans and target methods in
		// columns 2 and 3, each spanning both rows.
		int[] gridx = {0, 1, 1, 2, 3};
		int[] gridy = {0, 0, 1, 0, 0};
		int[] gridwidth = {1, 1, 1, 1, 1};
		int[] gridheight = {2, 1, 1, 2, 2};
		GridBagConstraints[] gbc = new GridBagConstraints[5];
		
		/*--------------------------------------------------------*/
		/* Source bean */
		sourceBeanList = new List(5,false);
		sourceBeanList.setBackground(Color.lightGray);
		sourceBeanList.addItemListener(this);
		
		/*--------------------------------------------------------*/
		/* Source event */
		sourceEventList = new List(5,false);
		sourceEventList.setBackground(Color.lightGray);
		sourceEventList.addItemListener(this);

		/*--------------------------------------------------------*/
		/* Property */
		sourcePropertyList = new List(5,false);
		sourcePropertyList.setBackground(Color.lightGray);
		sourcePropertyList.addItemListener(this);
		
		/*--------------------------------------------------------*/
		/* Target bean */
		targetBeanList = new List(5,false);
		targetBeanList.setBackground(Color.lightGray);
		targetBeanList.addItemListener(this);
		
		/*--------------------------------------------------------*/
		/* Target method */
		targetMethodList = new List(5,false);
		targetMethodList.setBackground(Color.lightGray);
		targetMethodList.addItemListener(this);
		
		for(int i=0;i<5;i++)
		{
			gbc[i] = new GridBagConstraints();
			gbc[i].fill = GridBagConstraints.BOTH;
			gbc[i].gridx = gridx[i];
			gbc[i].gridy = gridy[i];
			gbc[i].gridwidth = gridwidth[i];
			gbc[i].gridheight = gridheight[i];
			// Equal weights together with fill BOTH let every list grow evenly when the panel is
			// resized.
			gbc[i].weightx = 1.0;
			gbc[i].weighty = 1.0;
		}
		
		gbl.setConstraints(sourceBeanList,gbc[0]);
		gbl.setConstraints(sourceEventList,gbc[1]);
		gbl.setConstraints(sourcePropertyList,gbc[2]);
		gbl.setConstraints(targetBeanList,gbc[3]);
		gbl.setConstraints(targetMethodList,gbc[4]);
		
		sourceTargetListPanel.add(sourceBeanList);
		sourceTargetListPanel.add(sourceEventList);
		sourceTargetListPanel.add(sourcePropertyList);
		sourceTargetListPanel.add(targetBeanList);
		sourceTargetListPanel.add(targetMethodList);
		
		if(viewStyle == LIST_VIEW_STYLE) {
			add("Center",sourceTargetListPanel);
		}
		
		sourceBeansVector = new Vector();
		sourceMethodVectors = new Vector();
		sourceBoundPropertyVectors = new Vector();
		sourceConstrainedPropertyVectors = new Vector();
		targetBeansVector = new Vector();
		targetMethodVectors = new Vector();
		targetMethodDisplayVectors = new Vector();
		
		this.eventResourceBundle = eventResourceBundle;
		this.viewStyle = viewStyle;
		validate();
	}
	/**
	* Set the assembly containing this subassembly
	*/
	public void setAssembly(Assembly a)
	{
		assembly = a;
	}
	/**
	* Set the subassembly being viewed
	*/
	public void setSubAssembly(SubAssembly m)
	{
		// Casts to EventSubAssembly, so a SubAssembly of another type fails here with
		// ClassCastException before anything is reset. The steps below clear the contents and
		// scroll positions of both styles and empty all parallel vectors, leaving the view empty
		// until sources and targets are added again; selectedTarget and selectedTargetMethod keep
		// their old values.
		this.model = (EventSubAssembly)m;
		connect.setEnabled(false);
		disconnect.setEnabled(false);
		currentConnectionsList.removeAll();
		sourceTreePanel.getTreeList().removeAllElements();
		targetTreePanel.getTreeList().removeAllElements();
		sourceTreePanel.getTreeView().setScrollOffset(0,0);
		sourceTreePanel.getVerticalScrollbar().setValue(0);
		sourceTreePanel.getHorizontalScrollbar().setValue(0);	
		targetTreePanel.getTreeView().setScrollOffset(0,0);
		targetTreePanel.getVerticalScrollbar().setValue(0);
		targetTreePanel.getHorizontalScrollbar().setValue(0);
		sourceTreePanel.getTreeView().repaint();
		targetTreePanel.getTreeView().repaint();	
		sourceBeanList.removeAll();
		sourceEventList.removeAll();
		sourcePropertyList.removeAll();
		targetBeanList.removeAll();
		targetMethodList.removeAll();
		sourceBeansVector.removeAllElements();
		sourceMethodVectors.removeAllElements();
		sourceBoundPropertyVectors.removeAllElements();
		sourceConstrainedPropertyVectors.removeAllElements();
		targetBeansVector.removeAllElements();
		targetMethodVectors.removeAllElements();
		targetMethodDisplayVectors.removeAllElements();
	}
	/**
	* Returns the menu
	*/
	public Menu getMenu()
	{
		// Builds a fresh Options menu on each call with View Styles, Source Filters and Target
		// Filters submenus; the view style items are checked to match viewStyle, and all three
		// filter items start checked.
		Menu optionsMenu = new Menu(((String)eventResourceBundle.handleGetObject("Options")));
		Menu viewStylesMenu = new Menu(((String)eventResourceBundle.handleGetObject("ViewStyles")));
		treeViewItem = new CheckboxMenuItem(((String)eventResourceBundle.handleGetObject("TreeViewStyle")));
		if(viewStyle == TREE_VIEW_STYLE) {
			treeViewItem.setState(true);
		} else {
			treeViewItem.setState(false);
		}
	
		treeViewItem.addItemListener(this);
		listViewItem = new CheckboxMenuItem(((String)eventResourceBundle.handleGetObject("ListViewStyle")));
		if(viewStyle == LIST_VIEW_STYLE) {
			listViewItem.setState(true);
		} else {
			listViewItem.setState(false);
		}
		listViewItem.addItemListener(this);
		
		viewStylesMenu.add(treeViewItem);
		viewStylesMenu.add(listViewItem);
		
		Menu sourceFiltersMenu = new Menu(((String)eventResourceBundle.handleGetObject("SourceFilters")));
		sourceFilterAWTItem = new CheckboxMenuItem(((String)eventResourceBundle.handleGetObject("AWTFilter")));
		sourceFilterAWTItem.setState(true);
		sourceFilterAWTItem.addItemListener(this);
		sourceFiltersMenu.add(sourceFilterAWTItem);
		
		Menu targetFiltersMenu = new Menu(((String)eventResourceBundle.handleGetObject("TargetFilters")));
		targetFilterInheritedItem = new CheckboxMenuItem(((String)eventResourceBundle.handleGetObject("InheritedFilter")));
		targetFilterInheritedItem.setState(true);
		targetFilterVoidMethodItem = new CheckboxMenuItem(((String)eventResourceBundle.handleGetObject("VoidFilter")));
		targetFilterVoidMethodItem.setState(true);
		targetFilterInheritedItem.addItemListener(this);
		targetFilterVoidMethodItem.addItemListener(this);
		targetFiltersMenu.add(targetFilterInheritedItem);
		targetFiltersMenu.add(targetFilterVoidMethodItem);
		
		optionsMenu.add(viewStylesMenu);
		optionsMenu.add(sourceFiltersMenu);
		optionsMenu.add(targetFiltersMenu);
		
		return optionsMenu;
	}
	/**
	* The user interface element has been opened. Equivalent
	* to setVisible(true).
	*/
	public void open()
	{
		setVisible(true);
		// In tree style, only the source tree is repainted on open.
		if (viewStyle == TREE_VIEW_STYLE) {
			sourceTreePanel.getTreeView().repaint();
		}
	}
	/**
	* The user interface element has been closed. Equivalent
	* to setVisible(false).
	*/
	public void close()
	{
		setVisible(false);
	}
	/**
	* The user interface element has been selected
	*/
	public void select()
	{		
	}
	/**
	* Returns the AWT component 
	*/
	public Component getComponent()
	{
		// The panel itself is the component to embed.
		return this;
	}
	/**
	* Return the default relative position of the view
	*/
	public int getPosition()
	{
		return 2;
	}
	/**
	* A connect or disconnect action
	*/
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource().equals(connect))
		{
			// Sends the pair recorded by the last target method selection; Connect is then
			// disabled until a new target method is selected.
			model.connect(selectedTarget,selectedTargetMethod);
			connect.setEnabled(false);
		}
		else if(evt.getSource().equals(disconnect) && currentConnectionsList.getSelectedIndex() >= 0)
		{
			// The row text itself identifies the connection to the model; the row is then removed
			// here and Disconnect stays disabled until another row is selected.
			model.disconnect(currentConnectionsList.getSelectedItem());
			currentConnectionsList.remove(currentConnectionsList.getSelectedIndex());
			disconnect.setEnabled(false);
		}
	}
	// Lazily loaded classes used for exact class comparisons.
	static Class listClass;
	static Class checkboxMenuItemClass;
	/**
	 * Cached by sortVector to tell Method elements from PropertyDescriptor elements.
	 */
	static Class methodClass;
	static Class propertyDescriptorClass;
	/**
	* Participate in the AWT model.
	*/
	public void itemStateChanged(ItemEvent evt) {
		// Routes by exact runtime class rather than instanceof, so only plain java.awt.List and
		// CheckboxMenuItem sources are handled and subclasses are ignored. Each Class object is
		// looked up once through loadClass and cached in its static field.
		if(evt.getSource().getClass() == (listClass != null ? listClass : (listClass = loadClass("java.awt.List")))) {
			handleListEvent((List)evt.getSource());
		} else if(evt.getSource().getClass() == (checkboxMenuItemClass != null ? checkboxMenuItemClass : (checkboxMenuItemClass = loadClass("java.awt.CheckboxMenuItem")))) {
			handleMenuItemEvent((CheckboxMenuItem)evt.getSource());
		}
	}
	
	/**
	 * Handles a selection in one of the six lists and drives the cascade from source bean to event
	 * to property to target bean to target method; each step clears the lists to its right and
	 * refills them from the parallel vectors, using the selected row indexes of the lists to its
	 * left.
	 */
	private void handleListEvent(List l)
	{
		if(l.equals(currentConnectionsList))
		{
			if(modifiable) {
				disconnect.setEnabled(true);
			}
		} else if(l.equals(sourceBeanList))
		{
			// The dependent lists are hidden while they are emptied and refilled, and shown again
			// afterwards.
			sourceEventList.setVisible(false);
			sourcePropertyList.setVisible(false);
			targetBeanList.setVisible(false);
			targetMethodList.setVisible(false);
		
			/*--------------------------------------------------------*/
			/* The source bean list was selected,
			   so give it its associated source events */
			sourceEventList.removeAll();
			sourcePropertyList.removeAll();
			targetBeanList.removeAll();
			targetMethodList.removeAll();
			// Row i of sourceBeanList maps to element i of sourceMethodVectors; its Method names
			// fill the event list in their sorted order, so an event row index is also an index
			// into that method vector.
			Vector methodVector = (Vector)sourceMethodVectors.elementAt(sourceBeanList.getSelectedIndex());
			for(int i=0;i<methodVector.size();i++) {
				sourceEventList.addItem(((Method)methodVector.elementAt(i)).getName());
			}
			sourceEventList.setVisible(true);
			sourcePropertyList.setVisible(true);
			targetBeanList.setVisible(true);
			targetMethodList.setVisible(true);
		} else if(l.equals(sourceEventList))
		{
			targetBeanList.setVisible(false);
			targetMethodList.setVisible(false);
		
			/*--------------------------------------------------------*/
			/* The source event list was selected,
			   so give its associated target beans and methods */
			targetBeanList.removeAll();
			targetMethodList.removeAll();
			targetBeansVector.removeAllElements();
			targetMethodVectors.removeAllElements();
			targetMethodDisplayVectors.removeAllElements();
		
			BeanReference source =
				(BeanReference)sourceBeansVector.elementAt(
				sourceBeanList.getSelectedIndex());
			Method selectedMethod =
				(Method)((Vector)sourceMethodVectors.elementAt(
				sourceBeanList.getSelectedIndex())).elementAt(
				sourceEventList.getSelectedIndex());
				
			// Calls the model directly rather than this class's eventSourceMethodSelected, which
			// resets the target tree instead of the lists.
			model.eventSourceMethodSelected(source,selectedMethod);

			targetBeanList.setVisible(true);
			targetMethodList.setVisible(true);
			
			/*--------------------------------------------------------*/
			/* Find out if we need to populate the properties list as well */
			sourcePropertyList.setVisible(false);
			sourcePropertyList.removeAll();
			
			// The property list is filled only for the two property events: bound properties for
			// "propertyChange" and constrained properties for "vetoableChange"; for any other
			// event it stays empty.
			if(sourceEventList.getSelectedItem().equals("propertyChange")) {
				Vector propertyDescriptorVector = (Vector)sourceBoundPropertyVectors.
					elementAt(sourceBeanList.getSelectedIndex());
				for(int i=0;i<propertyDescriptorVector.size();i++) {
					sourcePropertyList.addItem(
						((PropertyDescriptor)
						propertyDescriptorVector.elementAt(i)).getName());
				}
			} else if(sourceEventList.getSelectedItem().equals("vetoableChange")) {
				Vector propertyDescriptorVector = (Vector)sourceConstrainedPropertyVectors.
					elementAt(sourceBeanList.getSelectedIndex());				
				for(int i=0;i<propertyDescriptorVector.size();i++) {
					sourcePropertyList.addItem(
						((PropertyDescriptor)
						propertyDescriptorVector.elementAt(i)).getName());
				}
			}
			sourcePropertyList.setVisible(true);
		} else if(l.equals(sourcePropertyList)) {
			Vector p = null;
			
			targetBeanList.setVisible(false);
			targetMethodList.setVisible(false);
		
			/*--------------------------------------------------------*/
			/* The source property list was selected,
			   so give its associated target beans and methods */
			targetBeanList.removeAll();
			targetMethodList.removeAll();
			targetBeansVector.removeAllElements();
			targetMethodVectors.removeAllElements();
			targetMethodDisplayVectors.removeAllElements();
		
			BeanReference source =
				(BeanReference)sourceBeansVector.elementAt(
				sourceBeanList.getSelectedIndex());
			Method selectedMethod =
				(Method)((Vector)sourceMethodVectors.elementAt(
				sourceBeanList.getSelectedIndex())).elementAt(
				sourceEventList.getSelectedIndex());
			// Picks the property vector from the selected event name, just as when the list was
			// filled, so the property row index maps to the same PropertyDescriptor.
			if(selectedMethod.getName().equals("propertyChange")) {
				p = (Vector)sourceBoundPropertyVectors.elementAt(
					sourceBeanList.getSelectedIndex());
			} else if(selectedMethod.getName().equals("vetoableChange")) {				
				p = (Vector)sourceConstrainedPropertyVectors.elementAt(
					sourceBeanList.getSelectedIndex());
			}
			PropertyDescriptor selectedPropertyDescriptor =
				(PropertyDescriptor)p.elementAt(sourcePropertyList.getSelectedIndex());
			model.propertySelected(source,selectedMethod,selectedPropertyDescriptor);
			targetBeanList.setVisible(true);
			targetMethodList.setVisible(true);
		} else if(l.equals(targetBeanList)) {
			targetMethodList.setVisible(false);
			targetMethodList.removeAll();
			
			// Display strings for the selected target bean fill the method list; their order
			// matches targetMethodVectors, so the method row index later selects the right Method.
			Vector methodDisplayVector = (Vector)targetMethodDisplayVectors.
				elementAt(targetBeanList.getSelectedIndex());
			for(int i=0 ; i<methodDisplayVector.size() ; i++) {				
				targetMethodList.addItem((String)methodDisplayVector.elementAt(i));
			}
			targetMethodList.setVisible(true);
		} else if(l.equals(targetMethodList)) {
			// Resolves the selection through the parallel vectors: the bean row index selects the
			// target and its method vector, and the method row index selects the Method within it.
			selectedTarget = (BeanReference)targetBeansVector.elementAt(
				targetBeanList.getSelectedIndex());
			selectedTargetMethod = (Method)((Vector)targetMethodVectors.
				elementAt(targetBeanList.getSelectedIndex())).elementAt(
				targetMethodList.getSelectedIndex());

			if(modifiable) {
				connect.setEnabled(true);
			}
		}
	}
	
	/**
	 * Handles clicks on the Options menu items. View style items behave like radio buttons; every
	 * handled click clears the target side, then a source filter change rebuilds the sources, a
	 * target filter change asks the model to refilter targets, and a style change swaps the
	 * visible panels.
	 */
	private void handleMenuItemEvent(CheckboxMenuItem mi) {
		// Ignore reselection of the current view style.
		if(mi.equals(treeViewItem) || mi.equals(listViewItem)) {
			// Forces the clicked style item back to checked, so unchecking the active style leaves
			// it checked and returns with no change.
			mi.setState(true);
			if(mi.equals(treeViewItem) && viewStyle == TREE_VIEW_STYLE) {
				// Tree style is already in use.
				return;
			} else if(mi.equals(listViewItem) && viewStyle == LIST_VIEW_STYLE) {
				// List style is already in use.
				return;
			}
		}
		// Clear the current targets.
		targetTreePanel.getTreeList().removeAllElements();
		targetTreePanel.getTreeView().repaint();
		targetBeanList.setVisible(false);
		targetMethodList.setVisible(false);
		targetBeanList.removeAll();
		targetMethodList.removeAll();
		targetBeansVector.removeAllElements();
		targetMethodVectors.removeAllElements();
		targetMethodDisplayVectors.removeAllElements();
	
		/*--------------------------------------------------------*/
		/* Only if the source filter has been changed, get
	     * the new state and re-evaluate the sources. */
			
		if(mi.equals(sourceFilterAWTItem))
		{
			// The checked state is passed to the model as the AWT filter flag. All source rows,
			// tree nodes and parallel source vectors are emptied before the model reapplies the
			// filter, so sources added afterwards through addEventSource start from index 0.
			boolean sourceFilterAWT = sourceFilterAWTItem.getState();
			
			sourceTreePanel.getTreeList().removeAllElements();
			sourceBeanList.setVisible(false);
			sourceEventList.setVisible(false);
			sourceBeanList.removeAll();
			sourceEventList.removeAll();
			sourceBeansVector.removeAllElements();
			sourceMethodVectors.removeAllElements();
			sourceBoundPropertyVectors.removeAllElements();
			sourceConstrainedPropertyVectors.removeAllElements();
			
			model.applySourceFilter(sourceFilterAWT);
			
			sourceBeanList.setVisible(true);
			sourceEventList.setVisible(true);
		}
		/*--------------------------------------------------------*/
		/* Only if the target filter has been changed, get
		* the new state and re-evaluate the targets. */
		else if (mi.equals(targetFilterInheritedItem) || 
	         mi.equals(targetFilterVoidMethodItem))	
		{
			// Both target filter states are sent together, so changing either checkbox reapplies
			// the pair.
			boolean targetFilterInheritedSelected = targetFilterInheritedItem.getState ();
			boolean targetFilterVoidSelected = targetFilterVoidMethodItem.getState ();
			model.applyTargetFilter (targetFilterInheritedSelected,targetFilterVoidSelected);
		}
		else if(mi.equals(treeViewItem) || mi.equals(listViewItem))
		{
			// Source contents of both styles are cleared before the switch, since each style keeps
			// its own widgets and only the active one is refilled.
			sourceTreePanel.getTreeList().removeAllElements();
			sourceBeanList.setVisible(false);
			sourceEventList.setVisible(false);
			sourcePropertyList.setVisible(false);
			sourceBeanList.removeAll();
			sourceEventList.removeAll();
			sourcePropertyList.removeAll();
			sourceBeanList.setVisible(true);
			sourceEventList.setVisible(true);
			sourcePropertyList.setVisible(true);
			sourceBeansVector.removeAllElements();
			sourceMethodVectors.removeAllElements();
			sourceBoundPropertyVectors.removeAllElements();
			sourceConstrainedPropertyVectors.removeAllElements();
			if (mi.equals(treeViewItem)) {
				listViewItem.setState(false);
				remove(sourceTargetListPanel);
				remove(labelListPanel);
				// viewStyle is set before the model reapplies the source filter below, because
				// addEventSource reads viewStyle to choose between tree nodes and list rows.
				viewStyle = TREE_VIEW_STYLE;
				add("Center",sourceTargetTreePanel);
				add("North",labelTreePanel);
			} else if (mi.equals(listViewItem)) {
				treeViewItem.setState(false);
				remove(sourceTargetTreePanel);
				remove(labelTreePanel);
				viewStyle = LIST_VIEW_STYLE;
				add("Center",sourceTargetListPanel);
				add("North",labelListPanel);
				// Lays out the five lists right away, now that the list panel has been added.
				sourceTargetListPanel.doLayout();
			}		
			// Refills the emptied sources in the new style using the current AWT filter state,
			// then tells the model which style is active.
			model.applySourceFilter(sourceFilterAWTItem.getState());
			// Notify the model about the viewstyle change.
			model.notifyViewStyle(viewStyle);
		}
		targetBeanList.setVisible(true);
		targetMethodList.setVisible(true);
		// Revalidates the panel so the swapped or refilled components are laid out.
		validate();
	}
	/**
	* Set the editability of this view. Equivalent to 
	* the 'modifiable' flag in bean classes. True means the
	* view is editable. Not applicable for SubAssemblyViews
	* that do not have user input
	*/
	public void setModifiable(boolean modifiable)
	{
		// Disables both buttons on any call, including a call with true; they are enabled again
		// only by the next qualifying selection.
		this.modifiable = modifiable;
		connect.setEnabled(false);
		disconnect.setEnabled(false);
	}
	/**
	* Sort a vector of methods or property descriptors in alphabetical order
	* by name.
	*/
	private void sortVector(Vector v)
	{
		// Bubble sort in place by getName using String.compareTo, so uppercase names sort before
		// lowercase ones and equal names keep their order. The element kind is detected at each
		// position through model.isSubclass against Method or PropertyDescriptor. Vectors with
		// fewer than two elements are left unchanged. Example: the names b, a, c become a, b, c in
		// the first pass, when b and a swap; the second pass finds nothing to swap.
		String item1 = null;
		String item2 = null;
		for(int i=v.size()-2;i>=0;i--) {
		    for(int j=0;j<=i;j++) {
			if(model.isSubclass(v.elementAt(j).getClass(),
				methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")))) {
				item1 = ((Method)v.elementAt(j)).getName();
				item2 = ((Method)v.elementAt(j+1)).getName();
			    } else if(model.isSubclass(v.elementAt(j).getClass(),
				propertyDescriptorClass != null ? propertyDescriptorClass : (propertyDescriptorClass = loadClass("java.beans.PropertyDescriptor")))) {
				item1 = ((PropertyDescriptor)v.elementAt(j)).getName();
				item2 = ((PropertyDescriptor)v.elementAt(j+1)).getName();
			    }
			// Swaps neighbours only when the first name is strictly greater, so pass i carries the
			// largest remaining name up to position i+1.
			if(item1.compareTo(item2) > 0) {
			    Object item3 = v.elementAt(j);
			    v.setElementAt(v.elementAt(j+1),j);
			    v.setElementAt(item3,j+1);
			}
		    }
		}
	}
	/**
	* Add an event source to the list of event sources (the left side of the view).
	*/
	public void addEventSource(BeanReference source, Vector sourceMethodVector,
		Vector boundPropertyDescriptorVector, Vector constrainedPropertyDescriptorVector)
	{
		/*--------------------------------------------------------*/
		/* Sort the method vector and property descriptor vectors
		   alphabetically so that they are displayed in 
		   alphabetical order. */
		sortVector(sourceMethodVector);
		// sourceMethodVector is sorted unconditionally and so must not be null, while either
		// property vector may be null and is then skipped. All sorting happens in place on the
		// caller's vectors.
		if(boundPropertyDescriptorVector != null)
			sortVector(boundPropertyDescriptorVector);
		if(constrainedPropertyDescriptorVector != null)
			sortVector(constrainedPropertyDescriptorVector);
		/*--------------------------------------------------------*/
		/* Now, continue with process (list or tree) */
		String sourceBeanLabel = 
			source.getName() + " (" + source.getBean().getClass().getName() + ")";
		// The label is the bean name followed by its class name in parentheses, for example
		// "button1 (java.awt.Button)" for a bean named button1 that is an AWT Button. List style
		// appends one row plus one entry to each of the four parallel source vectors, storing the
		// given vectors themselves.
		if(viewStyle == LIST_VIEW_STYLE) {
			sourceBeanList.addItem(sourceBeanLabel);
			sourceBeansVector.addElement(source);
			sourceMethodVectors.addElement(sourceMethodVector);
			sourceBoundPropertyVectors.addElement(boundPropertyDescriptorVector);
			sourceConstrainedPropertyVectors.addElement(constrainedPropertyDescriptorVector);
		} else {
			// Tree style builds a bean node with one child per source method; the propertyChange
			// and vetoableChange method nodes get one child per bound or constrained property.
			// Each node gets its parent link and the source tree view, and every EventTreeNode
			// also gets this view.
			TreeNode beanNode = new TreeNode(source,sourceBeanLabel);
			beanNode.setTreeView(sourceTreePanel.getTreeView());
			sourceTreePanel.getTreeList().addElement(beanNode);
			for(int i=0;i<sourceMethodVector.size();i++) {
				TreeNode methodNode = new EventTreeNode(sourceMethodVector.elementAt(i),
					((Method)sourceMethodVector.elementAt(i)).getName(),0);
				// Display bound/constrained properties in the tree
				if(((Method)sourceMethodVector.elementAt(i)).getName().equals("propertyChange")) {
					if(boundPropertyDescriptorVector != null) {
						for(int j=0;j<boundPropertyDescriptorVector.size();j++) {
							EventTreeNode boundPropertyNode = new EventTreeNode(
								boundPropertyDescriptorVector.elementAt(j),
								((FeatureDescriptor)boundPropertyDescriptorVector.elementAt(j)).getName(),
								2);
							methodNode.addChild(boundPropertyNode);
							boundPropertyNode.setParent(methodNode);
							boundPropertyNode.setEventSubAssemblyView(this);
							boundPropertyNode.setTreeView(sourceTreePanel.getTreeView());							
						}
					}
				} else if(((Method)sourceMethodVector.elementAt(i)).getName().equals("vetoableChange")) {
					if(constrainedPropertyDescriptorVector != null) {
						for(int j=0;j<constrainedPropertyDescriptorVector.size();j++) {
							EventTreeNode constrainedPropertyNode = new EventTreeNode(
								constrainedPropertyDescriptorVector.elementAt(j),
								((FeatureDescriptor)constrainedPropertyDescriptorVector.elementAt(j)).getName(),
								2);
							methodNode.addChild(constrainedPropertyNode);
							constrainedPropertyNode.setParent(methodNode);
							constrainedPropertyNode.setEventSubAssemblyView(this);
							constrainedPropertyNode.setTreeView(sourceTreePanel.getTreeView());							
						}
					}
				}
				beanNode.addChild(methodNode);
				methodNode.setParent(beanNode);
				// Pass the nodes a view so that they can paint themselves.
				((EventTreeNode)methodNode).setEventSubAssemblyView(this);
				methodNode.setTreeView(sourceTreePanel.getTreeView());
			}
			// One repaint after all of the bean's nodes are added.
			sourceTreePanel.getTreeView().repaint();
		}
	}
	/**
	* The user has selected an event source. Find the target beans
	* that have listener methods that can listen to the selected
	* event method, and display these to the user for final selection.
	*/
	public void eventSourceMethodSelected(BeanReference source, Object method)
	{
		// Empties the target tree and resets its scrolling before the model is told, so targets
		// added for the new selection start at the top of an empty tree.
		targetTreePanel.getTreeList().removeAllElements();
		targetTreePanel.getTreeView().setScrollOffset(0,0);
		targetTreePanel.getVerticalScrollbar().setValue(0);
		targetTreePanel.getHorizontalScrollbar().setValue(0);
		model.eventSourceMethodSelected(source,(Method)method);
		targetTreePanel.getTreeView().repaint();
	}
	/**
	* The user has selected a property of an event source. Find the target beans
	* that have listener methods that can listen to the selected
	* property, and display these to the user for final selection.
	*/
	public void propertySelected(BeanReference source, 
		Method selectedMethod, Object propertyDescriptor)
	{
		// Same reset as eventSourceMethodSelected, for a property chosen under propertyChange or
		// vetoableChange; the descriptor arrives as Object and is cast to PropertyDescriptor.
		targetTreePanel.getTreeList().removeAllElements();
		targetTreePanel.getTreeView().setScrollOffset(0,0);
		targetTreePanel.getVerticalScrollbar().setValue(0);
		targetTreePanel.getHorizontalScrollbar().setValue(0);
		model.propertySelected(source,selectedMethod,
			(PropertyDescriptor)propertyDescriptor);
		targetTreePanel.getTreeView().repaint();
	}
	/**
	* Add an event target to the list of possible
	* event targets (the right side of the view)
	*/
	public void addEventTarget(BeanReference target, Vector listenerMethodVector)
	{
		/*--------------------------------------------------------*/
		/* Sort the vector Alpha order. */
		sortVector(listenerMethodVector);
		/*--------------------------------------------------------*/
		/* Now, continue with process (list or tree) */
		String targetBeanLabel = 
			target.getName() + " (" + target.getBean().getClass().getName() + ")";
		// listenerMethodVector was sorted in place just above, so list rows, stored methods and
		// display strings all share the sorted order. List style stores a shallow clone of the
		// vector, so later changes to the caller's vector do not shift the stored methods.
		if(viewStyle == LIST_VIEW_STYLE) {
			targetBeanList.addItem(targetBeanLabel);
			targetBeansVector.addElement(target);
			targetMethodVectors.addElement(listenerMethodVector.clone());
			// Display methods as "method(args...)".
			Vector targetMethodDisplayVector = new Vector();
			// Builds one display string per method: the name, then each parameter type as given by
			// SubAssemblyUtil.getStringForParameterType, comma separated inside parentheses; a
			// method with no parameters shows as "name()", and one with two shows as "name(A, B)".
			for(int i=0; i<listenerMethodVector.size();i++) {
				Method m = ((Method)listenerMethodVector.elementAt(i));
				/*--------------------------------------------------------*/
				/* Construct "method(args...)" representation */
				StringBuffer displayMethodName = new StringBuffer(m.getName());
				
				Class pt[] = m.getParameterTypes();
				displayMethodName.append("(");
				for(int j=0; j<pt.length;j++) {
					displayMethodName.
						append(SubAssemblyUtil.getStringForParameterType(pt[j]));
					// The separator goes only between parameters, never after the last one.
					if((j+1) < pt.length)
						displayMethodName.append(", ");
				}
				displayMethodName.append(")");
				
				targetMethodDisplayVector.addElement(displayMethodName.toString());
			}
			targetMethodDisplayVectors.addElement(targetMethodDisplayVector);
		} else {
			// Tree style adds a bean node whose children are the sorted listener methods, labelled
			// with the same "name(args)" text as in list style.
			TreeNode beanNode = new TreeNode(target,targetBeanLabel);
			beanNode.setTreeView(targetTreePanel.getTreeView());
			targetTreePanel.getTreeList().addElement(beanNode);
			for(int i=0;i<listenerMethodVector.size();i++) {
				Method m = ((Method)listenerMethodVector.elementAt(i));
				/*--------------------------------------------------------*/
				/* Construct "method(args...)" representation */
				StringBuffer displayMethodName = new StringBuffer(m.getName());
				
				Class pt[] = m.getParameterTypes();
				displayMethodName.append("(");
				for(int j=0; j<pt.length;j++) {
					displayMethodName.
						append(SubAssemblyUtil.getStringForParameterType(pt[j]));
					if((j+1) < pt.length)
						displayMethodName.append(", ");
				}
				displayMethodName.append(")");
				
				TreeNode methodNode = new EventTreeNode(listenerMethodVector.elementAt(i),
					displayMethodName.toString(),1);
				beanNode.addChild(methodNode);
				methodNode.setParent(beanNode);
				// Pass the nodes a view so that they can paint themselves.
				((EventTreeNode)methodNode).setEventSubAssemblyView(this);
				methodNode.setTreeView(targetTreePanel.getTreeView());
			}
			targetTreePanel.getTreeView().repaint();
		}
	}
	/**
	* Internal method, called when the user selects an event
	* target and method.
	*/
	public void eventTargetMethodSelected(BeanReference selectedTarget, Object m)
	{
		// Records the choice made outside the lists; Connect uses it on the next press and is
		// enabled only while modifiable.
		this.selectedTarget = selectedTarget;
		selectedTargetMethod = (Method)m;
		if(modifiable) {
			connect.setEnabled(true);
		}
	}
	/**
	* Used internally to add a new connection
	*/
	public String addConnection(String sourceName, String eventName,
		String propertyName,
		String targetName, String method)
	{
		String connection;
		// A null propertyName gives the plain form; otherwise the property name sits between the
		// onProperty and propertyConnectedTo texts. For example, source b1, event actionPerformed,
		// target t1 and method go give "b1.actionPerformed", then the connectedTo text, then
		// "t1.go".
		if(propertyName == null) {
			connection = sourceName + "." + eventName +
				(String)eventResourceBundle.handleGetObject("connectedTo") +
				targetName + "." + method;
		} else {
			connection = sourceName + "." + eventName +
				(String)eventResourceBundle.handleGetObject("onProperty") + 
				propertyName + 
				(String)eventResourceBundle.handleGetObject("propertyConnectedTo") +
				targetName + "." + method;
		}

		// The returned string equals the row just added, the same text that is later handed to
		// model.disconnect or matched by changeNameInList.
		currentConnectionsList.addItem(connection);
		
		return connection;
	}
	/**
	* Used internally to handle a change in bean name
	*/
	public void changeNameInTreeViews(BeanReference target)
	{
		// Relabels only the first matching entry on each side: list style finds the row through
		// its index in the parallel bean vectors, and tree style searches only top-level bean
		// nodes, comparing with equals.
		if(viewStyle == LIST_VIEW_STYLE) {
			for(int i=0;i<sourceBeansVector.size();i++) {
				if(target.equals(sourceBeansVector.elementAt(i))) {
					String sourceBeanLabel = 
						target.getName() + " (" + target.getBean().getClass().getName() + ")";
					sourceBeanList.replaceItem(sourceBeanLabel,i);
					break;
				}
			}	
			for(int i=0;i<targetBeansVector.size();i++) {
				if(target.equals(targetBeansVector.elementAt(i))) {
					String targetBeanLabel = 
						target.getName() + " (" + target.getBean().getClass().getName() + ")";
					targetBeanList.replaceItem(targetBeanLabel,i);
					break;
				}
			}
		} else if(viewStyle == TREE_VIEW_STYLE) {
			Object o = null;
			for(Enumeration e=sourceTreePanel.getTreeList().elements();
				e.hasMoreElements();) {
				TreeNode tn = (TreeNode)e.nextElement();
				o = tn.getObject();
				if(o.equals(target)) {
					// Same "name (class)" label format as in addEventSource and addEventTarget, so
					// the new bean name shows in place.
					tn.setLabel(target.getName() + " (" + target.getBean().getClass().getName() + ")");
					break;
				}
			}
			sourceTreePanel.getTreeView().repaint();
			o = null;
			for(Enumeration e=targetTreePanel.getTreeList().elements();
				e.hasMoreElements();) {
				TreeNode tn = (TreeNode)e.nextElement();
				o = tn.getObject();
				if(o.equals(target)) {
					tn.setLabel(target.getName() + " (" + target.getBean().getClass().getName() + ")");
					break;
				}
			}
			targetTreePanel.getTreeView().repaint();
		}
	}
	/**
	* Used internally to handle a change in bean name
	*/
	public void changeNameInList(String oldString, String newString)
	{
		// Replaces only the first row whose text equals oldString exactly; if no row matches,
		// nothing changes.
		for(int i=0;i<currentConnectionsList.getItemCount();i++)
		{
			if(oldString.equals(currentConnectionsList.getItem(i)))
			{
				currentConnectionsList.replaceItem(newString,i);
				break;
			}
		}
	}
	/**
	* Used internally to remove a bean that is about to be
	* removed from the beans outside this subassembly view.
	*/
	public void removeBeanFromView(BeanReference deletedTarget)
	{
		// Removes the bean from whichever style is active, then drops every connection row that
		// mentions it.
		int i;
		if(viewStyle == LIST_VIEW_STYLE) {
			for(i=0;i<sourceBeansVector.size();i++) {
				if(deletedTarget.equals(sourceBeansVector.elementAt(i))) {
					// The four parallel entries are removed at the same index as the row, which
					// keeps the later rows aligned with their vectors.
					sourceBeansVector.removeElementAt(i);
					sourceMethodVectors.removeElementAt(i);
					sourceBoundPropertyVectors.removeElementAt(i);
					sourceConstrainedPropertyVectors.removeElementAt(i);
					// If the deleted bean is the selected source, the event and target lists
					// showing its data are emptied before its row goes.
					if(sourceBeanList.getSelectedIndex() == i)
					{
						sourceEventList.setVisible(false);
						targetBeanList.setVisible(false);
						targetMethodList.setVisible(false);
						sourceEventList.removeAll();
						targetBeanList.removeAll();
						targetMethodList.removeAll();
						sourceEventList.setVisible(true);
						targetBeanList.setVisible(true);
						targetMethodList.setVisible(true);
					}
					sourceBeanList.remove(i);
					break;
				}
			}
			for(i=0;i<targetBeansVector.size();i++) {
				if(deletedTarget.equals(targetBeansVector.elementAt(i)))
				{
					targetBeansVector.removeElementAt(i);
					targetMethodVectors.removeElementAt(i);
					targetMethodDisplayVectors.removeElementAt(i);
					if(targetBeanList.getSelectedIndex() == i)
					{
						targetMethodList.setVisible(false);
						targetMethodList.removeAll();
						targetMethodList.setVisible(true);
					}
					if (targetBeanList.getItemCount() > 0) targetBeanList.remove(i);
					break;
				}
			}
		} else if(viewStyle == TREE_VIEW_STYLE) {
			// Tree style looks only at top-level nodes, whose objects are the bean references, and
			// removes the first match on each side.
			Vector tempVector = sourceTreePanel.getTreeList();
			for(i=0; i< tempVector.size(); i++) {
				if(deletedTarget.equals((BeanReference)((TreeNode)tempVector.
					elementAt(i)).getObject()))
				{
					sourceTreePanel.getTreeList().removeElementAt(i);
					sourceTreePanel.getTreeView().repaint();
					break;
				}
			}
			tempVector = targetTreePanel.getTreeList();
			for(i=0;i< tempVector.size();i++) {
				if(deletedTarget.equals((BeanReference)((TreeNode)tempVector.
					elementAt(i)).getObject()))
				{
					targetTreePanel.getTreeList().removeElementAt(i);
					targetTreePanel.getTreeView().repaint();
					break;
				}
			}
		}
		String currentConnection;
		// The trailing dot keeps a name from matching longer names: with the deleted name b1, the
		// prefix "b1." matches "b1.actionPerformed..." but not "b10.actionPerformed...".
		String deletedTargetName = deletedTarget.getName() + ".";
		String connectedTo = (String)eventResourceBundle.handleGetObject("connectedTo");
		String propertyConnectedTo = (String)eventResourceBundle.handleGetObject("propertyConnectedTo");

		// Walks backwards so that removing row i does not shift the rows still to be checked. Any
		// connection that starts with the bean name followed by ".", or names it as target after
		// the connecting text, is dropped, whether the bean appears as source or target.
		for(i = currentConnectionsList.getItemCount()-1; i>=0; i--)
		{
			currentConnection = currentConnectionsList.getItem(i);
			if(currentConnection.startsWith(deletedTargetName)
				|| currentConnection.indexOf(connectedTo + deletedTargetName) != -1
				|| currentConnection.indexOf(propertyConnectedTo + deletedTargetName) != -1)
			{
				currentConnectionsList.remove(i);
			}
		}
	}
	/**
	* Used internally to populate an existing connection list
	*/
	public void populateConnectionList(String connection)
	{
		// Adds the text as given, without building it from parts as addConnection does.
		currentConnectionsList.addItem(connection);
	}
	/**
	 * Looks a class up by name and rethrows a missing class as NoClassDefFoundError, an unchecked
	 * error, so the lazy lookups in itemStateChanged and sortVector need no try blocks.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
