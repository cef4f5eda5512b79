package com.ibm.beans.netdeploy.client;

import com.ibm.beans.widgets.GroupBox;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The Client's Operations Panel is a panel on to which one of several
 * operations is selected by "checking" the checkbox with that name.
 * The operations are grouped as follows:
 *   <ul>
 *   <li>Stock : "Stock the Warehouse" and "Add to Catalog"
 *   <li>Restock : "Restock the Warehouse" and "Update the Catalog"
 *   <li>Order : "Order New Content" and "Order Update to Content"
 *   </ul>
 * Checking one operation deselects the other operation of its group
 * and deselects and disables the operations of the other groups.
 * Unchecking the last checked operation of a group enables the
 * other groups again.
 */
class ClientOperationsPanel extends ClientBasePanel implements ItemListener
{

   private static final String                kBeanExtenderIBMCopyright = 
                                    "(c) Copyright IBM Corporation 1997";

   /**
    * These six checkboxes are the panel's only selection state. itemStateChanged keeps at most one
    * of them checked, and getOperationType and the is... getters rely on that.
    */
   private Checkbox                           stockWarehouse;
   private Checkbox                           stockCatalog;
   private Checkbox                           restockWarehouse;
   private Checkbox                           restockCatalog;
   private Checkbox                           orderNew;
   private Checkbox                           orderUpdate;


   /**
    * The panel for selecting what operation is to be performed is
    * constructed with a NetDeploy GUI Agent (ClientAgentGUI) and a mode
    * telling which groups of operations are shown.
    */   
   ClientOperationsPanel(ClientAgentGUI aClientAgentGUI, int aMode)
   {                                                                           
      super(aClientAgentGUI);

      GridBagLayout            gridBagLayout = new GridBagLayout();
      setLayout(gridBagLayout);
      GroupBox                 stockGroupBox;
      GroupBox                 restockGroupBox;
      GroupBox                 orderGroupBox;
      // There is one constraint per group box, in the order stock, restock, order. Each array
      // below must have numApplications entries in that same order.
      int                      numApplications = 3;
      int                   [] gridx
                                = {0, 0, 0};
      int                   [] gridy
                                = {0, 1, 2};
      int                   [] gridHeight
                                = {1, 1, 1};
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each group box takes the rest of its
      // row and the three boxes stack in a single column.
      int                   [] gridWidth
                                = {0, 0, 0};
      double                [] weightx
                                = {1.0, 1.0, 1.0};
      // With weighty 0 the boxes keep their preferred heights. Any spare vertical space is left
      // below them, since they are anchored NORTHWEST.
      double                [] weighty
                                = {0.0, 0.0, 0.0};
      int                   [] fill
                                = {GridBagConstraints.BOTH,
                                 GridBagConstraints.BOTH,
                                 GridBagConstraints.BOTH};
      GridBagConstraints    [] gridBagConstraints
                                = new GridBagConstraints [numApplications];

      // Stock GroupBox
      stockGroupBox = new GroupBox(ClientResourceBundle.getMsg("stockGroupBoxLabel"));  
      // With rows fixed at 2, GridLayout works out columns as (2 + 2 - 1) / 2 = 1, so the two
      // checkboxes sit one above the other.
      stockGroupBox.setLayout(new GridLayout(2, 2));

      stockWarehouse = new Checkbox(ClientResourceBundle.getMsg("stockWarehouseCheckbox"), false);
      // Every checkbox reports to this panel, and itemStateChanged tells them apart by event
      // source.
      stockWarehouse.addItemListener(this);
      stockCatalog = new Checkbox(ClientResourceBundle.getMsg("stockCatalogCheckbox"), false);
      stockCatalog.addItemListener(this);
      stockGroupBox.add(stockWarehouse);
      stockGroupBox.add(stockCatalog);
      
      // Restock GroupBox
      restockGroupBox = new GroupBox(ClientResourceBundle.getMsg("restockGroupBoxLabel"));  
      restockGroupBox.setLayout(new GridLayout(2, 2));

      restockWarehouse = new Checkbox(ClientResourceBundle.getMsg("restockWarehouseCheckbox"), false);
      restockWarehouse.addItemListener(this);
      restockCatalog = new Checkbox(ClientResourceBundle.getMsg("restockCatalogCheckbox"), false);
      restockCatalog.addItemListener(this);
      restockGroupBox.add(restockWarehouse);
      restockGroupBox.add(restockCatalog);
      
      // Order GroupBox
      orderGroupBox = new GroupBox(ClientResourceBundle.getMsg("orderGroupBoxLabel"));  
      orderGroupBox.setLayout(new GridLayout(2, 2));

      orderNew = new Checkbox(ClientResourceBundle.getMsg("orderNewCheckbox"), false);
      orderNew.addItemListener(this);
      orderUpdate = new Checkbox(ClientResourceBundle.getMsg("orderUpdateCheckbox"), false);
      orderUpdate.addItemListener(this);
      orderGroupBox.add(orderNew);
      orderGroupBox.add(orderUpdate);

      // Create GridBagConstraints for the three panels
      for (int i = 0; i < numApplications; ++i)
      {
         gridBagConstraints[i] = new GridBagConstraints();
         gridBagConstraints[i].fill        = fill[i];
         gridBagConstraints[i].gridx       = gridx[i];
         gridBagConstraints[i].gridy       = gridy[i];
         gridBagConstraints[i].gridwidth   = gridWidth[i];
         gridBagConstraints[i].gridheight  = gridHeight[i];
         gridBagConstraints[i].weightx     = weightx[i];
         gridBagConstraints[i].weighty     = weighty[i];
         gridBagConstraints[i].anchor      = GridBagConstraints.NORTHWEST;
      }
      int j = 0;
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right

      // Arrange the Panels
      j = 0;
      // Constraints are bound before the boxes are added. The index j must follow the same stock,
      // restock, order sequence as the arrays.
      gridBagLayout.setConstraints(stockGroupBox,
                           gridBagConstraints[j++]);
      gridBagLayout.setConstraints(restockGroupBox,
                           gridBagConstraints[j++]);
      gridBagLayout.setConstraints(orderGroupBox,
                           gridBagConstraints[j++]);

      add(stockGroupBox);
      add(restockGroupBox);
      add(orderGroupBox);
                           
      // The first bit signifies the "Stock" option has to be shown
      // The second bit signifies the "Restock Warehouse" option has to be shown
      // The third bit signifies the "Order" option has to be shown
      if ((aMode & 0x1) != 1)
         stockGroupBox.setVisible(false);
      // Each bit is tested on its own, so mode 5 (binary 101) shows Stock and Order and hides
      // Restock. GridBagLayout gives no space to an invisible box.
      if ((aMode & 0x2) != 2)
         restockGroupBox.setVisible(false);
      if ((aMode & 0x4) != 4)
         orderGroupBox.setVisible(false);
   }


