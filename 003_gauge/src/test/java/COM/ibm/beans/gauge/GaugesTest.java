/*
 * Puts one of each gauge kind into a single visible frame for the whole class and checks them from
 * outside: each must step to a new value, clamp values beyond its range, redraw its scale after a
 * new maximum, draw a background, and paint whole frames while being resized. Progress is watched
 * by polling the fields shownValue and shownMaximum with 5 ms sleeps. Drawing is checked by
 * painting into an off-screen image and comparing pixels. The tests share the static gauges, so a
 * test that changes a range puts it back.
 */
package COM.ibm.beans.gauge;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GaugesTest {

    static Frame frame;
    /**
     * Positions matter: the tests take gauges[0] as the Needle, gauges[4] as the BlockIndicator
     * and gauges[8] as the Thermometer.
     */
    static BaseGauge[] gauges;

    @BeforeClass
    public static void show() {
        gauges = new BaseGauge[] { new Needle(), new RAGNeedle(), new Oscilloscope(), new TraceRecorder(),
                                   new BlockIndicator(), new RollingCounter(), new LEDCounter(),
                                   new LightBulbIndicator(), new Thermometer() };
        frame = new Frame("gauges");
        frame.setLayout(new java.awt.FlowLayout());
        for (int i = 0; i < gauges.length; i++)
            frame.add(gauges[i]);
        // Showing the frame lays the gauges out with real sizes; painted builds its image from the
        // gauge's size, and a BufferedImage of width or height 0 cannot be made.
        frame.setSize(780, 600);
        frame.setVisible(true);
    }

    @AfterClass
    public static void hide() {
        frame.dispose();
    }

    /** Waits for the gauge to show the value, and gives the values it showed on the way. */
    static Vector shownOnTheWay(BaseGauge gauge, long value) throws Exception {
        Vector shown = new Vector();
        // Up to 3000 polls of 5 ms, about 15 seconds. Each distinct shown value is kept once, in
        // first-seen order, so a gauge that shows 0, 20 and 45 before reaching 70 yields three
        // entries, while one already at 70 on the first poll yields none.
        for (int i = 0; i < 3000 && gauge.shownValue != value; i++) {
            Long now = new Long(gauge.shownValue);
            if (!shown.contains(now))
                shown.addElement(now);
            Thread.sleep(5);
        }
        assertEquals(gauge.getClass().getName(), value, gauge.shownValue);
        return shown;
    }

    static BufferedImage painted(BaseGauge gauge) {
        BufferedImage image = new BufferedImage(gauge.getWidth(), gauge.getHeight(), BufferedImage.TYPE_INT_RGB);
        gauge.paint(image.getGraphics());
        return image;
    }

    /**
     * Compares pixel by pixel over a's size, so b must be at least as large; the callers pass two
     * paintings of the same gauge.
     */
    static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB(x, y) != b.getRGB(x, y))
                    return false;
        return true;
    }

    @Test
    public void everyGaugeMovesToItsValueAndHoldsItInRange() throws Exception {
        // a gauge that sets no preferred size is laid out at its minimum
        assertEquals(gauges[4].getMinimumSize(), gauges[4].getSize());
        for (int i = 0; i < gauges.length; i++) {
            BaseGauge gauge = gauges[i];
            gauge.setValue(0);
            gauge.synchronize();
            gauge.setValue(70);
            Vector way = shownOnTheWay(gauge, 70);
            // Oscilloscope and TraceRecorder are left out of the stepping check; every other gauge
            // must be seen at two or more distinct values before it shows 70.
            boolean stepped = !(gauge instanceof Oscilloscope || gauge instanceof TraceRecorder);
            if (stepped)
                assertTrue(gauge.getClass().getName() + " jumped", way.size() > 1);
            // setValue clamps: a value 50 above the maximum reads back as the maximum, one 5 below
            // the minimum reads back as the minimum, and the shown value must then reach it.
            gauge.setValue(gauge.getMaximum() + 50);
            assertEquals(gauge.getMaximum(), gauge.getValue());
            shownOnTheWay(gauge, gauge.getMaximum());
            gauge.setValue(gauge.getMinimum() - 5);
            assertEquals(gauge.getMinimum(), gauge.getValue());
            shownOnTheWay(gauge, gauge.getMinimum());
        }
    }

    @Test
    public void aNewRangeRedrawsTheScale() throws Exception {
        Needle needle = (Needle) gauges[0];
        Thermometer thermometer = (Thermometer) gauges[8];
        BufferedImage needleBefore = painted(needle), thermometerBefore = painted(thermometer);
        needle.setMaximum(250);
        thermometer.setMaximum(250);
        // Up to 200 polls of 5 ms for both gauges to show the new maximum before the paintings are
        // compared.
        for (int i = 0; i < 200 && (needle.shownMaximum != 250 || thermometer.shownMaximum != 250); i++)
            Thread.sleep(5);
        assertEquals(250, needle.shownMaximum);
        assertEquals(250, thermometer.shownMaximum);
        assertFalse(same(needleBefore, painted(needle)));
        assertFalse(same(thermometerBefore, painted(thermometer)));
        needle.setMaximum(100);
        thermometer.setMaximum(100);
    }

    @Test
    public void backgroundsAreDrawnBehindNeedleAndThermometer() throws Exception {
        Needle needle = (Needle) gauges[0];
        Thermometer thermometer = (Thermometer) gauges[8];
        BufferedImage plain = painted(needle);
        BorderBackground border = new BorderBackground(BorderBackground.CRAFTED_RAISED, 3, 3, 3);
        needle.setBackground(border);
        needle.repaint();
        BufferedImage framed = painted(needle);
        assertFalse(same(plain, framed));

        BufferedImage tile = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                tile.setRGB(x, y, 0x123456);
        thermometer.setBackground(new TileBackground(tile, 0, 0));
        thermometer.repaint();
        BufferedImage tiled = painted(thermometer);
        // A point 10 pixels in from the right edge, halfway down, must show the tile's colour; the
        // mask drops the alpha byte that getRGB returns.
        assertEquals(0x123456, tiled.getRGB(thermometer.getWidth() - 10, thermometer.getHeight() / 2) & 0xffffff);
    }

    @Test
    public void aResizeWhileTheGaugePaintsLeavesNoBlankFrame() throws Exception {
        final Thermometer thermometer = (Thermometer) gauges[8];
        final java.awt.Dimension size = thermometer.getSize();
        BufferedImage tile = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        tile.setRGB(0, 0, 0x123456);
        thermometer.setBackground(new TileBackground(tile, 0, 0));
        for (int i = 0; i < 300; i++) {
            // The width alternates between the original and one pixel more and is set on the event
            // thread while this thread paints into an image of the original size; each painting
            // must still show the tile colour at the probe point.
            final int width = size.width + i % 2;
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    thermometer.setSize(width, size.height);
                }
            });
            BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
            thermometer.paint(image.getGraphics());
            assertEquals(0x123456, image.getRGB(size.width - 10, size.height / 2) & 0xffffff);
        }
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                thermometer.setSize(size);
            }
        });
    }
}
