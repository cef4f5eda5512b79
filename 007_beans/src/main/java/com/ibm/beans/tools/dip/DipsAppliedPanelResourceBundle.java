/*
 * Supplies the English button and status texts of the dips-applied panel, as a ListResourceBundle
 * over one static table of key and text pairs.
 */
package com.ibm.beans.tools.dip;

import java.util.ListResourceBundle;

/**
 * Texts of the dips-applied panel.
 */
public class DipsAppliedPanelResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = {
        {"removeDip_button", "Remove Dip"},
        {"noDipsApplied", "(no dips applied)"},
        {"noDippable", "(no dippable bean selected)"},
        {"tooManyDippable", "(more than one dippable bean selected)"},
    };
}
