/*
 * Tests the network warehouse against a real RMI registry that the class creates once, on a port
 * found free by briefly opening a server socket. Each test makes its warehouses through
 * warehouse(), which points them at that registry and gives each storage system a fresh temporary
 * folder. Every warehouse, child process and window a test starts is recorded in started, so that
 * stop() unbinds, destroys or disposes it afterwards. Some warehouses are saved to a file and run
 * with -s in a JVM of their own, then reached through Naming and WarehouseAgent; others are bound
 * in this JVM and driven through their customizer window with the Shown helpers.
 */
package com.ibm.beans.netdeploy.warehouse;

import static org.junit.Assert.*;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;
import com.ibm.beans.samples.netdeploy.warehouse.SimpleAuthPluginImpl;
import com.ibm.beans.samples.netdeploy.warehouse.SimpleAuthPluginUI;
import com.ibm.beans.samples.netdeploy.warehouse.UIDPasswordData;
import com.ibm.beans.tools.Shown;
import java.awt.Container;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;
import java.util.Vector;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The warehouses run on this machine, with an RMI registry on a free port.
 */
public class WarehouseTest {

    /**
     * The registry port, set once in registry() and then used by name(), by every agent address
     * and by each warehouse's server port.
     */
    static int port;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds, in start order, each Process, WarehouseImpl and Window a test started; stop() picks
     * the action by type and casts anything else to Window, so only these three kinds may be
     * added.
     */
    Vector started = new Vector();

    @BeforeClass
    public static void registry() throws Exception {
        // Port 0 makes the system choose a free port; the socket is closed again so that the
        // registry can listen on it.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        // The registry stays in this JVM for the whole run, and each lookup in the tests goes to
        // it.
        LocateRegistry.createRegistry(port);
    }

    @After
    public void stop() {
        for (int i = 0; i < started.size(); i++) {
            Object o = started.elementAt(i);
            if (o instanceof Process)
                ((Process) o).destroy();
            else if (o instanceof WarehouseImpl)
                ((WarehouseImpl) o).unbindServer();
            else
                ((Window) o).dispose();
        }
    }

    /**
     * Sets the host, the registry port and the service name, and points the default storage system
     * at a new temporary folder so warehouses never share stored items; binding is left to the
     * caller, through rebindServer, the window or startInOwnJVM.
     */
    WarehouseImpl warehouse(String service) throws Exception {
        WarehouseImpl w = new WarehouseImpl();
        w.setServerHostName("localhost");
        w.setServerHostDomain(null);
        w.setServerPort(String.valueOf(port));
        w.setServerName(service);
        ((StorageSystemImpl) w.getStorageSystem(w.getDefaultStorageSystemClassName()))
            .setDirectory(tmp.newFolder().getPath());
        started.addElement(w);
        return w;
    }

    /**
     * The RMI name for Naming: with port 5000 and service "One" it gives //localhost:5000/One.
     * WarehouseAgent takes the same address without the leading slashes.
     */
    String name(String service) {
        return "//localhost:" + port + "/" + service;
    }

    /** Runs the saved warehouse with -s in a JVM of its own, and waits until it is bound. */
    void startInOwnJVM(WarehouseImpl w) throws Exception {
        // The saved file is named after the service, so "OwnJVM" is saved as OwnJVM.ser in the
        // temporary root.
        File saved = new File(tmp.getRoot(), w.getServerName() + ".ser");
        assertTrue(WarehouseImpl.writeToFile(w, saved.getPath()));
        String policy = new File(getClass().getResource("/netdeploy.policy").toURI()).getPath();
        // The child JVM uses this JVM's java binary and class path and shares its console, so its
        // output shows among the test's output.
        Process child = new ProcessBuilder(new String[] {
            System.getProperty("java.home") + "/bin/java", "-Djava.security.policy=" + policy,
            "-cp", System.getProperty("java.class.path"), WarehouseImpl.class.getName(), "-s", saved.getPath() })
            .inheritIO().start();
        // The child is recorded before the wait, so stop() destroys it even when it never binds.
        started.addElement(child);
        // Polls up to 200 times, 100 ms apart, for about 20 seconds; only NotBoundException is
        // retried, and any other lookup failure ends the test at once.
        for (int i = 0; i < 200; i++) {
            try {
                Naming.lookup(name(w.getServerName()));
                return;
            } catch (NotBoundException e) {
                Thread.sleep(100);
            }
        }
        fail("not bound");
    }

