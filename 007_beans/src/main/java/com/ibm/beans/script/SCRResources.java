/*
 * Supplies the English labels for the script component registration screens as a list resource
 * bundle keyed by SCR_COMP_REG_* names.
 */
package com.ibm.beans.script;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the script framework.
 */
public class SCRResources extends ListResourceBundle {

    /**
     * Loads by this class's name through ResourceBundle and its default-locale lookup; a key not
     * in contents makes getString throw MissingResourceException.
     */
    public static ResourceBundle getRes() {
        return ResourceBundle.getBundle("com.ibm.beans.script.SCRResources");
    }

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key and then its text.
     */
    static final Object[][] contents = {
        {"SCR_COMP_REG_NEW", "New"},
        {"SCR_COMP_REG_DEL", "Delete"},
        {"SCR_COMP_REG_PRE", "Previous"},
        {"SCR_COMP_REG_NEXT", "Next"},
        {"SCR_COMP_REG_DEF", "Defaults"},
        {"SCR_COMP_REG_OK", "OK"},
        {"SCR_COMP_REG_CAN", "Cancel"},
        {"SCR_COMP_REG_LANG", "Language:"},
        {"SCR_COMP_REG_VER", "Version:"},
        {"SCR_COMP_REG_CLSNAME", "Component class:"},
        {"SCR_COMP_REG_ADD", "Add"},
        {"SCR_COMP_REG_RMV", "Remove"},
        {"SCR_COMP_REG_REP", "Replace"},
        {"SCR_COMP_REG_PROPNAME", "Property:"},
        {"SCR_COMP_REG_PROPVAL", "Value:"},
        {"SCR_COMP_REG_EXIT", "Exit"},
        {"SCR_COMP_REG_PROP", "Properties..."},
        {"SCR_COMP_REG_CLOSE", "Close"},
    };
}
