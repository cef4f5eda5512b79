/*
 * Holds the default texts of a beanery tool as key and value pairs, which the tool and its pages
 * look up through Beanery.texts. The part of a key before the colon groups it by use: B keys serve
 * the main frame's menus and titles, BIP keys the BeanInfo page and CD keys the compile step. A
 * tool's own bundle can return another table that keeps the same keys.
 */
package com.ibm.beanery;

import java.util.ListResourceBundle;

/**
 * The texts of a beanery tool. A tool's own bundle extends this one and may replace them.
 */
public class BeaneryTextBundle extends ListResourceBundle {

    public Object[][] getContents() {
        // The same static array is returned on each call; ListResourceBundle reads it once into
        // its own lookup table.
        return contents;
    }

    /**
     * Texts with {0} or {1} go through MessageFormat, so a single quote in them must be doubled to
     * show; "B:title titled" with bean.ser gives "Beanery - bean.ser", and "B:invalid" with Name
     * and 1Bean gives Name: "1Bean" is not valid.
     */
    static final Object[][] contents = {
        {"B:title untitled", "Beanery - untitled"},
        {"B:title titled", "Beanery - {0}"},
        {"B:menu bean", "Bean"},
        {"B:new", "New"},
        {"B:open", "Open..."},
        {"B:save", "Save"},
        {"B:save as", "Save As..."},
        {"B:exit", "Exit"},
        {"B:menu build", "Build"},
        {"B:generate", "Generate..."},
        {"B:compile", "Compile"},
        {"B:test", "Test"},
        {"B:menu help", "Help"},
        {"B:load title", "Load Beanery File"},
        {"B:save title", "Save Beanery File"},
        {"B:invalid", "{0}: \"{1}\" is not valid."},
        {"GP:properties", "Properties"},
        {"GP:event", "Events"},
        {"GP:beaninfo", "BeanInfo"},
        {"GP:settings", "Settings"},
        {"PP:name", "Name"},
        {"PP:type", "Type"},
        {"PP:add", "Add"},
        {"PP:remove", "Remove"},
        {"EP:bound", "Fire a property change event when a property changes"},
        {"BIP:inherit props", "Show the properties of the superclass"},
        {"BIP:st custom icons", "Package custom icons with the bean?"},
        {"BIP:st inherit props", "Display parent class properties with this bean's properties?"},
        {"BIP:st customizer", "Create a customizer for the bean?"},
        {"SP:author", "Author"},
        {"SP:company", "Company"},
        {"SP:years", "Copyright years"},
        {"SP:notice", "Notice"},
        {"SP:package", "Package prefix"},
        {"SP:base dir", "Base directory"},
        {"SP:bdk dir", "BDK directory"},
        {"SP:shared dir", "Shared directory for generated beans"},
        {"SP:st bdk dir", "Location of the Bean Development Kit"},
        {"SP:st shared dir", "Use a shared directory for beans? (no: one for each bean)"},
        {"CD:c bean", "Compiling the bean"},
        {"CD:c beaninfo", "Compiling the BeanInfo"},
        {"CD:c customizer", "Compiling the customizer"},
        {"CD:done", "Compiled."},
        {"CD:failed", "The compile failed; see the output."},
        {"GD:title", "Generate"},
        {"GD:generate", "Generate"},
        {"GD:close", "Close"},
        {"GD:done", "The files are written."},
        {"H:product", "Product Information"},
        {"H:licence", "Licence Agreement"},
        {"H:faq", "Frequently Asked Questions"},
        {"H:help", "Help"},
    };
}
