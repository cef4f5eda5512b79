package COM.ibm.beans.gauge;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

/**
 * Replaces one colour of an image with another: every pixel whose red, green and blue each lie
 * within the tolerance of the old colour, inside the region if one is given. Alpha is kept.
 */
class ColorExchangeFilter {

    private int oldRGB;
    private int newRGB;
    private int tolerance;
    private Region region;

    ColorExchangeFilter(int oldRGB, int newRGB, int tolerance, Region region) {
        this.oldRGB = oldRGB & 0xffffff;
        this.newRGB = newRGB & 0xffffff;
        this.tolerance = tolerance;
        this.region = region;
    }

    Image filterImage(Image img) {
        int width = img.getWidth(null);
        int height = img.getHeight(null);
        int[] pixels = new int[width * height];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            return null;
        }
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if ((region == null || region.contains(x, y)) && matches(pixels[i]))
                pixels[i] = (pixels[i] & 0xff000000) | newRGB;
        }
        return ImageUtils.createImage(width, height, Toolkit.getDefaultToolkit(), pixels);
    }

    private boolean matches(int rgb) {
        for (int shift = 0; shift <= 16; shift += 8)
            if (Math.abs(((rgb >> shift) & 0xff) - ((oldRGB >> shift) & 0xff)) > tolerance)
                return false;
        return true;
    }
}
