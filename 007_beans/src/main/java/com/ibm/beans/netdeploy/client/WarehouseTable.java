package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;

/** Client-side table of warehouse items that keeps reference
 *	counts for items other items depend on.
 */
class WarehouseTable implements Serializable
{
	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright Example Vendor 1997";

	/** an invalid index value. */
	public static final int kInvalidIndex = -1;

	/** used to adjust the underlying array of the warehouse table. */
	private final static int kTableIncrementSize = 10;

	/** Creates an <code>WarehouseTable</code> instance. */
	public WarehouseTable() { }

	/** the actual warehouse table items. */
	private InternalWarehouseTableEntry[] fEntries =
		new InternalWarehouseTableEntry[0];

	/** the number of warehouse table items in the warehouse table. */
	private int fNumEntries = 0;

	/** ensures version compatibility. */
	private final static long serialVersionUID = 2000L;

	/** Adds a new warehouse table item to the warehouse table.
	 *	@param entry contains all the information needed to describe
	 *		an item in the table.
	 *	@exception com.ibm.beans.netdeploy.client.ClientRegistryEntryAlreadyExistsException
	 *		if the table entry cannot be added because another
	 *		entry with the same value already exists.
	 */
	public void addEntry(InternalWarehouseTableEntry entry)
	        throws ClientRegistryEntryAlreadyExistsException
	{
		// verify that a warehouse table item with the same item ID
		// does not already exist
		if (locateEntry(entry.getItemID()) == kInvalidIndex)
		{ // this w/h table item is unique so add it
			// first make sure there is enough room
			if (fNumEntries == fEntries.length)
			{
				// The array is grown only when full, ten slots at a time.
				increaseTableSize();
			}

			// The entry is stored and fNumEntries is raised before the reference-count passes,
			// because both loops stop at fNumEntries and must see the new entry at index
			// fNumEntries - 1.
			fEntries[fNumEntries] = entry;
			++fNumEntries;

			// set up any needed reference counts
			setInitialRefCount(fNumEntries - 1);
			// The new entry's own count rises by one for each existing entry that lists it as a
			// dependency. Then each existing entry it depends on rises by one. For example, if A
			// and B already depend on the new entry C, C gains 2.
			incrementRefCounts(fNumEntries - 1);
		}
		else
		{ // throw an exception
			String msg = ClientResourceBundle.getMsg("ndClientRegistryEntryAlreadyExists", entry.getItemID().toString());
			throw new ClientRegistryEntryAlreadyExistsException(msg);
		}
	}

	/** Modifies an existing warehouse table item in the warehouse table.
	 *	@param entry contains all the information needed to describe
	 *		the updated table item.
	 *	@exception com.ibm.beans.netdeploy.client.ClientRegistryEntryNotFoundException
	 *		if the warehouse table item cannot be updated because it
	 *		does not exist in the warehouse table.
	 */
	public void updateEntry(InternalWarehouseTableEntry entry)
	        throws ClientRegistryEntryNotFoundException
	{
		// verify that a warehouse table item with the same item ID does exist.
		int index = locateEntry(entry.getItemID());

		// Dependencies are released through the old entry's list before it is replaced, and then
		// charged through the new entry's list. The replacing entry's own count is kept as passed
		// in and is not recomputed here.
		if (index != kInvalidIndex)
		{
			// decrement reference counts for the old entry
			decrementRefCounts(index);

			// replace the old entry
			fEntries[index] = entry;

			// increment reference counts for the new entry
			incrementRefCounts(index);
		}
		else
		{ // throw an exception
			String msg = ClientResourceBundle.getMsg("ndClientRegistryEntryNotFound", entry.getItemID().toString());
			throw new ClientRegistryEntryNotFoundException(msg);
		}
	}

	/** Removes an existing warehouse table item in the warehouse table.
	 *	@param itemID the item ID of the item to remove from the table.
	 *	@exception com.ibm.beans.netdeploy.client.ClientRegistryEntryNotFoundException
	 *		if the warehouse table item cannot be removed because it
	 *		does not exist in the warehouse table.
	 */
	public void removeEntry(WarehouseItemID itemID)
	        throws ClientRegistryEntryNotFoundException
	{
		// verify that a w/h table item with the same item ID does exist.
		int index = locateEntry(itemID);

		if (index != kInvalidIndex)
		{
			// The entry leaves the table only when nothing depends on it. Otherwise it stays in
			// place and keeps its dependencies.
			if (fEntries[index].getRefCount() == 0)
			{
				// decrement reference counts
				decrementRefCounts(index);

				// we need to remove this entry from the w/h table
				for (int ii = index + 1; ii < fNumEntries; ++ii)
				{
					// Later entries shift down one slot to keep the first fNumEntries slots
					// filled. For example, removing index 1 of 4 moves 2 to 1 and 3 to 2, leaving
					// 3 entries.
					fEntries[ii - 1] = fEntries[ii];
				}

				--fNumEntries;
			}
		}
		else
		{ // throw an exception
			String msg = ClientResourceBundle.getMsg("ndClientRegistryEntryNotFound", itemID.toString());
			throw new ClientRegistryEntryNotFoundException(msg);
		}
	}

