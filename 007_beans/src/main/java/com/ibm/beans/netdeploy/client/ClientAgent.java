package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.ItemContentMissingException;
import com.ibm.beans.netdeploy.ItemMetadataMissingException;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.PublicAccess;
import com.ibm.beans.netdeploy.catalog.Attribute;
import com.ibm.beans.netdeploy.catalog.CatalogAgent;
import com.ibm.beans.netdeploy.catalog.CatalogIDDuplicateException;
import com.ibm.beans.netdeploy.catalog.CatalogItem;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.CatalogItemReference;
import com.ibm.beans.netdeploy.catalog.CatalogNavigator;
import com.ibm.beans.netdeploy.catalog.Description;
import com.ibm.beans.netdeploy.catalog.InvalidCatalogItemException;
import com.ibm.beans.netdeploy.catalog.Path;
import com.ibm.beans.netdeploy.catalog.PathRowDuplicateException;
import com.ibm.beans.netdeploy.warehouse.DataTransferImpl;
import com.ibm.beans.netdeploy.warehouse.ItemAlreadyExistsException;
import com.ibm.beans.netdeploy.warehouse.ItemDoesNotExistException;
import com.ibm.beans.netdeploy.warehouse.NotAuthorizedByWarehouseException;
import com.ibm.beans.netdeploy.warehouse.WarehouseAgent;
import com.ibm.beans.netdeploy.warehouse.WarehouseItem;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.ClassFileParser;

import java.awt.Frame;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 *  Agent to provide connection and authentication to remote Warehouse and 
 *  Catalog and local Client Registry objects.
 *
 *  Client Agent uses interactive dialogs to provide user access to
 *  the Warehouse and Catalog.
 *
 *  Provides methods to get authorization to stock, restock and order.
 *  Authorization is done at a high level (stocking across the Warehouse)
 *  and at the item level (restocking particular Warehouse entries).
 *
 *  Provides methods to get authorization to add and restock Catalog
 *  Items.  Authorization is done at a high level (adding across the
 *  Catalog) and at the item level (restocking particular items).
 *
 *  <p><b> ClientAgent Subscription Interface.</b>
 *  <p>
 *  ClientAgent has a convenience interface for subscriptions.  Once
 *  ClientAgent is properly authorized to order, it holds the request in
 *  memory and only needs additional data, such as destination directory,
 *  to proceed with the order.
 */
 
public class ClientAgent {

   private static final String kBeanExtenderIBMCopyright =
      "(c) Copyright IBM Corporation 1997";

   // Stores the Warehouse RMI connector
   private WarehouseAgent warehouse;

   // Stores the Catalog RMI connector   
   private CatalogAgent catalog;

   // Remote RMI Client daemon
   private Client clientDaemon;

   // Client Registry interface to warehouse an order table entries
   private ClientRegistry clientRegistry;

   // Saved authorizations from the warehouse and the catalog
   private AuthenticationData warehouseStockAuthentication;
   /**
    * Each saved authorization is passed back to the server on its next request and replaced by the
    * reply.
    */
   private AuthenticationData warehouseOrderAuthentication;
   private AuthenticationData warehouseRestockAuthentication;
   private AuthenticationData catalogAddAuthentication;
   private AuthenticationData catalogRestockAuthentication;
   
   // Authorization object for no authentication
   private PublicAccess nullAuthentication;
   
   // Stores warehouse display dialog between calls.
   private WarehouseItemViewer warehouseItemViewer;
   
   // Stores warehouse table entry information for dialog and user
   private WarehouseTableEntry[] warehouseTableEntries;

   // Stores catalog table item display dialog between calls.
   private CatalogItemViewer catalogItemViewer;

   // Stores catalog table entry information for dialog and user
   private CatalogTableEntry[] catalogTableEntries;
   
   // Stores order table dislay dialog between calls.
   private OrderTableViewer orderTableViewer;
   
   // Stores order table entry information for dialog and user
   private OrderTableViewEntry[] orderTableViewEntries;

   // Stores catalog navigator and path browser
   private ClientNavigatorDialog navigatorDialog;
   private ClientPathDialog pathDialog;
   
   // Caches the navigator and path panels between browses
   private CatalogNavigator catalogNavigatorPanel;
   private CatalogNavigator catalogPathPanel;

   // OS specific fileseparator for the getFilenameFrom utility function
   private String fileSeparator;
   
   // Caches the last retrieved catalog item.
   private CatalogItemID cachedCatalogItemID;
   /**
    * Always set together with cachedCatalogItemID, and both are cleared together by updateCatalog.
    */
   private CatalogItem cachedCatalogItem;

   // Encapsulates state for order requests
   private OrderRequestHandler orderRequestHandler;
   /**
    * Set by isAuthorizedForNewOrder or isAuthorizedToUpdateOrder and cleared when the order
    * completes or hits an I/O error.
    */
   private OrderRequest orderRequest;
      
   /**
    * Connects to the Warehouse, the Catalog and the client daemon in turn. Any failure aborts
    * construction with only the message kept.
    */
   public ClientAgent() throws NetDeployException {
      String serverUID;

      // The server addresses come from the NetDeployWarehouseServer and NetDeployCatalogServer
      // properties.
      serverUID = BeanSystem.getProperty("NetDeployWarehouseServer");
      try {
         warehouse = new WarehouseAgent(serverUID);
      } catch (NetDeployException e) {
         warehouse = null;
         throw new NetDeployException(e.getMessage());
      }             
         
      serverUID = BeanSystem.getProperty("NetDeployCatalogServer");
      catalog = new CatalogAgent(serverUID);
      try {
         // isAvailable() is called only as a probe. Its failure makes construction fail.
         catalog.isAvailable();
      } catch (NetDeployException e) {
         catalog = null;
         throw new NetDeployException(e.getMessage());
      }
         
      // Connect to the client daemon and its registry
      try {
         clientDaemon = ClientConnector.connectToClient();
         clientRegistry = clientDaemon.getRegistry();
         // The order handler exists only if the daemon connection succeeds, so order calls depend
         // on that connection.
         orderRequestHandler = new OrderRequestHandler();
         orderRequest = null;
      } catch (Exception e) {
         clientDaemon = null;
         clientRegistry = null;
         throw new NetDeployException(e.getMessage());
      }

      // Initialize fileSeparator property.
      fileSeparator = System.getProperty("file.separator");
      
      // Cache a PublicAccess object
      nullAuthentication = new PublicAccess();
   }   

// Networking connection  ------------------------------------------------

   /**
    *  setWarehouseServerConnection sets the Warehouse address.
    */
   public void setWarehouseServerConnection(String warehouseAddress) 
                  throws NetDeployException {
         // On failure the warehouse is left null, so later authorization checks return false
         // instead of calling out.
         try {
            warehouse = new WarehouseAgent(warehouseAddress);
         } catch (NetDeployException e) {
            warehouse = null;
            throw new NetDeployException(e.getMessage());
         }             
   }
   
   /**
    *  setCatalogServerConnection sets the Catalog address.
    */
   public void setCatalogServerConnection(String catalogAddress) 
                  throws NetDeployException {
      // The new catalog is probed before the cached panels are dropped. If the probe fails,
      // catalog becomes null but the old panels remain.
      catalog = new CatalogAgent(catalogAddress);
      try {
         catalog.isAvailable();
         // The cached browse panels belong to the previous catalog. Clearing them makes the next
         // browse build fresh panels from this one.
         catalogNavigatorPanel = null;
         catalogPathPanel = null;
      } catch (NetDeployException e) {
         catalog = null;
         throw new NetDeployException(e.getMessage());
      }
   }

//  Authorization  Functions   ----------------------------------------

