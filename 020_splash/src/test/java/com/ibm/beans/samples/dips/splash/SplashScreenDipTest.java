/*
 * Checks the splash screen dip from both sides. Showing a dipped bean must put up a notice with
 * the configured text and image, and keep the frame disabled until OK is pressed. The dip's
 * customizer must write its text area back to the dip.
 */
package com.ibm.beans.samples.dips.splash;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.samples.media.ImageViewer;
import com.ibm.beans.tools.Shown;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.File;
import java.util.List;
import org.junit.Test;

public class SplashScreenDipTest {

    @Test
    public void showingTheBeanShowsTheNoticeWithItsImageAndText() throws Exception {
        // A real 30 by 20 GIF is written so the notice's image viewer gets a file that exists; the
        // assert compares only its path.
        File picture = File.createTempFile("splash", ".gif");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB),
                                    "gif", picture);
        AccountIDDippable bean = new AccountIDDippable();
        SplashScreenDip dip = new SplashScreenDip();
        dip.setNoticeText("Licensed to the test");
        dip.setImageName(picture.getPath());
        assertTrue(bean.addDip(dip));
        Frame frame = new Frame("bean");
        frame.add(bean);
        // The window list is taken before the frame is shown, so the notice dialog that showing
        // brings up can be told apart from windows already open.
        List before = Shown.windows();
        frame.pack();
        frame.setVisible(true);
        Dialog notice = (Dialog) Shown.waitFor(Dialog.class, before);
        assertEquals("Licensed to the test", ((TextArea) Shown.all(notice, TextArea.class).elementAt(0)).getText());
        assertEquals(picture.getPath(), ((ImageViewer) Shown.all(notice, ImageViewer.class).elementAt(0)).getFileName());
        // The frame stays disabled while the notice is up and is enabled again once OK is pressed.
        assertFalse(frame.isEnabled());
        Shown.press(notice, "OK");
        assertTrue(frame.isEnabled());
        assertFalse(notice.isShowing());
        frame.dispose();
    }

    @Test
    public void theCustomizerSetsTheNoticeText() throws Exception {
        SplashScreenDip dip = new SplashScreenDip();
        java.beans.Customizer customizer = (java.beans.Customizer) java.beans.Introspector
            .getBeanInfo(SplashScreenDip.class).getBeanDescriptor().getCustomizerClass().newInstance();
        customizer.setObject(dip);
        TextArea notice = (TextArea) Shown.all((java.awt.Container) customizer, TextArea.class).elementAt(0);
        notice.setText("Welcome");
        // dispatchEvent delivers the TEXT_VALUE_CHANGED event synchronously, so the customizer's
        // listener has copied the text into the dip by the time of the assert.
        notice.dispatchEvent(new java.awt.event.TextEvent(notice, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
        assertEquals("Welcome", dip.getNoticeText());
    }
}
