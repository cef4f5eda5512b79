/*
 * Speaks FTP over the control connection that InetProtocolClient keeps, and opens a new passive
 * data connection for each transfer or listing. For each one it sets the type, sends PASV,
 * connects to the given port on the control host, and sends the command. It then moves the bytes,
 * closes the data socket and reads the completion reply, which must be read before the next
 * command. logon must come first, and logoff closes the connection even when it has already
 * dropped.
 */
package COM.ibm.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * A File Transfer Protocol client (RFC 959). Data goes over passive connections. Type 'A'
 * transfers turn CRLF into the local line end on the way in and LF into CRLF on the way out;
 * type 'I' keeps the bytes.
 */
public class FTPClient extends InetProtocolClient {

    public FTPClient() {
    }

    protected int getDefaultPort() {
        return 21;
    }

    /**
     * Connects and logs on; the account is sent only when the server asks for one.
     */
    public void logon(String user, String password, String account) throws IOException {
        connect();
        String reply = readReply();
        // A 120 reply means the server will be ready later, so the 220 that follows is read in its
        // place.
        if (reply.startsWith("120"))
            reply = readReply();
        expect(reply, new String[] { "220" });
        // 230 means logged on with no password; 331 asks for the password and 332 for an account.
        reply = command("USER " + user, new String[] { "230", "331", "332" });
        if (reply.startsWith("331"))
            reply = command("PASS " + password, new String[] { "230", "202", "332" });
        if (reply.startsWith("332")) {
            // With no account to give, the text of the 332 reply becomes the error.
            if (account == null || account.length() == 0)
                throw new IOException(reply);
            command("ACCT " + account, new String[] { "230", "202" });
        }
    }

    /**
     * Says goodbye and closes; a connection that is already gone is just closed.
     */
    public void logoff() throws IOException {
        try {
            // The prefix "2" lets any 2xx reply pass; when isConnected is false, the connection is
            // only closed.
            if (isConnected())
                command("QUIT", new String[] { "221", "2" });
        } catch (java.net.SocketException e) {
            // the connection is gone already
        } finally {
            close();
        }
    }

    public void retrieveFile(String remote, String local, char type) throws IOException {
        // By the time openData returns, the server has accepted RETR with 150 or 125.
        Socket data = openData("RETR " + remote, type);
        InputStream is;
        OutputStream os;
        // If a stream can't be opened, the data socket is closed before the exception is rethrown.
        try {
            is = new BufferedInputStream(data.getInputStream());
            os = new BufferedOutputStream(new FileOutputStream(local));
        } catch (IOException e) {
            data.close();
            throw e;
        }
        try {
            boolean ascii = type == 'A' || type == 'a';
            byte[] eol = System.getProperty("line.separator").getBytes();
            int b;
            // last holds the previous byte, or -1 right after a CRLF has been written, so a CR is
            // held back until the next byte shows whether it starts a CRLF.
            int last = -1;
            while ((b = is.read()) != -1) {
                // In ASCII, the bytes a CR LF b give a, the line separator, then b, while the
                // bytes a CR b give a CR b, with the CR written late once b arrives.
                if (ascii && last == '\r') {
                    if (b == '\n') {
                        os.write(eol);
                        last = -1;
                        continue;
                    }
                    os.write('\r');
                }
                // In ASCII a CR is never written at once; it waits in last.
                if (!(ascii && b == '\r'))
                    os.write(b);
                last = b;
            }
            // A CR at the very end has no byte after it, so it is written here.
            if (ascii && last == '\r')
                os.write('\r');
        } finally {
            // Closing the file flushes its buffered output, and the data socket is closed before
            // the 226 or 250 reply is read.
            os.close();
            data.close();
        }
        expect(readReply(), new String[] { "226", "250" });
    }

    public void storeFile(String local, String remote, char type) throws IOException {
        // The local file is opened before any command, so a missing file fails without the server
        // being asked anything.
        InputStream is = new BufferedInputStream(new FileInputStream(local));
        try {
            Socket data = openData("STOR " + remote, type);
            OutputStream os = new BufferedOutputStream(data.getOutputStream());
            try {
                int b;
                int last = -1;
                while ((b = is.read()) != -1) {
                    // In ASCII, a lone LF gets a CR put before it, while an existing CRLF goes out
                    // as is: a LF b is sent as a CR LF b, and a CR LF b unchanged.
                    if ((type == 'A' || type == 'a') && b == '\n' && last != '\r')
                        os.write('\r');
                    os.write(b);
                    last = b;
                }
                // The buffered bytes must be flushed before the socket closes; closing the socket
                // does not flush the BufferedOutputStream.
                os.flush();
            } finally {
                // Closing the data connection marks the end of the file for the server, which then
                // sends the reply read below.
                data.close();
            }
        } finally {
            is.close();
        }
        expect(readReply(), new String[] { "226", "250" });
    }

