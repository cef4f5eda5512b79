/*
 * Tests the author and annotation dips on an AccountIDDippable whose update policy watches
 * "background". A watched change opens a modal dialog that blocks the thread making the change, so
 * the change is made on a thread of its own. The test notes the open windows first, waits for the
 * new dialog, fills it in, presses OK and joins that thread. It also checks that an unwatched
 * property asks for nothing, that View lists the annotations kept so far, and that the
 * customizer's Apply stores the chosen properties.
 */
package com.ibm.beans.samples.dips.context;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.tools.Shown;
import java.awt.Color;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.beans.Customizer;
import java.beans.Introspector;
import org.junit.Test;

public class ContextDipsTest {

    /** Sets the background on a thread of its own, as the dip's dialog blocks it. */
    static Thread change(final AccountIDDippable bean) {
        // The returned thread is joined once the dialog has been answered.
        return Shown.start(new Runnable() {
            public void run() {
                bean.setBackground(Color.orange);
            }
        });
    }

    @Test
    public void aWatchedChangeAsksForAnAuthorAndKeepsTheName() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        AuthorContextDip dip = new AuthorContextDip();
        assertTrue(bean.addDip(dip));
        // Once the dip is added, its options hold the bean's bound properties, so "background"
        // must be among them.
        assertTrue(java.util.Arrays.asList(dip.getUpdatePolicy().getUpdatePolicyOptions()).contains("background"));
        dip.getUpdatePolicy().setUpdatePolicy(new String[] { "background" });

        // The windows already open let waitFor pick out only the dialog that the change opens.
        java.util.List before = Shown.windows();
        Thread changing = change(bean);
        AuthorDialog dialog = (AuthorDialog) Shown.waitFor(AuthorDialog.class, before);
        ((TextField) Shown.all(dialog, TextField.class).elementAt(0)).setText("Ann");
        Shown.press(dialog, "OK");
        // The 5-second limit stops a dialog left open from hanging the test.
        changing.join(5000);
        assertEquals("[Ann]", dip.getAuthors().toString());

        // "foreground" is not in the policy, so no dialog opens and the author count stays at one.
        bean.setForeground(Color.blue);
        assertEquals(1, dip.getAuthors().size());
    }

    @Test
    public void aWatchedChangeAsksForAnAnnotationThatViewLists() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        AnnotationContextDip dip = new AnnotationContextDip();
        bean.addDip(dip);
        dip.getUpdatePolicy().setUpdatePolicy(new String[] { "background" });
        // The second round opens View before pressing OK, while only the first annotation has been
        // stored.
        for (int i = 0; i < 2; i++) {
            java.util.List before = Shown.windows();
            Thread changing = change(bean);
            AnnotationDialog dialog = (AnnotationDialog) Shown.waitFor(AnnotationDialog.class, before);
            ((TextArea) Shown.all(dialog, TextArea.class).elementAt(0)).setText("note " + i);
            if (i == 1) {
                java.util.List open = Shown.windows();
                // View opens a modal dialog that blocks the thread pressing it, so it is pressed
                // on another thread and joined after the view is disposed.
                Thread viewing = Shown.start(new Runnable() {
                    public void run() {
                        Shown.press(dialog, "View...");
                    }
                });
                ViewAnnotationDialog view = (ViewAnnotationDialog) Shown.waitFor(ViewAnnotationDialog.class, open);
                List listed = (List) Shown.all(view, List.class).elementAt(0);
                // Only "note 0" appears, because "note 1" has been typed but not yet confirmed
                // with OK.
                assertEquals("note 0", listed.getItem(0));
                view.dispose();
                viewing.join(5000);
            }
            Shown.press(dialog, "OK");
            changing.join(5000);
        }
        assertEquals("[note 0, note 1]", dip.getContextElement().toString());
        assertEquals("note 0", dip.getAnnotationAt(0));
    }

    @Test
    public void theCustomizerChoosesTheWatchedProperties() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        AuthorContextDip dip = new AuthorContextDip();
        bean.addDip(dip);
        // The customizer is found through the dip's BeanInfo, the same way a builder finds it.
        Customizer customizer = (Customizer) Introspector.getBeanInfo(AuthorContextDip.class)
            .getBeanDescriptor().getCustomizerClass().newInstance();
        customizer.setObject(dip);
        Frame frame = new Frame();
        frame.add((java.awt.Component) customizer);
        frame.pack();
        List options = (List) Shown.all(frame, List.class).elementAt(0);
        for (int i = 0; i < options.getItemCount(); i++)
            if (options.getItem(i).equals("font"))
                options.select(i);
        Shown.press(frame, "Apply");
        frame.dispose();
        // Only "font" was selected, so the policy holds exactly that one name.
        assertArrayEquals(new String[] { "font" }, dip.getUpdatePolicy().getUpdatePolicy());
    }
}