   /**
    *  isAuthorizedToStockWarehouse performs Client-side authorization 
    *  checking for stocking the warehouse and lets the customer know
    *  whether they are allowed to stock the Warehouse.
    *  <P>
    *  The authorization received from the Warehouse is saved and used
    *  by the stock operation.
    */
   public boolean isAuthorizedToStockWarehouse() throws NetDeployException {
      if (warehouse == null)
         return false;
         
      try {
         // The previously saved authorization is passed back, and whatever is returned replaces
         // it. A refusal therefore overwrites an earlier grant with null, and stock() then sends
         // null.
         warehouseStockAuthentication = 
                        warehouse.getAuthorizationToPublish(warehouseStockAuthentication);
      } catch (NetDeployException e) {
         throw new NetDeployException(e.getMessage());
      }

      if (warehouseStockAuthentication != null)
         return true;
      return false;
   }


   /**
    *  isAuthorizedForNewOrder initiates a new order for the item and
    *  keeps the request for a later orderPreauthorizedNewContent call.
    *  Returns false if the Warehouse or Catalog is not connected.
    */
   public boolean isAuthorizedForNewOrder(ID itemRequestID) throws NetDeployException {
      // This is the only false result. Any other problem is reported by an exception, so true only
      // means initiateOrder did not throw.
      if ((warehouse == null) || (catalog == null))
         return false;
      
      // Only the item ID is known at this point. orderPreauthorizedNewContent sets the target
      // directory, subscription and schedule before completing the order.
      NewOrderRequest newOrder = new NewOrderRequest(itemRequestID, null, false, null);
      try {
         orderRequestHandler.initiateOrder(newOrder);
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
      
      // The request is kept only if initiateOrder succeeds. A failed initiation leaves any earlier
      // request in place.
      orderRequest = newOrder;      
      return true;
   }

   /**
    *  isAuthorizedToUpdateOrder initiates an order update for the item and
    *  keeps the request for a later orderPreauthorizedContentUpdate call.
    *  Returns false if the Warehouse or Catalog is not connected.
    */
   public boolean isAuthorizedToUpdateOrder(ID itemRequestID) throws NetDeployException {
      if ((warehouse == null) || (catalog == null))
         return false;
      
      UpdateOrderRequest newOrder = new UpdateOrderRequest(itemRequestID);
      try {
         orderRequestHandler.initiateOrder(newOrder);
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
      
      orderRequest = newOrder;            
      return true;
   }
   
   /**
    *  isAuthorizedToRestockWarehouse performs Client-side authorization
    *  checking for restocking an item in the warehouse and lets the
    *  customer know whether they are allowed to restock it.
    *  <P>
    *  The authorization received from the Warehouse is saved and used
    *  by the restock operation.
    */
   public boolean isAuthorizedToRestockWarehouse(WarehouseItemID id) 
                  throws NetDeployException {
      if (warehouse == null)
         return false;
         
      try {
         // There is one saved restock authorization for all items. Each call replaces it, so
         // restock() uses the one obtained for the most recently checked ID, and that ID must
         // match the item being restocked.
         warehouseRestockAuthentication = 
                        warehouse.getAuthorizationToUpdate(id, 
                                                           warehouseRestockAuthentication);
      } catch (NetDeployException e) {
         throw new NetDeployException(e.getMessage());
      }

      if (warehouseRestockAuthentication != null)
         return true;
      return false;
   }   
         
//  Catalog Authorization  Functions   ----------------------------------------

   /**
    *  isAuthorizedToAddToCatalog performs Client-side authorization
    *  checking for adding items to the catalog and lets the customer
    *  know whether they are allowed to add to the Catalog.
    *  <P>
    *  The authorization received from the Catalog is saved and used
    *  by the add operation.
    */
   public boolean isAuthorizedToAddToCatalog() throws NetDeployException {
      if (catalog == null)
         return false;
         
      try {
         catalogAddAuthentication = catalog.getAuthorizationToAdd(catalogAddAuthentication);
      } catch (NetDeployException e) {
         throw new NetDeployException(e.getMessage());
      }

      if (catalogAddAuthentication != null)
         return true;
      return false;
   }

   /**
    *  isAuthorizedToRestockCatalog performs Client-side authorization
    *  checking for restocking a catalog item and lets the customer know
    *  whether they are allowed to restock it.
    *  <P>
    *  The authorization received from the Catalog is saved and used
    *  by the update operation.
    */
   public boolean isAuthorizedToRestockCatalog(CatalogItemID id) 
                  throws NetDeployException {
      if (catalog == null)
         return false;
         
      try {
         // Unlike the other checks, this catches any Exception, and all of them are turned into
         // NetDeployException.
         catalogRestockAuthentication = 
                        catalog.getAuthorizationToUpdate(id, catalogRestockAuthentication);
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }

      if (catalogRestockAuthentication != null)
         return true;
      return false;
   }         


// Simple Warehouse Item and Catalog Item utility functions --------------------------

   /**
    *  Returns the display (a.k.a. pathname) of a WarehouseItem or a 
    *  CatalogItem.
    */
   public String getDisplayNameFor(ID itemID) {
      // Any ID that is not a WarehouseItemID is cast to CatalogItemID, so another ID type throws
      // ClassCastException.
      if (itemID instanceof WarehouseItemID)
         return getDisplayNameForWarehouseItem((WarehouseItemID)itemID);
      else
         return getDisplayNameForCatalogItem((CatalogItemID)itemID);
   }   
   
   public String getDisplayNameForWarehouseItem(WarehouseItemID warehouseItemID) {
   
      // Checks the table entries cached by the last registry read before asking the Warehouse.
      // Those entries are only as fresh as that read.
      if (warehouseTableEntries != null) {
         int i;
         for (i = 0; i < warehouseTableEntries.length; i++) {
            if (warehouseTableEntries[i].getItemID().equals(warehouseItemID))
               return warehouseTableEntries[i].getPathname();
            
         }
      }
      try {
         // Needs a connected warehouse. Only NetDeployException is caught here, and it is printed
         // and mapped to null.
         Properties properties = warehouse.lookup(warehouseItemID);
         if (properties != null)
            return properties.getProperty("ITEM_NAME");
      } catch (NetDeployException e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    *  Returns the display name of a WarehouseItem.
    */
   public String getDisplayNameFor(WarehouseItem warehouseItem) {
      return getDisplayNameFor(warehouseItem.id);
   }


   /**
    *  getClassnamesFor returns the string array of classnames for the Warehouse Item.
    */
   public String[] getClassnamesFor(WarehouseItemID warehouseItemID) {
      Properties properties = null;
      try {
         properties = warehouse.lookup(warehouseItemID);
         if (properties == null)
            return null;
      } catch (NetDeployException e) {
         e.printStackTrace();
         return null;
      }
      
      String[] classnamesArray = null;
      // Classnames are stored as one comma-separated string. Null is returned when the property is
      // absent.
      String classnames = properties.getProperty("ITEM_CLASSNAMES");
      if (classnames != null)
         classnamesArray = WarehouseItem.getArrayFromCommaSeparatedString(classnames);
      return classnamesArray;
   }


   /**
    *  getDependenciesFor returns the WarehouseItemID array for dependency items.
    */
   public WarehouseItemID[] getDependenciesFor(WarehouseItemID warehouseItemID) {

      // Get properties for the WarehouseItem
      Properties properties = null;
      try {
         properties = warehouse.lookup(warehouseItemID);
         if (properties == null)
            return null;
      } catch (NetDeployException e) {
         e.printStackTrace();
         return null;
      }
      
      // Fetch the dependencies from the property and parse it.
      WarehouseItemID[] warehouseIDs = null;
      // Each comma-separated entry is turned back into an ID with new WarehouseItemID(String).
      // This is the reverse of the toString() values written by createWarehouseItemFromData.
      String dependencies = properties.getProperty("ITEM_DEPENDENCIES");
      if (dependencies != null) {
         String [] dependencyArray = 
                     WarehouseItem.getArrayFromCommaSeparatedString(dependencies);
         warehouseIDs = new WarehouseItemID[dependencyArray.length];         
         for (int i = 0; i < dependencyArray.length; i++) {
            warehouseIDs[i] = new WarehouseItemID(dependencyArray[i]);
         }
         
         return warehouseIDs;
      }

      return warehouseIDs;
   }

   /**
    *  getDependenciesFor returns the WarehouseItemID array for dependency items
    *  of the passed WarehouseItem.
    */
   public WarehouseItemID[] getDependenciesFor(WarehouseItem warehouseItem) {

      // Get the dependency values of the WarehouseItem
      WarehouseItemID[] warehouseIDs = null;
      // Reads dependencies from the item's own metadata without a Warehouse lookup, so table
      // entries can be built without a remote call.
      String[] dependencies = WarehouseItem.getItemPropertyValues(warehouseItem, 
                                                          "ITEM_DEPENDENCIES");
      if (dependencies != null) {
         warehouseIDs = new WarehouseItemID[dependencies.length];
         for (int i = 0; i < dependencies.length; i++) {
            warehouseIDs[i] = new WarehouseItemID(dependencies[i]);
         }
         
         return warehouseIDs;
      }

      return warehouseIDs;
   }


// Brower Utilities ---------------------------------------------------------
      
   /**
    *  browseRegisteredWarehouseItems lets the user select registered
    *  warehouse items in a modal viewer.
    */
   public WarehouseItemID[] browseRegisteredWarehouseItems(Frame parent,
                           boolean showSelected) {
                           
      // Fetch list of warehouse table entries to the client
      updateWarehouseTableEntries();
      
      // Cache object for quick loading.
      if (warehouseItemViewer == null)
         warehouseItemViewer = new WarehouseItemViewer(parent, true, warehouseTableEntries);
      else {
         // The cached viewer's rows are replaced with the freshly read entries, so stale rows are
         // not shown.
         warehouseItemViewer.removeAllRows();
         warehouseItemViewer.addEntries(warehouseTableEntries);
      }

      // Set whether multiple selections are allowed and show the dialog.
      warehouseItemViewer.setMultipleSelections(showSelected);
      // The viewer is created modal, so this returns only after the user closes it. The selection
      // is read afterwards.
      warehouseItemViewer.setVisible(true);
      
      // Return the selections and garbage collect the cached dialog.
      int iSelectedWarehouseItemIDs[] = warehouseItemViewer.getSelectedIndexes();
      // Null means the user selected nothing.
      if (iSelectedWarehouseItemIDs == null)
         return null;
      WarehouseItemID warehouseItemIDs[] = 
          new WarehouseItemID[iSelectedWarehouseItemIDs.length];
      for (int i = 0; i < iSelectedWarehouseItemIDs.length; i++) {
         // Selected indexes point into warehouseTableEntries, the same array the viewer was loaded
         // with. That array must not be refreshed between loading the viewer and reading the
         // selection.
         warehouseItemIDs[i] = 
                 warehouseTableEntries[iSelectedWarehouseItemIDs[i]].getItemID();
      }
      // The viewer is dropped only after a non-empty selection. An empty selection returns above
      // and keeps the viewer, so the reuse branch runs on the next browse.
      warehouseItemViewer = null;      
      
      return warehouseItemIDs;
   }
   
   
   /**
    *  getFilenameFrom gets the filename from the fully qualified pathname.
    */
   private String getFilenameFrom(String pathname) {
   
      // Only the platform separator is recognised. "dir/Foo.class" with "/" gives "Foo.class", a
      // name without the separator is returned unchanged, and a trailing separator gives "".
      int start = pathname.lastIndexOf(fileSeparator);
      if (start == -1)
         return pathname;
      return pathname.substring(start+1,pathname.length());
   }


// Catalog Item Utilities

   /**
    * Cache the current catalog item and refresh the cache if a 
    * new item is requested.
    */
   private CatalogItem getCatalogItemFor(CatalogItemID catalogItemID) {
   
      // The cache holds one item. Asking for a different ID replaces it, and only updateCatalog
      // clears it, so changes made through other clients are not seen while the same ID stays
      // cached.
      if (cachedCatalogItemID != null)
         if (catalogItemID.equals(cachedCatalogItemID))
            return cachedCatalogItem;
      
      try {
         // Only the first result of the fetch is used. A failed fetch returns null and leaves the
         // previous cache entry untouched.
         CatalogItem catalogItem = (CatalogItem) catalog.get(catalogItemID, 60000L).next();
         cachedCatalogItemID = catalogItemID;
         cachedCatalogItem = catalogItem;
         return catalogItem;
      } catch (NetDeployException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * getDisplayNameForCatalogItem returns a catalog item title.
    */
   public String getDisplayNameForCatalogItem(CatalogItemID catalogItemID) {
      
      // Scan the cached table entries for the display name.
      // This saves doing this expensive Catalog check.
      if (catalogTableEntries != null) {
         int i;
         for (i = 0; i < catalogTableEntries.length; i++) {
            // Titles come from the entries cached at the last browseRegisteredCatalogItems call,
            // which saves a Catalog round trip but may be outdated.
            if (catalogTableEntries[i].getItemID().equals(catalogItemID))
               return catalogTableEntries[i].getTitle();
         }
      }
      
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         if (catalogItem.getDescription() != null)
            return catalogItem.getDescription().getTitle();
      }
      
      return null;
   }
   
   /**
    * getDisplayNameFor returns the display name of the catalog item
    * that a catalog item reference points to.
    */
   public String getDisplayNameFor(CatalogItemReference catalogItemReference) {
      return getDisplayNameFor(catalogItemReference.getRelatedCatalogItemID());
   }


   /**
    * getDisplayNameFor returns string version of full path expression in path.
    */
   public String getDisplayNameFor(Path catalogItemPath) {
      
      // Joins the path's parts with "." as the separator.
      return catalogItemPath.getFullPath(".");      
   }


   /**
    * getPathsFor retrieves the paths of the catalogItemID.  Parses them into an 
    * array of Paths and returns the array.
    */
   public Path[] getPathsFor(CatalogItemID catalogItemID) {
   
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Vector paths = catalogItem.getPaths();
         if (paths != null) {
            // An empty paths vector gives an empty array, not null. Every element must be a Path.
            Path[] tString = new Path[paths.size()];
            for (int i = 0; i < paths.size(); i++)
               tString[i] = (Path) paths.elementAt(i);
            return tString;
         }
      }
      return null;
   }

   /**
    * getDescriptionFor retrieves the description of the catalogItemID.  
    */
   public Description getDescriptionFor(CatalogItemID catalogItemID) {
   
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null)
         return catalogItem.getDescription();
      return null;
   }


   /**
    * getLocaleFor retrieves the locale of the catalogItemID.  May be null.
    */
   public Locale getLocaleFor(CatalogItemID catalogItemID) {
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null)
         return catalogItem.getLocale();
      return null;
   }

   /**
    * getContactURLFor retrieves the .CONTACT attribute URL for the catalogItemID.
    * May return null.
    */
   public URL getContactURLFor(CatalogItemID catalogItemID) {
      URL contactURL = null;
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Attribute contactAttribute;
         // Only the first .CONTACT attribute is used. A value that is not a valid URL gives null
         // rather than an exception.
         Vector contactVector = catalogItem.findAttribute(".CONTACT");
         if (contactVector != null) {
            if (contactVector.size() == 0)
               return null;
            contactAttribute = (Attribute) contactVector.elementAt(0);
            String contactString = contactAttribute.getValue();
            try {
               contactURL = new URL(contactString);
            } catch (MalformedURLException e) {
               return null;
            } 
         } else {
            return null;
         }
      }
      return contactURL;
   }

   /**
    * getWarehouseContentFor retrieves the warehouse item ID attribute for the 
    * catalogItemID.  May contain mutliple attributes for each component
    * or zero. May return null.
    */
   public WarehouseItemID[] getWarehouseContentFor(CatalogItemID catalogItemID) {
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Vector warehouseItemIDVector = catalogItem.findAttribute(".WAREHOUSEITEMID");
         if (warehouseItemIDVector != null) {
            // An empty attribute list gives null here, unlike getPathsFor, which returns an empty
            // array.
            if (warehouseItemIDVector.size() == 0)
               return null;
            WarehouseItemID[] warehouseItemIDs = 
                            new WarehouseItemID[warehouseItemIDVector.size()];
            for (int i = 0; i < warehouseItemIDVector.size(); i++) {
               warehouseItemIDs[i] = new 
                    WarehouseItemID(((Attribute)(warehouseItemIDVector.elementAt(i))).getValue());
            }
            return warehouseItemIDs;
         } else {
            return null;
         }
      }
      return null;
   }


