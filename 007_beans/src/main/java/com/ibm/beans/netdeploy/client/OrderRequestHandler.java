package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployInternalError;
import com.ibm.beans.netdeploy.NetDeployResourceBundle;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;
import com.ibm.beans.netdeploy.UnexpectedIDTypeException;
import com.ibm.beans.netdeploy.catalog.Attribute;
import com.ibm.beans.netdeploy.catalog.CatalogAgent;
import com.ibm.beans.netdeploy.catalog.CatalogItem;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.HolderAgent;
import com.ibm.beans.netdeploy.warehouse.NotAuthorizedByWarehouseException;
import com.ibm.beans.netdeploy.warehouse.WarehouseAgent;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.JarExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
* This is a package of public methods used by a client program
* communicate with a warehouse to order items.
*<P>
* @see com.ibm.beans.netdeploy.ID
* @see com.ibm.beans.netdeploy.client.NewOrderRequest
* @see java.util.Properties
*/
public class OrderRequestHandler
{
   private static final String kBeanExtenderIBMCopyright =
      "(c) Copyright IBM Corporation 1997";

   /* Timeout value for calls to Catalog server. */
   private final static long kTimeout = 60000;

   /**
    * Connections are made once in the constructor and reused for every order this handler
    * processes.
    */
   private Client fClient;
   private ClientRegistry fClientRegistry;
   private WarehouseAgent fWarehouseAgent;
   private CatalogAgent fCatalogAgent;

   /**
    * Set only for catalog orders and null for warehouse orders; the catalog table entry is built
    * from it when the order completes.
    */
   CatalogItem fCatalogItem;

