package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

import java.awt.Button;

/**
 * Update a piece of content that had been previously ordered.
 * The client selects one previously ordered piece of content and
 * can then push the "Next" button.
 *
 */
class ClientOrderUpdatePanel extends ClientBrowseOrderTablePanel
{                                          
   private static final String                kBeanExtenderIBMCopyright = 
                                    "(c) Copyright IBM Corporation 1997";

   /**
    * This panel is constructed with a NetDeploy GUI Agent as parameter.
    */
   ClientOrderUpdatePanel(ClientAgentGUI aClientAgentGUI)
   {                                                                           
      super(aClientAgentGUI, true, false);
   }


   String getPanelTitle()
   {
      return (ClientResourceBundle.getMsg("orderUpdatePanelTitle"));
   }


   /**
    * This saves the selected ID in IDVector (the first when none is selected), so it needs at least one entry. Next stays disabled
    * while IDList is empty.
    */
   void getPanelState()
   {
      // save the client's selection in the GUI Agent
      int selected = IDList.getSelectedIndex();
      clientAgentGUI.setContentToOrder((ID) IDVector.elementAt(selected >= 0 ? selected : 0));
   }


   void setNextButtonState(Button nextButton)
   {
      // The base class runs first, so the empty-list check below has the final say.
      super.setNextButtonState(nextButton);
      if (IDList.getItemCount() == 0)
         nextButton.setEnabled(false);
   }


   // callback for adding previously ordered content to update to the panel
   void setContent(ID contentID)
   {
      // A null ID is ignored.
      if (contentID != null)
      {
         // IDVector and IDList grow together, so entry i of the list names ID i.
         IDVector.addElement(contentID);
         IDList.addItem(clientAgentGUI.getClientAgent().getDisplayNameFor(contentID));
      }
   }
}
