/*
 * Checks that a bean carrying the session authentication dip asks for a log-on when it is read
 * back from its saved form, and that the outcome of that log-on decides what the bean can do.
 * savedBean sets up the dip's authenticator through its customizer and serializes the dipped bean.
 * logOn deserializes those bytes on a second thread while the test thread types answers into the
 * query dialog. The test reads the same bytes twice, once refusing every attempt and once
 * accepting on the second.
 */
package com.ibm.beans.samples.dips.sessauth;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.samples.dips.sessauth.demo.SampleSimpleAuthenticatorCustomizer;
import com.ibm.beans.tools.Shown;
import java.awt.Dialog;
import java.awt.TextField;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Vector;
import org.junit.Test;

public class SessionAuthenticationDipTest {

    /** A dipped bean whose authenticator takes sue with the password pw, saved as a builder saves it. */
    static byte[] savedBean() throws Exception {
        SessionAuthenticationDip dip = new SessionAuthenticationDip();
        SampleSimpleAuthenticatorCustomizer customizer = new SampleSimpleAuthenticatorCustomizer();
        // The customizer edits the first authenticator held by the dip's implementation, so the
        // user and password typed below are stored there and travel with the bean when it is
        // serialized.
        customizer.setObject(dip.getImplementation().getAuthenticators().firstElement());
        Vector fields = Shown.all(customizer, TextField.class);
        ((TextField) fields.elementAt(0)).setText("sue");
        ((TextField) fields.elementAt(1)).setText("pw");
        Shown.press(customizer, "OK");
        AccountIDDippable bean = new AccountIDDippable();
        assertTrue(bean.addDip(dip));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(bean);
        return bytes.toByteArray();
    }

    /** Reads the bean back, answering each log-on query with the user and password given. */
    static AccountIDDippable logOn(byte[] saved, String[] passwords) throws Exception {
        final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(saved));
        final AccountIDDippable[] read = new AccountIDDippable[1];
        List before = Shown.windows();
        // Reading runs on its own thread because readObject does not return until the log-on query
        // is answered; meanwhile the test thread fills in the dialog.
        Thread reading = Shown.start(new Runnable() {
            public void run() {
                try {
                    read[0] = (AccountIDDippable) in.readObject();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Dialog query = (Dialog) Shown.waitFor(Dialog.class, before);
        for (int i = 0; i < passwords.length; i++) {
            // The same dialog object is reused for each attempt, so each pass waits until it is
            // showing again before typing.
            while (!query.isShowing())
                Thread.sleep(20);
            Vector fields = Shown.all(query, TextField.class);
            ((TextField) fields.elementAt(0)).setText("sue");
            ((TextField) fields.elementAt(1)).setText(passwords[i]);
            Shown.press(query, "OK");
            Thread.sleep(200);
        }
        // With {"wrong", "pw"} the first answer is refused and the second accepted; the reading
        // thread must then end within ten seconds, otherwise the assert below fails.
        reading.join(10000);
        assertFalse(reading.isAlive());
        return read[0];
    }

    @Test
    public void callsAreVetoedUntilALogOnIsAccepted() throws Exception {
        byte[] saved = savedBean();

        // After three refusals the read is expected to end anyway, with a bean that has no
        // components, a dip that cannot be removed, and a listener that vetoes the public method
        // but not the private readObject.
        AccountIDDippable refused = logOn(saved, new String[] { "no", "nope", "never" });
        assertEquals(0, refused.getComponentCount());
        assertFalse(refused.removeDip(new SessionAuthenticationDip().typeName()));
        SessionAuthenticationDip dip = (SessionAuthenticationDip)
            refused.getDipInfo(new SessionAuthenticationDip().typeName()).getDip();
        Object[] vetoing = dip.createVetoableMethodListener(null, new String[] {
            "public void demo.Bean.readObjectsFrom(java.lang.String)",
            "private synchronized void readObject(java.io.ObjectInputStream)" });
        assertNotNull(vetoing[0]);
        assertNull(vetoing[1]);

        AccountIDDippable accepted = logOn(saved, new String[] { "wrong", "pw" });
        assertEquals(3, accepted.getComponentCount());
    }
}