	String getPanelTitle()
   {
      return (ClientResourceBundle.getMsg("operationsPanelTitle"));
   }


   /**
    * This only notifies the GUI agent. The chosen operation is read through getOperationType or
    * the is... getters.
    */
   void getPanelState()
   {
      // inform the GUI Agent that an operation has been selected
      clientAgentGUI.operationInitiated();
   }


   void setPreviousButtonState(Button previousButton)
   {
      // Previous is shown on this panel but never enabled.
      previousButton.setVisible(true);
      previousButton.setEnabled(false);
   }


   void setNextButtonState(Button nextButton)
   {
      // the "next" button is only enabled if one of the
      // checkbox options on the panel has been selected
      if (!stockWarehouse.getState() && !stockCatalog.getState()
             && !restockWarehouse.getState() && !restockCatalog.getState()
                && !orderNew.getState() && !orderUpdate.getState())
         nextButton.setEnabled(false);
      else
         nextButton.setEnabled(true);
         
      // This runs after the enable decision above, so anything the base class sets on the button
      // takes effect last.
      super.setNextButtonState(nextButton);
   }


   void setCancelButtonState(Button cancelButton)
   {
      // Cancel is shown on this panel but never enabled.
      cancelButton.setVisible(true);
      cancelButton.setEnabled(false);
   }


   void disablePanel()
   {
      // Only the enabled flags change here. The checked state stays, so getOperationType still
      // reports the choice after the panel is disabled.
      stockWarehouse.setEnabled(false);
      stockCatalog.setEnabled(false);
      restockWarehouse.setEnabled(false);
      restockCatalog.setEnabled(false);
      orderNew.setEnabled(false);
      orderUpdate.setEnabled(false);
   }