   /**
    * Warehouse IDs the order expands to: the single ID of a warehouse order, or the catalog item's
    * .WAREHOUSEITEMID values. It is null when the catalog item lists none.
    */
   WarehouseItemID[] fBaseOrder;
   private OrderRequest fOrderRequest;
   /**
    * True for a NewOrderRequest, false for an UpdateOrderRequest; it picks the initiate, complete
    * and invoice path.
    */
   private boolean  fNewOrder;
   /**
    * True only between a fully successful initiateOrder() and the end of the private
    * completeOrder(). The public completeOrder(OrderRequest) refuses to run while it is false.
    */
   private boolean  fOrderIntroduced;
   private OrderList fOrderCandidateList;
   /**
    * The part of the candidate list that is actually downloaded and registered; each path chooses
    * it by its own query.
    */
   private Vector fActualOrders;
   /**
    * Registry entry for the order ID. It is absent for a new order until completeNewOrder()
    * creates it, and present for an update.
    */
   private OrderTableEntry fOrderTableEntry;


/**
* The constructor establishes connections with the local client
* registry, as well as the warehouse and catalog managers.
*/

public OrderRequestHandler () throws NetDeployException,
         RemoteException, NotBoundException, MalformedURLException
{
   String warehouseServer;
   String catalogServer;

   // The registry comes from this client connection, so the connection must exist first.
   fClient = ClientConnector.connectToClient();

   // Client's local repository.
   fClientRegistry = fClient.getRegistry();

   // Warehouse and catalog server connections.
   warehouseServer = 
      BeanSystem.getProperty("NetDeployWarehouseServer");
   fWarehouseAgent = new WarehouseAgent(warehouseServer);

   catalogServer =
      BeanSystem.getProperty("NetDeployCatalogServer");
   fCatalogAgent = new CatalogAgent(catalogServer);

   // We are not introduced to anyone at first ...
   fOrderIntroduced = false;

}

/**
* Split the orderRequest up into the two parts, 
* initiateOrder() and completeOrder(), called back
* to back.  Use this when both the NewOrderRequest
* and UpdateOrderRequest are built up on client.
*
* @param orderRequest
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception NotBoundException - cannot find warehouse agent name in
*             in name server.
*
* @exception MaleformedURLException - bad format for URL of 
*             warehouse agent name.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception OrderEntryAlreadyExistsException - Condition is
*            thrown if request is for a new ID which already
*            exists in the client registry..
*
* @exception OrderEntryNotFoundException - Occurs when processing an
*            update request and no entry exists matching the
*            request.
*
* @exception NetDeployException - base class for all other ND
*             defined excpetions.
*
*/

public void processRequest (
    OrderRequest orderRequest) throws
            RemoteException, NotBoundException,
            MalformedURLException, IOException, 
            OrderEntryAlreadyExistsException, 
            OrderEntryNotFoundException, NetDeployException
{
   // No sequence check is needed here. completeOrder() runs only if initiateOrder() returned
   // normally, so the state it reads was just set up.
   initiateOrder (orderRequest);
   completeOrder ();
}

/**
* <P>This method is the first step of processing a new or update
* order request.  On entry, the
* OrderRequestHandler object may have an active order.
* On return, the OrderRequestHandler
* object is set up to process the order (e.g., unbundling
* the catalog ID into the detailed warehouse order).  
* Each item in the actual
* order is assigned authorization from the warehouse.
* </P><P>At this point, the caller can call completeOrder(). 
* </P>
*      
* <P>The request handler keeps enough state across the calls
* to process the order.
* As part of this, it clarifies the set of warehouse ID's associated
* with the current order request.
* </P>
*
* @param orderRequest
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception NotBoundException - cannot find warehouse agent name in
*             in name server.
*
* @exception MaleformedURLException - bad format for URL of 
*             warehouse agent name.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception OrderEntryAlreadyExistsException - Condition is
*            thrown if request is for a new ID which already
*            exists in the client registry..
*
* @exception OrderEntryNotFoundException - Occurs when processing an
*      update request and no entry exists matching the
*      request.
*
* @exception NetDeployException - base class for all other ND
*            defined excpetions.
*/

public void initiateOrder (
    OrderRequest orderRequest) throws
            RemoteException, NotBoundException,
            MalformedURLException, IOException, 
            OrderEntryAlreadyExistsException, 
            OrderEntryNotFoundException, NetDeployException
{
   ID orderRequestID;
   fOrderRequest = orderRequest;
   // Cleared first so that an exception anywhere below leaves the handler un-introduced, and
   // completeOrder(OrderRequest) rejects the half-built state.
   fOrderIntroduced = false;

   // Is this a new order or an existing item?

   orderRequestID = fOrderRequest.getOrderID();
   // Null when the client registry holds no entry for this ID; the request type decides whether
   // that is required or forbidden.
   fOrderTableEntry = fClientRegistry.fetchOrderTableEntry
                         (orderRequestID);

   if (orderRequest instanceof NewOrderRequest)
   {
      if (fOrderTableEntry != null)
      {
         String msg = ClientResourceBundle.getMsg(
            "clientItemAlreadyOrderedError", 
            fClientRegistry.orderTitle(
              orderRequestID));
         throw (new OrderEntryAlreadyExistsException (msg));
      }

      fNewOrder = true;
   }
   else if (orderRequest instanceof UpdateOrderRequest)
   {
      if (fOrderTableEntry == null)
         throw (new OrderEntryNotFoundException(
                 orderRequestID.toString()));

      fNewOrder = false;
   }
   else
   {
      // Only the two request subclasses are accepted; the ID's own type is checked separately
      // below.
      throw (new UnexpectedOrderTypeException(
            orderRequestID.toString()));
   }


   // At this point, we know if this is a new or subsequent
   // order request.  Let's init some local variables.

   if (orderRequestID instanceof CatalogItemID)
   {
      // Catalog Item.
	   
      HolderAgent h = null;
      // A null holder and a null first element both mean the catalog data could not be read.
      // Either one aborts the order before any warehouse call.
      h = fCatalogAgent.get ((CatalogItemID)orderRequestID,kTimeout);

      if (h == null)
      {
         throw (new NetDeployException(
            ClientResourceBundle.getMsg(
            "CatalogDataCouldNotBeRead")));
      }

      // Only the first item from the holder is used.
      fCatalogItem = (CatalogItem)(h.next());

      if (fCatalogItem == null)
      {
         throw (new NetDeployException(
            ClientResourceBundle.getMsg(
            "CatalogDataCouldNotBeRead")));
      }

      // May be null when the catalog item has no .WAREHOUSEITEMID attribute or an empty one.
      fBaseOrder = getWarehouseContentFor(fCatalogItem);
   }
   else
   {
      fCatalogItem = null;

      if (!(orderRequestID instanceof WarehouseItemID))
      {
         // Unexpected ID (not warehouse or catalog).
         throw (new UnexpectedIDTypeException(orderRequestID.toString()));
      }

      // Single warehouse item with known, complete data.
      fBaseOrder = new WarehouseItemID[1];
      // A warehouse ID orders exactly that one item.
      fBaseOrder[0] = (WarehouseItemID)orderRequestID;
   }

   // Both paths below choose their actual orders from this candidate list.
   fOrderCandidateList = new OrderList(fBaseOrder);

   // If we get here, we now know enough to proceed (for good
   // or bad ... ).  Let's proceed!

   if (fNewOrder)
   {
      initiateNewOrder(fOrderTableEntry);
   }
   else
   {
      // Both paths fetch warehouse authorization for every actual order. The handler becomes
      // introduced only if that succeeds for all of them.
      initiateExistingOrderUpdate(fOrderTableEntry);
   }

   // Otherwise, we pass all tests.
   fOrderIntroduced = true;
}


/**
* <P>This method is the second step of processing an new order request.
* The method assumes that a previous call to initiateOrder()
* has occurred.  The OrderRequestHandler uses the state
* previously cached to continue the process of ordering objects.
* If this method returns successfully (i.e. no exception thrown), then
* the new order has been processed.
* </P><P>The exceptions thrown by this method are more restrictive
* than initiateOrder().  Just because an order was
* initiated with some items available, it is possible that
* authorization has changed and a user will be unable to
* order all of the items.
* </P>
*
* @param orderRequest - a new or update order.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception UnexpectedOrderTypeException - User has responded
*            with a different type of order than required by
*            the initiateOrder() method.  This may be by error, or may
*            be fraud.
*
* @exception OrderSequenceException - Thrown by Order handler.
*            Used to enforce call sequence constraints (e.g.,
*            that initiateOrder() was called before completeOrder()).
*
* @exception NotAuthorizedByWarehouseException - Order failed
*           because it violates warehouse or catalog constraints.
*           (e.g., Attempt to update and item the user is only
*           authorized to order.  This is based on information
*           retrieved later for completing the order.
*
* @exception NetDeployException - base class for all other ND
*             defined excpetions.
*/

public void completeOrder (
    OrderRequest orderRequest) throws
            RemoteException, IOException, 
            UnexpectedOrderTypeException,
            OrderSequenceException, 
            NotAuthorizedByWarehouseException,
            NetDeployException
{
  
   // Rejects a call without a preceding successful initiateOrder(), and a second completion of the
   // same order.
   if (fOrderIntroduced == false)
   {
      throw (new OrderSequenceException(
         ClientResourceBundle.getMsg("OrderNotInitiatedError")));
   }

   // The exact runtime classes must match, so a subclass of the initiating request type counts as
   // a mismatch.
   if (!(orderRequest.getClass().getName().equals(
          fOrderRequest.getClass().getName()) ))
   {
      throw (new UnexpectedOrderTypeException(
             "OrderTypeMismatch"));
   }

   // Only a new order takes settings from the second request: its target directory, subscription
   // flag and schedule replace those of the initiating request. An update keeps the existing order
   // table entry's settings.
   if (fNewOrder)
   {
      NewOrderRequest newOrderRequestA = 
          (NewOrderRequest)orderRequest;

      NewOrderRequest newOrderRequestB = 
          (NewOrderRequest)fOrderRequest;

      newOrderRequestB.setTargetDir(
           ((NewOrderRequest)orderRequest).getTargetDir());
      newOrderRequestB.subscribe(
           ((NewOrderRequest)orderRequest).isSubscription());
      newOrderRequestB.setUpdateSchedule(
           ((NewOrderRequest)orderRequest).getUpdateSchedule());
   }

   /*
    * Ok.  If we get here, then we know enough to process the order.
    */

   completeOrder();

}


/**
* Completes the initiated order and writes the order invoice.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception NotAuthorizedByWarehouseException - Cannot complete 
*             the order because user does not have authorization
*             from catalog and warehouse items to order it.
*/

private void completeOrder() throws
                 RemoteException, IOException, 
                 NotAuthorizedByWarehouseException,
                 NetDeployException
{

   // Install following previously created order table
   if (fNewOrder)
   {
      // completeNewOrder() replaces fOrderTableEntry with the newly registered entry, so the
      // invoice must be built after it.
      completeNewOrder();

      // Write the invoice for the new order.
      OrderInvoice orderInvoice = new OrderInvoice(
                  fOrderTableEntry,fOrderCandidateList);

      orderInvoice.writeNewOrderInvoice();
   }
   else
   {
      completeExistingOrderUpdate(
           fOrderTableEntry);

      // Write the invoice for the order update.
      OrderInvoice orderInvoice = new OrderInvoice(
                  fOrderTableEntry,fOrderCandidateList);

      orderInvoice.writeOrderUpdateInvoice();
   }

   // Cleared only after downloads, registry updates and the invoice all succeed. An exception
   // leaves the flag set and the cached state in place.
   fOrderIntroduced = false;
   return;
}

        

/** 
* Initiate a new order.  The items of the candidate order list
* that are not installed become the actual orders, and their
* authorization is fetched from the warehouse.
*
* @param orderTableEntry - An order table entry established
* for the order (or null if none).
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception OrderEntryNotFoundException - Thrown if
* an order table entry already exists for the
* ID of a new order.
*
* @exception NotAuthorizedByWarehouseException - Cannot complete 
*             the order because user does not have authorization
*             from catalog and warehouse items to order it.
*/

private void initiateNewOrder(
    OrderTableEntry orderTableEntry) throws RemoteException, IOException,
                  NotAuthorizedByWarehouseException,
                  OrderEntryNotFoundException, NetDeployException
{

   NewOrderRequest newOrderRequest = (NewOrderRequest)fOrderRequest;

   /*
    * If there is an entry in the order table, then
    * we have a serious inconsistency.
    */

   if (orderTableEntry != null)
   {
      // initiateOrder() has already made this check; any existing entry still aborts the new order
      // here.
      throw (new OrderEntryNotFoundException(
             newOrderRequest.getOrderID().toString()));
   }

   // Null criteria are not filtered on. Items already installed are skipped, so only the missing
   // ones are downloaded.
   fActualOrders = fOrderCandidateList.query(null,
                     new Boolean(false), /* Not installed. */
                     null); /* Any update case. */

   // Fall through and make sure we're authorized
   // to order these items.
   verifyOrderAuthorization (fActualOrders);

}


/**
* Complete a new order.  Assumes the user orderRequest has been
* state built up from a previous call to initiate a new order.
* A new order table entry is created and added to
* the order table.
* If this call succeeds, then the new order has been processed
* by the order manager.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception NotAuthorizedByWarehouseException - Cannot complete 
*             the order because user does not have authorization
*             from catalog and warehouse items to order it.
*
* @exception OrderEntryAlreadyExistsException - Thrown if
*            class already contains an order table entry for
*            the entry (e.g., because of a concurrent update on
*            the client).
*
* @exception NetDeployException - base class for all other ND
*            defined excpetions.
*/

private void completeNewOrder() throws RemoteException, IOException,
                   NotAuthorizedByWarehouseException,
                   OrderEntryAlreadyExistsException,
                   NetDeployException
{

   // Steps run in order: download the content, record the catalog entry, add the order table
   // entry, save the client. fClient.save() is reached only if every earlier step succeeded.
   NewOrderRequest newOrderRequest = (NewOrderRequest)fOrderRequest;

   //
   // If we get here, then we are ready to order and maintain
   // the items.
   //

   orderItems(fActualOrders, newOrderRequest.getTargetDir()); 

   // Record the catalog item in the catalog table.
   
   ID orderRequestID = newOrderRequest.getOrderID();

   if (orderRequestID instanceof CatalogItemID)
   {
      updateCatalogTableEntry (
           (CatalogItemID)(orderRequestID), fCatalogItem);
   }

   UpdateSchedule updateSchedule = 
         new UpdateSchedule(new Date());

   // The target directory, subscription flag and schedule come from the new request, as amended by
   // completeOrder(OrderRequest) when that was called.
   fOrderTableEntry = 
      new OrderTableEntry(
          orderRequestID,
          newOrderRequest.getTargetDir(),
          newOrderRequest.isSubscription(),
          newOrderRequest.getUpdateSchedule());

   try
   {
      // A duplicate here means an entry appeared after initiateOrder() checked; it is reported as
      // OrderEntryAlreadyExistsException. Any other registry error becomes an internal error.
      fClientRegistry.addOrderTableEntry(fOrderTableEntry);
   }
   catch(ClientRegistryEntryAlreadyExistsException e)
   {
      throw (new OrderEntryAlreadyExistsException(
          orderRequestID.toString()));
   }
   catch(NetDeployException e)
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.completeNewOrder: "
             + e.getMessage());
      throw(new NetDeployInternalError(msg));
   }

   fClient.save();
}


