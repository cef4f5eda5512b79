package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployInternalError;
import com.ibm.beans.netdeploy.NetDeployResourceBundle;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;

/**
* Client Registry entry.  Used to keep track of what has been
* ordered/subscribed to from the catalog.
*/

public class OrderTableEntry implements Serializable
{

private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright IBM Corporation 1997";

  private int fType;
  private ID fItemID;
  private String fTargetDir;
  private boolean fSubscribe;
  private UpdateSchedule fUpdateSchedule;
   
   /**
    * Fixed so that serialized entries stay readable across compatible class changes.
    */
   private static final long serialVersionUID = 2000L; 

/**
* Create and initialize a table entry for warehouse items ordered
* from the catalog.  This ID may be either warehouse ID
* or a catalog ID (depending on how the user ordered the
* product.
*
* @param itemID   -   The ID of the previous downloaded item.
* @param targetDir - The directory the item is downloaded to.
* @param subscribe - Whether the item is subscribed to updates.
* @param updateSchedule - The subscription update schedule.
*
* @exception NetDeployInternalError - A non warehouse/catalog
*            has been identified and inserted into the
*            table.
*/

public OrderTableEntry(ID itemID, String targetDir, 
                       boolean subscribe, UpdateSchedule updateSchedule) throws
         NetDeployInternalError
{
   // Only catalog and warehouse IDs are accepted. Any other ID is an internal error, and no entry
   // is created.
   if ((!(itemID instanceof CatalogItemID)) &&
       (!(itemID instanceof WarehouseItemID)))
   {
      String s = "OrderTableEntry: Unexpected ID type.";
      throw (new NetDeployInternalError(
          NetDeployResourceBundle.getMessageFormatter().format(
         "NetDeployInternalError",s)));
   }
   fItemID = itemID;
   fTargetDir = targetDir;
   fSubscribe = subscribe;
   // Holds a new UpdateSchedule built from the argument, not the caller's object.
   fUpdateSchedule = new UpdateSchedule(updateSchedule);
}

/**
* Copy constructor.
*/

public OrderTableEntry (OrderTableEntry from)
{
   // The ID and target directory are shared with the source, while the schedule gets its own
   // UpdateSchedule.
   this.fItemID = from.fItemID;
   this.fTargetDir = from.fTargetDir;
   this.fSubscribe = from.fSubscribe;
   this.fUpdateSchedule = new UpdateSchedule(from.fUpdateSchedule);
}

/**
* Fetch method for ID in a client registry entry.  This can be
* a catalog or warehouse ID.
*/

public ID getItemID()
{
   return (this.fItemID);
}


/**
* Fetch the directory the item is distributed to.
*
* @return String - return the targetDir.
*/

public String getTargetDir () 
{
   return (this.fTargetDir);
}

/**
* Set a new directory the item is distributed to.
*/

public void setTargetDir (String newTargetDir)
{
   this.fTargetDir = newTargetDir;
   return;
}

/** 
* Predicate to see if a client item is subscribed to receive
* future updates from the warehouse.
*/

public boolean isSubscribed ()
{
   return (fSubscribe);
}

/**
* Subscribe to receive updates from the warehouse.
*/

public void subscribe (UpdateSchedule updateSchedule)
{
   this.fUpdateSchedule = new UpdateSchedule(updateSchedule);
   fSubscribe = true;
}

/**
* If subscribed, unsubscribe from receiving updates.
*/

public void unsubscribe ()
{
   // The schedule is kept, so getUpdateSchedule() still returns it after unsubscribing.
   fSubscribe = false;
}

/**
* If subscribed, get the subscription updateSchedule for how often
* the client will get updates.
*/

public UpdateSchedule getUpdateSchedule ()
{
   // Callers get a new object; changes to it take effect only through setUpdateSchedule().
   return (new UpdateSchedule(fUpdateSchedule));
}

/**
* If subscribed, set the subscription updateschedule for how often
* the client will get updates.
*/

public void setUpdateSchedule (UpdateSchedule updateSchedule)
{
   fUpdateSchedule = new UpdateSchedule(updateSchedule);
   return;
}

};
