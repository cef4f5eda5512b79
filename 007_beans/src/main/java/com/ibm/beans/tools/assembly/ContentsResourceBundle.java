/*
 * English texts for the contents view, looked up by key through getContents; browseError and
 * browseError2 take the bean's name as MessageFormat argument {0}.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the contents view.
 */
public class ContentsResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"Contents", "Contents"},
        {"DrillDown", "Drill down"},
        {"Name", "Name"},
        {"Delete", "Delete"},
        {"browseError", "The assembly of {0} cannot be shown."},
        {"browseError2", "{0} was not built on the assembly surface."},
    };
}
