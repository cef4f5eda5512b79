/*
 * Writes a plain-text invoice for an order into INVOICE.TXT (or a localized base name) inside the
 * order's target directory, appending to any earlier content. The constructor loads every label
 * from the resource bundle, builds the file path and connects to the client registry.
 * writeNewOrderInvoice and writeOrderUpdateInvoice each open the file, write a heading and a
 * sequence of sections, and close the file even if a write fails. Each section pairs one
 * OrderList.query filter with a heading and lists matching items, or writes the "None" label when
 * nothing matches.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployCommunicationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

class OrderInvoice 
{
	private static final String     kBeanExtenderIBMCopyright =
			"(c) Copyright Example Vendor 1997";

	public static final String      kInvoiceBaseFileName = "INVOICE.TXT";

	private OrderList                               fOrderList;
	private OrderTableEntry                         fOrderEntry;
	private ClientRegistry                          fClientRegistry;
	private FileOutputStream                        fOut;
	/**
	 * Built once by createFileName from the entry's target directory and fInvoiceBaseFileName.
	 */
	private String                                  fFileName;   // full path name
	private String                                  fInvoiceBaseFileName;
	
	/* Invoice labels */
	private String							fLabelHdgSeparator;
	private String							fLabelNewOrderHdg;
	private String							fLabelOrderUpdateHdg;
	private String							fLabelOrderTitle;
	private String							fLabelSubdirectory;
	private String							fLabelTime;
	private String							fLabelItemsOrderedHdg;
	private String							fLabelItemsOrderedHdgUnderscore;
	private String							fLabelNewItemsHdg;
	private String							fLabelNewItemsHdgUnderscore;
	private String							fLabelItemsAlreadyInstalledHdg;
	private String							fLabelItemsAlreadyInstalledHdgUnderscore;
	private String							fLabelItemsUpdatedHdg;
	private String							fLabelItemsUpdatedHdgUnderscore;
	private String							fLabelItemsUpToDateHdg;
	private String							fLabelItemsUpToDateHdgUnderscore;
	private String							fLabelName;
	private String							fLabelItemID;
	private String							fLabelPathname;
	private String							fLabelItemType;
	private String							fLabelBaseItem;
	private String							fLabelDependency;
	private String							fLabelNone;

	/**
	 * If any single key is missing, the catch replaces all labels, including any already loaded,
	 * with the built-in English defaults. A partly localized set is therefore never used.
	 */
	public OrderInvoice(OrderTableEntry OrderEntry, OrderList orderList)
	throws NetDeployCommunicationException
	{
		fOrderList = orderList;
		fOrderEntry = OrderEntry;

		try
		{
			fInvoiceBaseFileName			= ClientResourceBundle.getMsg("invoiceBaseFileName");
			fLabelHdgSeparator				= ClientResourceBundle.getMsg("invoiceHdrSeparator");
			fLabelNewOrderHdg				= ClientResourceBundle.getMsg("invoiceNewOrderHdg");
			fLabelOrderUpdateHdg			= ClientResourceBundle.getMsg("invoiceOrderUpdateHdg");
			fLabelOrderTitle				= ClientResourceBundle.getMsg("invoiceOrderTitle");
			fLabelSubdirectory 				= ClientResourceBundle.getMsg("invoiceOrderSubdirectory");
			fLabelTime						= ClientResourceBundle.getMsg("invoiceTime");
			fLabelItemsOrderedHdg			= ClientResourceBundle.getMsg("invoiceItemsOrderedHdg");
			fLabelItemsOrderedHdgUnderscore	= ClientResourceBundle.getMsg("invoiceItemsOrderedHdgUnderscore");
			fLabelNewItemsHdg				= ClientResourceBundle.getMsg("invoiceNewItemsHdg");
			fLabelNewItemsHdgUnderscore		= ClientResourceBundle.getMsg("invoiceNewItemsHdgUnderscore");
			fLabelItemsAlreadyInstalledHdg	= ClientResourceBundle.getMsg("invoiceItemsAlreadyInstalledHdg");
			fLabelItemsAlreadyInstalledHdgUnderscore	= ClientResourceBundle.getMsg("invoiceItemsAlreadyInstalledHdgUnderscore");
			fLabelItemsUpdatedHdg			= ClientResourceBundle.getMsg("invoiceItemsUpdatedHdg");
			fLabelItemsUpdatedHdgUnderscore	= ClientResourceBundle.getMsg("invoiceItemsUpdatedHdgUnderscore");
			fLabelItemsUpToDateHdg			= ClientResourceBundle.getMsg("invoiceItemsUpToDateHdg");
			fLabelItemsUpToDateHdgUnderscore= ClientResourceBundle.getMsg("invoiceItemsUpToDateHdgUnderscore");
			fLabelName						= ClientResourceBundle.getMsg("invoiceName");
			fLabelItemID					= ClientResourceBundle.getMsg("invoiceItemID");
			fLabelPathname					= ClientResourceBundle.getMsg("invoicePathname");
			fLabelItemType					= ClientResourceBundle.getMsg("invoiceItemType");
			fLabelBaseItem					= ClientResourceBundle.getMsg("invoiceBaseItem");
			fLabelDependency				= ClientResourceBundle.getMsg("invoiceDependency");
			fLabelNone						= ClientResourceBundle.getMsg("invoiceNone");
		}
		catch (MissingResourceException e)
		{
			fInvoiceBaseFileName			= "INVOICE.TXT";
			fLabelHdgSeparator				= "****************************************************";
			fLabelNewOrderHdg				= "Invoice for new order";
			fLabelOrderUpdateHdg			= "Invoice for refreshed order";
			fLabelOrderTitle				= "Order Title:  ";
			fLabelSubdirectory 				= "Order subdirectory:  ";
			fLabelTime						= "Time: ";
			fLabelItemsOrderedHdg			= "Items ordered";
			fLabelItemsOrderedHdgUnderscore	= "-------------";
			fLabelNewItemsHdg				= "New items downloaded";
			fLabelNewItemsHdgUnderscore		= "--------------------";
			fLabelItemsAlreadyInstalledHdg	= "Items already installed (not downloaded)";
			fLabelItemsAlreadyInstalledHdgUnderscore	= "----------------------------------------";
			fLabelItemsUpdatedHdg			= "Items updated";
			fLabelItemsUpdatedHdgUnderscore	= "-------------";
			fLabelItemsUpToDateHdg			= "Items up-to-date (not downloaded)";
			fLabelItemsUpToDateHdgUnderscore= "---------------------------------";
			fLabelName						= "Name: ";
			fLabelItemID					= "Item ID: ";
			fLabelPathname					= "Pathname:  ";
			fLabelItemType					= "Item type: ";
			fLabelBaseItem					= "base item";
			fLabelDependency				= "dependency";
			fLabelNone						= "None";
		}

		// Must run after the try/catch above, because it reads fInvoiceBaseFileName.
		createFileName();

		try
		{
			// Any failure to reach the client or its registry is rethrown as
			// NetDeployCommunicationException carrying only the original message.
			fClientRegistry = ClientConnector.connectToClient().getRegistry();
		}
		catch (Exception e)
		{
			throw new NetDeployCommunicationException(e.getMessage());
		}
	}

	public void writeNewOrderInvoice()
	throws IOException
	{
		// The stream is opened outside the try, so a failed open throws without calling
		// closeOutputStream on a null stream.
		createOutputStream();
		try
		{
			writeOrderHeading();
			writeBaseOrder();
			writeNewItems();
			writeAlreadyExistingItems();
		}
		finally
		{
			closeOutputStream();
		}
	}

	public void writeOrderUpdateInvoice()
	throws IOException
	{
		// Unlike the new-order invoice, this one splits already-installed items into updated and
		// up-to-date sections.
		createOutputStream();
		try
		{
			writeUpdateHeading();
			writeBaseOrder();
			writeNewItems();
			writeUpdatedItems();
			writeUpToDateItems();
		}
		finally
		{
			closeOutputStream();
		}
	}

	private void writeOrderHeading()
	throws IOException
	{
		Date date = new Date();
		// The registry's view entry supplies the title and target directory shown in the heading;
		// the timestamp uses the default locale's date-time format.
		OrderTableViewEntry viewEntry = fClientRegistry.fetchOrderTableViewEntry(fOrderEntry.getItemID());

		writeLineToStream(fLabelHdgSeparator);
		writeLineToStream(fLabelNewOrderHdg);
		writeLineToStream(fLabelOrderTitle + viewEntry.getTitle());
		writeLineToStream(fLabelSubdirectory + viewEntry.getTargetDir());
		writeLineToStream(fLabelTime + DateFormat.getDateTimeInstance().format(date));
		writeLineToStream(fLabelHdgSeparator);
	}

	private void writeUpdateHeading()
	throws IOException
	{
		Date date = new Date();
		OrderTableViewEntry viewEntry = fClientRegistry.fetchOrderTableViewEntry(fOrderEntry.getItemID());

		writeLineToStream(fLabelHdgSeparator);
		writeLineToStream(fLabelOrderUpdateHdg);
		writeLineToStream(fLabelOrderTitle + viewEntry.getTitle());
		writeLineToStream(fLabelSubdirectory + viewEntry.getTargetDir());
		writeLineToStream(fLabelTime + DateFormat.getDateTimeInstance().format(date));
		writeLineToStream(fLabelHdgSeparator);
	}

	private void writeBaseOrder()
	throws IOException
	{
		// The base-order section queries with the first filter set to TRUE and the other two null.
		// It prints only each item's ITEM_NAME property, with no per-item blank line.
		Vector baseItems = fOrderList.query(Boolean.TRUE, null, null);
		writeLineToStream("");
		writeLineToStream(fLabelItemsOrderedHdg);
		writeLineToStream(fLabelItemsOrderedHdgUnderscore);

		if (baseItems.size() > 0)
		{
			for (int i = 0; i < baseItems.size(); i++)
			{
				Properties p = ((OrderListItem)baseItems.elementAt(i)).getItemProperties();
				writeLineToStream(fLabelName + p.getProperty("ITEM_NAME"));
			}
			writeLineToStream("");
		}
		else
		{
			writeLineToStream(fLabelNone);
			writeLineToStream("");
		}
	}

	private void writeNewItems()
	throws IOException
	{
		// Differs from writeAlreadyExistingItems only in the second filter: FALSE here, TRUE
		// there.
		Vector newItems = fOrderList.query(null, Boolean.FALSE, null);
		writeLineToStream("");
		writeLineToStream(fLabelNewItemsHdg);
		writeLineToStream(fLabelNewItemsHdgUnderscore);

		if (newItems.size() > 0)
		{
			for (int i = 0; i < newItems.size(); i++)
			{
				writeItemInfo((OrderListItem)newItems.elementAt(i));
				writeLineToStream("");
			}
		}
		else
		{
			writeLineToStream(fLabelNone);
			writeLineToStream("");
		}
	}

	private void writeAlreadyExistingItems()
	throws IOException
	{
		Vector existingItems = fOrderList.query(null, Boolean.TRUE, null);
		writeLineToStream("");
		writeLineToStream(fLabelItemsAlreadyInstalledHdg);
		writeLineToStream(fLabelItemsAlreadyInstalledHdgUnderscore);

		if (existingItems.size() > 0)
		{
			for (int i = 0; i < existingItems.size(); i++)
			{
				writeItemInfo((OrderListItem)existingItems.elementAt(i));
				writeLineToStream("");
			}
		}
		else
		{
			writeLineToStream(fLabelNone);
			writeLineToStream("");
		}
	}

	private void writeUpdatedItems()
	throws IOException
	{
		// The updated and up-to-date sections share the second filter TRUE and differ in the
		// third: FALSE for updated, TRUE for up-to-date.
		Vector updatedItems = fOrderList.query(null, Boolean.TRUE, Boolean.FALSE);
		writeLineToStream("");
		writeLineToStream(fLabelItemsUpdatedHdg);
		writeLineToStream(fLabelItemsUpdatedHdgUnderscore);

		if (updatedItems.size() > 0)
		{
			for (int i = 0; i < updatedItems.size(); i++)
			{
				writeItemInfo((OrderListItem)updatedItems.elementAt(i));
				writeLineToStream("");
			}
		}
		else
		{
			writeLineToStream(fLabelNone);
			writeLineToStream("");
		}
	}

	private void writeUpToDateItems()
	throws IOException
	{
		Vector upToDateItems = fOrderList.query(null, Boolean.TRUE, Boolean.TRUE);
		writeLineToStream("");
		writeLineToStream(fLabelItemsUpToDateHdg);
		writeLineToStream(fLabelItemsUpToDateHdgUnderscore);

		if (upToDateItems.size() > 0)
		{
			for (int i = 0; i < upToDateItems.size(); i++)
			{
				writeItemInfo((OrderListItem)upToDateItems.elementAt(i));
				writeLineToStream("");
			}
		}
		else
		{
			writeLineToStream(fLabelNone);
			writeLineToStream("");
		}
	}

	/**
	 * Writes the name, the item ID and whether the item is a base item or a dependency. The
	 * pathname line follows only when the item has one.
	 */
	private void writeItemInfo(OrderListItem item)
	throws IOException
	{
		Properties p = item.getItemProperties();
		writeLineToStream(fLabelName + p.getProperty("ITEM_NAME"));
		writeLineToStream(fLabelItemID + item.getItemID().toString());

		if (item.isBaseItem())
			writeLineToStream(fLabelItemType + fLabelBaseItem);
		else
			writeLineToStream(fLabelItemType + fLabelDependency);

		String pathname = item.getPathname();
		if(pathname != null)
			writeLineToStream(fLabelPathname + pathname);
	}

	private void createFileName()
	{
		// For example, target "/orders/a" becomes "/orders/a/INVOICE.TXT", while "/orders/a/" gets
		// no second separator.
		fFileName = fOrderEntry.getTargetDir();
		if(!fFileName.endsWith(File.separator))
		{
			fFileName = fFileName.concat(File.separator);
		}
		fFileName = fFileName.concat(fInvoiceBaseFileName);
	}

	private void createOutputStream()
	throws IOException
	{
		// Append mode means each invoice written for the same order is added after the earlier
		// ones in one file.
		fOut = new FileOutputStream(fFileName, true);// append
	}

	private void writeLineToStream(String remark)
	throws IOException
	{
		// Lines end with "\n" on every platform, whatever the local line separator.
		String line = remark + "\n";
		writeToStream(line);
	}

	private void writeToStream(String line)
	throws IOException
	{
		// getBytes() encodes with the platform's default charset.
		fOut.write(line.getBytes());
	}

	private void closeOutputStream()
	throws IOException
	{
		fOut.close();
	}
}
