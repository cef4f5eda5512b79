/*
 * Supplies the label strings for the trace display's menus, save dialog and window title as
 * key/value rows, which MsgDispServer loads through ResourceBundle and reads back by key.
 */
package com.ibm.beans.samples.dips.trace;

import java.util.ListResourceBundle;

/**
 * This class holds the strings used in the Trace Dip's server or Display. 
 */

public class Messages extends ListResourceBundle {
   private static final String kBeanExtenderIBMCopyright =
         "(c) Copyright Example Works 1997";

   public Object[][] getContents() {
      return contents;
   }
   
   /**
    * Each row is a key and its text; keys match case-sensitively, so lookups must use these exact
    * spellings.
    */
   static final Object[][] contents = {
      {"menuFile","File"},
      {"menuNew","New"},
      {"menuSave","Save"},
      {"menuSaveAs","Save As"},
      {"menuQuit","Quit"},
      {"dialogSaveFile","Save File"},
      
      {"TraceOutput","Trace output"},
      {"TraceEvents","Trace Events"},
      {"TraceMethods","Trace Methods"},
      {"TraceProperties","Trace Properties"},
   } ;
}
