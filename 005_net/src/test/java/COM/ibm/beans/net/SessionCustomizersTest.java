/*
 * Checks that each bean's main shows its customizer in a dialog. It also checks that the SMTP and
 * POP3 customizers, filled in through their panels, send a mail to a GreenMail server and then
 * list it back. open runs a main on its own thread and polls the open windows for the customizer.
 * all walks a container tree to find the fields to fill. A customizer is renamed once it is handed
 * out, so a later open returns a different one.
 */
package COM.ibm.beans.net;

import static org.junit.Assert.*;

import COM.taligent.widget.MultiColumnListbox;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;
import org.junit.Test;

/**
 * Each bean's main opens its customizer in a dialog, and the customizer drives the session.
 */
public class SessionCustomizersTest {

    /** Starts the main and gives the customizer of the dialog it opens. */
    static NetBeansCustomizer open(final Class bean) throws Exception {
        // main runs on its own thread so the test can go on while the dialog is up. An exception
        // from main is only printed, and open then fails after its wait.
        new Thread() {
            public void run() {
                try {
                    bean.getMethod("main", new Class[] { String[].class })
                        .invoke(null, new Object[] { new String[0] });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Looks up to 100 times, 100 ms apart, which is about ten seconds.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w] instanceof CustomizerDialog && windows[w].isShowing()) {
                    Component[] parts = ((Container) windows[w]).getComponents();
                    for (int p = 0; p < parts.length; p++)
                        if (parts[p] instanceof NetBeansCustomizer) {
                            windows[w].setName("used");
                            // A customizer named "taken" was returned by an earlier call, so it is
                            // skipped and the search goes on; this is how open tells a fresh
                            // dialog from one still left open.
                            if (!"taken".equals(parts[p].getName())) {
                                parts[p].setName("taken");
                                return (NetBeansCustomizer) parts[p];
                            }
                        }
                }
            Thread.sleep(100);
        }
        fail("no customizer opened for " + bean.getName());
        // fail throws, so this line only gives the method its return.
        return null;
    }

    /** The components of a kind inside a container, in the order they were added. */
    static Vector all(Container c, Class kind, Vector found) {
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            // The search is depth first, in the order getComponents gives, so the index of a found
            // component depends on how the panel is laid out.
            if (kind.isInstance(parts[i]))
                found.addElement(parts[i]);
            // A match that is itself a Container is searched too.
            if (parts[i] instanceof Container)
                all((Container) parts[i], kind, found);
        }
        return found;
    }

    @Test
    public void eachMainOpensItsCustomizer() throws Exception {
        assertTrue(open(FTPSession.class) instanceof FTPSessionCustomizer);
        assertTrue(open(NNTPSession.class) instanceof NNTPSessionCustomizer);
    }

    @Test
    public void mailIsSentAndListedFromTheCustomizers() throws Exception {
        ServerSetup smtp = new ServerSetup(FTPSessionTest.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        ServerSetup pop3 = new ServerSetup(FTPSessionTest.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3);
        GreenMail mail = new GreenMail(new ServerSetup[] { smtp, pop3 });
        mail.start();
        try {
            // Creates the mailbox that the POP3 logon as sue with pw reads later.
            mail.setUser("sue@beans.example", "sue", "pw");
            SMTPSessionCustomizer sender = (SMTPSessionCustomizer) open(SMTPSession.class);
            ((SMTPNetPrefsPanel) sender.netPanel).setServer("127.0.0.1:" + smtp.getPort());
            ((SMTPNetPrefsPanel) sender.netPanel).setAddress("me@beans.example");
            // Index 0 is filled as the recipient and index 2 as the subject, so a change to the
            // panel's layout breaks these indexes.
            Vector fields = all(sender.cmdPanel, TextField.class, new Vector());
            ((TextField) fields.elementAt(0)).setText("sue@beans.example");
            ((TextField) fields.elementAt(2)).setText("Lunch");
            ((TextArea) all(sender.cmdPanel, TextArea.class, new Vector()).elementAt(0)).setText("At noon");
            // Calls the handler directly, with the send button as the source, as a click would,
            // without going through the event queue.
            sender.actionPerformed(new ActionEvent(sender.sendButton, ActionEvent.ACTION_PERFORMED, ""));
            // Waits up to 5000 ms for one mail to arrive.
            assertTrue(mail.waitForIncomingEmail(5000, 1));
            assertEquals("Lunch", mail.getReceivedMessages()[0].getSubject());
            assertEquals("At noon", GreenMailUtil.getBody(mail.getReceivedMessages()[0]).trim());

            POP3SessionCustomizer reader = (POP3SessionCustomizer) open(POP3Session.class);
            ((POP3NetPrefsPanel) reader.netPanel).setServer("127.0.0.1:" + pop3.getPort());
            ((POP3NetPrefsPanel) reader.netPanel).setUser("sue");
            ((POP3NetPrefsPanel) reader.netPanel).setPassword("pw");
            // Pressing apply is what the test relies on to fill the message list.
            reader.actionPerformed(new ActionEvent(reader.applyButton, ActionEvent.ACTION_PERFORMED, ""));
            MultiColumnListbox list = ((POP3CommandsPanel) reader.cmdPanel).getMessagesList();
            // Row 0 is the one mail: column 0 holds its number and column 2 its subject.
            Object[] row = list.getRow(0);
            assertEquals("1", row[0]);
            assertEquals("Lunch", row[2]);
        } finally {
            mail.stop();
        }
    }
}
