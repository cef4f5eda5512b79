package COM.ibm.beans.gauge;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Paints colour gradients into images, and tiles images over an area. The gradient images are
 * made from pixels, so no display is needed for them.
 */
class Fill {

    /**
     * An image the size of the region's bounds, its top left at the bounds' corner, transparent
     * outside the region. The colour follows the angle around a centre: the gradient's start at
     * startDeg, its end at startDeg + arcDeg (degrees counter-clockwise from the right). The
     * centre lies off the bounds' middle by the given per cent of the half width and height.
     */
    static Image createArcImage(ColorGradient gradient, Region region, Point centre, int startDeg, int arcDeg) {
        Rectangle b = region.getBounds();
        double cx = b.x + b.width / 2.0 + centre.x * b.width / 200.0;
        double cy = b.y + b.height / 2.0 + centre.y * b.height / 200.0;
        int[] pixels = new int[Math.max(0, b.width * b.height)];
        for (int y = 0; y < b.height; y++)
            for (int x = 0; x < b.width; x++) {
                if (!region.contains(b.x + x, b.y + y))
                    continue;
                double angle = Math.toDegrees(Math.atan2(cy - (b.y + y), (b.x + x) - cx));
                double d = angle - startDeg;
                if (arcDeg < 0) {
                    while (d > 0)
                        d -= 360;
                    while (d <= -360)
                        d += 360;
                } else {
                    while (d < 0)
                        d += 360;
                    while (d >= 360)
                        d -= 360;
                }
                double t = arcDeg == 0 ? 0 : d / arcDeg;
                pixels[y * b.width + x] = gradient.colorAt(Math.min(1, t)).getRGB();
            }
        return ImageUtils.createImage(b.width, b.height, Toolkit.getDefaultToolkit(), pixels);
    }

    /**
     * An image the size of the region's bounds, transparent outside the region, whose colour
     * runs from the gradient's start at the centre to its end at the farthest corner.
     */
    static Image createRadialImage(ColorGradient gradient, Region region, Point centre) {
        Rectangle b = region.getBounds();
        double cx = b.width / 2.0 + centre.x * b.width / 200.0;
        double cy = b.height / 2.0 + centre.y * b.height / 200.0;
        double far = 0;
        for (int corner = 0; corner < 4; corner++)
            far = Math.max(far, Math.hypot((corner & 1) * b.width - cx, (corner >> 1) * b.height - cy));
        int[] pixels = new int[Math.max(0, b.width * b.height)];
        for (int y = 0; y < b.height; y++)
            for (int x = 0; x < b.width; x++)
                if (region.contains(b.x + x, b.y + y))
                    pixels[y * b.width + x] =
                        gradient.colorAt(far == 0 ? 0 : Math.hypot(x - cx, y - cy) / far).getRGB();
        return ImageUtils.createImage(b.width, b.height, Toolkit.getDefaultToolkit(), pixels);
    }

    /**
     * An image of the size whose colour runs along the direction of the angle (degrees
     * counter-clockwise from the right: 0 runs across, 270 runs down).
     */
    static Image createLinearImage(ColorGradient gradient, Dimension size, int angleDeg) {
        int w = Math.max(0, size.width);
        int h = Math.max(0, size.height);
        double dx = Math.cos(Math.toRadians(angleDeg));
        double dy = -Math.sin(Math.toRadians(angleDeg));
        double low = Math.min(0, dx * (w - 1)) + Math.min(0, dy * (h - 1));
        double high = Math.max(0, dx * (w - 1)) + Math.max(0, dy * (h - 1));
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                pixels[y * w + x] = gradient.colorAt(high == low ? 0 : (x * dx + y * dy - low) / (high - low)).getRGB();
        return ImageUtils.createImage(w, h, Toolkit.getDefaultToolkit(), pixels);
    }

    /**
     * Covers the area at (x, y) of width by height with copies of the image, the grid shifted
     * by the offsets.
     */
    static void renderTiledImage(Graphics g, Image image, int width, int height, int xOffset, int yOffset, int x, int y) {
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        if (iw <= 0 || ih <= 0)
            return;
        Graphics clip = g.create(x, y, width, height);
        int sx = -((xOffset % iw + iw) % iw);
        int sy = -((yOffset % ih + ih) % ih);
        ImageManipulator.renderRepeatedImage(clip, image, (width - sx + iw - 1) / iw, (height - sy + ih - 1) / ih, sx, sy);
        clip.dispose();
    }

    /**
     * The same with a set of images, the first one's size for each tile, picked in the order
     * that flow gives (one of ImageManipulator's flows).
     */
    static void renderTiledImage(Graphics g, Image[] images, int width, int height, int xOffset, int yOffset, int x, int y, int flow) {
        int iw = images[0].getWidth(null);
        int ih = images[0].getHeight(null);
        if (iw <= 0 || ih <= 0)
            return;
        Graphics clip = g.create(x, y, width, height);
        int sx = -((xOffset % iw + iw) % iw);
        int sy = -((yOffset % ih + ih) % ih);
        ImageManipulator.renderRepeatedImage(clip, images, (width - sx + iw - 1) / iw, (height - sy + ih - 1) / ih, sx, sy, flow);
        clip.dispose();
    }
}
