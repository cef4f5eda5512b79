package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

import java.awt.Button;

/**
 * Select New Content To Order panel. This panel allows a client to
 * select one piece of content from the Catalog. Once that content
 * has been selected the client can push the "Next" button.
 *
 */
class ClientOrderNewContentPanel extends ClientCatalogBrowseBasePanel
{                                                                              
   private static final String                kBeanExtenderIBMCopyright = 
                                    "(c) Copyright IBM Corporation 1997";

   /**
    * This panel is constructed with a NetDeploy GUI Agent as parameter.
    */
   ClientOrderNewContentPanel(ClientAgentGUI aClientAgentGUI, int aMode)
   {                                                                           
      super(aClientAgentGUI, aMode, true, false, true);
   }


   String getPanelTitle()
   {
      return (ClientResourceBundle.getMsg("orderNewContentPanelTitle"));
   }


   /**
    * This saves the ID in IDVector at the selected index of IDList (the first when none is
    * selected), so it needs at least one entry. Next stays disabled
    * while IDList is empty.
    */
   void getPanelState()
   {
      // save the client's selection in the GUI Agent
      int selectedIndex = IDList.getSelectedIndex();
      if (selectedIndex < 0)
         selectedIndex = 0;
      clientAgentGUI.setContentToOrder((ID) IDVector.elementAt(selectedIndex));
   }


   void setNextButtonState(Button nextButton)
   {
      // The base class runs first, so the empty-list check below has the final say.
      super.setNextButtonState(nextButton);
      if (IDList.getItemCount() == 0)
         nextButton.setEnabled(false);
   }


   // callback for adding content to the panel
   void setContent(ID catalogID)
   {
      // A null ID is ignored.
      if (catalogID != null)
      {
         // IDVector and IDList grow together, so entry i of the list names ID i.
         IDVector.addElement(catalogID);
         IDList.addItem(clientAgentGUI.getClientAgent().getDisplayNameFor(catalogID));
      }
   }
}