    /**
     * Writes the text to a temporary file named after the item and stocks it under a new ID, with
     * ITEM_NAME and ITEM_TYPE "text" as metadata and a remote stream over the file as content.
     * TemporaryFolder.newFile throws if the file already exists, so item names must differ within
     * a test.
     */
    WarehouseItemID stock(WarehouseAgent agent, String itemName, String text) throws Exception {
        File file = tmp.newFile(itemName);
        Files.write(file.toPath(), text.getBytes());
        WarehouseItem item = new WarehouseItem();
        item.id = agent.createWarehouseItemID();
        item.metadata = new Properties();
        item.metadata.setProperty("ITEM_NAME", itemName);
        item.metadata.setProperty("ITEM_TYPE", "text");
        item.content = new DataTransferImpl().createRemoteInputStream(file.getPath());
        agent.stock(item, agent.getAuthorizationToPublish(new AuthenticationData()));
        return item.id;
    }

    /**
     * Appends blocks until read() returns null, then closes the stream; the bytes are decoded with
     * the default charset, the same one that getBytes used when the file was written.
     */
    static String read(RemoteInputStreamInterface in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (byte[] block = in.read(); block != null; block = in.read())
            bytes.write(block);
        in.close();
        return bytes.toString();
    }

    @Test
    public void theServerBindsWithDashSAndItsWindowStartsStopsSavesAndReads() throws Exception {
        WarehouseImpl own = warehouse("OwnJVM");
        startInOwnJVM(own);
        Warehouse remote = (Warehouse) Naming.lookup(name("OwnJVM"));
        // The child was started from the saved copy of own, so equal IDs show that the server ID
        // survives the file.
        assertEquals(own.getWarehouseServerID().toString(), remote.getWarehouseServerID().toString());

        WarehouseImpl w = warehouse("Windowed");
        WarehouseImplCustomizer window = new WarehouseImplCustomizer(w, null);
        started.addElement(window);
        window.pack();
        window.setVisible(true);
        // press waits until the click has been handled on the event thread, so the binding has
        // already happened when the next line checks it.
        Shown.press(window, "Start Server");
        assertTrue(w.isServerBound());
        Naming.lookup(name("Windowed"));
        Shown.press(window, "Stop Server");
        try {
            Naming.lookup(name("Windowed"));
            fail();
        } catch (NotBoundException e) {
        }

        File saved = new File(tmp.getRoot(), "warehouseServer.ser");
        // A snapshot of the windows taken before the save, so chooseFile can tell which file
        // dialog is new.
        java.util.List before = Shown.windows();
        // The save runs on a thread of its own because its file dialog is modal and would block
        // the caller until it is answered.
        Thread saving = Shown.start(new Runnable() {
            public void run() {
                Shown.press(window, "Save To File...");
            }
        });
        Shown.chooseFile(saving, before, saved);
        assertEquals("Windowed", WarehouseImpl.readFromFile(saved.getPath()).getServerName());
        // The name and the host field are changed after the save, so the read is seen to restore
        // both of them.
        w.setServerName("Renamed");
        // The host is taken as the first TextField of the first ServerConnectionPanel in the
        // window.
        TextField host = (TextField) Shown.all((Container) Shown.all(window,
            com.ibm.beans.netdeploy.ServerConnectionPanel.class).elementAt(0), TextField.class).elementAt(0);
        host.setText("elsewhere");
        // the file dialog of the save is shown again
        before = new java.util.ArrayList(Shown.windows());
        // The dialog from the save is dropped from before, so waitFor accepts the same dialog
        // object when it shows again. The list is copied first because the list from windows()
        // cannot shrink, and it is walked backwards so a removal never shifts an index still to be
        // visited.
        for (int i = before.size() - 1; i >= 0; i--)
            if (before.get(i) instanceof java.awt.FileDialog)
                before.remove(i);
        Thread reading = Shown.start(new Runnable() {
            public void run() {
                Shown.press(window, "Read From File...");
            }
        });
        Shown.chooseFile(reading, before, saved);
        // After the read, the title and the host field show what was saved: "Windowed" and
        // "localhost".
        assertEquals("Windowed", window.getTitle());
        assertEquals("localhost", host.getText());
    }