/**
* Initiate the record of an updated order.
* On return, this is a running copy of the order
* list of the items which are not up to date.
*
* @param orderTableEntry - The order table entry to be modified.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception OrderEntryAlreadyExistsException - Thrown if
*            no order table entry is given.
*
* @exception NetDeployException - base class for all other ND
*            defined excpetions.
*/

private void initiateExistingOrderUpdate(
     OrderTableEntry orderTableEntry) 
     throws RemoteException, IOException,
               NotAuthorizedByWarehouseException,
               OrderEntryAlreadyExistsException, 
               NetDeployException, NetDeployInternalError
{
   if (orderTableEntry == null)
   {
      throw (new OrderEntryAlreadyExistsException(
             fOrderRequest.getOrderID().toString()));
   }

   ID orderRequestID = orderTableEntry.getItemID();

   // For an update the install state is not filtered; only items matching false on the third
   // criterion are ordered again.
   fActualOrders = fOrderCandidateList.query(
                     null, null, new Boolean(false));

   // Fall through and make sure we're authorized
   // to order these items.
   verifyOrderAuthorization (fActualOrders);
}



/**
* Complete the record of an updated order.
*
* @param orderTableEntry - The order table entry to be modified.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception OrderEntryNotFoundException - No such order table entry.
*
* @exception OrderEntryAlreadyExistsException - Thrown if
*            a registry already contains but no longer contains an
*            order table entry for the entry (e.g., because of a
*            concurrent update on the client).
*
* @exception NotAuthorizedByWarehouseException - Cannot complete 
*            the order because changes to authorization in the
*            warehouse and catalog has caused the the order at
*            this time to be unauthorized.  .
*
* @exception NetDeployException - base class for all other ND
*            defined excpetions.
*/

