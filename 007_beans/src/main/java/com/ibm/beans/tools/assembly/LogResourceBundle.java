/*
 * English text for the log view; its one key gives the view's title.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the log view.
 */
public class LogResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"log", "Log"},
    };
}
