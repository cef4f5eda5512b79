package COM.ibm.beans.gauge;

import java.awt.Color;

/**
 * A colour with an alpha value, and the fruit colours the gauges use by default.
 */
public class AlphaColor extends Color {

    public static final AlphaColor lime = new AlphaColor(128, 255, 0, 255);
    public static final AlphaColor cherry = new AlphaColor(208, 16, 48, 255);
    public static final AlphaColor blueberry = new AlphaColor(64, 64, 208, 255);

    public AlphaColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }

    /**
     * The colour as 0xAARRGGBB.
     */
    public int getRGBA() {
        return getRGB();
    }

    /**
     * Black on light colours, white on dark ones.
     */
    public static Color contrastingColor(Color c) {
        int luminance = (299 * c.getRed() + 587 * c.getGreen() + 114 * c.getBlue()) / 1000;
        return luminance >= 128 ? Color.black : Color.white;
    }
}