private void completeExistingOrderUpdate(
     OrderTableEntry orderTableEntry) 
     throws RemoteException, IOException,
            OrderEntryNotFoundException,
            OrderEntryAlreadyExistsException, 
            NotAuthorizedByWarehouseException,
            NetDeployException
{

   ID orderRequestID = orderTableEntry.getItemID();

   if (orderTableEntry == null)
   {
      throw (new OrderEntryNotFoundException(
                orderRequestID.toString()));
   }

   // Order all of the items.
   orderItems(fActualOrders , orderTableEntry.getTargetDir());

   // Update the catalog table if appropriate.
   if (orderRequestID instanceof CatalogItemID)
   {
      updateCatalogTableEntry(
           (CatalogItemID)(orderRequestID), fCatalogItem);
   }

   // Update the order table (always).
   UpdateSchedule updateSchedule = orderTableEntry.getUpdateSchedule();

   // An entry without a schedule is written back without a new timestamp.
   if (updateSchedule != null)
   {
      updateSchedule.setLastUpdateDateTime(new Date());
      // getUpdateSchedule() returns a new UpdateSchedule built from the stored one, so the
      // timestamp takes effect only once it is set back on the entry.
      orderTableEntry.setUpdateSchedule(updateSchedule);
   }

   try
   {
      // An entry removed since initiateOrder() surfaces as OrderEntryNotFoundException.
      fClientRegistry.updateOrderTableEntry(orderTableEntry);
   }
   catch(ClientRegistryEntryNotFoundException e)
   {
      throw (new OrderEntryNotFoundException(
          orderRequestID.toString()));
   }
   catch(NetDeployException e)
   {
      String msg = createInternalErrorMessage(
          "OrderRequestHandler.completeExistingOrderUpdate: "
             + e.getMessage());
      throw(new NetDeployInternalError(msg));
   }

   // Persists only after the downloads and registry updates succeeded.
   fClient.save();
}

