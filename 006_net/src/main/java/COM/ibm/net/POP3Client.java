package COM.ibm.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A Post Office Protocol 3 client (RFC 1939). Messages are named by their numbers, as text.
 * Deleted messages go only when the client logs off.
 */
public class POP3Client extends InetProtocolClient {

    private static final String[] OK = { "+OK" };

    public POP3Client() {
    }

    protected int getDefaultPort() {
        return 110;
    }

    public void logon(String user, String password) throws IOException {
        connect();
        expect(readLine(), OK);
        command("USER " + user, OK);
        command("PASS " + password, OK);
    }

    /**
     * Ends the session, which removes the deleted messages, and closes.
     */
    public void logoff() throws IOException {
        try {
            if (isConnected())
                command("QUIT", OK);
        } catch (java.net.SocketException e) {
            // the connection is gone already
        } finally {
            close();
        }
    }

    /**
     * The number of messages and their size in octets, as "count size".
     */
    public String status() throws IOException {
        return rest(command("STAT", OK));
    }

    /**
     * A line "number size" for each message.
     */
    public String[] listMessages() throws IOException {
        command("LIST", OK);
        return toArray(readBlock());
    }

    public String uniqueIdentifier(String message) throws IOException {
        StringTokenizer t = new StringTokenizer(rest(command("UIDL " + message, OK)));
        t.nextToken();
        return t.nextToken();
    }

    /**
     * A line "number uid" for each message.
     */
    public String[] listUniqueIdentifiers() throws IOException {
        command("UIDL", OK);
        return toArray(readBlock());
    }

    public int messageSize(String message) throws IOException {
        StringTokenizer t = new StringTokenizer(rest(command("LIST " + message, OK)));
        t.nextToken();
        return Integer.parseInt(t.nextToken());
    }

    /**
     * The whole message, read before this returns.
     */
    public BufferedReader retrieveMessage(String message) throws IOException {
        command("RETR " + message, OK);
        return readBlockAsReader();
    }

    /**
     * The headers and the first lines of the body.
     */
    public BufferedReader retrieveMessageTop(String message, int lines) throws IOException {
        command("TOP " + message + " " + lines, OK);
        return readBlockAsReader();
    }

    public void deleteMessage(String message) throws IOException {
        command("DELE " + message, OK);
    }

    /**
     * Undeletes the messages deleted in this session.
     */
    public void reset() throws IOException {
        command("RSET", OK);
    }

    /**
     * Single-line POP3 replies are not "nnn" coded, so the reply is read as one line.
     */
    protected String readReply() throws IOException {
        return readLine();
    }

    private static String rest(String reply) {
        return reply.length() > 3 ? reply.substring(3).trim() : "";
    }
}
