package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

import java.io.Serializable;

/**
 * Insertion-ordered entries keyed by item ID and searched linearly. Only the first fNumEntries
 * slots of fEntries are live.
 */
class OrderTable implements Serializable
{

private static final String kBeanExtenderIBMCopyright =
   "(c) Copyright IBM Corporation 1997";


  // Entries in table.
  private InternalOrderTableEntry[] fEntries;
  private int fNumEntries = 0;

  //Constants.
  public static final int kInvalidIndex = -1;
  /**
   * Capacity grows 0, 10, 20, and so on, one step whenever an add finds the array full.
   */
  private static final int kTableIncrementSize = 10;

  /**
   * Fixed so that serialized tables stay readable across compatible class changes.
   */
  private static final long serialVersionUID = 2000L;

//
// Constructor creates an empty table.
//

public OrderTable()
{
   // Initial empty table.
   fEntries = new InternalOrderTableEntry[0];
}

//
// Add an entry to the table.
//

public void addEntry(InternalOrderTableEntry newEntry) throws
          ClientRegistryEntryAlreadyExistsException 
{
   int locatedIndex;

   // An ID may appear only once; equals() on the ID decides whether two IDs are the same.
   locatedIndex = locateEntry (newEntry.getItemID());

   if (locatedIndex == kInvalidIndex)
   {
      // Create a slot if necessary.
      if (fNumEntries == fEntries.length)
      {
         increaseTableSize();
      }
      fEntries[fNumEntries] = newEntry;
      fNumEntries = fNumEntries + 1;
   }
   else
   {
      String msg = ClientResourceBundle.getMsg(
            "ndClientRegistryEntryAlreadyExists",
            newEntry.getItemID().toString());
      throw(new ClientRegistryEntryAlreadyExistsException(msg));
   }

   return;
}

//
// Update an existing entry in the table.
//

public void updateEntry(InternalOrderTableEntry entry) throws
          ClientRegistryEntryNotFoundException 

{
   int locatedIndex;

   locatedIndex = locateEntry (entry.getItemID());

   if (locatedIndex == kInvalidIndex)
   {
      String msg = ClientResourceBundle.getMsg(
          "ndClientRegistryEntryNotFound",
          entry.getItemID().toString());
      throw(new ClientRegistryEntryNotFoundException(msg));
   }
   else
   {
      fEntries[locatedIndex] = entry;
   }

   return;
}

//
// Remove an entry from the table.
//

public void removeEntry(ID itemID) throws
            ClientRegistryEntryNotFoundException 
{
   int locatedIndex;
   int j;

   locatedIndex = locateEntry (itemID);

   if (locatedIndex == kInvalidIndex)
   {
      String msg = ClientResourceBundle.
                      getMsg("ndClientRegistryEntryNotFound",
                      itemID.toString());
      throw(new ClientRegistryEntryNotFoundException(msg));
   }

   // Shifting keeps the remaining entries in insertion order.
   for (j = locatedIndex + 1; j < fNumEntries; j++)
   {
      fEntries[j-1] = fEntries[j];
   }

   fNumEntries = fNumEntries - 1;
   return;
}


//
// How many references in the table are there to item?
//

public int numberOfReferences (ID itemID)
{
  int j;
  int n;

  // addEntry() refuses duplicates and updateEntry() replaces in place, so through these methods
  // the count is 0 or 1.
  for (j = 0, n = 0; j < fNumEntries; j++)
  {
     if (fEntries[j].getItemID().equals(itemID))
     {
        n = n + 1;
     }
  }

  return (n);
}

//
// Fetches a copy of the entry in the table or null.
//

public InternalOrderTableEntry fetchEntry(ID itemID)
{
   int locatedIndex;

   locatedIndex = locateEntry (itemID);

   return (fetchEntry(locatedIndex));
}

//
// Fetches a copy of the entry in the table or null.
//

public InternalOrderTableEntry fetchEntry(int locatedIndex)
{

   if ((locatedIndex >= 0) && (locatedIndex < fNumEntries))
   {
      // Returns a new object built from the stored entry, not the stored entry itself.
      return (new InternalOrderTableEntry(
                fEntries[locatedIndex]));
   }
   else
   {
      return (null);
   }
}

//
// Return all entries.
//


public InternalOrderTableEntry[] fetchAllEntries()
{
   InternalOrderTableEntry[] allEntries;
   int j;

   allEntries = new InternalOrderTableEntry[fNumEntries];

   for (j = 0; j < fNumEntries; j++)
   {
      // Unlike fetchEntry(), these are the stored objects themselves; only the array is new.
      allEntries[j] = fEntries[j];
   }

   return (allEntries);
}

//
// Locate an entry in the table; kInvalidIndex if
// it is not there.
//

public int locateEntry(ID itemID)
{
  int j;

  for (j = 0; j < fNumEntries; j++)
  {
     if (fEntries[j].getItemID().equals(itemID))
     {
        return (j);
     }
  }

  return(kInvalidIndex);
}


//
// Increase the size of the entry table.
//

private void increaseTableSize()
{
   int previousNumberEntries = fEntries.length;
   InternalOrderTableEntry[] newEntries;

   newEntries = new InternalOrderTableEntry
                       [previousNumberEntries+kTableIncrementSize];

   for (int j = 0; j < previousNumberEntries; j++)
      newEntries[j] = fEntries[j];

   fEntries = newEntries;
}

}