    public void deleteFile(String name) throws IOException {
        command("DELE " + name, new String[] { "250" });
    }

    public void renameFile(String from, String to) throws IOException {
        // RNFR must be answered with 350 before RNTO is sent, so a failing RNFR throws before RNTO
        // goes out.
        command("RNFR " + from, new String[] { "350" });
        command("RNTO " + to, new String[] { "250" });
    }

    /**
     * The long listing (LIST) of a directory, a line a file.
     */
    public String[] retrieveDirectory(String dir) throws IOException {
        return listing("LIST " + dir);
    }

    /**
     * The names (NLST) in a directory.
     */
    public String[] retrieveList(String dir) throws IOException {
        return listing("NLST " + dir);
    }

    /**
     * The working directory, without the quotes of the reply.
     */
    public String currentDirectory() throws IOException {
        String reply = command("PWD", new String[] { "257" });
        // A 257 reply quotes the path and doubles any quote inside it; for example, 257 "/a""b"
        // gives /a"b.
        int start = reply.indexOf('"');
        if (start < 0)
            return reply.substring(4).trim();
        StringBuffer dir = new StringBuffer();
        for (int i = start + 1; i < reply.length(); i++) {
            char c = reply.charAt(i);
            if (c == '"') {
                if (i + 1 < reply.length() && reply.charAt(i + 1) == '"') {
                    dir.append('"');
                    i++;
                } else {
                    // The first single quote ends the path, and whatever follows it is ignored.
                    break;
                }
            } else {
                dir.append(c);
            }
        }
        return dir.toString();
    }

    public void changeDirectory(String dir) throws IOException {
        command("CWD " + dir, new String[] { "250", "200" });
    }

    public void parentDirectory() throws IOException {
        command("CDUP", new String[] { "200", "250" });
    }

    public void deleteDirectory(String dir) throws IOException {
        command("RMD " + dir, new String[] { "250" });
    }

    public void createDirectory(String dir) throws IOException {
        command("MKD " + dir, new String[] { "257", "250" });
    }

    /**
     * Aborts any transfer that is going on.
     */
    public void reset() throws IOException {
        // ABOR is sent through send rather than command because a running transfer may first be
        // answered with 426, which is skipped, before the reply to the abort itself.
        send("ABOR");
        String reply = readReply();
        if (reply.startsWith("426"))
            reply = readReply();
        // Any 2xx reply ends the abort.
        expect(reply, new String[] { "2" });
    }

    private String[] listing(String command) throws IOException {
        // Listings always use type A and are read as ISO-8859-1 lines, with readLine dropping the
        // line ends.
        Socket data = openData(command, 'A');
        Vector lines = new Vector();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(data.getInputStream(), "ISO-8859-1"));
            String line;
            while ((line = r.readLine()) != null)
                lines.addElement(line);
        } finally {
            data.close();
        }
        // This reply is read only after the data socket has closed; an empty listing gives an
        // empty array.
        expect(readReply(), new String[] { "226", "250" });
        return toArray(lines);
    }

    /**
     * Sets the type, opens a passive data connection and sends the command over it.
     */
    private Socket openData(String command, char type) throws IOException {
        command("TYPE " + Character.toUpperCase(type), new String[] { "200" });
        String reply = command("PASV", new String[] { "227" });
        // A 227 reply carries (h1,h2,h3,h4,p1,p2); for example, (127,0,0,1,195,80) gives port
        // 195*256+80 = 50000.
        int open = reply.indexOf('(');
        int close = reply.indexOf(')', open);
        if (open < 0 || close < 0)
            throw new IOException(reply);
        String[] parts = reply.substring(open + 1, close).split(",");
        if (parts.length != 6)
            throw new IOException(reply);
        int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
        Socket data = new Socket();
        // The four address numbers are not used: the data connection goes to the host of the
        // control socket, on the given port, with the same timeout.
        data.connect(new InetSocketAddress(socket.getInetAddress(), port), TIMEOUT);
        data.setSoTimeout(TIMEOUT);
        // If the server refuses the command, the data socket that was just opened is closed before
        // the error is rethrown.
        try {
            command(command, new String[] { "150", "125" });
        } catch (IOException e) {
            data.close();
            throw e;
        }
        return data;
    }
}