	/** Returns a warehouse table entry from the warehouse table that
	 *	matches the given item ID.<p>
	 *	Returns a copy so clients can't accidentally make modifications
	 *	to the warehouse table.
	 *	@param itemID the item ID of the item to retrieve from the table.
	 *	@return the copy of the warehouse table entry associated with the
	 *		given item ID or <i>null</i> if the given item ID is not
	 *		found in the warehouse table.
	 */
	public InternalWarehouseTableEntry fetchEntry(WarehouseItemID itemID)
	{
		InternalWarehouseTableEntry retEntry = null;
		int index = locateEntry(itemID);

		if (index >= 0)
		{
			// A copy is returned, so changes to the result never reach the stored entry.
			retEntry = new InternalWarehouseTableEntry(fEntries[index]);
		}

		return retEntry;
	}

	/** Returns a warehouse table item from the warehouse table that
	 *	matches the given pathname.<p>
	 *	Returns a copy so clients can't accidentally make modifications
	 *	to the warehouse table.
	 *	@param pathname the pathname of the item to fetch from the table.
	 *	@return the copy of the warehouse table entry associated with the
	 *		given pathname or <i>null</i> if the given pathname is not
	 *		found in the warehouse table.
	 */

	public InternalWarehouseTableEntry fetchEntry(String pathname)
	{
		InternalWarehouseTableEntry retEntry = null;
		int index = locateEntry(pathname);

		if (index >= 0)
		{
			retEntry = new InternalWarehouseTableEntry(fEntries[index]);
		}

		return retEntry;
	}

	/** Returns an entry from the warehouse table that
	 *	matches the given index.<p>
	 *	Returns a copy so clients can't accidentally make modifications
	 *	to the warehouse table.
	 *	@param index the index of the warehouse table entry
	 *		to fetch from the table.
	 *	@return the copy of the warehouse table entry associated with the
	 *		given index or <i>null</i> if the given index is not
	 *		valid in the warehouse table.
	 */
	public InternalWarehouseTableEntry fetchEntry(int index)
	{
		InternalWarehouseTableEntry retEntry = null;

		if (index >= 0 && index < fNumEntries)
		{
			retEntry = new InternalWarehouseTableEntry(fEntries[index]);
		}

		return retEntry;
	}

	/** Returns all warehouse table items in the warehouse table.
	 * 	Returns a new array holding the table's entries.
	 *	@return an array all the warehouse table items in the
	 *		warehouse table.
	 */
	public InternalWarehouseTableEntry[] fetchAllEntries()
	{
		// return a new array so that callers can't change
		// the layout of the warehouse table underneath you
		InternalWarehouseTableEntry[] retEntries =
		        new InternalWarehouseTableEntry[fNumEntries];

		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			// The array is new, but its elements are the table's own entry objects, not copies.
			retEntries[ii] = fEntries[ii];
		}

