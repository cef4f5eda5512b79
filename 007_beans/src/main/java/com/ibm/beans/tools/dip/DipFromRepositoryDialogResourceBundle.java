/*
 * Supplies the English texts of the dialog that applies dips from repositories, as a
 * ListResourceBundle over one static table of key and text pairs.
 */
package com.ibm.beans.tools.dip;

import java.util.ListResourceBundle;

/**
 * Texts of the dialog that applies dips from repositories.
 */
public class DipFromRepositoryDialogResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * noBeans_Error is a MessageFormat pattern whose {0} receives the location that yielded no
     * bean.
     */
    static final Object[][] contents = {
        {"cancel_button", "Close"},
        {"sel_bean", "Dippable beans:"},
        {"sel_dip", "Dips:"},
        {"sel_loc", "Save the dipped beans to:"},
        {"dips_applied", "Dips applied:"},
        {"apply_button", "Apply Dips"},
        {"load_button", "Load..."},
        {"noBeans_Error", "{0} holds no bean of the kind needed here."},
        {"ill_constructor_Error", "This constructor cannot be used."},
    };
}
