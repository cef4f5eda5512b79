/*
 * Checks that PerformanceDip writes timings to standard output. The dipped bean is first
 * serialized and read back. Then, with System.out captured, a method call, a property change and a
 * fired event are triggered. A "milliseconds spent" line must appear for each of the three.
 */
package com.ibm.beans.samples.dips.perform;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import java.awt.Color;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class PerformanceDipTest {

    @Test
    public void theTimeOfEachCallChangeAndEventGoesToTheOutputLog() throws Exception {
        AccountIDDippable saved = new AccountIDDippable();
        assertTrue(saved.addDip(new PerformanceDip()));
        // the dipped bean is saved and read back, as the dip tools and the surface keep it
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The round trip through object streams makes the timed calls run on a bean that was read
        // back from bytes.
        new ObjectOutputStream(bytes).writeObject(saved);
        AccountIDDippable bean = (AccountIDDippable) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // autoflush sends each println straight to the buffer.
        System.setOut(new PrintStream(log, true));
        try {
            bean.contains(1, 2);
            bean.setBackground(Color.pink);
            ((TextField) bean.getComponent(1)).setText("9");
            // The typed ID and a Submit action from component 2 make the bean fire
            // accountIDChanged, the third timed item.
            bean.actionPerformed(new ActionEvent(bean.getComponent(2), ActionEvent.ACTION_PERFORMED, "Submit"));
        } finally {
            System.setOut(out);
        }
        String text = log.toString();
        // (?s) lets .* cross newlines, so the line may appear anywhere; \d+ accepts any duration,
        // including 0.
        assertTrue(text, text.matches("(?s).*\\d+ milliseconds spent in public boolean java.awt.Component.contains\\(int,int\\).*"));
        assertTrue(text, text.matches("(?s).*\\d+ milliseconds spent setting background.*"));
        assertTrue(text, text.matches("(?s).*\\d+ milliseconds spent firing accountIDChanged event.*"));
    }
}
