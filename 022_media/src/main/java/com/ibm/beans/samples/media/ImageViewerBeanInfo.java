package com.ibm.beans.samples.media;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for the ImageViewer.
 */
public class ImageViewerBeanInfo extends SimpleBeanInfo {
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
  // Classes are looked up by name on first use and cached here.
    static Class imageViewerClass = null;
    /**
     * These are filled on first use without locking; concurrent first calls may both look up and
     * assign the same class.
     */
    static Class imageViewerCustomizerClass = null;
/**
 * Retrieves the BeanDescriptor for the ImageViewer bean.
 */
public BeanDescriptor getBeanDescriptor() {
  // Naming the customizer class makes builder tools open ImageViewerCustomizer for this bean.
  return
    new BeanDescriptor(
      imageViewerClass != null ? imageViewerClass : (imageViewerClass = classForName("com.ibm.beans.samples.media.ImageViewer")), 
      imageViewerCustomizerClass != null ? imageViewerCustomizerClass : (imageViewerCustomizerClass = classForName("com.ibm.beans.samples.media.ImageViewerCustomizer")));
}
/**
 *	Gets the bean icon image.
 */
public Image getIcon( int iconKind ) {
  Image img = null;
 
  // Only the two color kinds have icons; any other kind returns null.
  if ( iconKind == ICON_COLOR_16x16 )
    img = loadImage("ImageViewerIconColor16.gif");
 
  if ( iconKind == ICON_COLOR_32x32 )
    img = loadImage("ImageViewerIconColor32.gif");
 
  return img;
}
  // Loads a class by name, turning a missing class into a NoClassDefFoundError.
  static Class classForName(String oldClassName) {
    try {
      return Class.forName(oldClassName); 
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error because getBeanDescriptor cannot declare the checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