   /**
    * getAttributesFor returns any attributes set on the catalog item,
    * other than keywords and the .CONTACT and .WAREHOUSEITEMID attributes.
    * Returns null or an array of attributes.
    */
   public Attribute[] getAttributesFor(CatalogItemID catalogItemID) {
      // Two passes over the same vector: the first counts matches so the array can be sized
      // exactly, the second fills it. The skip rules in both loops must stay identical, or the
      // second pass overruns the array or leaves trailing null slots.
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Vector attributes = catalogItem.getAttributes();
         if (attributes != null) {
            int attributeCount = 0;
            for (int i = 0; i < attributes.size(); i++) {
               Attribute attributeFromVector = 
                                          (Attribute) attributes.elementAt(i);
               if (!attributeFromVector.isKeyword()) {
                  if (attributeFromVector.getName().equals(".CONTACT")) 
                     continue;
                  if (attributeFromVector.getName().equals(".WAREHOUSEITEMID")) 
                     continue;
                  attributeCount++;
               }
            }
            // Returns null rather than an empty array when only keywords, .CONTACT or
            // .WAREHOUSEITEMID attributes exist.
            if (attributeCount == 0)
               return null;
            Attribute[] duples = new Attribute[attributeCount];
            attributeCount = 0;
            for (int i = 0; i < attributes.size(); i++) {
               Attribute attributeFromVector = 
                                        (Attribute) attributes.elementAt(i);
               if (!attributeFromVector.isKeyword()) {
                  if (attributeFromVector.getName().equals(".CONTACT")) 
                     continue;
                  if (attributeFromVector.getName().equals(".WAREHOUSEITEMID")) 
                     continue;                  
                  duples[attributeCount] = attributeFromVector;
                  attributeCount++;
               }
            }
            return duples;
         }
      }
      return null;
   }


   /**
    * getKeywordsFor returns any keywords for the catalog item.
    * Returns null or a Strings array that may contain each keyword.
    */
   public String[] getKeywordsFor(CatalogItemID catalogItemID) {
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Vector attributes = catalogItem.getAttributes();
         if (attributes != null) {
            // Count first, then fill, as in getAttributesFor. Both loops must test isKeyword() the
            // same way so the array is filled exactly.
            int keywordCount = 0;
            for (int i = 0; i < attributes.size(); i++) {
               if (((Attribute)attributes.elementAt(i)).isKeyword())
                  keywordCount++;
            }
            if (keywordCount == 0)
               return null;
            String[] keywords = new String[keywordCount];
            keywordCount = 0;
            for (int i = 0; i < attributes.size(); i++) {
               if (((Attribute) attributes.elementAt(i)).isKeyword()) {
                  keywords[keywordCount] = ((Attribute) attributes.elementAt(i)).getValue();
                  keywordCount++;
               }
            }
            return keywords;
         }
      }
      return null;
   }


   /**
    * getReferencesFor returns any catalog references for the catalog item.
    * Returns null or an array of cataloguItemReference pointers.
    */
   public CatalogItemReference[] getReferencesFor(CatalogItemID catalogItemID) {
      CatalogItem catalogItem = getCatalogItemFor(catalogItemID);
      if (catalogItem != null) {
         Vector catalogItemReferences = catalogItem.getCatalogItemReferences();
         if (catalogItemReferences != null) {
            // An empty reference vector gives an empty array, not null.
            CatalogItemReference[] catalogItemRefs = 
                     new CatalogItemReference[catalogItemReferences.size()];
            for (int i = 0; i < catalogItemReferences.size(); i++) {
               catalogItemRefs[i] = 
                     (CatalogItemReference) catalogItemReferences.elementAt(i);
            }
            return catalogItemRefs;
         }
      }
      return null;
   }




   /**
    *  browseRegisteredCatalogItems lets the user select registered
    *  catalog items in a modal viewer.
    */
   public CatalogItemID[] browseRegisteredCatalogItems(Frame parent,
                           boolean showSelected) {
                           
      // Fetch list of catalog table entries to the client
      updateCatalogTableEntries();
      
      // Cache the dialog for quick loading.
      if (catalogItemViewer == null)
         catalogItemViewer = new CatalogItemViewer(parent, true, catalogTableEntries);
      else {
         // Same reuse as the warehouse viewer: rows are reloaded from the latest registry read.
         catalogItemViewer.removeAllRows();
         catalogItemViewer.addEntries(catalogTableEntries);
      }

      // Set whether multiple selections are allowed and show the dialog.
      catalogItemViewer.setMultipleSelections(showSelected);
      catalogItemViewer.setVisible(true);
            
      // Return the selections and garbage collect the cached dialog.
      int iSelectedCatalogItemIDs[] = catalogItemViewer.getSelectedIndexes();
      // As in the warehouse browse, an empty selection returns before the viewer is released.
      if (iSelectedCatalogItemIDs == null)
         return null;
      CatalogItemID catalogItemIDs[] = 
          new CatalogItemID[iSelectedCatalogItemIDs.length];
      for (int i = 0; i < iSelectedCatalogItemIDs.length; i++) {
         catalogItemIDs[i] = 
                 catalogTableEntries[iSelectedCatalogItemIDs[i]].getItemID();
      }
      catalogItemViewer = null;      
      
      return catalogItemIDs;
   }      


   /**
    *  browseCatalogForCatalogItems utilizes a catalog navigator display
    *  to allow users to select Catalog Items.
    */
   public CatalogItemID[] browseCatalogForCatalogItems(Frame parent, boolean showSelected,
                                                       boolean ordered) {
                           
      // Cache object for quick loading.
      if (navigatorDialog == null) {
         // The panel cached from the last browse is reused, so the user returns to where they left
         // off. navigatorDialog is cleared at the end of every browse that returns, so normally a
         // new dialog is built here around that panel.
         if (catalogNavigatorPanel == null)
            navigatorDialog = new ClientNavigatorDialog(parent, catalog);
         else
            navigatorDialog = new ClientNavigatorDialog(parent, catalog, catalogNavigatorPanel);         
      }
      else {
         navigatorDialog.setDialogState();
      }

      // Set whether orderable items are checked and show the dialog.
      navigatorDialog.setCheckOrderable(ordered);
      navigatorDialog.setVisible(true);
      
      // Return cached catalog item ID user wants.
      CatalogItemID[] paths = navigatorDialog.getSelectedIDs();
      // Saves the panel before the dialog is released, so the next browse can reuse it.
      catalogNavigatorPanel = navigatorDialog.getCatalogNavigatorPanel();
      navigatorDialog = null;      
      if (paths == null)
         return null;
      // A selection array whose first slot is null is treated as no selection. Only the first slot
      // is checked.
      if (paths[0] == null)
         return null;
      return paths;
   }


   /**
    *  browseCatalogForCatalogPaths utilizes a catalog navigator display
    *  to allow users to select Catalog Item Path entries immediately.
    */
   public Path[] browseCatalogForCatalogPaths(Frame parent, boolean showSelected) {
                           
      // Cache object for quick loading.
      
      if (pathDialog == null) {
         if (catalogPathPanel == null)
            pathDialog = new ClientPathDialog(parent, catalog);
         else
            pathDialog = new ClientPathDialog(parent, catalog, catalogPathPanel);
      }
      else {
         pathDialog.setDialogState();
      }

      // Show the dialog.
      pathDialog.setVisible(true);
      
      // Return the paths the user wants.
      Path[] paths = pathDialog.getSelectedPaths();
      // Saves the path panel before the dialog is released, for reuse by the next browse.
      catalogPathPanel = pathDialog.getCatalogPathPanel();
      pathDialog = null;      
      if (paths == null)
         return null;
      // Same rule as the navigator browse: a null first slot means nothing was chosen.
      if (paths[0] == null)
         return null;
      return paths;
   }

   /**
    *  browseOrderTable lets the user select order table entries in a
    *  modal viewer.
    */
   public ID[] browseOrderTable(Frame parent, boolean showSelected) {
                           
      // Fetch list of order table entries to the client
      updateOrderTableEntries();
      
      // Cache the dialog for quick loading.
      if (orderTableViewer == null) {
         orderTableViewer = new OrderTableViewer(parent, true, orderTableViewEntries);
      }
      else {
         orderTableViewer.removeAllRows();
         orderTableViewer.addEntries(orderTableViewEntries);
      }

      // Set whether multiple selections are allowed and show the dialog.
      orderTableViewer.setMultipleSelections(showSelected);
      orderTableViewer.setVisible(true);
            
      // Return the selections and garbage collect the cached dialog.
      int iSelectedOrderTableEntries[] = orderTableViewer.getSelectedIndexes();
      // An empty selection returns here with the viewer still cached.
      if (iSelectedOrderTableEntries == null)
         return null;
      ID orderTableEntryIDs[] = new ID[iSelectedOrderTableEntries.length];
      for (int i = 0; i < iSelectedOrderTableEntries.length; i++) {
         // Indexes refer to orderTableViewEntries, the same array the viewer was loaded with.
         orderTableEntryIDs[i] = 
            orderTableViewEntries[iSelectedOrderTableEntries[i]].getItemID();
      }
      // Garbage collect the dialog.
      orderTableViewer = null;      
      
      return orderTableEntryIDs;
   }


