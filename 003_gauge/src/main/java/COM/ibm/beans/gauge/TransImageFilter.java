/*
 * Rewrites the alpha of chosen pixels in an image. filterImage copies all pixels into an ARGB int
 * array with PixelGrabber, passes each one with its x and y through filterRGB, and rebuilds the
 * image with ImageUtils.createImage. The alpha-only constructors change every pixel. The colour
 * constructors change only pixels whose RGB matches the colour, either exactly or within the
 * tolerance per channel. An optional Region limits which coordinates are touched, and pixels whose
 * alpha is already 0 are left as they are.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

class TransImageFilter {

    public static String copyright() 
    { 
	return "\n\n(c) Copyright Contoso 1997 (1996).\n\n";
    }

   /**
    * The masks split a pixel into ARGB parts: alpha in the top byte, then red, green and blue.
    */
   private static final int ALPHAMASK = 0xff000000;
   private static final int REDMASK   = 0x00ff0000;
   private static final int GREENMASK = 0x0000ff00;
   private static final int BLUEMASK  = 0x000000ff;
   private static final int COLORONLYMASK  = 0x00ffffff;

   private int _transparentColor;
   private int _newAlpha;
   private int _tolerance;
   /**
    * Set to true only by the alpha-only constructors. When it is false, pixels must match the
    * colour.
    */
   private boolean filterEntireImage = false;
   private Region _region;
   /**
    * Scratch fields that extractRGB fills with the channels of the colour to match, for
    * checkTolerance. They are per-instance state written during filtering.
    */
   private int red, green, blue;

   public TransImageFilter (int newAlpha) {
      this(newAlpha, null);
   }
		
   public TransImageFilter (int newAlpha, Region r) {
      _newAlpha = newAlpha;
      _region = r;
      filterEntireImage = true;
   }


   public TransImageFilter (int transparentColor, int newAlpha, int tolerance) {
      this(transparentColor, newAlpha, tolerance, null);
   }


   public TransImageFilter (int transparentColor, int newAlpha, int tolerance, Region r) {
      // Drops the alpha byte, so matching compares only RGB.
      _transparentColor = COLORONLYMASK & transparentColor;
      _newAlpha = newAlpha;
      _tolerance = tolerance;
      _region = r;
   }


   /**
    * Returns null if the wait for pixels is interrupted or the fetch aborts.
    */
   public Image filterImage (Image img) {

      int width = img.getWidth(null);
      int height = img.getHeight(null);
      int pixels[] = new int[width * height];
      PixelGrabber pg = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
      try {
         pg.grabPixels();
      } catch (InterruptedException e) {
         System.err.println("interrupted waiting for pixels!");
         return null;
      }
      if ((pg.status() & ImageObserver.ABORT) != 0) {
         System.err.println("image fetch aborted or errored");
         return null;
      }

      int imgSize = width * height;
      for (int index = 0; index < imgSize; index++) {
         int rgb = pixels[index];
         // Recovers coordinates from the row-major index. For example, with width 10, index 23
         // gives x 3 and y 2.
         int newrgb = filterRGB (index % width, index / width, rgb);
         pixels[index] = newrgb;
      }


      // The last flag is true only when a region is set and the new alpha is below 255.
      return ImageUtils.createImage(width, height, Toolkit.getDefaultToolkit(),
                                               pixels, _region!= null && _newAlpha < 255  );
   }


	
   public int filterRGB (int x, int y, int rgb) {
      int newrgb = rgb;
      if (isInsideRegion(x, y)) {
         // The entire-image mode skips the colour test, but the alpha check below still leaves
         // fully transparent pixels unchanged in both modes.
         if (filterEntireImage || isColorTransparent(rgb)) {
            if ((rgb & ALPHAMASK) != 0)
               newrgb = makeTransparent (rgb, _newAlpha);
         }
      }

      return newrgb;
   }
		
	
   private final boolean isInsideRegion(int x, int y) {
      boolean insideRegion = true;
      if (_region != null) {
         insideRegion = _region.contains(x, y);
      }
      return insideRegion;
   }


   private final boolean isColorTransparent(int rgb) {
      boolean isTransparent = true;
      // A pixel with alpha 0 never counts as a match. A tolerance of 0 means an exact RGB
      // comparison.
      if ((rgb & ALPHAMASK) == 0)
         isTransparent = false;
      else {
         if (_tolerance == 0) {
            if (_transparentColor != (COLORONLYMASK & rgb))
               isTransparent = false;
         } else {
            // The colour channels are extracted again for each pixel before the tolerance test.
            extractRGB (_transparentColor);
            isTransparent = checkTolerance (rgb);
         }
      }
      return isTransparent;
   }
	
	
   private boolean checkTolerance (int rgb) {
      boolean isTransparent = false;
      int rgb_red = extractRed (rgb);
      int rgb_green = extractGreen (rgb);
      int rgb_blue = extractBlue (rgb);
      // Each channel must lie within plus or minus the tolerance. For example, tolerance 10 and a
      // pixel red of 195 accept a target red in 185..205, so 200 passes.
      boolean red_within_tolerance =   (red >= (rgb_red - _tolerance)) &
                                       (red <= (rgb_red + _tolerance));
      boolean green_within_tolerance = (green >= (rgb_green - _tolerance)) &
                                       (green <= (rgb_green + _tolerance));
      boolean blue_within_tolerance =  (blue >= (rgb_blue - _tolerance)) &
                                       (blue <= (rgb_blue + _tolerance));
      if (red_within_tolerance & green_within_tolerance & blue_within_tolerance)
         isTransparent = true;

      return isTransparent;                 
   }	

   /**
    * Keeps the RGB bits and replaces the alpha. For example, 0xFF336699 with alpha 128 becomes
    * 0x80336699, and alpha 0 leaves 0x00336699.
    */
   private final int makeTransparent (int oldrgb, int newAlpha) {
      int newrgb;

      switch (newAlpha) {
         case 0 :
            // total transparency, no color necessary
            newrgb = (oldrgb & COLORONLYMASK);
            break;
         default :
            newrgb = (oldrgb & COLORONLYMASK) | (newAlpha << 24);
            break;
      }
      return newrgb;
   }


   private void extractRGB (int rawrgb) {
      red = extractRed (rawrgb);
      green = extractGreen (rawrgb);
      blue = extractBlue (rawrgb);
   }


   private int extractRed (int rgb) {
      // The mask clears the alpha before the shift, so the result is 0..255. For example,
      // 0xFF336699 gives 0x33.
      return (rgb & REDMASK) >> 16;
   }

	
   private int extractGreen (int rgb) {
      return (rgb & GREENMASK) >> 8;
   }

	
   private int extractBlue (int rgb) {
      return (rgb & BLUEMASK);
   }



}