/**
* Method to verify that an order has the right authorization.
* Otherwise, throw the right exception.  This is an expensive operation
* consisting of multiple calls to the warehouse.
* <P>
*
* @param vectorOfOrders - A vector of order list items.
*
* @exception NotAuthorizedByWarehouseException - At least one
*            user does not have authorization to 
*            complete his or her warehouse order.
*
* @exception NetDeployExeption - Bundled up other exception.
*/

private void verifyOrderAuthorization (
        Vector vectorOfOrders) throws
                 NotAuthorizedByWarehouseException,
                 NetDeployException
{
   // Makes one warehouse call per item and stops at the first refusal. Items before the refusal
   // keep their authorization in the candidate list. An empty vector passes.
   OrderListItem orderListItem;
   String msg;

   AuthenticationData authData;
   WarehouseItemID itemID;

   int j;

   // Get  authorization info, store with the order list item, and
   // update to the cache.

   for (j = 0; j < vectorOfOrders.size(); j++)
   {
      orderListItem = (OrderListItem)vectorOfOrders.elementAt(j);
      itemID = orderListItem.getItemID();

      authData = fWarehouseAgent.getAuthorizationToOrder(
                    itemID,null);

      // A null answer is a refusal; the item's ITEM_NAME property names it in the message.
      if (authData == null)
      {
         msg = ClientResourceBundle.getMsg(
            "notAuthorizedToOrderWarehouse", 
               (String)(orderListItem.getItemProperties()).
               getProperty("ITEM_NAME"));

         throw (new NotAuthorizedByWarehouseException(msg));
      }

      // Update the order list item and push into the cache.
      orderListItem.setItemOrderAuthData(authData);
      // Stores the authorization in the candidate list; orderItems() later presents it to the
      // warehouse.
      fOrderCandidateList.updateOrderListItem(orderListItem);
   }
}


/**
* Method to order a vector of order list items.
*
* @param vectorOfOrders - A vector of order list items.
*
* @param targetDir - The fully qualified target directory, where
*        items will be downloaded.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*
* @exception NetDeployException - Bundled up other exception.
*
* @exception NotAuthorizedByWarehouseException - At least one
*            user does not have authorization to 
*            complete his or her warehouse order.
*/

