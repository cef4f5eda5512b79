/*
 * Gives the morph tool controller's messages as key and text pairs for a ListResourceBundle
 * lookup; the key's suffix tells the kind of text: _Info for progress, _Error for a failure that
 * is reported, _Except for a text carried by an exception.
 */
package com.ibm.beans.tools.dip;

import java.util.ListResourceBundle;

/**
 * Messages of the morph tool controller.
 */
public class MorphControllerResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * The placeholders {0} and {1} take arguments by position when a text is read through
     * MessageFormatter; saveMorph_Info and noRepo_Error take two, missingView_Except and the two
     * name-choice texts none, and the rest one.
     */
    static final Object[][] contents = {
        {"bean2morph_Info", "Morphing {0}"},
        {"cnf_Error", "The class {0} cannot be found."},
        {"compileMorph_Info", "Compiling {0}"},
        {"compiler_Error", "The generated source did not compile; see the error log."},
        {"genMorph_Info", "Generating the dippable class for {0}"},
        {"iae_Error", "The class {0} cannot be accessed."},
        {"ie_Error", "The class {0} cannot be introspected."},
        {"incorrectURL_Error", "The repository of {0} has an incorrect URL."},
        {"ine_Error", "The class {0} cannot be instantiated."},
        {"ioe_Error", "The bean {0} cannot be read."},
        {"missingBean_Error", "The bean {0} is not in the repository."},
        {"missingView_Except", "The morph tool needs a view."},
        {"morphComplete_Info", "{0} is morphed."},
        {"noDip_Error", "The dip {0} has no customizer; it is added with its default settings."},
        {"noRepo_Error", "The repository {0} cannot be opened to save into {1}."},
        {"nullIfaceName_Except", "Choose an interface to aggregate with."},
        {"nullclsName_Except", "Choose a class to morph."},
        {"saveMorph_Info", "Saving {0} into {1}"},
        {"unknownURL_Error", "No repository holds the class {0}."},
    };
}
