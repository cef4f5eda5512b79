/*
 * English texts for the customizer view; badValue takes the property's display name as {0} and the
 * rejected text as {1}.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the customizer view.
 */
public class CustomizerResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"customizer", "Customizer"},
        {"noBean", "No bean is selected."},
        {"badValue", "{0} cannot be set to \"{1}\"."},
    };
}
