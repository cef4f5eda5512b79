package com.ibm.beans.demos.travel;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

////////////////////////////////////////////////////////////////////////////////
/// FILE: ItineraryBeanInfo.java
/// description:----------------
/// This class lets us customize the bean by providing a custom icon.
///
/// IMPORTANT NOTE:
/// ---------------
/// - The filename of this *.java file must be the same as the Class Name inside
///   the file, "Itinerary" plus "BeanInfo".
////////////////////////////////////////////////////////////////////////////////

public class ItineraryBeanInfo extends SimpleBeanInfo
{
  /*
   * Override the image location.
   * 
   * @param iconType Can be one of [BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32, BeanInfo.ICON_MONO_16x16, BeanInfo.ICON_MONO_32x32]
   * 
   * @return Image
   */
  public Image getIcon(int iconType)
  { 
    // The same image is returned for every iconType. loadImage resolves the name relative to this
    // class and yields null if the resource is missing.
    return loadImage("itinerary.gif");
  }
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