    @Test
    public void filesAreStockedLookedUpOrderedRestockedAndUnstockedFromAnotherJVM() throws Exception {
        startInOwnJVM(warehouse("Stock"));
        // An agent address is host:port/service, without the leading slashes that Naming needs.
        WarehouseAgent agent = new WarehouseAgent("localhost:" + port + "/Stock");
        WarehouseItemID a = stock(agent, "a.txt", "first file");
        WarehouseItemID b = stock(agent, "b.txt", "second file");
        assertEquals("a.txt", agent.lookup(a).getProperty("ITEM_NAME"));
        // An item can be looked up by its ID and also by its ITEM_NAME.
        assertEquals("text", agent.lookup("b.txt").getProperty("ITEM_TYPE"));
        assertEquals("second file", read(agent.orderContent(b, new AuthenticationData())));

        // The new content comes from a file with a different name, because b.txt already exists in
        // the temporary folder.
        File newer = tmp.newFile("b2.txt");
        Files.write(newer.toPath(), "second file, again".getBytes());
        // The update carries only the existing ID and new content; restock replaces the content
        // that orderContent returns for that ID.
        WarehouseItem update = new WarehouseItem();
        update.id = b;
        update.content = new DataTransferImpl().createRemoteInputStream(newer.getPath());
        agent.restock(update, agent.getAuthorizationToUpdate(b, new AuthenticationData()));
        assertEquals("second file, again", read(agent.orderContent(b, new AuthenticationData())));

        // After unstock, ordering b throws ItemDoesNotExistException, while a is still served
        // unchanged.
        assertTrue(agent.unstock(b, new AuthenticationData()));
        try {
            agent.orderContent(b, new AuthenticationData());
            fail();
        } catch (ItemDoesNotExistException e) {
        }
        assertEquals("first file", read(agent.orderContent(a, new AuthenticationData())));
    }

    @Test
    public void anItemIsOrderedThroughAPeerAndALoopOfPeersEnds() throws Exception {
        // One and Two are peers of each other, forming a loop; the item is stocked only in One.
        WarehouseImpl one = warehouse("One");
        WarehouseImpl two = warehouse("Two");
        one.rebindServer();
        two.rebindServer();
        one.addWarehousePeer(name("Two"));
        two.addWarehousePeer(name("One"));
        WarehouseItemID id = stock(new WarehouseAgent("localhost:" + port + "/One"), "peer.txt", "kept by one");

        WarehouseAgent throughTwo = new WarehouseAgent("localhost:" + port + "/Two");
        // Two does not hold the item, so the content has to come through its peer One.
        assertEquals("kept by one", read(throughTwo.orderContent(id, new AuthenticationData())));
        assertEquals("peer.txt", throughTwo.lookup("peer.txt").getProperty("ITEM_NAME"));
        // A name that neither warehouse holds gives null, so a search around the loop of peers
        // must come to an end.
        assertNull(throughTwo.lookup("nowhere.txt"));
    }

