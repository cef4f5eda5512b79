package COM.ibm.beans.gauge;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/**
 * Flips or rotates images pixel by pixel, for setting up
 * the indication images.
 */
class FlipImageFilter implements ImageObserver {
   /**
    * Transform code: 0 reverses rows top to bottom, 90 mirrors columns, and 45 and 135 swap rows
    * and columns along one diagonal or the other.
    */
   private int direction;

   /**
    * Return the copyright notice
    */
   public static String copyright() {
      return "\n\n(c) Copyright Example Vendor 1997 (1996).\n\n";
   }

   public FlipImageFilter(int type) {
      direction = type;
   }

   public Image flipImage(Image imgsrc) {
      /*Implements an algorithm which maps every input pixel to
             * an output pixel, by reading whole of input image into
             * memory to start with, writing out to new destination array
             * and returning*/
      /*Because of changing sizes, cannot keep everything in
             * the same one array with 45 but may be possible definatey
             * for 90*/
      int srcwidth = imgsrc.getWidth(this);
      int srcheight = imgsrc.getHeight(this);
      int destwidth = srcwidth;
      int destheight = srcheight;
      if (direction  == 45 || direction  == 135) {           /*Because of turning on [,], changes when not square!*/
         destwidth = srcheight;
         destheight = srcwidth;
      }
      // Row length of dest, set per case: the source width when the size is kept, destwidth when
      // width and height swap.
      int pitch = 0;
      int src[] = new int[srcwidth*srcheight];
      int dest[] = new int[destwidth*destheight];
      // Offset 0 and scan size srcwidth make src row-major, so pixel (x, y) is src[y * srcwidth +
      // x].
      PixelGrabber pg = new PixelGrabber(imgsrc, 0, 0, srcwidth, srcheight, src, 0, srcwidth); /*scan lsize is width */
      try {
         // Blocks until all pixels arrive. An interrupt or abort yields null rather than a partial
         // image.
         pg.grabPixels();
      } catch (InterruptedException e) {
         System.err.println("interrupted waiting for pixels!");
         return null;
      }
      if ((pg.status() & ImageObserver.ABORT) != 0) {
         System.err.println("image fetch aborted or errored");
         return null;
      }
      /*Do transformation on each node in turn.
                     For this include a switch for each individual works out how
                     to do the transformation, depending on constant specified.*/
      for (int i = 0; i < srcwidth * srcheight; i++) { /*for each pixel*/
         /*Work out where to apply to in dest array*/
         int val = src[i];
         /*Work co-ordinates out*/
         int xpos = i % srcwidth;
         int ypos = i / srcwidth;
         int destx = 0;
         int desty = 0;
         switch (direction ) {
         case 0: /*[ invert vertical last row bottom, always from left */
            destx = xpos;
            desty = srcheight-1-ypos; /*Last line becoming first*/
            pitch = srcwidth;
            break;
         case 45: /*[ rotate vertical first row (top) to right column (last), always destwidth from left */
            // For a 3x2 source, pixel (0, 0) lands at destx 1, desty 2 of the 2x3 result, index
            // 2*2 + 1 = 5, the last one.
            destx = srcheight-1-ypos;
            desty = srcwidth-1-xpos;
            pitch = destwidth;
            break;
         case 90: /*[ invert horiz last col move to first, always top */
            destx = srcwidth-1-xpos;
            desty = ypos;
            pitch = srcwidth;
            break;
         case 135: /*[ then rotate horizontal left col to top row, always top */
            destx = ypos;
            desty = xpos;
            pitch = destwidth;
            break;
         }
         dest[desty * pitch +  destx] = val;
      }
      /*And throw over all the dest set*/
      return ImageUtils.createImage(destwidth, destheight,
                                                                                                                                                                                                                                                                                                                                                                                      Toolkit.getDefaultToolkit(), dest);
   }

   public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
      /*Pixels are grabbed synchronously, so updates can be ignored.*/
      return true;
   }
}
