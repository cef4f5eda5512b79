/*
 * Builds this tool's text bundle from the inherited Beanery bundle, so the wizard's shared windows
 * show dip wording and its own panels find their keys. getContents copies every key and value pair
 * from the parent's contents into a new, larger array. While copying, it swaps the value for each
 * of eighteen known parent keys with the matching entry of replacementStrings. It then adds all of
 * newStrings after the copied rows. Both tables are static and read-only here, so every call gives
 * the same layout.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.BeaneryTextBundle;

/**
 * DipCreationWizardTextBundle contains all of the translatable
 * strings used in the DipCreationWizard.
 *
 */

public class DipCreationWizardTextBundle extends BeaneryTextBundle {

    /**
    * Contents are an array of pairs.  The first value
    * is a key.  The second value is the entry in the text
    * bundle for that key.
    */

    // Strings which require replacement
    private final static Object[][] replacementStrings = {
        {
            "DW:title untitled", "BeanExtender Dip Creation Wizard - untitled"
        }, {
            "DW:title titled", "BeanExtender Dip Creation Wizard - {0}"
        }, {
            "DW:menu bean", "File"
        }, {
            "DW:load title", "Load Dip Creation Wizard File"
        }, {
            "DW:save title", "Save Dip Creation Wizard File"
        }, {
            "DW:st custom icons", "Package custom icons with dip ?"
        }, {
            "DW:st inherit props", "Display parent class properties with this dip's properties ?"
        }, {
            "DW:st customizer", "Create customizer for dip ?"
        }, {
            "DW:bdk dir", "BeanExtender directory"
        }, {
            "DW:shared dir", "Shared directory for generated dips"
        }, {
            "DW:st bdk dir", "Location of BeanExtender installation"
        }, {
            "DW:st shared dir", "Use shared directory for dips ? (no, create one for each dip)"
        }, {
            "DW:c bean", "Compiling Dip"
        }, {
            "DW:c beaninfo", "Compiling Dip's BeanInfo"
        }, {
            "DW:c customizer", "Compiling Dip's Customizer"
        }, {
            "DW:licence", "Dip Creation Wizard Licence Agreement"
        }, {
            "DW:faq", "Dip Creation Wizard Frequently Asked Questions"
        }, {
            "DW:help", "Dip Creation Wizard Help"
        }
    };

    // new strings for dip tool
    private final static Object[][] newStrings = {
        // tabs
        {
            "DW:dip tab", "Dip"
        }, {
            "DW:listener tab", "Listeners"
        }, {
            "DW:method tab", "Methods"
        },
        // fields on dip panel
        {
            "DW:name", "Dip Name"
        }, {
            "DW:package", "Dip Package"
        }, {
            "DW:type", "Dip Type"
        }, {
            "DW:dippableType", "Applicable To"
        }, {
            "DW:priority", "Priority"
        }, {
            "DW:removable", "Removable"
        }, {
            "DW:worksWith", "Allow other dips"
        }, {
            "DW:comment", "Class comment"
        },
        // strings for tips
        {
            "DW:st name", "Name of dip.  No spaces or punctuation permitted"
        }, {
            "DW:st package", "Package for dip.  Dot-separated string - no spaces permitted"
        }, {
            "DW:st type", "Type of dip"
        }, {
            "DW:st dippableType", "Type of bean to which dip can be applied.  Specify java.lang.Object for all beans.  Can be class or interface"
        }, {
            "DW:st priority", "Priority of dip.  Higher number means dip gets called earlier.  Default 500"
        }, {
            "DW:st removable", "Specify whether dip is allowed to be removed from its dippable bean"
        }, {
            "DW:st worksWith", "Specify whether other dips are allowed to be applied after this one"
        }, {
            "DW:st comment", "Comment explaining this dip"
        },
        // listener names
        {
            "DW:methodCall", "DipMethodCallListener"
        }, {
            "DW:methodVeto", "DipMethodVetoListener"
        }, {
            "DW:propertyChange", "DipPropertyChangeListener"
        }, {
            "DW:propertyVeto", "DipPropertyVetoListener"
        }, {
            "DW:eventFire", "DipEventFireListener"
        }, {
            "DW:eventVeto", "DipEventVetoListener"
        },
        // strings used by listeners
        {
            "DW:hookAll", "Hook all methods"
        }, {
            "DW:hookSelected", "Hook selected methods"
        },
        // strings for listener tips
        {
            "DW:st methodCall", "Receive notification after method calls"
        }, {
            "DW:st methodVeto", "Receive notification before method calls; option to veto"
        }, {
            "DW:st propertyChange", "Receive notification after property changes"
        }, {
            "DW:st propertyVeto", "Receive notification before property changes; option to veto"
        }, {
            "DW:st eventFire", "Receive notification after event fires"
        }, {
            "DW:st eventVeto", "Receive notification before event fires; option to veto"
        }, {
            "DW:st selectedListener", "Choose which kind of listeners are desired"
        }, {
            "DW:st hookAll", "Hook all methods, properties, or events"
        }, {
            "DW:st hookSelected", "Hook selected methods, properties, or events"
        }, {
            "DW:st hookThese", "Select which methods to hook"
        },
        // used by dip
        {
            "DW:fail methodDescriptor", "getMethodDescriptors returned null"
        }, {
            "DW:fail propertyDescriptor", "getPropertyDescriptors returned null"
        },
        // method names
        {
            "DW:constructor", "constructor"
        }, {
            "DW:finalize", "finalize"
        }, {
            "DW:readObject", "readObject"
        }, {
            "DW:writeObject", "writeObject"
        }, {
            "DW:createImplementation", "createImplementation"
        }, {
            "DW:releaseImplementation", "releaseImplementation"
        }, {
            "DW:includeInMorphedClass", "includeInMorphedClass"
        },
        // method strings for tips
        {
            "DW:st constructor", "Generate code skeleton for default constructor"
        }, {
            "DW:st finalize", "Generate code skeleton for finalize()"
        }, {
            "DW:st readObject", "Generate code skeleton for readObject()"
        }, {
            "DW:st writeObject", "Generate code skeleton for writeObject()"
        }, {
            "DW:st createImplementation", "Generate code skeleton for createImplementation()"
        }, {
            "DW:st releaseImplementation", "Generate code skeleton for releaseImplementation()"
        }, {
            "DW:st includeInMorphedClass", "Generate code skeleton for includeInMorphedClass()"
        }
    };

