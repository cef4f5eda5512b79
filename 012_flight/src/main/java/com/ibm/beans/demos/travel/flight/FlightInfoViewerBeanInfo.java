/*
 * Supplies the viewer's bean icon by loading FlightInfoViewer.gif for every requested icon kind.
 */
package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class FlightInfoViewerBeanInfo extends SimpleBeanInfo
{
    public Image getIcon(int iconKind)
    {
        Image image = null;
        return loadImage("FlightInfoViewer.gif");
    }

   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

}
