package COM.ibm.net;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;

/**
 * A Simple Mail Transfer Protocol client (RFC 5321). One mail is one session: sendMail opens it
 * and gives the writer for the mail's text, which the caller dot-stuffs; mailSent ends it.
 */
public class SMTPClient extends InetProtocolClient {

    /** The envelope sender; empty for the null sender. */
    public String sender = "";

    public SMTPClient() {
    }

    protected int getDefaultPort() {
        return 25;
    }

    public PrintWriter sendMail(String[] recipients) throws IOException {
        if (recipients == null || recipients.length == 0)
            throw new IOException("No recipients given");
        connect();
        boolean ready = false;
        try {
            expect(readReply(), new String[] { "220" });
            String me;
            try {
                me = InetAddress.getLocalHost().getHostName();
            } catch (IOException e) {
                me = "localhost";
            }
            command("HELO " + me, new String[] { "250" });
            command("MAIL FROM:" + bracket(sender == null ? "" : sender), new String[] { "250" });
            for (int i = 0; i < recipients.length; i++)
                command("RCPT TO:" + bracket(recipients[i]), new String[] { "250", "251" });
            command("DATA", new String[] { "354" });
            ready = true;
            return out;
        } finally {
            if (!ready) {
                try {
                    close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Ends the mail's text, has the server take it, and closes the session.
     */
    public void mailSent() throws IOException {
        try {
            out.flush();
            command(".", new String[] { "250" });
            command("QUIT", new String[] { "221" });
        } finally {
            close();
        }
    }

    private static String bracket(String address) {
        address = address.trim();
        return address.startsWith("<") ? address : "<" + address + ">";
    }
}
