package COM.ibm.beans.gauge;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

public class ImageManipulator {
    public static String copyright() {
	return "\n\n(c) Copyright Example Widgets Inc. 1997 (1996).\n\n";
    }

    /**
     * Rotation constants are clockwise angles in degrees. Reflection constants are axis angles.
     * NO_REFLECTION is -1 so that it differs from TOP_TO_BOTTOM, which is 0.
     */
    public static final int NO_ROTATION = 0;
    public static final int CLOCKWISE_90 = 90;
    public static final int ANTICLOCKWISE_90 = 270;
    public static final int ROTATE_180 = 180;
    public static final int NO_REFLECTION = -1;
    public static final int TOP_TO_BOTTOM = 0;
    public static final int LEFT_TO_RIGHT = 90;
    public static final int TOPLEFT_TO_BOTTOMRIGHT = 45;
    public static final int TOPRIGHT_TO_BOTTOMLEFT = 135;

    private static final boolean debug = false;

    // Flow modifiers for image gauges
    // resetmask must not interfere with incrementmask
    private static final int resetmask = 3; // Controls whether or not some
					    // bits are reset
    private static final int noreset = 0; // No action is taken
    private static final int resetrow = 1; // Processing is restarted at each
					   // row
    private static final int reset0 = 2; // Processing is restarted at column 0
					 // and continues in subsequent
					 // columns
    private static final int incrementmask = 12; // Controls how much the
						 // counter is incremented
    private static final int incrementZero = 0; // Nothing happens
    private static final int incrementOne = 4; // The counter is incremented one
					       // each time. This causes a
					       // horizontal flow counter to
					       // change images every column,
					       // and a vertical flow counter
					       // to change images every row.
    private static final int incrementHeight = 8; // The counter is incremented
						  // by the number of rows.
						  // This causes a horizontal
						  // flow counter to change
						  // images every row, and a
						  // vertical flow counter to
						  // change images every column.

    public static final int FLOW_HORIZONTAL = incrementOne;
    /**
     * Column-major order. Within a row the index grows by height, and row r restarts at r. With
     * width 3 and height 2: row 0 shows 0,2,4 and row 1 shows 1,3,5.
     */
    public static final int FLOW_VERTICAL = incrementHeight | resetrow;
    /**
     * No increment, so every tile in row r shows image r.
     */
    public static final int ROWS = resetrow;
    /**
     * Every row restarts at 0, so each row shows images 0..width-1.
     */
    public static final int COLUMNS = incrementOne | reset0;
    /**
     * Row r starts at image r and counts up. With width 3: row 0 shows 0,1,2 and row 1 shows
     * 1,2,3.
     */
    public static final int CYCLE = resetrow | incrementOne;

    private ImageManipulator() {
    } // Force unconstruction, since this class is really a bunch of library
      // functions

    /**
     * Creates a reflected version of the image using the specified reflection
     * type
     */
    public static Image createReflectedImage(Image source, int reflection) {
	// Returns a new image even when nothing changes, so the result never is the source object.
	if (reflection == NO_REFLECTION)
	    /*
	     * Always create a new image in case the old one is changed later
	     */
	    return ImageUtils.createImage(source);
	else
	    return new FlipImageFilter(reflection).flipImage(source);
    }

    /**
     * Creates a copy of the image with the old color replaced by the new color
     */
    public static Image createColorExchangedImage(Image source, Color oldColor, Color newColor) {
	return createColorExchangedImage(source, oldColor, newColor, 0, null);
    }

    /**
     * Creates a copy of the image with the old color replaced by the new color
     * with the given tolerance in the given region of the image
     */
    public static Image createColorExchangedImage(Image source, Color oldColor, Color newColor, int tolerance, Region region) {
	ColorExchangeFilter f = new ColorExchangeFilter(oldColor.getRGB(), newColor.getRGB(), tolerance, region);
	return f.filterImage(source);
    }

    /**
     * Creates a copy of the image with the given transparency level
     */
    public static Image createTransparentImage(Image source, int transparency) {
	return createTransparentImage(source, null, transparency, 0, null);
    }

    /**
     * Creates a copy of the image with the given transparency level only in the
     * given region
     */
    public static Image createTransparentImage(Image source, int transparency, Region region) {
	return createTransparentImage(source, null, transparency, 0, region);
    }

    /**
     * Creates a copy of the image with the given color rendered transparent
     */
    public static Image createTransparentImage(Image source, Color color) {
	return createTransparentImage(source, color, 0, 0, null);
    }

    /**
     * Creates a copy of the image with the given color rendered transparent in
     * the given region of the image with an existing transparency level and the
     * given tolerance
     */
    public static Image createTransparentImage(Image source, Color color, int transparency, int tolerance, Region region) {
	TransImageFilter f = null;
	if (color == null)
	    f = new TransImageFilter(transparency, region);
	else
	    f = new TransImageFilter(color.getRGB(), transparency, tolerance, region);
	return f.filterImage(source);
    }

    /**
     * Create a version of the image rotated 90 degrees clockwise
     */
    public static Image createRotatedImage(Image source) {
	return createRotatedImage(source, CLOCKWISE_90);
    }

