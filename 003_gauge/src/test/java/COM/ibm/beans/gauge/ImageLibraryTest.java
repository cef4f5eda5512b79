package COM.ibm.beans.gauge;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.util.Vector;
import org.junit.Test;

public class ImageLibraryTest {

    /** A 4 by 2 image: red, green, blue, white over black, black, black, gray. */
    static BufferedImage source() {
        BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
        int[] top = { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff };
        for (int x = 0; x < 4; x++) {
            image.setRGB(x, 0, top[x]);
            image.setRGB(x, 1, 0xff000000);
        }
        image.setRGB(3, 1, 0xff808080);
        return image;
    }

    /** The pixels of an image, row by row, with its width first. */
    static int[] pixels(Image image) throws Exception {
        PixelGrabber pg = new PixelGrabber(image, 0, 0, -1, -1, true);
        assertTrue(pg.grabPixels(5000));
        int[] p = (int[]) pg.getPixels();
        int[] result = new int[p.length + 1];
        result[0] = pg.getWidth();
        System.arraycopy(p, 0, result, 1, p.length);
        return result;
    }

    @Test
    public void imagesAreReflectedRotatedRecolouredMadeTransparentAndCut() throws Exception {
        Image src = source();
        int[] flipped = pixels(ImageManipulator.createReflectedImage(src, ImageManipulator.LEFT_TO_RIGHT));
        assertEquals(0xffffffff, flipped[1]);
        assertEquals(0xffff0000, flipped[4]);

        int[] turned = pixels(ImageManipulator.createRotatedImage(src, ImageManipulator.CLOCKWISE_90));
        assertEquals(2, turned[0]);
        assertEquals(0xff000000, turned[1]);
        assertEquals(0xffff0000, turned[2]);

        int[] exchanged = pixels(ImageManipulator.createColorExchangedImage(src, new Color(0x00ff00), Color.yellow));
        assertEquals(0xffffff00, exchanged[2]);
        assertEquals(0xffff0000, exchanged[1]);

        int[] near = pixels(ImageManipulator.createColorExchangedImage(src, new Color(0x7a7a7a), Color.cyan, 8,
                                                                         new RegionRectangle(new Rectangle(2, 1, 2, 1))));
        assertEquals(0xff00ffff, near[8]);
        assertEquals(0xff000000, near[5]);

        int[] clear = pixels(ImageManipulator.createTransparentImage(src, Color.blue));
        assertEquals(0, clear[3] >>> 24);
        assertEquals(0xff, clear[1] >>> 24);

        Image[] parts = ImageManipulator.createSubsetImages(src, 2);
        assertEquals(2, parts.length);
        int[] right = pixels(parts[1]);
        assertEquals(2, right[0]);
        assertEquals(0xff0000ff, right[1]);
    }

    @Test
    public void regionsCombine() {
        Region oval = new RegionOval(10, 10, 5);
        assertTrue(oval.contains(10, 10));
        assertTrue(oval.contains(14, 10));
        assertFalse(oval.contains(14, 14));
        Region outside = new RegionInverse(oval);
        assertFalse(outside.contains(10, 10));
        assertTrue(outside.contains(14, 14));
        Vector parts = new Vector();
        parts.addElement(new RegionRectangle(new Rectangle(0, 0, 20, 10)));
        parts.addElement(oval);
        Region upperHalf = new RegionIntersection(parts);
        assertTrue(upperHalf.contains(10, 7));
        assertFalse(upperHalf.contains(10, 12));
    }
}
