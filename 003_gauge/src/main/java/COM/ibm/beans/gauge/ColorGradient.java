package COM.ibm.beans.gauge;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * A run of colour segments, each blending from one colour to another over its share of the
 * whole; a segment's share is its length against the sum of all lengths.
 */
public class ColorGradient implements Serializable {

    public static final ColorGradient charcoal =
        new ColorGradient(new Color(48, 48, 48), new Color(160, 160, 160), 1, 1);

    /** Each segment is { Color from, Color to, Integer length }. */
    private Vector segments = new Vector();

    public ColorGradient() {
    }

    public ColorGradient(Color from, Color to, int length, int span) {
        add(from, to, length, span);
    }

    /**
     * Appends a segment; the gauges give its length twice.
     */
    public void add(Color from, Color to, int length, int span) {
        segments.addElement(new Object[] { from, to, new Integer(Math.max(0, length)) });
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /**
     * The segments in the other order, each running the other way.
     */
    public ColorGradient reverse() {
        ColorGradient r = new ColorGradient();
        for (int i = segments.size() - 1; i >= 0; i--) {
            Object[] s = (Object[]) segments.elementAt(i);
            r.segments.addElement(new Object[] { s[1], s[0], s[2] });
        }
        return r;
    }

    /**
     * The colour at a place from 0 (the start) to 1 (the end).
     */
    public AlphaColor colorAt(double place) {
        int total = 0;
        for (int i = 0; i < segments.size(); i++)
            total += length(i);
        double at = Math.max(0, Math.min(1, place)) * total;
        for (int i = 0; i < segments.size(); i++) {
            int len = length(i);
            Object[] s = (Object[]) segments.elementAt(i);
            if (at <= len || i == segments.size() - 1) {
                double f = len == 0 ? 1 : Math.min(1, at / len);
                return blend((Color) s[0], (Color) s[1], f);
            }
            at -= len;
        }
        return new AlphaColor(0, 0, 0, 0);
    }

    /**
     * n colours evenly spaced from the start to the end.
     */
    public AlphaColor[] getColorArray(int n) {
        AlphaColor[] colors = new AlphaColor[Math.max(0, n)];
        for (int i = 0; i < colors.length; i++)
            colors[i] = colorAt(n == 1 ? 0 : i / (double) (n - 1));
        return colors;
    }

    private int length(int i) {
        return ((Integer) ((Object[]) segments.elementAt(i))[2]).intValue();
    }

    private static AlphaColor blend(Color a, Color b, double f) {
        return new AlphaColor((int) Math.round(a.getRed() + (b.getRed() - a.getRed()) * f),
                              (int) Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * f),
                              (int) Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * f),
                              (int) Math.round(a.getAlpha() + (b.getAlpha() - a.getAlpha()) * f));
    }

    public boolean equals(Object o) {
        if (!(o instanceof ColorGradient))
            return false;
        Vector other = ((ColorGradient) o).segments;
        if (other.size() != segments.size())
            return false;
        for (int i = 0; i < segments.size(); i++)
            if (!java.util.Arrays.equals((Object[]) segments.elementAt(i), (Object[]) other.elementAt(i)))
                return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        for (int i = 0; i < segments.size(); i++)
            h = 31 * h + java.util.Arrays.hashCode((Object[]) segments.elementAt(i));
        return h;
    }
}