		return retEntries;
	}

	/** Locates the index of the warehouse table entry that
	 *	matches the given item ID.
	 * 	@param itemID the item ID of the warehouse table entry to locate.
	 *	@return the index of the warehouse table entry in the warehouse
	 *		table that matches the given item ID or <code>kInvalidIndex</code>
	 *		if the given item ID does not exist in the warehouse table.
	 */
	public int locateEntry(WarehouseItemID itemID)
	{
		int retVal = kInvalidIndex;

		// Linear search that returns the first match; addEntry keeps item IDs unique, so at most
		// one entry matches.
		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			if (fEntries[ii].getItemID().equals(itemID))
			{
				retVal = ii;
				break;
			}
		}

		return retVal;
	}

	/** Locate index of the warehouse table entry in the table that
	 *  matches the given pathname.
	 * 	@param pathname the pathname in the warehouse of the item to locate.
	 *	@return the index of the warehouse table item (in the warehouse
	 *		table) that matches the given pathname or <code>kInvalidIndex</code>
	 *		if the given pathname does not exist in the warehouse table.
	 */

	public int locateEntry(String pathname)
	{
		int retVal = kInvalidIndex;

		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			// Pathnames are not checked for uniqueness on add, so only the first entry with a
			// matching pathname is found.
			if (fEntries[ii].getPathname().equals(pathname))
			{
				retVal = ii;
				break;
			}
		}

		return retVal;
	}

	/** Increments the reference count of the warehouse table entry
	 *  that matches the given item ID.
	 * 	@param itemID the item ID of the warehouse table item to
	 *		have its reference count incremented by 1.
	 */
	public void incrementRefCount(WarehouseItemID itemID)
	{
		int index = locateEntry(itemID);

		if (index != kInvalidIndex)
		{
			// An unknown item ID is silently ignored.
			fEntries[index].incrementRefCount();
		}
	}

	/** Decrements the reference count of the warehouse table entry
	 *  that matches the given item ID.
	 * 	@param itemID the item ID of the warehouse table item to
	 *		have its reference count decremented by 1.
	 */
	public void decrementRefCount(WarehouseItemID itemID)
	{
		int index = locateEntry(itemID);

		if (index != kInvalidIndex)
		{
			// An unknown item ID is silently ignored.
			fEntries[index].decrementRefCount();
		}
	}

	/* -------- private methods -------- */

	/** Sets the initial reference count for the warehouse table instance.
	 *	Iterates through all other entries to determine if there are
	 *	dependency items.
	 *	@param index the index of the item to calculate dependency
	 *		references for.
	 */
	private void setInitialRefCount(int index)
	{
		// This is usually called on the last entry in the w/h table

		// determine if I have any dependent items so I
		// can correctly establish my ref count value
		InternalWarehouseTableEntry dependentEntry = fEntries[index];

		WarehouseItemID depEntryID = dependentEntry.getItemID();

		// Iterate through all the other w/h table items and see if this
		// one is part of their dependency lists
		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			if (ii != index) // don't test me
			{
				// The direction is the reverse of incrementRefCounts: this asks whether the other
				// entry depends on the one at index.
				if (fEntries[ii].isDependency(depEntryID))
				{
					// update my ref count, I have a dependent item
					dependentEntry.incrementRefCount();
				}
			}
		}
	}

	/** Increments the ref counts of the appropriate w/h table entries,
	 *	<i>index</i> entry dependencies.
	 *	Adds one to the ref count of other warehouse table entries
	 *	that appear in the dependency list of the passed entry.
	 *	@param index the index of the warehouse table item to use
	 *	as the starting point of reference updates.
	 */
	private void incrementRefCounts(int index)
	{
		// This is usually called on the last Entry in the w/h table

		// get a handle onto the new entry
		WarehouseTableEntry entry = fEntries[index];
		WarehouseItemID itemID = entry.getItemID();

		// iterate through each of the existing w/h table items
		// and add one to the ref count of each entry that is
		// in this new entry's dependency list
		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			if (ii != index) // don't test me
			{
				// This asks whether the entry at index depends on the other entry; if so, that
				// other entry's count rises.
				if (entry.isDependency(fEntries[ii].getItemID()))
				{
					// increment the ref count by 1...
					fEntries[ii].incrementRefCount();
				}
			}
		}
	}

	/** Decrements the reference counts of warehouse table entries
	 *	that match the dependent items of the entry referenced by
	 *	<i>index</i>.
	 *	@param index the index of the warehouse table item to use
	 *		as the starting point for reference updates.
	 */
	private void decrementRefCounts(int index)
	{
		// get a handle onto the entry being replaced or removed
		WarehouseTableEntry oldEntry = fEntries[index];
		WarehouseItemID itemID = oldEntry.getItemID();

		// iterate through each of the existing w/h table items
		// and subtract one from the ref count of each entry that is
		// in this entry's dependency list
		for (int ii = 0; ii < fNumEntries; ++ii)
		{
			if (ii != index) // don't test me
			{
				// This must use the same dependency list that was used when the counts were
				// raised, so updateEntry calls it before the old entry is replaced.
				if (oldEntry.isDependency(fEntries[ii].getItemID()))
				{
					// decrement the ref count by 1...
					fEntries[ii].decrementRefCount();
				}
			}
		}
	}

	/** Increases the size of the warehouse table. */
	private void increaseTableSize()
	{
		int currSize = fEntries.length;
		// Capacity grows linearly: 0, 10, 20, and so on. Existing entries keep their indexes.
		InternalWarehouseTableEntry[] newData =
		        new InternalWarehouseTableEntry[currSize + kTableIncrementSize];

		for (int ii = 0; ii < currSize; ++ii)
		{
			newData[ii] = fEntries[ii];
		}

		fEntries = newData;
	}
}
