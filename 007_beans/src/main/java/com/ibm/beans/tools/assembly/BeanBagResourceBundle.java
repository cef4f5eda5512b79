/*
 * Supplies the bean tray's English user-interface strings as a ListResourceBundle: labels, dialog
 * button and title text, progress messages and coded error messages, each looked up by key. Values
 * containing {0} are patterns with one placeholder for a name. The ResourceBundle machinery reads
 * the static contents table through getContents and serves key lookups from it.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * A ResourceBundle for the BeanExtender application
 */
public class BeanBagResourceBundle extends ListResourceBundle
{
  private static final String kBeanExtenderIBMCopyright =
  "(c) Copyright Example Co. 1997";

  private static final String pkgID = "assembly";
  /**
   * Concatenation gives "assembly20", the same prefix that starts each error code in the table,
   * such as assembly2001I.
   */
  private static final String messTag = pkgID + "20";

/**
 * get data for the appliction
 */
  static final Object[][] contents =
  {

    /******************* application data **********************/
    { "beanBag","Beans"},

    /********************** labels *************************/
    { "addDirRep" , "Add directory repository..."},
    { "addFileRep" , "Add file repository..."},
    { "addNetRep" , "Add network repository..."},
    { "delRep" , "Remove repository"},
    { "reps" , "Repositories"},

    { "addBeans" , "Add beans"},
    { "editBeans" , "Edit beans"},
    { "runBeans" , "Run beans"},
    { "morphBeans" , "Morph bean..."},
    { "deleteBeans" , "Delete beans"},

    { "importBeans" , "Import beans"},
    { "exportBeans" , "Export beans"},

    { "updateView" , "Update view"},

    /********************** dialog buttons ********************/

    { "ok" , "Open network repository"},
    { "cancel" , "Cancel"},

    /********************** dialogs ********************/

    { "catalogDialog" , "Network Deployment Catalog"},

    /*********************** views ****************************/

    // BeanBagSurface

    { "loading" ,"Loading contents of: \"{0}\""},
    { "updating" ,"Updating contents of: \"{0}\""},
    { "morphing" ,"Morphing: \"{0}\""},

    /************************* errors *************************/

    { "noEdit" ,"assembly2001I: Unable to edit: \"{0}\""},
    { "noBeanLaunch" ,"assembly2002I: Unable to run: \"{0}\""},
    { "morphError" ,"assembly2003E: Unable to morph: \"{0}\""},
    { "noCatalogItemError" ,"assembly2004E: No catalog information found for: \"{0}\""},
    { "cantLoadNetError" ,"assembly2005E: An error occurred attempting to load the network repository: \"{0}\""},
    { "serverDownError" ,"assembly2006E: The server is currently unavailable for: \"{0}\""},

  };

/**
 * Gets the set of name-value pairs in this resource bundle.
 * @return the table of name-value pairs
 */
  public Object[][] getContents()
  {
      // Hands back the static array itself rather than a copy, so every instance of this bundle
      // shares one table and any change a caller makes to it is seen by all of them.
      return contents;
  }
}