private void orderItems (Vector vectorOfOrders, 
                         String targetDir) throws
            RemoteException, IOException, 
            NetDeployException, NetDeployInternalError,
            NotAuthorizedByWarehouseException
{
   // Items are fetched one at a time in vector order. If one fails, the items before it are
   // already on disk and in the warehouse table.
   OrderListItem orderListItem;
   WarehouseItemID itemID;

   Properties itemProperties;
   long itemChecksum;
   String itemName;
   RemoteInputStreamInterface itemContent;

   AuthenticationData itemOrderAuthData;

   int j;

   // targetDir must be non-empty, because substring throws on an empty string. A missing trailing
   // separator is added, e.g. "/opt/beans" becomes "/opt/beans/", so item paths join cleanly.
   String lastChar = (targetDir.substring(
                      targetDir.length()-1));

   String fileSep = System.getProperty("file.separator");

   if (!(lastChar.equals(fileSep)))
   {
      targetDir = targetDir + fileSep;
   }

   // Get the items and with authorization info, 
   // store with order list item and update local cache.

   for (j = 0; j < vectorOfOrders.size(); j++)
   {
      orderListItem = (OrderListItem)vectorOfOrders.elementAt(j);
      itemID = orderListItem.getItemID();

      itemProperties = orderListItem.getItemProperties();
      // ITEM_CHECKSUM must be a decimal long. A missing or malformed value throws
      // NumberFormatException before this item is downloaded.
      itemChecksum = (Long.valueOf((String)itemProperties.get("ITEM_CHECKSUM"))).longValue();

      itemOrderAuthData = orderListItem.getItemOrderAuthData();
      itemName = (itemProperties.getProperty("ITEM_NAME"));

      orderListItem.setItemOrderAuthData(itemOrderAuthData);
      orderListItem.setItemProperties(itemProperties);

      // Update the order list item and push into the cache.
      fOrderCandidateList.updateOrderListItem(orderListItem);

      //
      // Fetch the content from the warehouse and write it
      // to disk.
      //

      itemContent = fWarehouseAgent.orderContent(
                     itemID,
                     itemOrderAuthData);

      // The content is written under targetDir under the item's name; .class items may go into a
      // package subdirectory.
      storeContent(
          itemContent,
          targetDir,
          itemName,
          (String)(itemProperties.get("ITEM_TYPE")),
          itemProperties);

      // The recorded path is targetDir plus itemName, with storeContent's package subdirectory
      // for .class items.
      String itemPath = targetDir;
      String itemPackage = (String)itemProperties.get("ITEM_PACKAGE_NAME");
      if (itemName.endsWith(".class") && itemPackage != null && !itemPackage.equals(""))
      {
         itemPath = itemPath + itemPackage.replace('.', File.separatorChar) + File.separator;
      }
      itemPath = itemPath + itemName;

      // Items already known to the registry are replaced and others are added. Each helper treats
      // the opposite case as an internal error.
      if (orderListItem.isItemInRegistry())
      {
         updateWarehouseTableEntry(orderListItem, itemPath);
      }
      else
      {
         addWarehouseTableEntry(orderListItem,itemPath);
      }
   }
   return;
}



/**
* Method to store the content of an item to disk.
* Brute force driver method to read bytes and write to disk.
* <P>
*
* @param risi - The input stream used to read data.
*
* @param targetDir - The fully qualified target directory, where
*        items will be put.
*
* @param itemName - The local name of the item being downloaded.
*
* @param itemType - The MIME type of the item.
*
* @param itemProperties - A property list for the item being downloaded.
*
* @exception RemoteException - cannot contact warehouse service.
*
* @exception IOException - general I/O error talking to warehouse
*             agent.
*/


private void storeContent (RemoteInputStreamInterface risi,
                   String targetDir,
                   String itemName,
                   String itemType,
                   Properties itemProperties) throws RemoteException, IOException
{
   File                  newDirectory;
   File                  localFile;
   FileOutputStream      localFileOutputStream;
   String                filename;

   byte[] bufferOfBytes;

   String packageName;

   // A null stream is an internal error rather than an empty file.
   if (risi == null)
   {
      String s = "OrderRequestHandler.storeContent: null content.";
      s = createInternalErrorMessage(s);
      throw(new NetDeployInternalError(s));
   }

   // Adjust path if .class and package name

   filename = targetDir;

   // Only .class items use ITEM_PACKAGE_NAME. A missing or empty package name leaves the file
   // directly in targetDir.
   if (itemName.endsWith(".class") == true)
   {
      // Create the directory path.

      packageName = (String)itemProperties.get("ITEM_PACKAGE_NAME");
  
      if (packageName != null && packageName.equals("") == false)
      {
         // Get package path from package information.

         packageName = packageName.replace(
                           '.',File.separatorChar);
         // For example, package "com.acme.util" gives targetDir + "com/acme/util/" where the
         // separator is '/'.
         filename = filename + packageName + File.separator;
      }

      // Make sure the directory exists.

      checkWithinDirectory(targetDir, filename);
      // The directory is created only after checkWithinDirectory() has accepted the package path.
      newDirectory = new File (filename);
      if (newDirectory.exists() == false)
      {
         newDirectory.mkdirs();
      }
   }

   filename = filename + itemName;

   // Checked again with the item name appended, because a name containing ".." or a separator
   // could leave the directory on its own.
   checkWithinDirectory(targetDir, filename);
   
   localFile = new File(filename);

   try
   {
      // An existing file of the same name is truncated and overwritten.
      localFileOutputStream =
            new FileOutputStream (localFile);

      try
      {
         // read() yields successive chunks and returns null at the end of the content; each chunk is
         // written as it arrives.
         bufferOfBytes = risi.read();
          
         while (bufferOfBytes != null)
         {
            localFileOutputStream.write(bufferOfBytes);
            bufferOfBytes = risi.read();
         }
      }
      finally
      {
         localFileOutputStream.close();
      }
   }
   finally
   {
      risi.close();
   }

   // itemType must be non-null. Archives, recognised by MIME type or by a .zip or .jar ending, are
   // unpacked into the directory holding the downloaded file; this method does not delete the
   // archive itself.
   if (itemType.equals("application/java-archive") || 
       itemType.equals("application/zip") ==  true ||
       filename.endsWith(".zip") || filename.endsWith(".jar"))
   {
      // Handle zip or jar file extraction.
      JarExtractor.extract (filename,localFile.getParent());
   }
}


