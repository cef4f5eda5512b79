/*
 * Holds the network deployment strings and offers static lookups. getMsg loads the bundle once
 * into a shared field and reads a key; the two-argument form fills {0} of the pattern it finds
 * with one string.
 */
package com.ibm.beans.tools.assembly;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class NDResourceBundle extends ListResourceBundle
{
   
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   private static final String pkgID = "assembly";
   private static final String messTag = "assembly30";
   /**
    * Shared by both lookups, and null until the first getMsg call.
    */
   private static NDResourceBundle msgs = null;
	
	// public method for getting a simple message string.
	 
   public static String getMsg(String key) {
      if (msgs == null)
         msgs = (NDResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.NDResourceBundle");
      return (String)msgs.handleGetObject(key);
   }
   
   // public method for formatting messages into a string.
  
	public static String getMsg(String key, String arg) { 
      Object[] calArgs = new Object[1];
      calArgs[0] = arg;
      // For example, a pattern containing {0} with arg Foo yields the pattern text with Foo in its
      // place; a pattern without braces or quotes comes back unchanged.
      MessageFormat mf = new MessageFormat(getMsg(key));			
      return mf.format(calArgs);
   }

   public Object[][] getContents() { return contents; }

   // resource set.	
  
	static final Object[][] contents = { 
		{"subAssemblyModelName",               "Network Deployment"},
		{"optionsMenuTitle",                   "Options"},
		{"setWarehouseMenuItem",               "Set Warehouse Server Connection"},
		{"setCatalogMenuItem",                 "Set Catalog Server Connection"},
		{"creatingNDMessage",                  "Creating Network Deployment Client...(please wait)"},
		{"failureToResolveDependency",         "Warning: failed to resolve dependency for {0}"},
		{"clientCreationFailed",               "assembly3001E: Creation of the network deployment client was unsuccessful"},
		{"serverConnectionFailed",             "assembly3002E: Connect to the server was unsuccessful"}
	};
}