// Unifying warehouse database check and data filling ----------------------------

   /**
    *  createWarehouseItemFromData takes a filename and prepares a new item
    *  with a new Warehouse item ID, its metadata and its data stream ready
    *  for stocking.
    *
    *  The classnames array and dependencies arrays are optional.
    */
   public WarehouseItem createWarehouseItemFromData(String path, String[] classnames, 
                     WarehouseItemID[] dependentIDs) 
                     throws NetDeployException, ItemMetadataMissingException {

      // Prepare WarehouseItem structure.
      WarehouseItem warehouseItem = new WarehouseItem();
      
      // Get a new warehouse item ID from the Warehouse.
      warehouseItem.id = warehouse.createWarehouseItemID();
      
      // Fill in the warehouse content properties.
      Properties properties = new Properties();
      // metadata is the same Properties object filled below, so every put lands directly on the
      // item.
      warehouseItem.metadata = properties;
      // Holds the full local path for now. stock() and restock() cut it down to the file name
      // before sending and keep the full path for the local registry.
      properties.put("ITEM_NAME", path);     
      // Class files that parse get the JVM type and an ITEM_PACKAGE_NAME. Everything else,
      // including a class file that fails to parse, is typed as an archive.
      if (setPackageNameProperty(path, properties))   
         properties.put("ITEM_TYPE", "application/x-java-vm");      
      else
         properties.put("ITEM_TYPE", "application/x-java-archive");                        
      File of = new File(path);
      // ITEM_CHECKSUM holds the file's last-modified time in milliseconds, not a hash of the
      // contents. A missing file gives "0". getWarehouseTableEntryFor parses this value back with
      // Long.valueOf, so it must stay a plain decimal long.
      Long ol = new Long(of.lastModified());
      properties.put("ITEM_CHECKSUM",ol.toString());      
      
      // Put classnames and dependencies into properties, if passed
      if (classnames != null)
         warehouseItem.setItemPropertyValues(warehouseItem, "ITEM_CLASSNAMES", classnames);

      if (dependentIDs != null) {
         WarehouseItemID warehouseUniqueIDs[] = new WarehouseItemID[dependentIDs.length];
         for (int i = 0; i < dependentIDs.length; i++) {
            warehouseUniqueIDs[i] = dependentIDs[i];
         }
         String dependentUniqueIDs[] = new String[warehouseUniqueIDs.length];
         for (int i = 0; i < warehouseUniqueIDs.length; i++) {
            // Dependencies are stored through toString(), and getDependenciesFor rebuilds them
            // with the String constructor, so that pair must round-trip. A null element in
            // dependentIDs throws here.
            dependentUniqueIDs[i] = warehouseUniqueIDs[i].toString();
         }
         warehouseItem.setItemPropertyValues(warehouseItem, "ITEM_DEPENDENCIES", dependentUniqueIDs);
      }

      DataTransferImpl xfer = new DataTransferImpl();
      try {
         // Any failure to open the content is rethrown as NetDeployException with only the message
         // kept.
         warehouseItem.content = xfer.createRemoteInputStream(path);
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }

      return warehouseItem;
   }

   /**
    *  updateWarehouseItemWithData looks up a warehouse ID and prepares the item
    *  with the data of the passed filename.  Returns null if the Warehouse
    *  does not know the ID.
    */
   public WarehouseItem updateWarehouseItemWithData(WarehouseItemID warehouseItemID,
                 String path, String[] classnames, WarehouseItemID[] dependentIDs)
                 throws NetDeployException, ItemMetadataMissingException {

      // Prepare WarehouseItem structure.
      WarehouseItem warehouseItem = new WarehouseItem();
      
      // Unlike createWarehouseItemFromData, the ID is supplied by the caller. The properties come
      // from the Warehouse and are modified in place.
      warehouseItem.id = warehouseItemID;
      
      // Look up the warehouse content properties by the warehouse unique ID.
      Properties properties = warehouse.lookup(warehouseItemID);
      warehouseItem.metadata = properties;
      // The Warehouse does not know the ID, so the partly built item is discarded and null is
      // returned.
      if (properties == null)
         return null;
      properties.put("ITEM_NAME", path);
      if (setPackageNameProperty(path, properties))   
         properties.put("ITEM_TYPE", "application/x-java-vm");      
      else
         properties.put("ITEM_TYPE", "application/x-java-archive");                        
      File of = new File(path);
      Long ol = new Long(of.lastModified());
      properties.put("ITEM_CHECKSUM",ol.toString());
      
      // Put classnames and dependencies into properties, if passed
      if (classnames != null)
         warehouseItem.setItemPropertyValues(warehouseItem, "ITEM_CLASSNAMES", classnames);

      if (dependentIDs != null) {
         WarehouseItemID warehouseUniqueIDs[] = new WarehouseItemID[dependentIDs.length];
         for (int i = 0; i < dependentIDs.length; i++) {
            warehouseUniqueIDs[i] = dependentIDs[i];
         }
         String dependentUniqueIDs[] = new String[warehouseUniqueIDs.length];
         for (int i = 0; i < warehouseUniqueIDs.length; i++) {
            dependentUniqueIDs[i] = warehouseUniqueIDs[i].toString();
         }
         warehouseItem.setItemPropertyValues(warehouseItem, "ITEM_DEPENDENCIES", dependentUniqueIDs);
      }

      DataTransferImpl xfer = new DataTransferImpl();
      try {
         warehouseItem.content = xfer.createRemoteInputStream(path);
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
      return warehouseItem;
   }


   /**
    *  getWarehouseTableEntryFor returns a Warehouse table entry from the 
    *  WarehouseItem and its associated properties.
    */
   private WarehouseTableEntry getWarehouseTableEntryFor(WarehouseItem warehouseItem, 
                                              String localPath, boolean registered) {

      // Throws NumberFormatException if ITEM_CHECKSUM is absent or not a decimal long. Items built
      // by createWarehouseItemFromData or updateWarehouseItemWithData always have it set.
      long longCS = Long.valueOf((String)warehouseItem.metadata.get("ITEM_CHECKSUM")).longValue();
   
      // Registered entries carry the stock authorization and no order authorization; unregistered
      // entries carry the reverse.
      return new WarehouseTableEntry(warehouseItem.id, localPath,
                  (String) warehouseItem.metadata.get("ITEM_NAME"),
                  getDependenciesFor(warehouseItem), longCS, 
                  registered, ((registered) ? null : warehouseOrderAuthentication), 
                  ((registered) ? warehouseStockAuthentication : null));
   
   }

   /**
    *  Update the local table entries from the current Client Registry.
    */
   private void updateWarehouseTableEntries() {
      try {
         // On a remote failure the cache becomes null, and every reader of warehouseTableEntries
         // has to allow for that.
         warehouseTableEntries = clientRegistry.warehouseTableEntries();
      } catch (RemoteException e) {
         warehouseTableEntries = null;
         return;
      }
   }

   /**
    *  warehouseTableEntriesContain returns a boolean value
    *  indicating whether the item is already registered
    *  locally or not
    */
   private boolean warehouseTableEntriesContain(WarehouseItemID itemID) {
   
      int i;
      // Requires warehouseTableEntries to be non-null.
      for (i = 0; i < warehouseTableEntries.length; i++) {
          if (warehouseTableEntries[i].getItemID().equals(itemID))
             return true;
      }
      
      return false;
   }

   /**
    * setPackageNameProperty fetches the package name of a class file and sets
    * it on the Warehouse properties.  Returns true for a parsed class file.
    * Used by createWarehouseItemFromData and updateWarehouseItemWithData.
    */
   private boolean setPackageNameProperty(String packageName,
                                          Properties warehouseProperties) 
                                          throws NetDeployException {
      boolean packaged = false;
      // Only names ending in ".class" (case-sensitive) are parsed. The package is the class name
      // up to its last dot: "a.b.Foo" gives "a.b", and a class in no package gives "".
      if (packageName.endsWith(".class")) {
         FileInputStream is = null;
         try {
            is = new FileInputStream(packageName); 
            DataInputStream disTest = new DataInputStream(is); 
            ClassFileParser cfp = new ClassFileParser(); 
            cfp.parse(disTest); 
            String tp = cfp.getClassName();
            int dotIndex = tp.lastIndexOf(".");
            String packagesOnly = "";
            if (dotIndex > -1) {
               packagesOnly = tp.substring(0, dotIndex);
            }
            warehouseProperties.put("ITEM_PACKAGE_NAME",packagesOnly);
            is.close();
            packaged = true;
         } catch (ClassFormatError f) {
            // A malformed class file is not an error here. The stream is closed and false is
            // returned, so the caller types the item as an archive.
            try {
               is.close();
            } catch (IOException io) {
            }
         } catch (IOException e) {
            // I/O failures while reading the class file abort item creation as NetDeployException.
            if (is != null) {
               try {
                  is.close();
               } catch (IOException io) {
               }
            }
            throw new NetDeployException(e.getMessage());
         }
      }
      
      return packaged;
   
   }
   

// Utility functions ------------------------------------------------------

   /**
    *  getWarehouseItemIDFor returns the warehouse item ID for the
    *  path passed.  Returns null if path not known.
    */
   public WarehouseItemID getWarehouseItemIDFor(String localPath) {
   
      if (clientRegistry == null)
         return null;
   
      WarehouseTableEntry warehouseTableEntry; 
      try {
         // Returns null when there is no registry, when the remote call fails, or when the path is
         // not registered.
         warehouseTableEntry = clientRegistry.fetchWarehouseTableEntry(localPath);
      } catch (RemoteException e) {
         return null;
      }
      
      if (warehouseTableEntry != null)
         return warehouseTableEntry.getItemID();
      return null;
   }

// Unifying catalog database check and data filling ----------------------------

   /**
    *  createCatalogItemFromData takes a path, locale, description, 
    *  catalog item references and dependencies and returns a CatalogItem
    */
   public CatalogItem createCatalogItemFromData(Path[] paths, Description description, 
            Locale locale, URL contact, WarehouseItemID[] warehouseItemIDs, 
            Attribute[] attributes, String[] keywords, 
            CatalogItemReference[] catalogItemReferences) throws NetDeployException {

      // Get a new catalog item ID from the Catalog.
      CatalogItemID catalogItemID = catalog.createCatalogItemID();
      // description must not be null, because its title names the item. The item is only assembled
      // locally; addToCatalog sends it.
      CatalogItem catalogItem = new CatalogItem(catalogItemID, locale, description.getTitle());
      
      // Compile any paths.
      if (paths != null)
         for (int i = 0; i < paths.length; i++)
            catalogItem.addPath(paths[i]);
      // Compile description.
      catalogItem.setDescription(description);
      // Compile warehouse item IDs.
      if (warehouseItemIDs != null)
         for (int i = 0; i < warehouseItemIDs.length; i++)
            catalogItem.addAttribute(
                  new Attribute(".WAREHOUSEITEMID", warehouseItemIDs[i].toString()));
      // Compile contact information.
      if (contact != null)
         catalogItem.addAttribute(new Attribute(".CONTACT", contact.toString()));
      // Compile other attributes.
      if (attributes != null)
         for (int i = 0; i < attributes.length; i++)
            catalogItem.addAttribute(attributes[i]);
      // Compile keywords
      if (keywords != null)
         for (int i = 0; i < keywords.length; i++)
            catalogItem.addAttribute(new Attribute(keywords[i]));
      // Compile references to other catalog items.
      if (catalogItemReferences != null) {
         for (int i = 0; i < catalogItemReferences.length; i++)
            catalogItem.addCatalogItemReference(catalogItemReferences[i]);
      }
      
      return catalogItem;
   }

   /**
    *  updateCatalogItemWithData builds a catalog item with the passed
    *  catalog item ID and data.  No locking is done.
    */
   public CatalogItem updateCatalogItemWithData(CatalogItemID catalogItemID, 
            Path[] paths, Description description, 
            Locale locale, URL contact, WarehouseItemID[] warehouseItemIDs, 
            Attribute[] attributes, String[] keywords, 
            CatalogItemReference[] catalogItemReferences) {
            
      // Builds with the caller's ID and makes no Catalog call, so nothing here checks that the ID
      // exists.
      CatalogItem catalogItem = 
               new CatalogItem(catalogItemID, locale, description.getTitle());
            
      // Compile any paths.
      if (paths != null)
         for (int i = 0; i < paths.length; i++)
            catalogItem.addPath(paths[i]);
      // Compile description.
      catalogItem.setDescription(description);
      // Compile warehouse item IDs.
      if (warehouseItemIDs != null)
         for (int i = 0; i < warehouseItemIDs.length; i++)
            catalogItem.addAttribute(
                  new Attribute(".WAREHOUSEITEMID", warehouseItemIDs[i].toString()));
      // Store contact information.
      if (contact != null)
         catalogItem.addAttribute(new Attribute(".CONTACT", contact.toString()));
      // Compile other attributes.
      if (attributes != null)
         for (int i = 0; i < attributes.length; i++)
            catalogItem.addAttribute(attributes[i]);
      // Compile keywords.
      if (keywords != null)
         for (int i = 0; i < keywords.length; i++)
            catalogItem.addAttribute(new Attribute(keywords[i]));
      // Compile references to other catalog items.
      if (catalogItemReferences != null) {
         for (int i = 0; i < catalogItemReferences.length; i++)
            catalogItem.addCatalogItemReference(catalogItemReferences[i]);
      }
      
      return catalogItem;
   }

   /**
    *  getCatalogTableEntryFor returns a Catalog table entry from the
    *  CatalogItem and its associated attributes.
    */
   private CatalogTableEntry getCatalogTableEntryFor(CatalogItem catalogItem,
                                                     boolean published) {
      WarehouseItemID warehouseItemIDs[] = null;
      Vector warehouseItemIDVector = 
             catalogItem.findAttribute(".WAREHOUSEITEMID");
      if (warehouseItemIDVector != null) {
         // An empty attribute list leaves the warehouse IDs as null, not as an empty array.
         if (warehouseItemIDVector.size() > 0) {
            warehouseItemIDs = new WarehouseItemID[warehouseItemIDVector.size()];
            for (int i = 0; i < warehouseItemIDVector.size(); i++) {
               Attribute warehouseItemIDAttribute = 
                         (Attribute) warehouseItemIDVector.elementAt(i);
               warehouseItemIDs[i] = new WarehouseItemID(warehouseItemIDAttribute.getValue());
            }
         }
      }
      
      // The title stays null when the item has no description.
      String title = null;
      if (catalogItem.getDescription() != null)
         title = catalogItem.getDescription().getTitle();

      // Published entries carry the add authorization, including those built after an update.
      return new CatalogTableEntry(catalogItem.getCatalogItemID(), title, 
                                   warehouseItemIDs,
                                   published, 
                                   ((published) ? catalogAddAuthentication : null)); 
   }

   /**
    *  Update the local table entries from the current Client Registry.
    */
   private void updateCatalogTableEntries() {
      try {
         // On a remote failure the cache becomes null.
         catalogTableEntries = clientRegistry.catalogTableEntries();
      } catch (RemoteException e) {
         catalogTableEntries = null;
         return;
      }
   }

   /**
    *  Update the local table entries from the current Client Registry.
    */
   private void updateOrderTableEntries() {
      try {
         // On a remote failure the cache becomes null.
         orderTableViewEntries = clientRegistry.orderTableViewEntries();
      } catch (RemoteException e) {
         orderTableViewEntries = null;
         return;
      }
   }


////////////////////////////////////////////////////////////////////////////
// Warehouse Actions         
////////////////////////////////////////////////////////////////////////////

   /** 
    *  Stocks a new item item with the warehouse and adds it to the local  
    *  table.
    *
    *  Exceptions: If stock throws an exception, the entry never makes the  
    *  table.
    */
   public boolean stock(WarehouseItem warehouseItem) throws ItemAlreadyExistsException,
                  ItemContentMissingException, ItemMetadataMissingException,
                  NotAuthorizedByWarehouseException, NetDeployException {

      // Remove the path before stocking.
      String originalPathName = (String) warehouseItem.metadata.get("ITEM_NAME");
      // ITEM_NAME is rewritten in place, so the item keeps the shortened name after this call. The
      // full local path survives only in originalPathName, which goes into the registry entry.
      // Stocking the same item object twice records the bare file name as its local path.
      warehouseItem.metadata.put("ITEM_NAME", getFilenameFrom(originalPathName));
      
      // Stock the warehouse with the item or re-Throw an exception as needed
      try {
         // Uses the authorization saved by isAuthorizedToStockWarehouse. It is null if that check
         // was never made or was refused.
         warehouse.stock(warehouseItem, warehouseStockAuthentication);
      } catch (ItemAlreadyExistsException e) {
         // Each declared type is rethrown unchanged so callers can tell the cases apart. Unchecked
         // exceptions pass through untouched.
         throw e;
      } catch (ItemContentMissingException e) {
         throw e;
      } catch (ItemMetadataMissingException e) {
         throw e;
      } catch (NotAuthorizedByWarehouseException e) {
         throw e;
      } catch (NetDeployException e) {
         throw e;
      }
      
      // Prepare a temporary table entry with the new authorization on the object.
      WarehouseTableEntry prospectiveNewTableEntry = 
                         new WarehouseTableEntry
                                 (getWarehouseTableEntryFor(warehouseItem, 
                                                            originalPathName, true));
      
      // Insert the entry in the local table.
      try {
         // The registry is updated only after the Warehouse has accepted the item. If this step
         // fails, the item is already stocked remotely but missing from the local table, and the
         // error surfaces as a plain NetDeployException.
         if (clientRegistry != null)
            clientRegistry.addWarehouseTableEntry(prospectiveNewTableEntry);
         // Force the client daemon to update its registry.
         if (clientDaemon != null)
            clientDaemon.save();
         return true;
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
   }   


   /** 
    *  Completes a pre-authorized new order with the destination directory,
    *  the subscription choice and the update schedule.
    *
    *  Can only be called after a successful isAuthorizedForNewOrder
    *  call. 
    */
   public boolean orderPreauthorizedNewContent(String destinationDirectory,
                  boolean willSubscribe, UpdateSchedule updateSchedule) 
                  throws NotAuthorizedByWarehouseException,
                  OrderEntryAlreadyExistsException,
                  OrderEntryNotFoundException,
                  OrderSequenceException,
                  NetDeployException {
   
      // The held request is cleared on success and on I/O failures. The other declared exceptions
      // propagate from completeOrder with the request still held, so the order can be retried.
      try {
         // Requires the held request to come from isAuthorizedForNewOrder. A request from
         // isAuthorizedToUpdateOrder fails this cast, and with no request held the next call hits
         // a null.
         NewOrderRequest newOrder = (NewOrderRequest) orderRequest;
         newOrder.setTargetDir(destinationDirectory);
         newOrder.subscribe(willSubscribe);
         newOrder.setUpdateSchedule(updateSchedule);
         orderRequestHandler.completeOrder(newOrder);
      } catch (RemoteException e) { 
         // RemoteException and MalformedURLException are both IOException subclasses, so they must
         // be caught before IOException. All three branches behave the same way.
         orderRequest = null;
         throw new NetDeployException(e.getMessage());
      } catch (MalformedURLException e) {
         orderRequest = null;         
         throw new NetDeployException(e.getMessage());
      } catch (IOException e) {
         orderRequest = null;
         throw new NetDeployException(e.getMessage());
      }
      orderRequest = null;
      return true;
   }

   /** 
    *  Completes a pre-authorized order update.
    *
    *  Can only be called after a successful isAuthorizedToUpdateOrder
    *  call. 
    */
   public boolean orderPreauthorizedContentUpdate() 
                  throws NotAuthorizedByWarehouseException,
                  OrderEntryAlreadyExistsException,
                  OrderEntryNotFoundException,
                  OrderSequenceException,
                  NetDeployException {
   
      try {
         // Completes whichever request is held, new or update. orderRequest is cleared on the same
         // paths as in orderPreauthorizedNewContent.
         orderRequestHandler.completeOrder(orderRequest);
      } catch (RemoteException e) { 
         orderRequest = null;
         throw new NetDeployException(e.getMessage());
      } catch (MalformedURLException e) {
         orderRequest = null;         
         throw new NetDeployException(e.getMessage());
      } catch (IOException e) {
         orderRequest = null;
         throw new NetDeployException(e.getMessage());
      }
      orderRequest = null;
      return true;
   }

   /** 
    *  Restocks an item with the warehouse and updates it in the local  
    *  table.
    *
    *  Exceptions: If restock throws an exception, the entry never makes the  
    *  table.
    */
   public boolean restock(WarehouseItem warehouseItem) throws ItemDoesNotExistException,
                  ItemContentMissingException, ItemMetadataMissingException,
                  NotAuthorizedByWarehouseException, NetDeployException {
                  
     // Remove the path before stocking.
      String originalPathName = (String) warehouseItem.metadata.get("ITEM_NAME");
      // Same in-place rename as stock(). The full path is kept for the local entry.
      warehouseItem.metadata.put("ITEM_NAME", getFilenameFrom(originalPathName));
      
      // Restock the warehouse with the item or re-Throw an exception as 
      // needed.
      
      try {
         // Uses the authorization from the most recent isAuthorizedToRestockWarehouse call, which
         // is tied to the ID checked then.
         warehouse.restock(warehouseItem, warehouseRestockAuthentication);
      } catch (ItemDoesNotExistException e) {
         throw e;
      } catch (ItemContentMissingException e) {
         throw e;
      } catch (ItemMetadataMissingException e) {
         throw e;
      } catch (NotAuthorizedByWarehouseException e) {
         throw e;
      } catch (NetDeployException e) {
         throw e;
      }
      
      // Prepare a temporary table entry with the new authorization on the object.
      WarehouseTableEntry prospectiveNewTableEntry = 
                         new WarehouseTableEntry
                                 (getWarehouseTableEntryFor(warehouseItem, 
                                                            originalPathName, true));
      
      // Replace the entry in the local table.
      try {
         // The local entry is replaced only after the Warehouse accepts the restock. A registry
         // failure leaves the remote and local copies out of step.
         if (clientRegistry != null)
            clientRegistry.updateWarehouseTableEntry(prospectiveNewTableEntry);
         if (clientDaemon != null)
            clientDaemon.save();
         return true;
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      } 
   }                  
         
   
//////////////////////////////////////////////////////////////////////
// Actions on the Catalog 
//////////////////////////////////////////////////////////////////////

   /**
    *  Adds a catalog item to the Catalog and adds it to the
    *  Client Registry immediately.
    *
    *  Exceptions: If add throws an exception, the entry never makes the  
    *  table.
    */
   public boolean addToCatalog(CatalogItem catalogItem) 
                  throws InvalidCatalogItemException, CatalogIDDuplicateException,
                         PathRowDuplicateException, NetDeployException {
   
      try {
         // Uses the authorization saved by isAuthorizedToAddToCatalog.
         catalog.add(catalogItem, catalogAddAuthentication);
      } catch (InvalidCatalogItemException e) {
         throw e;
      } catch (CatalogIDDuplicateException e) {
         throw e;
      } catch (PathRowDuplicateException e) {
         throw e;
      } catch (NetDeployException e) {
         throw e;
      }
      
      // Prepare a new catalog table entry.
      CatalogTableEntry prospectiveNewTableEntry = new 
                     CatalogTableEntry(getCatalogTableEntryFor(catalogItem, true));
      
      // Insert the entry in the local table.
      try {
         // The entry is added locally only after the Catalog accepts the item. The daemon's save
         // keeps the change in its registry.
         if (clientRegistry != null)
            clientRegistry.addCatalogTableEntry(prospectiveNewTableEntry);
         // Force the client daemon to update its registry.
         if (clientDaemon != null)
            clientDaemon.save();
         return true;
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
   
   }

   /**
    *  Updates a catalog item. 
    *
    *  Same exception handling as the addToCatalog() described above.
    */
   public boolean updateCatalog(CatalogItem catalogItem) throws InvalidCatalogItemException,
                                                       NetDeployException {
      try {
         catalog.update(catalogItem, catalogRestockAuthentication);
         // The single-item cache is cleared only after the Catalog accepts the update, so the next
         // read fetches the new version. On failure the old cached copy stays.
         cachedCatalogItemID = null;
         cachedCatalogItem = null;
      } catch (InvalidCatalogItemException e) {
         throw e;
      } catch (NetDeployException e) {
         throw e;
      }
      
      // Prepare a new catalog table entry.
      CatalogTableEntry prospectiveNewTableEntry = 
                     new CatalogTableEntry(getCatalogTableEntryFor(catalogItem, true));
      
      // Replace the entry in the local table.
      try {
         // If this step fails, the Catalog already has the update but the local entry is
         // unchanged.
         if (clientRegistry != null)
            clientRegistry.updateCatalogTableEntry(prospectiveNewTableEntry);
         // Force the client daemon to update its registry.
         if (clientDaemon != null)
            clientDaemon.save();
         return true;
      } catch (Exception e) {
         throw new NetDeployException(e.getMessage());
      }
   }

}
