/*
 * Supplies the client's user-visible text (window and panel titles, button labels, table headings,
 * invoice text, and numbered error and information messages) as key/text pairs in a
 * ListResourceBundle. Callers pass a key to the static getMsg. The key is either one of the
 * constants below or a literal string. On the first call getMsg loads the bundle through
 * ResourceBundle.getBundle and keeps it in a static field. The overload that takes an argument
 * string then fills a {0} placeholder in the text with MessageFormat. Each key constant's value is
 * identical to its own name, so constant and literal keys are looked up in the same way.
 */
package com.ibm.beans.netdeploy.client;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This is a Resource bundle for the messages supplied from the client module.
 *
 */
public class ClientResourceBundle extends ListResourceBundle
{
  private static final String kBeanExtenderIBMCopyright =
                                        "(c) Copyright Example Vendor 1997"; 
  
  /**
   * Prefix joined to every numbered error and information text in contents. For example,
   * clientDaemonCreationFailed reads NetDeploy2001E: Creation of client daemon failed. Codes
   * ending in E are the error texts and those ending in I (2036 to 2038) are the information
   * texts, following the section heading in contents.
   */
  private static final String pkgID = "NetDeploy";
  /**
   * Evaluates to NetDeploy20, which is the prefix shared by all the numbered codes in contents,
   * from 2001E to 2040E.
   */
  private static final String messTag = pkgID+"20";
  /**
   * Cache of the loaded bundle. It is null until the first getMsg call and is reused afterwards.
   */
  private static ClientResourceBundle msgs = null;

  /**
   * This static class method returns the message for the specified message
   * ID
   * @param msgID java.lang.String
   * @return java.lang.String
   */
  public static String getMsg(String msgID)
  {
    // The first call loads the bundle for the JVM's default locale. getBundle picks the most
    // specific class named BASE_NAME plus a locale suffix and falls back to this class. The result
    // is cast to ClientResourceBundle, so any locale variant must extend this class. Because the
    // instance is cached, a change of default locale after the first call has no effect on later
    // lookups.
    if ( msgs == null )
      msgs = (ClientResourceBundle)
             java.util.ResourceBundle.getBundle(BASE_NAME);

    // handleGetObject reads only this bundle's own table. Unlike getString, it does not search
    // parent bundles or throw MissingResourceException, so an unknown key yields null. The cast to
    // String holds because every value in contents is a String.
    return (String)msgs.handleGetObject(msgID);
  }

  /**
   * This method returns the message for the specified message
   * ID
   * @param msgID java.lang.String
   * @return java.lang.String
   */
  public static String getMsg(String msgID, String argumentString)
  {
    // MessageFormat takes an Object array. The single argument is wrapped so that it becomes
    // placeholder {0}.
    Object[] arguments = {argumentString};
    // Looks up the pattern first, then replaces {0} with argumentString. For example, key
    // notAuthorizedToOrder with argument Widget gives NetDeploy2007E: User is not authorized to
    // order Widget. A placeholder with no matching argument, such as {1}, is left in the output as
    // written. MessageFormat treats a single quote as a quoting character, so an apostrophe added
    // to a text used here must be doubled.
    return MessageFormat.format(getMsg(msgID), arguments);
  }

  /**
   * Fully qualified name of this class, used as the base name for getBundle. This makes the class
   * itself the fallback bundle, and a translation would be a class of this name with a locale
   * suffix in the same package. If the class is renamed or moved, this string must change with it,
   * or the first getMsg call fails with MissingResourceException.
   */
  public final static String BASE_NAME =
      "com.ibm.beans.netdeploy.client.ClientResourceBundle";
  
  /**
   * Key constants. Each value is the same text as its name, and each one appears as a key in
   * contents. A new constant needs a matching row there, or getMsg returns null for it.
   */
  public final static String WAREHOUSE_VIEWER_TITLE =
                             "WAREHOUSE_VIEWER_TITLE";
  public final static String CATALOG_VIEWER_TITLE =
                             "CATALOG_VIEWER_TITLE";

  public final static String BUTTON_SELECT_LABEL =
                             "BUTTON_SELECT_LABEL";

  public final static String BUTTON_DESELECT_LABEL =
                             "BUTTON_DESELECT_LABEL";    

  public final static String BUTTON_DONE_LABEL =
                             "BUTTON_DONE_LABEL";    

  public final static String BUTTON_CANCEL_LABEL =
                             "BUTTON_CANCEL_LABEL";
  
  /**
   * Shares the text Published with COLUMN_NAME_PUBLISHED, but as a separate key it can be
   * translated on its own.
   */
  public final static String ITEM_PUBLISHED =
                             "ITEM_PUBLISHED";