    /**
     * Create a version of the image rotated clockwise by a multiple of 90
     * degrees
     */
    public static Image createRotatedImage(Image source, int adjustment) {
	adjustment = RotateImageFilter.makeAdjustment(adjustment);
	// The adjustment is normalized first, so equivalent angles still take the no-rotation
	// shortcut.
	if (adjustment == NO_ROTATION)
	    /*
	     * Always create a new image in case the old one is changed later
	     */
	    return ImageUtils.createImage(source);
	else
	    return new RotateImageFilter(adjustment).rotateImage(source);
    }

    /**
     * Create a set of images which represent various portions of the original
     * image. When combined (using renderRepeatedImage()), this results in the
     * original image. The source image is divided horizontally.
     */
    public static Image[] createSubsetImages(Image source, int number) {
	Image image[] = new Image[number];
	int start = 0;
	int count;

	for (count = 0; count < number; count++) {
	    int next;

	    next = start;
	    // Each slice takes the remaining width divided by the slices left, so the remainder goes
	    // to the later slices and the last one ends exactly at the edge. Width 10 split 3 ways
	    // gives 3, 3, 4. The source width must already be known, since getWidth returns -1
	    // otherwise.
	    start += (source.getWidth(null) - start) / (number - count);
	    image[count] = createSubsetImage(source, next, 0, start - next, source.getHeight(null));
	}

	return image;
    }

    /**
     * Used by createSubsetImages to place a rectangle of an image into its own
     * image.
     */
    public static Image createSubsetImage(Image source, int x, int y, int width, int height) {
	// The crop is lazy: pixels are produced through the filter only when the new image is drawn.
	CropImageFilter f = new CropImageFilter(x, y, width, height);
	ImageProducer p = source.getSource();
	ImageProducer q = new FilteredImageSource(p, f);
	Image i = Toolkit.getDefaultToolkit().createImage(q);
	return i;
    }

    /**
     * width and height count tiles, not pixels. The tile size comes from image[0], and the result
     * is null while that size is unknown.
     */
    public static Image createRepeatedImage(Image image[], int width, int height, int flow) {
	Image repeatedImage;

	int sleft = 0;
	int stop = 0;

	int pwidth = image[0].getWidth(null);
	int pheight = image[0].getHeight(null);

	if (pwidth > 0 && pheight > 0) {
	    Component c = new Window(null);
	    // The component needs a peer before createImage returns an off-screen image instead of
	    // null.
	    c.addNotify();
	    repeatedImage = c.createImage(pwidth * width, pheight * height);
	    Graphics g = repeatedImage.getGraphics();
	    renderRepeatedImage(g, image, width, height, sleft, stop, flow);

	    g.dispose();
	    ((Window) c).dispose();
	    return repeatedImage;
	}
	return null;
    }

    /**
     * Draws the single image width by height times, column by column, starting at (sleft, stop).
     */
    public static void renderRepeatedImage(Graphics g, Image image, int width, int height, int sleft, int stop) {

	int pwidth = image.getWidth(null);
	int pheight = image.getHeight(null);

	if (pwidth > 0 && pheight > 0) {
	    int left = sleft;

	    while (left < sleft + pwidth * width) {
		int top = stop;

		while (top < stop + pheight * height) {

		    g.drawImage(image, left, top, null);

		    top += pheight;
		}

		left += pwidth;
	    }
	}
    }

    public static Image createRepeatedImage(Image image, int width, int height) {
	Image repeatedImage;

	int sleft = 0;
	int stop = 0;

	int pwidth = image.getWidth(null);
	int pheight = image.getHeight(null);

	if (pwidth > 0 && pheight > 0) {
	    Component c = new Window(null);
	    c.addNotify();
	    repeatedImage = c.createImage(pwidth * width, pheight * height);
	    Graphics g = repeatedImage.getGraphics();

	    renderRepeatedImage(g, image, width, height, sleft, stop);

	    g.dispose();
	    return repeatedImage;
	}
	return null;
    }

    /**
     * Render an array of images into the given graphics context as a grid of
     * width by height tiles, each the size of the first image. The images of
     * the array are picked in an order determined by flow.
     * 
     * @param g
     *            the graphics context
     * @param image
     *            the image array to print out, which are repeatedly accessed in
     *            a way determined by flow
     * @param width
     *            the number of images that go into one row
     * @param height
     *            the number of images that go into one column
     * @param sleft
     *            the left edge of the grid
     * @param stop
     *            the top edge of the grid
     * @param flow
     *            the way that the array of images is mapped to sub-image
     *            regions
     */

    public static void renderRepeatedImage(Graphics g, Image image[], int width, int height, int sleft, int stop, int flow) {
	int pwidth = image[0].getWidth(null);
	int pheight = image[0].getHeight(null);

	if (pwidth > 0 && pheight > 0) {
	    int oddindex = 0;
	    int evenindex = 0;

	    for (int top = stop; top < stop + pheight * height; top += pheight) {
		for (int left = sleft; left < sleft + pwidth * width; left += pwidth) {

		    // The counter may run past the array, so it wraps around the images.
		    evenindex = oddindex % image.length;

		    g.drawImage(image[evenindex], left, top, null);

		    if ((flow & incrementmask) == incrementOne)
			oddindex++;
		    if ((flow & incrementmask) == incrementHeight)
			oddindex += height;
		}

		// After row r finishes, the next row starts at index r + 1.
		if ((flow & resetmask) == resetrow) {
		    oddindex = (top - stop) / pheight + 1;
		} else if ((flow & resetmask) == reset0) {
		    oddindex = 0;
		}
	    }
	}
    }
}
