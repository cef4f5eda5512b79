package COM.ibm.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

/**
 * The connection that every Internet protocol client shares: it reaches the server, sends
 * commands that end in CRLF, reads the replies, and reads dot-terminated blocks. The server is
 * a host name, or host:port for a port other than the protocol's own.
 * Every failure is an IOException with a message, most often the server's reply; a connection
 * that drops is a SocketException.
 */
public abstract class InetProtocolClient {

    /** The server to connect to: host or host:port. */
    public String server;

    /** When true, the dialogue with the server is echoed to System.err, passwords masked. */
    public boolean debug;

    static final int TIMEOUT = 60000;

    protected Socket socket;
    protected BufferedReader in;
    protected PrintWriter out;

    /** The protocol's own port. */
    protected abstract int getDefaultPort();

    /**
     * Opens a fresh connection to the server, closing any earlier one.
     */
    protected void connect() throws IOException {
        close();
        if (server == null || server.trim().length() == 0)
            throw new IOException("No server given");
        String host = server.trim();
        int port = getDefaultPort();
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
            } catch (NumberFormatException e) {
                throw new IOException("Bad port in server " + server);
            }
            host = host.substring(0, colon);
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), TIMEOUT);
        s.setSoTimeout(TIMEOUT);
        socket = s;
        in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        out = crlfWriter(s.getOutputStream());
    }

    /**
     * A writer whose println ends lines with CRLF.
     */
    protected static PrintWriter crlfWriter(OutputStream os) throws IOException {
        return new PrintWriter(new OutputStreamWriter(os, "ISO-8859-1")) {
            public void println() {
                write("\r\n");
            }
        };
    }

    /**
     * Closes the connection quietly.
     */
    protected void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
        socket = null;
        in = null;
        out = null;
    }

    protected boolean isConnected() {
        return socket != null;
    }

    /**
     * Sends one command line.
     */
    protected void send(String command) throws IOException {
        if (out == null)
            throw new SocketException("Not connected to " + server);
        if (debug) {
            String shown = command.regionMatches(true, 0, "PASS ", 0, 5) ? "PASS ******" : command;
            System.err.println("> " + shown);
        }
        out.print(command);
        out.print("\r\n");
        out.flush();
        if (out.checkError())
            throw new SocketException("Connection to " + server + " lost");
    }

    /**
     * Reads one line of the server; the end of the stream is a SocketException.
     */
    protected String readLine() throws IOException {
        if (in == null)
            throw new SocketException("Not connected to " + server);
        String line = in.readLine();
        if (line == null) {
            close();
            throw new SocketException("Connection to " + server + " closed");
        }
        if (debug)
            System.err.println("< " + line);
        return line;
    }

    /**
     * Reads a reply of lines that start with a three-digit code: a line "nnn-" goes on, and the
     * reply ends with "nnn " or "nnn". Gives the last line.
     */
    protected String readReply() throws IOException {
        String line = readLine();
        if (line.length() > 3 && line.charAt(3) == '-') {
            String code = line.substring(0, 3);
            do {
                line = readLine();
            } while (!(line.startsWith(code) && (line.length() == 3 || line.charAt(3) == ' ')));
        }
        return line;
    }

    /**
     * Sends a command and reads its reply, which must start with one of the expected codes; any
     * other reply is an IOException with its text.
     */
    protected String command(String command, String[] expected) throws IOException {
        send(command);
        return expect(readReply(), expected);
    }

    protected static String expect(String reply, String[] expected) throws IOException {
        for (int i = 0; i < expected.length; i++)
            if (reply.startsWith(expected[i]))
                return reply;
        throw new IOException(reply);
    }

    /**
     * Reads the lines up to a line of one dot, taking away the dot that stuffed lines begin with.
     */
    protected Vector readBlock() throws IOException {
        Vector lines = new Vector();
        String line;
        while (!(line = readLine()).equals(".")) {
            if (line.startsWith(".."))
                line = line.substring(1);
            lines.addElement(line);
        }
        return lines;
    }

    /**
     * The block, read whole, as a reader, so it can be read after the connection has closed.
     */
    protected BufferedReader readBlockAsReader() throws IOException {
        Vector lines = readBlock();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++)
            text.append(lines.elementAt(i)).append('\n');
        return new BufferedReader(new StringReader(text.toString()));
    }

    protected static String[] toArray(Vector v) {
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }
}
