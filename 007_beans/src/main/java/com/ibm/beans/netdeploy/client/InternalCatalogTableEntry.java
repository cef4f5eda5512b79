/*
 * A catalog table entry that adds a reference count and an initialized flag to the fields copied
 * by CatalogTableEntry. The flag is transient, so it is not written by serialization and reads
 * false after an entry is deserialized. The copy constructor that takes an
 * InternalCatalogTableEntry carries over both the count and the flag.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;

class InternalCatalogTableEntry extends CatalogTableEntry implements Serializable
{
	private static final String 	kBeanExtenderIBMCopyright =
							"(c) Copyright Example Vendor 1997";
	/**
	 * Starts at 0 and changes only through incrementRefCount and decrementRefCount, or by copying.
	 */
	private int fRefCount;
	/**
	 * Set to true only by the full-argument constructor, or copied from another internal entry.
	 */
	private transient boolean fInitialized;

    private static final long serialVersionUID = 2000L;
	
	public InternalCatalogTableEntry(CatalogItemID itemID, String baseDir,
			WarehouseItemID[] baseWarehouseItemIDs, boolean aForceDownload, AuthenticationData authData)
	{
		super(itemID,baseDir,baseWarehouseItemIDs,aForceDownload,authData);
		fInitialized = true;
	}

	public InternalCatalogTableEntry(InternalCatalogTableEntry entry) 
	{
		super(entry);	// Copy the CatalogTableEntry extended fields
		fInitialized = entry.fInitialized;
		fRefCount = entry.fRefCount;
	}
	
	/**
	 * Only the base fields are copied here, so fRefCount starts at 0.
	 */
	public InternalCatalogTableEntry(CatalogTableEntry entry)
	{
		super(entry);	// Copy the CatalogTableEntry extended fields
		fInitialized = isInitialized();
	}

	public boolean isInitialized()
	{
		return fInitialized;
	}

	public int getRefCount()
	{
		return fRefCount;
	}

	public int incrementRefCount()
	{
		fRefCount++;
		return fRefCount;
	}

	/**
	 * Returns the count after decrementing; for example, a count of 1 becomes 0, and 0 is
	 * returned.
	 */
	public int decrementRefCount()
	{
		fRefCount--;
		return fRefCount;
	}

}
