/*
 * An order table entry that adds no state of its own. Each constructor passes its arguments
 * straight to OrderTableEntry, and the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

import java.io.Serializable;

public class InternalOrderTableEntry extends OrderTableEntry implements Serializable 
{
	private static final String kBeanExtenderIBMCopyright =
			"(c) Copyright Example Vendor 1997";

    private static final long serialVersionUID = 2000L;

	public InternalOrderTableEntry(ID itemID, String baseDir,
			boolean forceDownload, UpdateSchedule aSchedule)
	{
		super(itemID, baseDir, forceDownload, aSchedule);
	}

	public InternalOrderTableEntry(OrderTableEntry entry)
	{
		super(entry);	// Copy the OrderTableEntry extended fields
	}

	/**
	 * Accepts the internal type directly. It copies exactly as the OrderTableEntry overload does.
	 */
	public InternalOrderTableEntry(InternalOrderTableEntry entry)
	{
		super(entry);	// Copy the OrderTableEntry extended fields
	}
}