    @Test
    public void aNameMadeOfHexDigitsIsStillLookedUpAsAName() throws Exception {
        warehouse("Names").rebindServer();
        WarehouseAgent agent = new WarehouseAgent("localhost:" + port + "/Names");
        // "cafe" consists only of hex digits, yet lookup(String) must still treat it as an item
        // name.
        WarehouseItemID id = stock(agent, "cafe", "named in hex");
        assertEquals("cafe", agent.lookup("cafe").getProperty("ITEM_NAME"));
        // A WarehouseItemID rebuilt from its string form equals the original.
        assertEquals(id, new WarehouseItemID(id.toString()));
    }

    @Test
    public void theWindowListsTheContentsAndAddsAndRemovesPeers() throws Exception {
        WarehouseImpl w = warehouse("Listed");
        w.rebindServer();
        WarehouseItemID id = stock(new WarehouseAgent("localhost:" + port + "/Listed"), "listed.txt", "x");
        WarehouseImplCustomizer window = new WarehouseImplCustomizer(w, null);
        started.addElement(window);
        window.pack();
        window.setVisible(true);
        Shown.press(window, "Refresh");
        Vector lists = Shown.all(window, List.class);
        boolean listed = false;
        // Every List in the window is searched, because the test does not rely on the index of the
        // contents list.
        for (int i = 0; i < lists.size(); i++) {
            String[] items = ((List) lists.elementAt(i)).getItems();
            for (int j = 0; j < items.length; j++)
                listed |= items[j].equals("[" + id + "] 'listed.txt' text");
        }
        assertTrue(listed);

        // the second connection panel is the peer's; its first field is the host
        Container peerPanel = (Container) Shown.all(window, com.ibm.beans.netdeploy.ServerConnectionPanel.class).elementAt(1);
        ((TextField) Shown.all(peerPanel, TextField.class).elementAt(0)).setText("otherhost");
        // Add takes the peer from the fields of the second connection panel, so afterwards the
        // warehouse has exactly one peer.
        Shown.press(window, "Add");
        assertEquals(1, w.getWarehousePeers().length);
        List peers = null;
        // The peers list is taken to be the List that holds one entry containing "otherhost"; that
        // entry is then selected, so Remove acts on it.
        for (int i = 0; i < lists.size(); i++)
            if (((List) lists.elementAt(i)).getItemCount() == 1 && ((List) lists.elementAt(i)).getItem(0).indexOf("otherhost") >= 0)
                peers = (List) lists.elementAt(i);
        peers.select(0);
        Shown.press(window, "Remove");
        assertEquals(0, w.getWarehousePeers().length);
    }

    @Test
    public void theSamplePluginGivesWhatWasTypedAndNothingAfterCancel() throws Exception {
        String[] buttons = { "OK", "Cancel" };
        // The dialog is run once for each button: OK must return what was typed, and Cancel must
        // return nothing.
        for (int k = 0; k < buttons.length; k++) {
            // A one-element array lets the anonymous Runnable hand its result back to this thread.
            final UIDPasswordData[] got = new UIDPasswordData[1];
            java.util.List before = Shown.windows();
            // getAuthenticationData blocks until its window is answered, so it runs on a thread of
            // its own while the test fills in the window.
            Thread asking = Shown.start(new Runnable() {
                public void run() {
                    got[0] = (UIDPasswordData) new SimpleAuthPluginImpl().getAuthenticationData();
                }
            });
            Window ui = Shown.waitFor(SimpleAuthPluginUI.class, before);
            started.addElement(ui);
            Vector fields = Shown.all((Container) ui, TextField.class);
            ((TextField) fields.elementAt(0)).setText("ann");
            ((TextField) fields.elementAt(1)).setText("secret");
            // The second field is the password field, so it must mask what is typed.
            assertTrue(((TextField) fields.elementAt(1)).echoCharIsSet());
            Shown.press((Container) ui, buttons[k]);
            asking.join(10000);
            // Cancel still returns an object, but both its uid and its password are null.
            assertEquals(k == 0 ? "ann" : null, got[0].uid);
            assertEquals(k == 0 ? "secret" : null, got[0].password);
        }
    }
}
