/*
 * Launches beans through BeanLauncher.main: a component bean must show in a frame titled with its
 * class name, and a bean that is not a component must open no frame at all.
 */
package com.ibm.beans.tools;

import static org.junit.Assert.*;

import COM.ibm.beans.gaugetest.GaugeTest;
import java.awt.Component;
import java.awt.Frame;
import org.junit.Test;

public class BeanLauncherTest {

    /** The component that a launched frame of that title shows. */
    public static Component launched(String title) {
        Frame[] frames = Frame.getFrames();
        // Takes the last match in getFrames order; since fail throws, null is never returned.
        for (int i = frames.length - 1; i >= 0; i--)
            if (title.equals(frames[i].getTitle()) && frames[i].isShowing())
                return frames[i].getComponent(0);
        fail("no frame " + title);
        return null;
    }

    @Test
    public void aBeanShowsInAFrame() throws Exception {
        BeanLauncher.main(new String[] { "COM.ibm.beans.gaugetest.GaugeTest" });
        Component bean = launched("COM.ibm.beans.gaugetest.GaugeTest");
        assertTrue(bean instanceof GaugeTest);
        assertTrue(bean.isShowing());
        // The launched gauge is expected to show at 50 by 30.
        assertEquals(new java.awt.Dimension(50, 30), bean.getSize());
    }

    @Test
    public void aBeanThatIsNoComponentIsMadeWithoutAWindow() throws Exception {
        // The frame count before and after the launch must stay the same.
        int frames = Frame.getFrames().length;
        BeanLauncher.main(new String[] { "com.ibm.beans.demos.a401k.b401kDap" });
        assertEquals(frames, Frame.getFrames().length);
    }
}
