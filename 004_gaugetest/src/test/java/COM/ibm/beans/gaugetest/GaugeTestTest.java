/*
 * Checks that a GaugeTest, given an increment and an interval, changes its value property on a
 * timer and turns back at its bounds.
 */
package COM.ibm.beans.gaugetest;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import org.junit.Test;

public class GaugeTestTest {

    @Test
    public void valueBouncesBetweenTheBoundsEveryInterval() throws Exception {
        GaugeTest gauge = new GaugeTest();
        final Vector values = new Vector();
        gauge.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("value".equals(e.getPropertyName()))
                    synchronized (values) {
                        values.addElement(e.getNewValue());
                        values.notifyAll();
                    }
            }
        });
        gauge.setIncrement(30);
        long start = System.currentTimeMillis();
        gauge.setInterval(20);
        // Waits in 100 ms slices, up to 10 seconds, for eight value events; the listener adds each
        // value and notifies under the same lock.
        synchronized (values) {
            while (values.size() < 8 && System.currentTimeMillis() - start < 10000)
                values.wait(100);
        }
        long took = System.currentTimeMillis() - start;

        // Steps of 30 from 0: 90 + 30 is held at 100, then the value falls to 10, and 10 - 30 is
        // held at 0.
        long[] expected = { 30, 60, 90, 100, 70, 40, 10, 0 };
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], ((Long) values.elementAt(i)).longValue());
        // Eight steps 20 ms apart need at least 160 ms, counted from before the interval was set.
        assertTrue("8 steps of 20 ms took " + took, took >= 8 * 20);
    }

}
