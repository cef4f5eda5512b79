/*
 * Starts new GreenMail SMTP and POP3 servers on free loopback ports before each test and stops
 * them after, so every test begins with empty mailboxes. It checks that SMTPSession delivers to
 * each recipient and fails without recipients, and that POP3Session lists, reads and deletes
 * messages and reports a refused logon.
 */
package COM.ibm.beans.net;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import java.io.BufferedReader;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Against GreenMail's SMTP and POP3 servers on 127.0.0.1.
 */
public class MailSessionsTest {

    GreenMail mail;
    ServerSetup smtp;
    ServerSetup pop3;

    @Before
    public void start() throws Exception {
        smtp = new ServerSetup(FTPSessionTest.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        pop3 = new ServerSetup(FTPSessionTest.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3);
        mail = new GreenMail(new ServerSetup[] { smtp, pop3 });
        mail.start();
    }

    @After
    public void stop() {
        mail.stop();
    }

    @Test
    public void aMailGoesToTwoRecipientsWithItsHeadersAndBody() throws Exception {
        // Both addresses need mailboxes so that each delivery can be counted per inbox.
        com.icegreen.greenmail.user.GreenMailUser ann = mail.setUser("ann@one.example", "ann", "pw");
        com.icegreen.greenmail.user.GreenMailUser bob = mail.setUser("bob@two.example", "bob", "pw");
        SMTPSession session = new SMTPSession();
        session.setMailServer("127.0.0.1:" + smtp.getPort());
        session.setSender("me@beans.example");
        session.setRecipients(new String[] { "ann@one.example", "bob@two.example" });
        // Headers and body are split by a blank line and use bare \n. The body line starting with
        // a dot must arrive unchanged, because SMTP ends the data at a line holding only a dot.
        session.setMail("Subject: Beans\nTo: ann@one.example\n\nFirst line\n.dotted line\nLast line\n");
        session.sendMail();

        assertTrue(mail.waitForIncomingEmail(5000, 2));
        MimeMessage[] received = mail.getReceivedMessages();
        // Two messages, one per address given to setRecipients, though the To header names only
        // one of them.
        assertEquals(2, received.length);
        assertEquals("Beans", received[0].getSubject());
        assertEquals("First line\r\n.dotted line\r\nLast line", GreenMailUtil.getBody(received[0]).trim());
        assertEquals(1, mail.getManagers().getImapHostManager().getInbox(ann).getMessageCount());
        assertEquals(1, mail.getManagers().getImapHostManager().getInbox(bob).getMessageCount());
    }

    @Test
    public void noRecipientsIsAnError() {
        // There is no setRecipients call, so sendMail must throw an IOException with a message.
        SMTPSession session = new SMTPSession();
        session.setMailServer("127.0.0.1:" + smtp.getPort());
        try {
            session.sendMail();
            fail("sent without recipients");
        } catch (IOException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void aMailboxIsListedReadAndEmptiedAtLogoff() throws Exception {
        mail.setUser("sue@beans.example", "sue", "pw");
        GreenMailUtil.sendTextEmail("sue@beans.example", "a@beans.example", "First", "one", smtp);
        GreenMailUtil.sendTextEmail("sue@beans.example", "b@beans.example", "Second", "two", smtp);
        POP3Session session = new POP3Session();
        session.setServer("127.0.0.1:" + pop3.getPort());
        session.setUser("sue");
        session.setPassword("pw");
        session.logon();
        String[] list = session.listMessages();
        assertEquals(2, list.length);
        // Each list entry starts with the message number and a space.
        assertTrue(list[1].startsWith("2 "));

        session.setMessageNumber(2);
        BufferedReader message = session.retrieveMessage();
        String text = "";
        // Lines are read until the reader returns null at the end of the message.
        for (String line; (line = message.readLine()) != null; )
            text += line + "\n";
        assertTrue(text, text.contains("Subject: Second"));
        assertTrue(text, text.endsWith("\ntwo\n"));

        session.setMessageNumber(1);
        // Under POP3 a deletion takes effect at logoff, so the second logon lists one message.
        session.deleteMessage();
        session.logoff();
        session.logon();
        assertEquals(1, session.listMessages().length);
        session.logoff();

        session.setPassword("wrong");
        try {
            session.logon();
            fail("logged on with a wrong password");
        } catch (IOException e) {
            // -ERR starts a POP3 negative reply, and the message must begin with it.
            assertTrue(e.getMessage(), e.getMessage().startsWith("-ERR"));
        }
    }
}
