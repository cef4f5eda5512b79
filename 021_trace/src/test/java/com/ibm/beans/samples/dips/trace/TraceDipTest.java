package com.ibm.beans.samples.dips.trace;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.tools.Shown;
import java.awt.Color;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

/**
 * The trace display server runs on its default port, 8189, on this machine.
 */
public class TraceDipTest {

    @Test
    public void traceLinesReachTheDisplayServerAndAreSaved() throws Exception {
        List before = Shown.windows();
        // main runs on its own thread because it may not return while the server is serving; the
        // window list taken just before lets waitFor pick out the server's frame.
        Shown.start(new Runnable() {
            public void run() {
                MsgDispServer.main(new String[] { "8189" });
            }
        });
        final MsgDispServer server = (MsgDispServer) Shown.waitFor(MsgDispServer.class, before);
        TextArea display = (TextArea) Shown.all(server, TextArea.class).elementAt(0);

        AccountIDDippable bean = new AccountIDDippable();
        TraceDip dip = new TraceDip();
        dip.setMsgDispHostName("127.0.0.1");
        assertTrue(bean.addDip(dip));
        // The call is repeated every 100 ms, up to 50 times (about five seconds), until its line
        // shows, so the test does not depend on the first call being delivered.
        for (int i = 0; i < 50 && display.getText().indexOf("contains(int,int)") < 0; i++) {
            bean.contains(1, 2);
            Thread.sleep(100);
        }
        // The background change is expected to be traced as a property change whose line contains
        // "background"; the loop below only waits for it.
        bean.setBackground(Color.cyan);
        for (int i = 0; i < 50 && display.getText().indexOf("background") < 0; i++)
            Thread.sleep(100);
        // The display text is the assertion message, so a failure shows what did arrive.
        assertTrue(display.getText(), display.getText().indexOf("contains(int,int)") >= 0);
        assertTrue(display.getText(), display.getText().indexOf("background") >= 0);

        File saved = new File(Files.createTempDirectory("trace").toFile(), "trace.log");
        List open = Shown.windows();
        // Save runs off the test thread because it puts up a file dialog that blocks; chooseFile
        // is given that thread, the windows open before, and the target file to answer with.
        Thread saving = Shown.start(new Runnable() {
            public void run() {
                server.actionPerformed(new ActionEvent(server, ActionEvent.ACTION_PERFORMED, "Save"));
            }
        });
        Shown.chooseFile(saving, open, saved);
        assertEquals(display.getText(), new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void theCustomizerSetsTheFlagsAndTheHost() throws Exception {
        TraceDip dip = new TraceDip();
        java.beans.Customizer customizer = (java.beans.Customizer) java.beans.Introspector
            .getBeanInfo(TraceDip.class).getBeanDescriptor().getCustomizerClass().newInstance();
        customizer.setObject(dip);
        java.awt.Checkbox events = (java.awt.Checkbox) Shown.all((java.awt.Container) customizer, java.awt.Checkbox.class).elementAt(0);
        events.setState(false);
        // setState alone does not fire an ItemEvent, so the DESELECTED event is dispatched by hand
        // to make the customizer's listener update the dip before the assert.
        events.dispatchEvent(new java.awt.event.ItemEvent(events, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, events,
                                                          java.awt.event.ItemEvent.DESELECTED));
        assertFalse(dip.getTraceEventsFlag());
        java.awt.TextField host = (java.awt.TextField) Shown.all((java.awt.Container) customizer, java.awt.TextField.class).elementAt(0);
        host.setText("localhost");
        host.dispatchEvent(new java.awt.event.TextEvent(host, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
        assertEquals("localhost", dip.getMsgDispHostName());
    }
}