/**
* Add/update a catalog table entry with the information
* from the catalog item.  An existing entry is updated, otherwise
* a new one is added.
* <P>
*
* @param itemID   - Identifier for the catalog item.
*
* @param item     - The catalog item.
*
* @exception RemoteException   - Assigned warehouse object had a 
*                                a failure.
*
* @exception NetDeployInternalError - Update to catalog 
*                             table failed.
*/


private void updateCatalogTableEntry (CatalogItemID itemID,
                                       CatalogItem item)
               throws RemoteException
{ 
   CatalogTableEntry catalogTableEntry;
   CatalogTableEntry prevTableEntry;

   boolean published;
   AuthenticationData publishAuthenticationData;
   String title;

   prevTableEntry = fClientRegistry.fetchCatalogTableEntry(
                         (CatalogItemID)itemID);

   // Published state and publish authentication data survive a re-order. A first entry starts
   // unpublished with no publish data.
   if (prevTableEntry != null)
   {
      published = prevTableEntry.isPublished();
      publishAuthenticationData = 
         prevTableEntry.getPublishAuthenticationData();
   }
   else
   {
      published = false;
      publishAuthenticationData = null;
   }

   // Get a local title from the catalog item.
   title = (item.getDescription()).getTitle();

   // fBaseOrder records the warehouse IDs this catalog item expanded to for the current order.
   catalogTableEntry = new CatalogTableEntry (
                           (CatalogItemID)itemID, 
                           title, fBaseOrder, published,
                           publishAuthenticationData);

   // The choice between add and update rests on the fetch above. If the registry changed in
   // between, the mismatch is reported as an internal error.
   try
   {
      if (prevTableEntry != null)
      {
         fClientRegistry.updateCatalogTableEntry(
            catalogTableEntry);
      }
      else
      {
         fClientRegistry.addCatalogTableEntry(
            catalogTableEntry);
      }
   }
   catch(ClientRegistryEntryAlreadyExistsException e)
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.updateCatalogTableEntry: id already in catalog table.");
      throw(new NetDeployInternalError(msg));
   }
   catch(ClientRegistryEntryNotFoundException e)
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.updateCatalogTableEntry: id not in catalog table.");
      throw(new NetDeployInternalError(msg));
   }
   catch(NetDeployException e)
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.updateCatalogTableEntry:"
           + " received error: " + e.getMessage());
      throw(new NetDeployInternalError(msg));
   }
 
}

/**
* Add a new warehouse table entry with the information in the
* order list item.
*
* @param orderListItem - An OrderListItem to be added to the 
*                        warehouse registry.
*
* @param targetPath - The targetPath of the file.  This is the
*                     directory + file name.
*
* @exception RemoteException    - General remote invocation errors.
*
* @exception NetDeployInternalError - ID already
*                       exists in warehouse registry.
*/


private void addWarehouseTableEntry (OrderListItem orderListItem,
                                     String targetPath)
                     throws RemoteException
{ 
   // ITEM_CHECKSUM must parse as a long. Only a duplicate ID is caught, and it becomes an internal
   // error.
   Hashtable itemProperties;
   long itemChecksum;
   String itemName;
   WarehouseTableEntry warehouseTableEntry;

   itemProperties = orderListItem.getItemProperties();
   itemChecksum = (Long.valueOf((String)itemProperties.get("ITEM_CHECKSUM"))).longValue();
   itemName = (String)itemProperties.get("ITEM_NAME");

   warehouseTableEntry = new WarehouseTableEntry (
                          orderListItem.getItemID(),
                          targetPath,
                          itemName,
                          orderListItem.getItemDependencies(),
                          itemChecksum,
                          false,
                          orderListItem.getItemOrderAuthData(),null);

   try {
      fClientRegistry.addWarehouseTableEntry
                         (warehouseTableEntry);
   } 
   catch(ClientRegistryEntryAlreadyExistsException e) 
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.addWarehouseTableEntry: id already in warehouse table.");
      throw(new NetDeployInternalError(msg));
   } 
}