    private static final String kBeanExtenderIBMCopyright =
            "(c) Copyright Example Vendor 1997";

    /**
     * getContents returns the array of pairs making up the text bundle strings
     *
     */

    public Object[][] getContents() {
        // The parent array is only read. Each row of the result is a new two-slot array that holds
        // the same key and value objects as the parent row, or a replacement value where one
        // applies.
        Object[][] contents = super.getContents();
        // Replacements overwrite rows in place and add none, so only newStrings adds length.
        // newStrings holds 53 pairs, so a parent with 40 pairs gives a 93-row result. A newStrings
        // key that is also a parent key would appear twice.
        Object[][] result = new Object[contents.length + newStrings.length][2];

        // i is declared outside the loop because its final value, the parent's length, is where
        // the appended pairs start.
        int i;
        for (i = 0; i < contents.length; i++) {
            // The key is copied before any test because every test below compares result[i][0]. A
            // parent key of null would throw a NullPointerException at the first equals call.
            result[i][0] = contents[i][0];
            result[i][1] = contents[i][1];
            // change values of original strings
            if (result[i][0].equals("B:title untitled")) {
                // Only the second column of replacementStrings is read, picked by a fixed index.
                // Its own DW: keys are never matched and never added as keys. Reordering or
                // inserting rows in replacementStrings therefore shifts which text each parent key
                // gets.
                result[i][1] = replacementStrings[0][1];
            }
            // The values for these titled keys keep the {0} placeholder, so a caller's message
            // formatting can still insert the file name.
            if (result[i][0].equals("B:title titled")) {
                result[i][1] = replacementStrings[1][1];
            }
            if (result[i][0].equals("B:menu bean")) {
                result[i][1] = replacementStrings[2][1];
            }
            if (result[i][0].equals("B:load title")) {
                result[i][1] = replacementStrings[3][1];
            }
            if (result[i][0].equals("B:save title")) {
                result[i][1] = replacementStrings[4][1];
            }
            // The tests are separate ifs, not an else-if chain. Each parent key differs from the
            // others, so a row gets at most one replacement, and a key not listed keeps its parent
            // value.
            if (result[i][0].equals("BIP:st custom icons")) {
                result[i][1] = replacementStrings[5][1];
            }
            if (result[i][0].equals("BIP:st inherit props")) {
                result[i][1] = replacementStrings[6][1];
            }
            if (result[i][0].equals("BIP:st customizer")) {
                result[i][1] = replacementStrings[7][1];
            }
            // These two settings-panel labels and their tips below swap the Beanery names for
            // BeanExtender wording.
            if (result[i][0].equals("SP:bdk dir")) {
                result[i][1] = replacementStrings[8][1];
            }
            if (result[i][0].equals("SP:shared dir")) {
                result[i][1] = replacementStrings[9][1];
            }
            if (result[i][0].equals("SP:st bdk dir")) {
                result[i][1] = replacementStrings[10][1];
            }
            if (result[i][0].equals("SP:st shared dir")) {
                result[i][1] = replacementStrings[11][1];
            }
            // These replace the progress labels shown while each generated class is compiled.
            if (result[i][0].equals("CD:c bean")) {
                result[i][1] = replacementStrings[12][1];
            }
            if (result[i][0].equals("CD:c beaninfo")) {
                result[i][1] = replacementStrings[13][1];
            }
            if (result[i][0].equals("CD:c customizer")) {
                result[i][1] = replacementStrings[14][1];
            }
            // These replace the help window titles; the file names for those windows come from the
            // wizard class, not from here.
            if (result[i][0].equals("H:licence")) {
                result[i][1] = replacementStrings[15][1];
            }
            if (result[i][0].equals("H:faq")) {
                result[i][1] = replacementStrings[16][1];
            }
            if (result[i][0].equals("H:help")) {
                result[i][1] = replacementStrings[17][1];
            }
        }

        // add new string pairs
        for (int j = 0; j < newStrings.length; j++) {
            // i still equals contents.length here, so new pair j lands at row contents.length + j.
            // With 40 parent pairs, "DW:dip tab" lands at row 40 and the last method tip lands at
            // row 92.
            result[i + j][0] = newStrings[j][0];
            result[i + j][1] = newStrings[j][1];
        }
        // The dip panels and the generator's validation look up the DW: keys added here through
        // the bundle that DipCreationWizard loads, so removing a pair here breaks those lookups at
        // run time.
        return result;
    }
}