   /**
    * This method defines implementation for the ItemListener event
    * used in detecting state changes of the various operations the
    * user can select.
    *
    */
   public void itemStateChanged(ItemEvent ie)
   {
      // Sources are matched against the six checkbox fields. An event from any other component
      // falls through every branch and changes nothing.
      Object source = ie.getSource();

      if (source.equals(stockWarehouse) || source.equals(stockCatalog))
      {
         // At most one box is ever checked, so this is true exactly when the source has just been
         // checked, and false when it has just been unchecked.
         if (stockWarehouse.getState() || stockCatalog.getState())
         {
            // if the "Stock" operation is selected,
            // let the "Restock" and "Order" sections be disabled
            restockWarehouse.setEnabled(false);
            // Checkbox.setState does not fire an ItemEvent, so clearing the other groups here does
            // not re-enter this listener.
            restockWarehouse.setState(false);
            restockCatalog.setEnabled(false);
            restockCatalog.setState(false);
            orderNew.setEnabled(false);
            orderNew.setState(false);
            orderUpdate.setEnabled(false);
            orderUpdate.setState(false);
         
            // only one of the "Stock" options can be selected ( the one
            // currently active ) - deselect the other "stock" option
            if (source.equals(stockWarehouse))
               stockCatalog.setState(false);
            else
               stockWarehouse.setState(false);
      
            // a "stock" operation is selected - re-enable the "Next" button
            nextButton.setEnabled(true);
         }
         else
         {
            // if now no "stock" operation is selected,
            // enable the "Restock" and "Order" sections again
            restockWarehouse.setEnabled(true);
            // Re-enabling restores only the enabled flags. The boxes stay unchecked, as they were
            // cleared when the other group was chosen.
            restockCatalog.setEnabled(true);
            orderNew.setEnabled(true);
            orderUpdate.setEnabled(true);
            
            // there is no "stock" operation now selected - disable the "Next" button
            nextButton.setEnabled(false);
         }
      }
      else if (source.equals(restockWarehouse) || source.equals(restockCatalog))
      {
         if (restockWarehouse.getState() || restockCatalog.getState())
         {
            // if the "Restock" operation is selected,
            // let the "Stock" and "Order" sections be disabled
            stockWarehouse.setEnabled(false);
            stockWarehouse.setState(false);
            stockCatalog.setEnabled(false);
            stockCatalog.setState(false);
            orderNew.setEnabled(false);
            orderNew.setState(false);
            orderUpdate.setEnabled(false);
            orderUpdate.setState(false);
         
            // only one of the "Restock" options can be selected ( the one
            // currently active ) - deselect the other "restock" option
            if (source.equals(restockWarehouse))
               restockCatalog.setState(false);
            else
               restockWarehouse.setState(false);
         
            // a "restock" operation is selected - re-enable the "Next" button
            nextButton.setEnabled(true);
         }
         else
         {
            // if now no "restock" operation is selected,
            // enable the "Stock" and "Order" sections again
            stockWarehouse.setEnabled(true);
            stockCatalog.setEnabled(true);
            orderNew.setEnabled(true);
            orderUpdate.setEnabled(true);
            
            // there is no "restock" operation selected - disable the "Next" button
            nextButton.setEnabled(false);
         }
      }
      else if (source.equals(orderNew) || source.equals(orderUpdate))
      {
         // The Order branch follows the same rule as Stock and Restock. Checking one option clears
         // and disables both other groups, and unchecking it re-enables them.
         if (orderNew.getState() || orderUpdate.getState())
         {
            // if the "Order" operation is selected,
            // let the "Stock" section be disabled
            stockWarehouse.setEnabled(false);
            stockWarehouse.setState(false);
            stockCatalog.setEnabled(false);
            stockCatalog.setState(false);
         
            // if the "Order" operation is selected,
            // let the "Restock" section be disabled
            restockWarehouse.setEnabled(false);
            restockWarehouse.setState(false);
            restockCatalog.setEnabled(false);
            restockCatalog.setState(false);

            // only one of the "Order" options can be selected ( the one
            // currently active ) - deselect the other "order" option
            if (source.equals(orderNew))
               orderUpdate.setState(false);
            else
               orderNew.setState(false);
         
            // a "order" operation is selected - re-enable the "Next" button
            nextButton.setEnabled(true);
         }
         else
         {
            // if now no "order" operation is selected,
            // enable the "Stock" section again
            stockWarehouse.setEnabled(true);
            stockCatalog.setEnabled(true);

            // if now no "order" operation is selected,
            // enable the "Restock" section again
            restockWarehouse.setEnabled(true);
            restockCatalog.setEnabled(true);

            // there is no "order" operation now selected - disable the "Next" button
            nextButton.setEnabled(false);
         }
      }
   }


   /**
    * Return whether the user wishes to stock the NetDeploy Warehouse
    */
   boolean isStockingWarehouse()
   {
      return (stockWarehouse.getState());
   }
   
   
   /**
    * Return whether the user wishes to update the NetDeploy Catalog with stocked content
    */
   boolean isAddingToCatalog()
   {
      return (stockCatalog.getState());
   }
   
   
   /**
    * Return whether the user wishes to restock the NetDeploy Warehouse
    */
   boolean isRestockingWarehouse()
   {
      return (restockWarehouse.getState());
   }
   
   
   /**
    * Return whether the user wishes to update the NetDeploy Catalog with stocked content
    */
   boolean isUpdatingCatalog()
   {
      return (restockCatalog.getState());
   }
   
   
   /**
    * Return whether the user wishes to order new content from the NetDeploy Warehouse
    */
   boolean isOrderingNewContent()
   {
      return (orderNew.getState());
   }
   
   
   /**
    * Return whether the user wishes to order an update to a content
    * from the NetDeploy Warehouse
    */
   boolean isOrderingUpdateOfContent()
   {
      return (orderUpdate.getState());
   }
   
   
   // operation codes: 1 stock, 2 add to catalog, 3 restock, 4 update catalog,
   // 5 order new content, 6 order update, 0 none selected
   int getOperationType()
   {
      // The first checked box wins, and with at most one checked it is the only one. For example,
      // with "Update the Catalog" checked the result is 4.
      if (stockWarehouse.getState())      return (1);
      if (stockCatalog.getState())        return (2);      
      if (restockWarehouse.getState())    return (3);
      if (restockCatalog.getState())      return (4);
      if (orderNew.getState())            return (5);
      if (orderUpdate.getState())         return (6);
      return (0);
   }
}
