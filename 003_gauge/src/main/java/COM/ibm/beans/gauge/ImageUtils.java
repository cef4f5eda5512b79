package COM.ibm.beans.gauge;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Makes images from pixels, with no display needed.
 */
class ImageUtils {

    /**
     * A copy of a loaded image.
     */
    static Image createImage(Image source) {
        int width = source.getWidth(null);
        int height = source.getHeight(null);
        int[] pixels = new int[width * height];
        PixelGrabber pg = new PixelGrabber(source, 0, 0, width, height, pixels, 0, width);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            return null;
        }
        return createImage(width, height, Toolkit.getDefaultToolkit(), pixels);
    }

    /**
     * An image of 0xAARRGGBB pixels, row by row.
     */
    static Image createImage(int width, int height, Toolkit toolkit, int[] argb) {
        return toolkit.createImage(new MemoryImageSource(width, height, ColorModel.getRGBdefault(),
                                                         argb, 0, width));
    }

    /**
     * The same; the flag tells that some pixels are partly transparent, which the default
     * colour model keeps anyway.
     */
    static Image createImage(int width, int height, Toolkit toolkit, int[] argb, boolean partlyTransparent) {
        return createImage(width, height, toolkit, argb);
    }
}
