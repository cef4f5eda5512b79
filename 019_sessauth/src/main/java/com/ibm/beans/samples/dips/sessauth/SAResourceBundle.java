/*
 * Supplies the Session Authentication dip's English messages and dialog labels as key/value pairs.
 * SAImpl loads this bundle by name through ResourceBundle.getBundle and looks messages up by key,
 * for example the veto text that the vetoable listener throws and the principal class error.
 */
package com.ibm.beans.samples.dips.sessauth;

import java.util.ListResourceBundle;

/*
 * <p>Resource Bundle for this Dip.</p>
 */

public class SAResourceBundle extends ListResourceBundle {
    /**
     * ListResourceBundle builds its key lookup from this array, so a key missing here gives null
     * when SAImpl calls handleGetObject.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys must stay unique. In SA_PRINCIPAL_CLASS, SAImpl fills {0} through MessageFormat with
     * the principal query class name, giving "Principal class com.x.Q not found".
     */
    private static final Object[][] contents = {
        { "SA_FINAL_METHODS", "Unable to apply Session Authentication dip.  Dippable bean contains 'final' methods" },
        { "SA_VETO_NOT_AUTHENTICATED", "Authentication has not completed successfully.  Request is vetoed" },
        { "SA_PRINCIPAL_CLASS", "Principal class {0} not found" },
        { "SA_MAX_RETRY", "Maximum number of authentication attempts exceeded" },
        { "SA_APPLY", "Apply" },
        { "SA_CANCEL", "Cancel" },
        { "SA_PRINCIPAL_LABEL", "Principal class name:" },
        { "SA_PRINCIPAL_QUERY_LABEL", "Principal Query class name:" },
        { "SA_AUTHENTICATOR_LABEL", "Authenticator class name:" },
        { "SA_INVALID_PRINCIPAL_ENTRY", 
            "The value entered for the Principal class name is not a valid class" },
        { "SA_INVALID_PRINCIPAL_QUERY_ENTRY", 
            "The value entered for the Principal Query class name is not a valid class" },
        { "SA_INVALID_AUTHENTICATOR_ENTRY",  
            "The value entered for the Authenticator class name is not a valid class" },
        { "SA_INTROSPECTION_EXCEPTION", "Introspection Exception on specified class" },
        { "SA_INSTANTIATION_EXCEPTION", "Unable to create specified class" },
        { "SA_CUSTOMIZER_DIALOG", "Session Authentication Principal Customization" },
        { "SA_DONE_LABEL", "Done" },
    };
    
    private static final String kBeanExtenderIBMCopyright = 
    "(c) Copyright Example Vendor 1997";

}
