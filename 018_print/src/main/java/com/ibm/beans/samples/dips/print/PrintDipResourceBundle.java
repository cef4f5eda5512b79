/*
 * Supplies the print dip's display strings by key through ListResourceBundle, which calls
 * getContents to build its key lookup. The customizer loads this class with getBundle and reads
 * its label text from it.
 */
package com.ibm.beans.samples.dips.print;

public class PrintDipResourceBundle
       extends java.util.ListResourceBundle 
{
    private static final String kBeanExtenderIBMCopyright= "(c) Copyright Example Vendor 1997";
    /**
     * Returns the shared static array itself rather than a copy, so the lookup is built from it
     * directly.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }
    /**
     * Each row pairs a key with its English text; a key missing here makes getString throw
     * MissingResourceException.
     */
    static final java.lang.Object[][] contents= 
    {
         { "RejectAdditionException",  "PrintDip001E: Dippable bean is not an AWT component" },
         { "RejectAdditionException2", "PrintDip002E: Dippable bean's addNotify or removeNotify methods not wrapped" },      
         { "TypeName",                     "Print Dip" },
         { "DefaultPrintButtonFrameTitleText", "Print Dip" },
         { "DefaultPrintButtonText", "Print" },         
         { "DefaultPrintJobTitleText", "Print Dip" },         
         { "XPosLabel",                    "Horizontal Location" },
         { "YPosLabel",                    "Vertical Location" },
         { "WidthLabel",                   "Width" },
         { "HeightLabel",                  "Height" },
         { "PrintButtonTextLabel",         "Print Button Text" },         
         { "TitleBarTextLabel",            "Title Bar Text" },
         { "VisibilityLabel",              "Visible" },
         { "GroupBoxLabel",                "Print Button Dialog" },
         { "PrintJobTitleLabel",            "Print Job Title" }
    };
}
