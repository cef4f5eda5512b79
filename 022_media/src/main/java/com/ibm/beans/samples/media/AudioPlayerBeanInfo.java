package com.ibm.beans.samples.media;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 *  Bean information for the AudioPlayer.
 */
public class AudioPlayerBeanInfo extends SimpleBeanInfo {

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

  // Classes are looked up by name on first use and cached here.
    static Class audioPlayerClass = null;
    /**
     * These are filled on first use without locking; concurrent first calls may both look up and
     * assign the same class.
     */
    static Class audioPlayerCustomizerClass = null;

/**
 *  Retrieves the a BeanDescriptor for the AudioPlayer bean.
 *  @return the BeanDescriptor for the AudioPlayer.
 */
  public BeanDescriptor getBeanDescriptor() {
    // Naming the customizer class here makes builder tools open AudioPlayerCustomizer for this
    // bean.
    return
      new BeanDescriptor(
	audioPlayerClass != null ? audioPlayerClass : (audioPlayerClass = classForName("com.ibm.beans.samples.media.AudioPlayer")), 
	audioPlayerCustomizerClass != null ? audioPlayerCustomizerClass : (audioPlayerCustomizerClass = classForName("com.ibm.beans.samples.media.AudioPlayerCustomizer")));
  }

  /**
   * Retrieves the icon image of the AudioPlayer
   *
   * @param    iconKind  the kind of icon requested
   *
   * @return   Image
   */
  public java.awt.Image getIcon(int iconKind) {
    // Any other icon kind, such as the monochrome ones, returns null, meaning no icon.
    java.awt.Image image = null;

    if (iconKind == ICON_COLOR_16x16) {
      image = loadImage("AudioPlayerIconColor16.gif");
    }

    if (iconKind == ICON_COLOR_32x32) {
      image = loadImage("AudioPlayerIconColor32.gif");
    }

    return image;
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
