/*
 * Supplies bean introspection with an icon, loading acctid.gif whatever icon kind is requested.
 */
package com.ibm.beans.demos.a401k.acctid;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class AccountIDBeanInfo extends SimpleBeanInfo {


    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

    public Image getIcon(int iconKind) {
        return loadImage("acctid.gif");
    }
        
}
