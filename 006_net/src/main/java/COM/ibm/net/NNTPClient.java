package COM.ibm.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * A Network News Transfer Protocol client (RFC 3977) for reading and posting. The lists of
 * groups and articles are null when there are none.
 */
public class NNTPClient extends InetProtocolClient {

    public NNTPClient() {
    }

    protected int getDefaultPort() {
        return 119;
    }

    public void logon() throws IOException {
        connect();
        expect(readLine(), new String[] { "200", "201" });
        send("MODE READER");
        expect(readLine(), new String[] { "200", "201", "5" });
    }

    public void logoff() throws IOException {
        try {
            if (isConnected())
                command("QUIT", new String[] { "205" });
        } catch (java.net.SocketException e) {
            // the connection is gone already
        } finally {
            close();
        }
    }

    /**
     * Makes the group current, and gives the server's "211 count first last group" reply.
     */
    public String selectGroup(String group) throws IOException {
        return command("GROUP " + group, new String[] { "211" });
    }

    public BufferedReader retrieveArticle(String id) throws IOException {
        command("ARTICLE " + id, new String[] { "220" });
        return readBlockAsReader();
    }

    public BufferedReader retrieveArticleHeader(String id) throws IOException {
        command("HEAD " + id, new String[] { "221" });
        return readBlockAsReader();
    }

    public BufferedReader retrieveArticleBody(String id) throws IOException {
        command("BODY " + id, new String[] { "222" });
        return readBlockAsReader();
    }

    /**
     * Gives the writer for the article, its headers first; the caller dot-stuffs it.
     */
    public PrintWriter postArticle() throws IOException {
        command("POST", new String[] { "340" });
        return out;
    }

    public void articlePosted() throws IOException {
        out.flush();
        command(".", new String[] { "240" });
    }

    /**
     * A line "group last first posting" for each group.
     */
    public String[] listNewsgroups() throws IOException {
        command("LIST", new String[] { "215" });
        return orNull(readBlock());
    }

    public String[] listNewNewsgroups(String date, String time) throws IOException {
        command("NEWGROUPS " + date + " " + time, new String[] { "231" });
        return orNull(readBlock());
    }

    /**
     * The message-ids of the articles that came to the group since the date and time.
     */
    public String[] listNewArticles(String group, String date, String time) throws IOException {
        command("NEWNEWS " + group + " " + date + " " + time, new String[] { "230" });
        return orNull(readBlock());
    }

    public void nextArticle() throws IOException {
        command("NEXT", new String[] { "223" });
    }

    public void previousArticle() throws IOException {
        command("LAST", new String[] { "223" });
    }

    /**
     * NNTP replies are one line.
     */
    protected String readReply() throws IOException {
        return readLine();
    }

    private static String[] orNull(Vector lines) {
        return lines.size() == 0 ? null : toArray(lines);
    }
}
