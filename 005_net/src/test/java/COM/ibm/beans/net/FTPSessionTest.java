/*
 * Runs an Apache FtpServer on the loopback address for the whole class, with one user whose home
 * is a fresh temporary directory, and drives FTPSession against it. One test logs on and makes,
 * enters and removes a directory while it stores, fetches, renames and deletes a file. Another
 * makes single calls with no session kept between them, and a third expects a refused logon. The
 * mail tests also use the free-port helper.
 */
package COM.ibm.beans.net;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Against an Apache FtpServer on 127.0.0.1.
 */
public class FTPSessionTest {

    static FtpServer server;
    static int port;
    static File home;

    /**
     * Binding port 0 lets the system pick an unused port, which is read and released so that the
     * server can listen on it.
     */
    static int freePort() throws IOException {
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        int p = s.getLocalPort();
        s.close();
        return p;
    }

    @BeforeClass
    public static void start() throws Exception {
        home = Files.createTempDirectory("ftp-home").toFile();
        port = freePort();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("beans");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        // WritePermission lets the user make changes, not just read them, which the directory and
        // file operations need.
        user.setAuthorities(Arrays.asList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    FTPSession session(String password) {
        FTPSession ftp = new FTPSession();
        ftp.setServer("127.0.0.1:" + port);
        ftp.setUser("beans");
        ftp.setPassword(password);
        return ftp;
    }

    @Test
    public void filesAndDirectoriesGoUpAndDownAndAreManaged() throws Exception {
        File local = File.createTempFile("upload", ".bin");
        byte[] bytes = new byte[3000];
        // The byte i * 7 runs through all 256 byte values, since 7 and 256 share no factor, so a
        // transfer that altered any byte would fail the comparison.
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) (i * 7);
        Files.write(local.toPath(), bytes);
        File back = File.createTempFile("down", ".bin");

        FTPSession ftp = session("secret");
        ftp.logon();
        assertEquals("/", ftp.currentDirectory());
        ftp.setRemoteFilename("docs");
        ftp.createDirectory();
        ftp.changeDirectory();
        assertEquals("/docs", ftp.currentDirectory());

        // 'I' asks for binary (image) transfer, so the bytes must come back unchanged.
        ftp.setType('I');
        ftp.setLocalFilename(local.getPath());
        ftp.setRemoteFilename("data.bin");
        ftp.storeFile();
        assertTrue(String.join("\n", ftp.retrieveDirectory()).contains("data.bin"));
        ftp.setLocalFilename(back.getPath());
        ftp.retrieveFile();
        assertArrayEquals(bytes, Files.readAllBytes(back.toPath()));

        // For renameFile the local filename holds the old remote name and the remote filename the
        // new one; deleteFile then removes moved.bin, the remote filename still set.
        ftp.setLocalFilename("data.bin");
        ftp.setRemoteFilename("moved.bin");
        ftp.renameFile();
        assertArrayEquals(new String[] { "moved.bin" }, ftp.retrieveList());
        ftp.deleteFile();
        assertEquals(0, ftp.retrieveList().length);

        ftp.parentDirectory();
        ftp.setRemoteFilename("docs");
        ftp.deleteDirectory();
        assertFalse(new File(home, "docs").exists());
        ftp.logoff();
    }

    @Test
    public void textTransfersComeBackAsTextWithOneSessionPerCall() throws Exception {
        File local = File.createTempFile("text", ".txt");
        Files.write(local.toPath(), "one\ntwo\n".getBytes());
        FTPSession ftp = session("secret");
        // No logon call follows: with sustained sessions off, each store, retrieve and list stands
        // on its own.
        ftp.setSustainedSession(false);
        ftp.setLocalFilename(local.getPath());
        ftp.setRemoteFilename("text.txt");
        ftp.storeFile();
        File back = File.createTempFile("back", ".txt");
        ftp.setLocalFilename(back.getPath());
        ftp.retrieveFile();
        // No type is set, and the stored file must come back with each \n replaced by this
        // platform's line separator.
        assertEquals("one" + System.lineSeparator() + "two" + System.lineSeparator(),
                     new String(Files.readAllBytes(back.toPath())));
        // The first test removes everything it creates, so text.txt is the only entry whichever
        // test runs first.
        assertEquals("text.txt", ftp.retrieveList()[0]);
    }

    @Test
    public void aWrongPasswordIsReported() {
        try {
            session("wrong").logon();
            fail("logged on with a wrong password");
        } catch (IOException e) {
            // 530 is the FTP reply for a refused logon, and the message must begin with it.
            assertTrue(e.getMessage(), e.getMessage().startsWith("530"));
        }
    }
}
