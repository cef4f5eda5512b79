package COM.ibm.beans.charting;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo so we can just define the methods we want. Overrides getIcon method to supply icon to be used in
 * BeanBox.
 *
 */
public class ChartBeanInfo extends SimpleBeanInfo
{
    public Image getIcon( int iconKind )
    {
        // Only the 16x16 color icon is supplied; other icon kinds return null.
        if (iconKind == ICON_COLOR_16x16)
            return loadImage( "images/bar.gif");
        else return null;
    }
}
