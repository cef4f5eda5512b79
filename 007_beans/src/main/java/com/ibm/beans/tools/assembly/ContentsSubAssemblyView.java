/*
 * Shows the beans of an assembly as a list of names, with a name field, a class label, rename and
 * delete buttons and a drill-down menu item for the chosen bean. setAssembly must come before
 * setSubAssembly, which builds the widgets on first use and then refills the list from the
 * assembly's beans. The Vector beans and the AWT list are kept index-aligned, so a row number
 * found in one is used directly in the other. List selections go out to the assembly, and changes
 * to the selection come back in through selectBean, which alone updates the fields and button
 * states.
 */
package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class ContentsSubAssemblyView extends Panel
    implements SubAssemblyView, PropertyChangeListener, ItemListener, ActionListener
{
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   private Assembly assembly;
   private ContentsSubAssembly model;
   
   /**
    * The bean whose details are shown; selectedIndex is its row in beans and nameList, or -1 when
    * nothing is selected.
    */
   private BeanReference selectedBean;
   private int selectedIndex;
   
   private TextField nameField;
   private Label classField;
   private Button nameButton, deleteButton;
   private List nameList;
   private Vector beans;
   
   private ContentsResourceBundle msgs;
   
   private Menu mainMenu;
   private MenuItem drillDownMenu;
   
   
   public void setAssembly(Assembly a)  { assembly = a; }
   
   /**
    * The first call builds the widgets. Later calls clear the selection before emptying the list
    * and vector, because selectBean deselects the old row, which must still exist. Either way,
    * every bean the assembly holds is then reloaded, and addBean skips duplicates.
    */
   public void setSubAssembly(SubAssembly sa) {
      
      if (model == null) {
         model = (ContentsSubAssembly)sa;
         init();
      } else {
         model = (ContentsSubAssembly)sa;
         selectBean(null);
         nameList.removeAll();
         beans.removeAllElements();
      }
      
      Enumeration e = assembly.getBeans().elements();
      while (e.hasMoreElements())
         addBean((BeanReference)e.nextElement());
   }
   
   public void open()   { setVisible(true); }
   public void close()  { }
   public void select() { }
   
   public Component getComponent() { return this; }
   /**
    * Builds the menu once and reuses it; init calls this so that drillDownMenu exists before
    * selectBean enables or disables it.
    */
   public Menu getMenu() { 
      if (mainMenu == null) {
         mainMenu = new Menu(getMsg("Contents"));
         drillDownMenu = new MenuItem(getMsg("DrillDown"));
         drillDownMenu.addActionListener(this);
         mainMenu.add(drillDownMenu);
      }   
      return mainMenu; 
   }
   public int getPosition() { return 1; }
   
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getPropertyName().equals("name")) {
         BeanReference bv = (BeanReference)event.getSource();
         int n;
         // Only beans shown in this view matter, and their list row is rewritten in place.
         if ((n = beans.indexOf(bv)) >= 0) {
            nameList.replaceItem(bv.getName(), n);
            // Replacing a row in an AWT list removes and re-adds it, which drops its highlight, so
            // the selected row is highlighted again.
            if (n == selectedIndex)
               nameList.select(selectedIndex);
         }
      }
   }
   
   public void itemStateChanged(ItemEvent event) {
      // An AWT list reports the row index as an Integer item. The choice is handed to the assembly
      // rather than applied here, and deselect events are ignored.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         int index = ((Integer)event.getItem()).intValue();
         BeanReference bv = (BeanReference)beans.elementAt(index);
         assembly.selectBean(bv);			
      }
   }
   
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      
      if (source == nameButton) {
         String newName = nameField.getText();
         // nameButton is enabled only while selectBean has a bean, so selectedBean is set here.
         selectedBean.setName(newName);
         // the bean may reject or adjust the requested name
         if (!newName.equals(selectedBean.getName())) {
            nameField.setText(selectedBean.getName());
            return;
         }
      }
      else if (source == deleteButton) {
         // Saved first, since removeBean sets selectedIndex to -1 when the selected row is
         // removed.
         int index = selectedIndex;
         assembly.removeBean(selectedBean);
         
         // If the removed row was the last one, the row above takes the selection. With three rows
         // and index 2, the list drops to two rows and index becomes 1; removing the only row
         // gives -1, which clears the selection.
         if (index >= nameList.getItemCount())
         	index--;
         	
         BeanReference newSel = null;
         if (index >= 0)
	         newSel = (BeanReference)beans.elementAt(index);
         assembly.selectBean(newSel);
      }
      else if (source == drillDownMenu) {
         browseBean(selectedBean);
      }
      else if (source == nameList) {
         // An action event on a row, such as a double click, opens that bean's own assembly if it
         // has one; otherwise it reports an error naming the bean.
         BeanReference bv = (BeanReference)beans.elementAt(nameList.getSelectedIndex());
         if (bv.getAssemblyInfo() != null) {
            browseBean(bv);
         } else {
        	 assembly.showError(getMsg("browseError2", bv.getName()));
         }
      }
   }
   
   /**
    * Opens a new surface view on the bean's assembly info, and turns any exception into an error
    * message carrying the bean's name.
    */
   private void browseBean(BeanReference bv) {
      try {
         new AssemblySurfaceView(bv.getAssemblyInfo(), false);
      } catch (Exception e) {
         assembly.showError(getMsg("browseError", bv.getName()));
      }
   }
   
   /**
    * Appends to both beans and nameList so their indices stay aligned, and listens for name
    * changes; a bean already present is ignored.
    */
   void addBean(BeanReference bv) {
      if (!beans.contains(bv)) {
         beans.addElement(bv);
         bv.addPropertyChangeListener(this);
         nameList.add(bv.getName());
      }
   }
   
   /**
    * Stops listening even when the bean is not shown; removing the selected row clears the fields
    * and buttons.
    */
   public void removeBean(BeanReference bv) {
   	bv.removePropertyChangeListener(this);
   	int n;
      if ((n = beans.indexOf(bv)) >= 0) {
         beans.removeElementAt(n);
         nameList.remove(n);
         if (n == selectedIndex)
            selectBean(null);
      }
   }
   
   /**
    * Does nothing when the bean is already selected. Null clears the fields, disables the controls
    * and removes the list highlight. A bean missing from the list is recorded as selectedBean but
    * leaves the display and selectedIndex unchanged. Drill-down is enabled only when the bean has
    * assembly info.
    */
   void selectBean(BeanReference bv) {
      if (bv != selectedBean) {
         selectedBean = bv;
         if (selectedBean == null) {
            nameField.setText("");
            classField.setText("");
            nameButton.setEnabled(false);
            deleteButton.setEnabled(false);
            drillDownMenu.setEnabled(false);
            if (selectedIndex >= 0) {
               nameList.deselect(selectedIndex);
               selectedIndex = -1;   
            }
         } else {
            int n;
            if ((n = beans.indexOf(bv)) >= 0) {
               selectedIndex = n;
               nameField.setText(bv.getName());
               classField.setText(bv.getManagedBean().getBeanName());
               nameList.select(selectedIndex);
               nameButton.setEnabled(true);
               deleteButton.setEnabled(true);
               drillDownMenu.setEnabled(bv.getAssemblyInfo() != null);
            }
         }
      }
   }
   
   /**
    * Detaches this view as a property listener from each bean the assembly holds.
    */
   void closeIfEmpty() {
      Enumeration e = assembly.getBeans().elements();
      while (e.hasMoreElements())
         ((BeanReference)e.nextElement()).removePropertyChangeListener(this);
   }
   
   /**
    * Needs model set, since isModifiable decides the layout. A modifiable model shows the name
    * field and its button above the class label, with a delete button at the bottom; otherwise
    * only the class label and the list are shown. All buttons start disabled, and selectedIndex
    * starts at -1.
    */
   private void init() {
      setLayout(new BorderLayout());
      
      // controls
      Container controls = new Panel();
      controls.setLayout(new BorderLayout());
      
      Container t = new Panel();
      t.setLayout(new BorderLayout());
      t.add(nameField = new TextField(10), "Center");
      t.add(nameButton = new Button(getMsg("Name")), "West");
      
      
      Panel3D p = new Panel3D(classField = new Label(), 3);
         
      if (model.isModifiable()) {
         controls.add(t, "Center");
         controls.add(p, "South");
      } else {
         controls.add(p, "Center");
      }
      
      add(controls, "North");                  
      add(nameList = new List(), "Center");
      deleteButton = new Button(getMsg("Delete"));
      if (model.isModifiable())
         add(deleteButton, "South");
      nameList.addItemListener(this);
      nameList.addActionListener(this);
      nameList.setBackground(Color.lightGray);
      nameButton.setEnabled(false);
      nameButton.addActionListener(this);
      deleteButton.setEnabled(false);
      deleteButton.addActionListener(this);
      getMenu();
      drillDownMenu.setEnabled(false);
      beans = new Vector();
      selectedIndex = -1;   
   }
   
   /**
    * Loads the bundle on first use, then reads the key straight from its table.
    */
   private String getMsg(String key) {
      if (msgs == null)
         msgs = (ContentsResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.ContentsResourceBundle");
      return (String)msgs.handleGetObject(key);
   }
   
   /**
    * Fills the {0} placeholder of the keyed pattern with arg through MessageFormat.
    */
   private String getMsg(String key, String arg) {
      Object[] calArgs = new Object[1];
      calArgs[0] = arg;
      MessageFormat mf = new MessageFormat(getMsg(key));			
      return mf.format(calArgs);
   }
	
}
