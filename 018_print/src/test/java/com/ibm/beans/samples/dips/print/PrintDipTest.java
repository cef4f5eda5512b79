/*
 * Tests PrintDip's print button frame and customizer. The frame does not exist right after addDip.
 * It exists and is showing once the bean's frame is visible, and it is gone and no longer
 * displayable after the bean is removed from that frame. Pressing Print opens a modal dialog,
 * which the test hides so the pressing thread can finish. The customizer's sixth text field edits
 * the button text.
 */
package com.ibm.beans.samples.dips.print;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.tools.Shown;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.beans.Customizer;
import java.beans.Introspector;
import java.util.List;
import org.junit.Test;

public class PrintDipTest {

    @Test
    public void aShownBeanGetsAPrintButtonThatPrintsIt() throws Exception {
        final AccountIDDippable bean = new AccountIDDippable();
        final PrintDip dip = new PrintDip();
        assertTrue(bean.addDip(dip));
        assertNull(dip.getPrintButtonFrame());
        final Frame frame = new Frame("bean");
        frame.add(bean);
        frame.pack();
        frame.setVisible(true);
        Frame buttons = dip.getPrintButtonFrame();
        assertNotNull(buttons);
        assertTrue(buttons.isShowing());

        List before = Shown.windows();
        // The print dialog is modal and blocks the thread that presses Print, so the press runs on
        // its own thread.
        Thread printing = Shown.start(new Runnable() {
            public void run() {
                Shown.press(dip.getPrintButtonFrame(), "Print");
            }
        });
        Dialog printDialog = (Dialog) Shown.waitFor(Dialog.class, before);
        // Hiding the modal dialog releases the pressing thread, which must end within 10 seconds.
        printDialog.setVisible(false);
        printing.join(10000);
        assertFalse(printing.isAlive());

        // as AWT does, on its event thread
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                frame.remove(bean);
            }
        });
        assertNull(dip.getPrintButtonFrame());
        assertFalse(buttons.isDisplayable());
        frame.dispose();
    }

    @Test
    public void theCustomizerSetsTheButtonText() throws Exception {
        PrintDip dip = new PrintDip();
        Customizer customizer = (Customizer) Introspector.getBeanInfo(PrintDip.class).getBeanDescriptor()
            .getCustomizerClass().newInstance();
        customizer.setObject(dip);
        java.util.Vector fields = Shown.all((java.awt.Container) customizer, TextField.class);
        // The button text is the sixth text field, at index 5, in the customizer's component
        // order.
        TextField buttonText = (TextField) fields.elementAt(5);
        assertEquals(dip.getPrintButtonText(), buttonText.getText());
        buttonText.setText("Print it");
        // The event is dispatched by hand so the customizer's text listener runs and copies the
        // new text into the dip.
        buttonText.dispatchEvent(new java.awt.event.TextEvent(buttonText, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
        assertEquals("Print it", dip.getPrintButtonText());
    }
}