  public final static String ITEM_SUBSCRIBED =
                             "ITEM_SUBSCRIBED";                         

  /**
   * Yes/No texts for the published flag. The order table uses its own pair,
   * orderTableViewerSubscribedYes and orderTableViewerSubscribedNo.
   */
  public final static String ITEM_PUBLISHED_YES =
                             "ITEM_PUBLISHED_YES";

  public final static String ITEM_PUBLISHED_NO = 
                             "ITEM_PUBLISHED_NO";

  public final static String WAREHOUSE_LISTBOX_NAME =
                             "WAREHOUSE_LISTBOX_NAME";

  public final static String CATALOG_LISTBOX_NAME =
                             "CATALOG_LISTBOX_NAME";
  
  public final static String COLUMN_NAME_PATH =
                             "COLUMN_NAME_PATH";

  public final static String COLUMN_NAME_FILENAME =
                             "COLUMN_NAME_FILENAME";

  public final static String COLUMN_NAME_REMARKS =
                             "COLUMN_NAME_REMARKS";

  public final static String COLUMN_NAME_TITLE =
                             "COLUMN_NAME_TITLE";

  public final static String COLUMN_NAME_PUBLISHED =
                             "COLUMN_NAME_PUBLISHED"; 

  /**
   * ListResourceBundle calls this to build its lookup map. Every row must be a key String followed
   * by its value.
   */
  public Object[][] getContents() {
    return contents;
  }
/**
 * Each row is a key followed by its text, and keys must be unique within the table. Texts
 * containing {0} are meant for the two-argument getMsg, for example
 * notAuthorizedToRestockWarehouse or checkInvoice. The order of rows and the grouping comments
 * have no effect on lookup. The pkgID concatenations are constant expressions, so the full message
 * codes are fixed at compile time.
 */
static final Object[][] contents = {
       // LOCALIZE THE TRANSLATABLE STRINGS BELOW

    // warehouse viewer
    {WAREHOUSE_VIEWER_TITLE,         "Warehouse Table Entry Viewer"},

    // catalog viewer
    {CATALOG_VIEWER_TITLE,           "Catalog Table Entry Viewer"},    

    // buttons
    {BUTTON_SELECT_LABEL,            "Select all"},
    {BUTTON_DESELECT_LABEL,          "Deselect"},
    {BUTTON_DONE_LABEL,              "Done"},
    {BUTTON_CANCEL_LABEL,            "Cancel"},
    
    // column headings
    {ITEM_PUBLISHED,                 "Published"},
    
    {ITEM_PUBLISHED_YES,                 "Yes"},
    
    {ITEM_PUBLISHED_NO,                  "No"},

    {ITEM_SUBSCRIBED,                "Ordered"},

    // listbox
    {WAREHOUSE_LISTBOX_NAME,         "Warehouse Table Viewer"},

    // listbox
    {CATALOG_LISTBOX_NAME,         "Catalog Table Viewer"},
    
    // column headings
    {COLUMN_NAME_PATH,               "Path"},
    
    // column headings
    {COLUMN_NAME_FILENAME,           "Filename"},

    // column headings
    {COLUMN_NAME_REMARKS,            "Remarks"},

    // column headings
    {COLUMN_NAME_TITLE,"Title"},
    
    // column headings
    {COLUMN_NAME_PUBLISHED,   "Published"},

    { "applicationTitle", "Network Deployment Client"},
    { "fileMenuTitle", "File"},
    { "exitMenuItem", "Exit"},
    { "optionsMenuTitle", "Options"},
    { "setWarehouseMenuItem", "Set Warehouse Server Connection"},
    { "setCatalogMenuItem", "Set Catalog Server Connection"},
    { "okButtonText", "OK"},
    { "cancelButtonText", "Cancel"},
    { "operationsPanelTitle", "Stock / Restock / Order Operations"},
    { "previousButtonLabel", "< Previous"},
    { "nextButtonLabel", "Next >"},
    { "stockGroupBoxLabel", "Stock Operations"},
    { "stockWarehouseCheckbox", "Stock Warehouse Content"},
    { "stockCatalogCheckbox", "Stock Catalog Content"},
    { "restockGroupBoxLabel", "Restock Operations"},
    { "restockWarehouseCheckbox", "Restock Warehouse Content"},
    { "restockCatalogCheckbox", "Restock Catalog Content"},
    { "orderGroupBoxLabel", "Order Operations"},
    { "orderNewCheckbox", "Place Order"},
    { "orderUpdateCheckbox", "Refresh Previous Order"},

    { "pathnameToStockPanelTitle", "Pathname of Content to Stock Warehouse"},
    { "pathnameToStockPanelLabel", "Pathname of Content: "},
    { "browseButtonLabel", "Browse ..."},

    { "externalClassnamesPanelTitle",
      "Externally Visible Classnames of Content   (Optional)"},
    { "externalClassnamesPanelLabel", "Package.Classname: "},
    { "addButtonLabel", "Add"},
    { "removeButtonLabel", "Remove"},

    { "dependenciesPanelTitle",
      "Warehouse Content Dependencies of Content to Stock   (Optional)"},
    { "browseRegistryButtonLabel", "Browse Client Registry..."},

    { "directoryForOrderPanelTitle",
      "Destination Directory for Content Ordered from Warehouse"},

    { "directoryForOrderPanelLabel",
      "Destination Directory of Content: "},

    { "subscribeToOrderPanelTitle",
"Subscribe to Warehouse Content Being Order / One Time Order Only"},
    { "subscribeToOrderCheckbox",
"Subscribe to Warehouse Content Being Ordered and Receive Future Updates Automatically"},
    { "orderOnlyCheckbox",
      "Do Not Subscribe to Warehouse Content - One Time Order Only"},

    { "warehouseContentToRestockPanelTitle",
"Browse Client Registry for Warehouse Content to Restock"},

    { "catalogContentPathsPanelTitle",
      "Specify Paths for the Catalog Item"},
    { "browseCatalogButtonLabel", "Browse Navigator..."},
    { "browsePathsButtonLabel", "Browse Navigator..."},

    { "catalogDescriptionLocalePanelTitle",
"Specify Catalog Item Title, Description, URL, Contact, and Locale"},
    { "titleToAddLabel", "Title: "},
    { "descriptionToAddLabel", "Description: "},
    { "urlToAddLabel", "Catalog Item URL: "},
    { "contactToAddLabel", "Contact URL: "},
    { "localeToAddLabel", "Locale: "},

    { "warehouseContentToBundlePanelTitle",
      "Browse Client Registry for Warehouse Content to Catalog  (Optional)"},
    { "catalogContentAttributesPanelTitle",
      "Specify Attributes for the Catalog Item   (Optional)"},
    { "nameLabel", "Name: "},
    { "valueLabel", "Value: "},
    { "addAttributeButtonLabel", "Add"},
    { "removeAttributeButtonLabel", "Remove"},

    { "catalogContentKeywordsPanelTitle",
      "Specify Keywords for the Catalog Item   (Optional)"},
    { "keywordLabel", "Keyword: "},
    { "addKeywordButtonLabel", "Add"},
    { "removeKeywordButtonLabel", "Remove"},

    { "catalogContentReferencesPanelTitle",
      "Specify References for the Catalog Item   (Optional)"},

    { "orderNewContentPanelTitle",
      "Browse Catalog Navigator for Catalog Item to Order"},

    { "catalogContentToUpdatePanelTitle",
"Browse Client Registry / Navigator for Catalog Content to Update"},

    { "orderUpdatePanelTitle",
      "Browse Order Table To Select Order For Update."},

    { "performOperationPanelTitle",
      "Perform Current Operation"},

    { "performOperationCheckbox",
      "Commit Current Content & Perform Operation"},
     
    { "completedOperationPanelTitle",
      "Operation Completion Status"},

    { "successfulWarehouseStockOperationText", 
"The following warehouse item(s) were successfully stocked: "},
    { "unsuccessfulWarehouseStockOperationText",
"The following warehouse item(s) were NOT successfully stocked: "},
    { "unsuccessfulWarehouseOrderOperationText",
"The following warehouse item(s) were NOT successfully ordered: "},
    { "successfulWarehouseRestockOperationText",
"The following warehouse item(s) were successfully restocked: "},
    { "unsuccessfulWarehouseRestockOperationText",
"The following warehouse item(s) were NOT successfully restocked: "},
    { "successfulCatalogAddOperationText",
      "The following catalog item(s) were successfully added: "},
    { "unsuccessfulCatalogAddOperationText",
      "The following catalog item(s) were NOT successfully added: "},
    { "successfulCatalogUpdateOperationText",
"The following catalog item(s) were successfully updated: "},
    { "unsuccessfulCatalogUpdateOperationText",
"The following catalog item(s) were NOT successfully updated: "},
    { "successfulOrderOperationText",
      "Your order completed successfully."},
    { "unsuccessfulOrderOperationText",
      "Your order did NOT complete successfully."},
    { "successfulOrderUpdateOperationText",
      "Your order was updated successfully."},
    { "unsuccessfulOrderUpdateOperationText",
      "Your order was not NOT updated successfully."},
    { "checkInvoice",
"For order details, please refer to the file \"{0}\" in the order destination directory."},
        
    { "clientNavigatorDialogTitle", "Client Navigator Dialog"},

    { "catalogViewStyleLabel", "Catalog Navigator View Styles"},

    { "pathViewStyleLabel", "Path View"},

    { "listViewStyleLabel", "List View"},

    { "searchLabel", "Keyword/Attribute Search String: "},

    { "searchButtonText", "Search"},

    { "catalogItemDetailLabel", "Catalog Item Detail"},

    { "catalogItemTitle", "Title:  "},

    { "catalogItemDescription", "Description:  "},

    { "catalogItemURL", "URL:  "},

    { "catalogItemContactURL", "Contact URL:  "},

    { "catalogItemLocale", "Locale:  "},

    { "catalogItemPaths", "Paths:  "},

    { "catalogItemAttributes", "Attributes:  "},

    { "catalogItemKeywords", "Keywords:  "},

    { "catalogItemReferences", "References:  "},

    { "clientPathDialogTitle", "Client Path Dialog"},

    { "pathNameToAddLabel", "Path Node Name: "},

    { "pathTitleToAddLabel", "Title: "},

    { "pathDescriptionToAddLabel", "Description: "},

    { "pathURLToAddLabel", "URL: "},

    { "applyButtonText", "Apply"},

    { "orderTableViewerTitle", "Order List"},

    { "orderTableViewerColumnTitleOrderType", "Order Type"},

    { "orderTableViewerColumnTitleOrderTitle", "Order Title"},

    { "orderTableViewerColumnTitleSubscribed", "Subscribed"},

    { "orderTableViewerColumnTitleSubscriptionUpdateTime", "Update Time"},

    { "orderTableViewerColumnTitleLastUpdated", "Last Updated"},

    { "orderTableViewerColumnTitleLocationOfContents", "Contents Location"},

    { "orderTableViewerColumnTitleOrderID", "Order ID"},

    { "orderTableViewerTypeCatalog", "Catalog"},

    { "orderTableViewerTypeWarehouse", "Warehouse"},

    { "orderTableViewerSubscribedYes", "Yes"},

    { "orderTableViewerSubscribedNo", "No"},

    { "orderTitleUnknown", "<Unknown>"},

    { "invoiceBaseFileName", "INVOICE"},

    { "invoiceHdrSeparator", "****************************************************"},
 
    { "invoiceNewOrderHdg", "Invoice for new order"},

    { "invoiceOrderUpdateHdg", "Invoice for refreshed order"},

    { "invoiceOrderTitle", "Order Title:  "},

    { "invoiceOrderSubdirectory", "Order subdirectory:  "},

    { "invoiceTime", "Time: "},

    { "invoiceItemsOrderedHdg", "Items ordered"},

    { "invoiceItemsOrderedHdgUnderscore", "-------------"},

    { "invoiceNewItemsHdg", "New items downloaded"},

    { "invoiceNewItemsHdgUnderscore", "--------------------"},

    { "invoiceItemsAlreadyInstalledHdg",
      "Items already installed (not downloaded)"},

    { "invoiceItemsAlreadyInstalledHdgUnderscore",
      "----------------------------------------"},
      
    { "invoiceItemsUpdatedHdg", "Items updated"},

    { "invoiceItemsUpdatedHdgUnderscore", "-------------"},

    { "invoiceItemsUpToDateHdg", "Items up-to-date (not downloaded)"},

    { "invoiceItemsUpToDateHdgUnderscore", "---------------------------------"},

    { "invoiceName", "Name: "},

    { "invoiceItemID", "Item ID: "},

    { "invoicePathname", "Pathname:  "},

    { "invoiceItemType", "Item type: "},

    { "invoiceBaseItem", "base item"},

    { "invoiceDependency", "dependency"},

    { "invoiceNone", "None"},


    // ERROR AND INFORMATION MESSAGES BELOW
    
    { "clientDaemonCreationFailed", 	  	    
       pkgID+"2001E: Creation of client daemon failed. Registration of client operations disabled"
       },
    { "notAuthorizedToStockWarehouse",
       pkgID+"2002E: User is not authorized to perform stock operation to warehouse"
       },
    { "notAuthorizedToRestockWarehouse",
       pkgID+"2004E: User is not authorized to perform a restock operation to warehouse for {0}"
       },
    { "notAuthorizedToAddToCatalog",  	    
       pkgID+"2005E: User is not authorized to perform add operation to catalog"
       },
    { "notAuthorizedToUpdateCatalog",  	    
       pkgID+"2006E: User is not authorized to perform a restock operation to catalog for {0}"
       },
    { "notAuthorizedToOrder",  	    
       pkgID+"2007E: User is not authorized to order {0}."
       },
    { "remoteInputStreamCreationFailed", 	    
       pkgID+"2008E: Creation of remote input stream failed for {0}"
       },
    { "warehouseItemCreationFailed",  	    
       pkgID+"2009E: Creation of warehouse item failed"
       },
    { "warehouseStockOperationFailed",	  	    
       pkgID+"2010E: Stock operation on warehouse failed for {0}"
       },
    { "warehouseStockOperationRegistrationFailed",	    	    
       pkgID+"2011E: Registration of stock operation within client daemon failed"
       },
    { "warehouseOrderOperationFailed",	  	    
       pkgID+"2012E: Order operation on warehouse failed for {0}"
       },
    { "orderOperationFailedInStoring",	  	    
       pkgID+"2013E: Failed to store ordered content in {0}"
       },
    { "warehouseOrderOperationRegistrationFailed",	    	    
       pkgID+"2014E: Registration of order operation within client daemon failed"
       },
    { "warehouseRestockOperationFailed",	  	    
       pkgID+"2015E: Restock operation on warehouse failed for {0}"
       },
    { "warehouseRestockOperationRegistrationFailed",	    	    
       pkgID+"2016E: Registration of restock operation within client daemon failed"
       },
    { "catalogAddOperationFailed",	  	    
       pkgID+"2017E: Add operation on catalog failed for {0}"
       },
    { "catalogAddOperationRegistrationFailed",	    	    
       pkgID+"2018E: Registration of add operation within client daemon failed"
       },
    { "catalogOrderOperationFailed",	  	    
       pkgID+"2019E: Order operation on catalog failed for {0}"
       },
    { "catalogOrderOperationRegistrationFailed",	    	    
       pkgID+"2020E: Registration of order operation within client daemon failed"
       },
    { "catalogUpdateOperationFailed",	  	    
       pkgID+"2021E: Update operation on catalog failed for {0}"
       },
    { "catalogUpdateOperationRegistrationFailed",	    	    
       pkgID+"2022E: Registration of update operation within client daemon failed"
       },
    { "ndClientRegistryEntryAlreadyExists",
       pkgID+"2023E: Client registry entry {0} already exists"
       },
    { "ndClientRegistryEntryNotFound",
       pkgID+"2024E: Client registry entry {0} not found."
       },
    { "ndClientRegistryUnexpectedIDType",
       pkgID+"2025E: Client registry entry {0} not found."
       },
    { "InitNetDeploy_saveError",
      pkgID+"2026E: Check to see if the home directory is invalid."
     },
    { "CannotConnectToClientDaemon",
      pkgID+"2027E: Check to see if the Client daemon is running."
     },
    { "WorkingDirectoryNotFound",
      pkgID+"2028E: Check to see if Bean Extender working directory exists."
     },
    { "UnableToExtractTheContent",
      pkgID+"2029E: Could not extract the content \"{0}\" file."
     },
    { "ClassNotFoundOnAnyWarehouse",
      pkgID+"2030E: The class \"{0}\" is not found on any of the Warehouses."
     },
    { "CatalogDataCouldNotBeRead",
      pkgID+"2031E: Required data could not be obtained from the catalog."
     },
    { "OrderNotInitiatedError",
      pkgID+"2032E: Order cannot enter completion phase without first being initiated."
     },
    { "OrderTypeMismatch",
      pkgID+"2033E: Order request used for completion phase must be the same as that used for the initiation phase."
     },
    { "clientCreateError",
       pkgID+"2034E: Unable to create a Client. The error that occurred is: {0}"
       },
    { "clientRMIBindError",
       pkgID+"2035E: Unable to bind client to RMI registry. The error that occurred is: {0}"
       },
    { "clientFileNameInfo",
       pkgID+"2036I: Client data file: {0}"
       },
    { "clientStartingInfo",
       pkgID+"2037I: Starting client: {0}"
       },
    { "clientBoundInfo",
       pkgID+"2038I:  Client successfully bound in RMI registry."
       },
    { "clientIOError",
       pkgID+"2039E: Error occurred while reading in client data. The error that that occurred is: {0}"
       },
    { "clientItemAlreadyOrderedError",
       pkgID+"2040E: Item {0} has already been ordered."
       },
  };  
}