/**
* Update the warehouse table entry with information fetched.
* Similar code to the addWarehouseTableEntry() but has different
* base table constraints.
*
* @param orderListItem - An OrderListItem to be updated.
*
* @param targetPath - The path where downloaded, used for the 
*           targetPath in the table.
*
* @exception NetDeployInternalError - ID not
*                       in warehouse registry.
*/


private void updateWarehouseTableEntry (OrderListItem orderListItem,
                                        String targetPath)
                     throws RemoteException
{ 
   WarehouseTableEntry prevTableEntry;
   WarehouseTableEntry warehouseTableEntry;
   Hashtable itemProperties;

   WarehouseItemID itemID;

   long itemChecksum;
   String itemName;

   itemID = orderListItem.getItemID();

   prevTableEntry = fClientRegistry.fetchWarehouseTableEntry
                         (itemID);

   // The previous entry only proves that the ID is registered; none of its fields are carried into
   // the replacement.
   if (prevTableEntry == null)
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.updateWarehouseTableEntry: id not in warehouse table.");
      throw(new NetDeployInternalError(msg));
   }

   itemProperties = orderListItem.getItemProperties();
   itemChecksum = (Long.valueOf((String)itemProperties.get("ITEM_CHECKSUM"))).longValue();
   itemName = (String)itemProperties.get("ITEM_NAME");

   warehouseTableEntry = new WarehouseTableEntry (
                          itemID,
                          targetPath,
                          itemName,
                          orderListItem.getItemDependencies(),
                          itemChecksum,
                          false,
                          orderListItem.getItemOrderAuthData(),
                          null);
   try 
   {
      // Also covers an entry removed between the fetch above and this update.
      fClientRegistry.updateWarehouseTableEntry(
                         warehouseTableEntry);
   } 
   catch(ClientRegistryEntryNotFoundException e) 
   {
      String msg = createInternalErrorMessage(
         "OrderRequestHandler.updateWarehouseTableEntry: id not in warehouse table.");
      throw(new NetDeployInternalError(msg));
   } 
}


/**
* Verify that a path lies within the given directory.
*/

private void checkWithinDirectory(String baseDir, String path)
                     throws IOException
{
   // Canonical forms resolve "." and ".." (and symbolic links), so the comparison is made on real
   // locations rather than on spelling.
   String base = new File(baseDir).getCanonicalPath();
   String target = new File(path).getCanonicalPath();
   // The trailing separator keeps a sibling such as "/opt/beans2" from matching base "/opt/beans".
   // A root base such as "/" already ends in one.
   String prefix = base.endsWith(File.separator) ?
                      base : base + File.separator;

   // The base directory itself is accepted; any other path must lie beneath it.
   if (!target.equals(base) && !target.startsWith(prefix))
   {
      throw (new IOException(createInternalErrorMessage(
         "OrderRequestHandler.storeContent: path outside target directory: "
            + path)));
   }
}


/**
* Method to create internal implementation exception messages
* formatted appropriately.
*/

private String createInternalErrorMessage(String theString)
{
   // Wraps the text in the NetDeployInternalError message pattern so every internal error reads
   // the same way.
   return ((NetDeployResourceBundle.getMessageFormatter()).
                    format("NetDeployInternalError",theString));
}


/**
* Translate the Catalog Item into a set of WarehouseItemID's
* by querying attributes.
*
* @param catalogItem
*
* @return WarehouseItemID[] - return the set of constituent
*        warehouse ID's from the catalog item.
*/

private WarehouseItemID[] getWarehouseContentFor(CatalogItem catalogItem)
{

   Vector v;
   WarehouseItemID[] warehouseItemIDs;

   // Each .WAREHOUSEITEMID attribute value becomes one WarehouseItemID, in attribute order. A
   // missing attribute and an empty attribute list both give null, not an empty array.
   v = catalogItem.findAttribute(".WAREHOUSEITEMID");

   if (v != null)
   {
      if (v.size() == 0)
      {
         return (null);
      }
      else
      {
         warehouseItemIDs = new WarehouseItemID[v.size()];

         for (int j = 0 ; j < v.size(); j++)
         {
            warehouseItemIDs[j] =
               new WarehouseItemID (
                 ((Attribute)v.elementAt(j)).getValue());
         }

         return (warehouseItemIDs);
      }
   }
   else
   {
      return (null);
   }
}


}
