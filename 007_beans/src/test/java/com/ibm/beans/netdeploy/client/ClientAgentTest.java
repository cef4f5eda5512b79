/*
 * End-to-end tests of the network deployment client, run first through ClientAgent calls and then
 * by driving the wizard on the assembly surface. servers() puts a registry on a free port and
 * binds the warehouse in this JVM. It then starts the catalog server and the Publisher and Orderer
 * daemons as child JVMs and waits until each name is bound. The NetDeploy system properties are
 * shared state: start copies them into each child, and ClientAgent, ClientConnector and the wizard
 * read NetDeployClientDaemon. So agentOf or wizard must be called just before the agent or surface
 * it returns. All tests share the same servers, so catalog items from earlier tests stay under
 * Tools.
 */
package com.ibm.beans.netdeploy.client;

import static org.junit.Assert.*;

import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.catalog.Attribute;
import com.ibm.beans.netdeploy.catalog.AttributeInfo;
import com.ibm.beans.netdeploy.catalog.AttributeQuery;
import com.ibm.beans.netdeploy.catalog.CatalogAgent;
import com.ibm.beans.netdeploy.catalog.CatalogItem;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.CatalogNavigator;
import com.ibm.beans.netdeploy.catalog.Description;
import com.ibm.beans.netdeploy.catalog.Path;
import com.ibm.beans.netdeploy.catalog.PathInfo;
import com.ibm.beans.netdeploy.warehouse.StorageSystemImpl;
import com.ibm.beans.netdeploy.warehouse.WarehouseAgent;
import com.ibm.beans.netdeploy.warehouse.WarehouseImpl;
import com.ibm.beans.netdeploy.warehouse.WarehouseItem;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;
import COM.taligent.widget.MultiColumnListbox;
import com.ibm.beans.tools.Shown;
import com.ibm.beans.tools.assembly.AssemblySurfaceMain;
import com.ibm.beans.tools.assembly.AssemblySurfaceTest;
import com.ibm.beans.tools.assembly.AssemblySurfaceView;
import com.ibm.beans.widgets.TreeNode;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A registry on a free port of this machine; the warehouse in this JVM; the catalog server and
 * two client daemons each in a JVM of its own, started by their mains: one for the client that
 * publishes, one for the client that orders (a publisher has the files already).
 */
public class ClientAgentTest {

    /**
     * Port of the registry, and of every server name built from it; servers() finds it by binding
     * a ServerSocket to port 0 and closing it again.
     */
    static int port;
    /**
     * Temporary root holding the warehouse storage directory, catalog.ser, and one home directory
     * per daemon.
     */
    static File dir;
    /**
     * Policy file passed to each child JVM as java.security.policy.
     */
    static String policy;
    /**
     * Child JVMs destroyed in stop(); the restart test replaces ordererDaemon with a new process.
     */
    static Process catalog, publisherDaemon, ordererDaemon;

    /**
     * The steps run in order: registry first, then the warehouse, then the properties. Those must
     * be set before start, which copies them into each child's command line. The catalog is bound
     * before either daemon is started.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        LocateRegistry.createRegistry(port);
        dir = Files.createTempDirectory("netdeploy").toFile();
        policy = new File(ClientAgentTest.class.getResource("/netdeploy.policy").toURI()).getPath();

        WarehouseImpl warehouse = new WarehouseImpl();
        warehouse.setServerHostName("localhost");
        warehouse.setServerHostDomain(null);
        warehouse.setServerPort(String.valueOf(port));
        warehouse.setServerName("Warehouse");
        ((StorageSystemImpl) warehouse.getStorageSystem(warehouse.getDefaultStorageSystemClassName()))
            .setDirectory(new File(dir, "storage").getPath());
        // After this, the warehouse is reachable as localhost:port/Warehouse, the same name the
        // NetDeployWarehouseServer property gives the children below.
        warehouse.rebindServer();

        System.setProperty("NetDeployWarehouseServer", "localhost:" + port + "/Warehouse");
        System.setProperty("NetDeployCatalogServer", "localhost:" + port);
        // The catalog's main gets the path of catalog.ser as its one argument and runs with dir as
        // its working directory.
        catalog = start("com.ibm.beans.netdeploy.catalog.CatalogImpl", new File(dir, "catalog.ser").getPath(), dir);
        waitFor("//localhost:" + port + "/com.ibm.beans.netdeploy.catalog.CatalogServer");
        publisherDaemon = startDaemon("Publisher");
        ordererDaemon = startDaemon("Orderer");
    }

    /** A daemon bound as <name>Daemon, keeping its ClientImpl.ser in a directory of its own. */
    static Process startDaemon(String name) throws Exception {
        // Set before start so the child gets it on its command line; waitFor below expects the
        // child to bind exactly this name, e.g. //localhost:port/PublisherDaemon.
        System.setProperty("NetDeployClientDaemon", "localhost:" + port + "/" + name + "Daemon");
        File home = new File(dir, name);
        home.mkdirs();
        Process p = start(ClientImpl.class.getName(), null, home);
        waitFor("//localhost:" + port + "/" + name + "Daemon");
        return p;
    }

    /** An agent of the client whose daemon is <name>Daemon; what it orders goes into that daemon's registry. */
    static ClientAgent agentOf(String name) throws Exception {
        // The property decides which daemon the new agent reaches, and later agentOf or wizard
        // calls overwrite it. That is why tests call agentOf again before going back to a client
        // they used earlier.
        System.setProperty("NetDeployClientDaemon", "localhost:" + port + "/" + name + "Daemon");
        return new ClientAgent();
    }

    /**
     * Builds the command from java.home's java, the policy, WorkingDirectory set to home, the
     * three NetDeploy properties as they now stand in this JVM, this classpath, the main class and
     * an optional argument. inheritIO sends the child's output to the test's own.
     */
    static Process start(String main, String arg, File home) throws Exception {
        Vector command = new Vector();
        command.addElement(System.getProperty("java.home") + "/bin/java");
        command.addElement("-Djava.security.policy=" + policy);
        command.addElement("-DWorkingDirectory=" + home.getPath());
        String[] properties = { "NetDeployWarehouseServer", "NetDeployCatalogServer", "NetDeployClientDaemon" };
        for (int i = 0; i < properties.length; i++)
            command.addElement("-D" + properties[i] + "=" + System.getProperty(properties[i]));
        command.addElement("-cp");
        command.addElement(System.getProperty("java.class.path"));
        command.addElement(main);
        if (arg != null)
            command.addElement(arg);
        return new ProcessBuilder(command).inheritIO().start();
    }

    /**
     * Polls up to 300 times, 100 ms apart, so a server has about 30 seconds to bind. Only
     * NotBoundException is retried; any other lookup failure ends the wait at once.
     */
    static void waitFor(String name) throws Exception {
        for (int i = 0; i < 300; i++) {
            try {
                Naming.lookup(name);
                return;
            } catch (NotBoundException e) {
                Thread.sleep(100);
            }
        }
        fail(name + " not bound");
    }

    /**
     * Only the child JVMs are stopped here; the registry and warehouse live in this JVM.
     */
    @AfterClass
    public static void stop() {
        catalog.destroy();
        publisherDaemon.destroy();
        ordererDaemon.destroy();
    }

    /**
     * Each call makes its own temporary directory, so two files of the same name never overwrite
     * each other; only the name ends up in ordered targets and registry rows.
     */
    static File file(String name, String text) throws Exception {
        File f = new File(Files.createTempDirectory("source").toFile(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /**
     * A jar with a single entry; ordering it is expected to unpack the entry under its entry path,
     * e.g. target/in/orders.txt.
     */
    static File jar(String name, String entry, String text) throws Exception {
        File f = new File(Files.createTempDirectory("source").toFile(), name);
        JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
        out.putNextEntry(new ZipEntry(entry));
        out.write(text.getBytes());
        out.close();
        return f;
    }

    /**
     * The authorization check comes first; the item is built from the file's path with null extra
     * arguments, and its id is returned for use in a catalog item.
     */
    static WarehouseItemID stock(ClientAgent agent, File f) throws Exception {
        assertTrue(agent.isAuthorizedToStockWarehouse());
        WarehouseItem item = agent.createWarehouseItemFromData(f.getPath(), null, null);
        assertTrue(agent.stock(item));
        return item.id;
    }

    /** The files in the warehouse, and a catalog item of them at Tools.<name>. */
    static CatalogItemID publish(ClientAgent agent, String name, File[] files) throws Exception {
        WarehouseItemID[] ids = new WarehouseItemID[files.length];
        for (int i = 0; i < files.length; i++)
            ids[i] = stock(agent, files[i]);
        assertTrue(agent.isAuthorizedToAddToCatalog());
        Description description = new Description(name + " title", "what " + name + " is", null);
        CatalogItem item = agent.createCatalogItemFromData(new Path[] { new Path("Tools." + name, description) },
            description, Locale.US, null, ids, new Attribute[] { new Attribute("vendor", name + "Corp") },
            new String[] { name.toLowerCase() }, null);
        assertTrue(agent.addToCatalog(item));
        return item.getCatalogItemID();
    }

    /** Restocks the file stocked from that path with new text, newer than it was. */
    static void restock(ClientAgent publisher, File stocked, String text) throws Exception {
        // The warehouse item is looked up by the path it was first stocked from, not by the new
        // file's path.
        WarehouseItemID id = publisher.getWarehouseItemIDFor(stocked.getPath());
        File newer = new File(Files.createTempDirectory("source").toFile(), stocked.getName());
        Files.write(newer.toPath(), text.getBytes());
        // The replacement has the same name as the stocked file and a modification time 60000 ms,
        // one minute, later.
        newer.setLastModified(stocked.lastModified() + 60000);
        assertTrue(publisher.isAuthorizedToRestockWarehouse(id));
        assertTrue(publisher.restock(publisher.updateWarehouseItemWithData(id, newer.getPath(), null, null)));
    }

    /**
     * The order call itself takes no catalog item id; the item is given only to the authorization
     * check just before it, so the two calls are kept together and in this order.
     */
    static File order(ClientAgent agent, CatalogItemID id, boolean subscribe, UpdateSchedule schedule) throws Exception {
        File target = Files.createTempDirectory("ordered").toFile();
        assertTrue(agent.isAuthorizedForNewOrder(id));
        assertTrue(agent.orderPreauthorizedNewContent(target.getPath(), subscribe, schedule));
        return target;
    }

    /**
     * Decodes with the platform default charset, the same one getBytes used when file and jar
     * wrote the text.
     */
    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void theAgentStartsAgainstTheServersAndReportsACatalogThatIsDown() throws Exception {
        // This must succeed against the running servers before the failing case below means
        // anything.
        agentOf("Publisher");
        String running = System.getProperty("NetDeployCatalogServer");
        // The host and port are right but nothing is bound under that name, so the constructor
        // must throw a NetDeployException that carries the catalog's "unavailable" message.
        System.setProperty("NetDeployCatalogServer", "localhost:" + port + "/NoCatalogHere");
        try {
            new ClientAgent();
            fail();
        } catch (NetDeployException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(CatalogNavigator.getMsg("unavailable")) >= 0);
        } finally {
            // Restored in finally because every later test reads this property.
            System.setProperty("NetDeployCatalogServer", running);
        }
    }

    @Test
    public void anItemIsStockedCataloguedAndFoundByPathAndByAttribute() throws Exception {
        ClientAgent agent = agentOf("Publisher");
        CatalogItemID id = publish(agent, "Finder", new File[] { file("finder.txt", "find me"), jar("finder.jar", "in/jar.txt", "jarred") });
        CatalogAgent catalog = new CatalogAgent(System.getProperty("NetDeployCatalogServer"));

        // Lists what is under Tools with "." as separator, at most 1000 results. Other tests
        // publish under Tools too, so the loop picks the entry whose full path is Tools.Finder.
        Vector below = catalog.find(new PathInfo("Tools", "."), null, false, Locale.US, 1000).get();
        PathInfo at = null;
        for (int i = 0; i < below.size(); i++)
            if (((PathInfo) below.elementAt(i)).getFullPath(".").equals("Tools.Finder"))
                at = (PathInfo) below.elementAt(i);
        // If no entry matched, at is still null and this line fails the test with a
        // NullPointerException.
        assertTrue(at.isUniquePath() && at.isSelectable());
        assertEquals(id, at.getCatalogItemID());

        CatalogNavigator navigator = new CatalogNavigator(catalog);
        // List view, searching by attribute; the query's trailing wildcard matches FinderCorp.
        navigator.setPathView(false);
        navigator.setAttributeQuery(new AttributeQuery("vendor=Finder*"));
        // Exactly one row is expected, so no other test may publish a vendor that starts with
        // Finder.
        List list = (List) com.ibm.beans.tools.Shown.all(navigator, List.class).elementAt(0);
        assertEquals(1, list.getItemCount());
        list.select(0);
        // List.select fires no ItemEvent, so the event a click would send is dispatched by hand
        // for the navigator to record the selection.
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(0), ItemEvent.SELECTED));
        assertEquals(id, ((AttributeInfo) navigator.getSelectedObjects()[0]).getCatalogItemID());
        assertEquals("Finder title", navigator.convertToCatalogItem(navigator.getSelectedObjects()[0]).getTitle());

        // the tree view: the root lists the paths, Tools its items, and the item is picked
        navigator = new CatalogNavigator(catalog);
        // Tree view: the root node is read through reflection, and expanding Tools starts a search
        // whose children arrive later, which child waits for.
        navigator.setAutoOpenRoot(true);
        TreeNode tools = child((TreeNode) field(navigator, "root"), "Tools");
        tools.toggleExpansionState();
        child(tools, "Finder").handleLabelClicked(null);
        assertEquals(id, ((PathInfo) navigator.getSelectedObjects()[0]).getCatalogItemID());
    }

    /** Waits for the child that the node's search adds under that label. */
    static TreeNode child(TreeNode node, String label) throws Exception {
        // Up to 100 tries, 100 ms apart, about 10 seconds, for the label to appear among the
        // node's children.
        for (int i = 0; i < 100 && node.findChild(label) == null; i++)
            Thread.sleep(100);
        assertNotNull(label, node.findChild(label));
        return node.findChild(label);
    }

    @Test
    public void anOrderArrivesIsRegisteredInvoicedAndKeptAcrossARestart() throws Exception {
        // A compiled class taken from the classpath, to check that a class file is registered
        // under its package's folders.
        File needle = new File(ClientAgentTest.class.getClassLoader().getResource("COM/ibm/beans/gauge/Needle.class").toURI());
        CatalogItemID id = publish(agentOf("Publisher"), "Orders", new File[] { file("orders.txt", "ordered text"),
                                   jar("orders.jar", "in/orders.txt", "from the jar"), needle });
        File target = order(agentOf("Orderer"), id, false, null);
        assertEquals("ordered text", read(new File(target, "orders.txt")));
        assertEquals("from the jar", read(new File(target, "in/orders.txt")));
        String invoice = read(new File(target, "INVOICE"));
        // The invoice must name both the plain file and the jar that was ordered.
        assertTrue(invoice, invoice.indexOf("orders.txt") > 0 && invoice.indexOf("orders.jar") > 0);

        // The daemon is killed and waited for. Its stale binding is then removed, or the waitFor
        // inside startDaemon would find the old name and return before the new daemon is up.
        ordererDaemon.destroy();
        ordererDaemon.waitFor();
        Naming.unbind("//localhost:" + port + "/OrdererDaemon");
        ordererDaemon = startDaemon("Orderer");
        // startDaemon left the property naming OrdererDaemon, so this registry belongs to the
        // restarted daemon, and the entries it still holds show the order survived the restart.
        ClientRegistry registry = ClientConnector.connectToClient().getRegistry();
        assertEquals(target.getPath(), registry.fetchOrderTableEntry(id).getTargetDir());
        assertEquals("Orders title", registry.fetchCatalogTableEntry(id).getTitle());
        assertNotNull(registry.fetchWarehouseTableEntry(new File(target, "orders.txt").getPath()));
        // a class is registered where it is stored, in its package's folder
        assertNotNull(registry.fetchWarehouseTableEntry(new File(target, "COM/ibm/beans/gauge/Needle.class").getPath()));
    }

    @Test
    public void restockedContentArrivesOnRefreshAndOnTheSubscriptionSchedule() throws Exception {
        ClientAgent publisher = agentOf("Publisher");
        File notes = file("notes.txt", "first notes");
        File memo = file("memo.txt", "first memo");
        CatalogItemID id = publish(publisher, "Notes", new File[] { notes, jar("notes.jar", "in/notes.txt", "jarred") });
        CatalogItemID memoID = publish(publisher, "Memo", new File[] { memo });
        ClientAgent orderer = agentOf("Orderer");
        File target = order(orderer, id, false, null);
        // A subscription whose update is scheduled 20 seconds from now; the plain order above has
        // no schedule.
        File subscribed = order(orderer, memoID, true, new UpdateSchedule(new Date(System.currentTimeMillis() + 20000)));
        assertEquals("first memo", read(new File(subscribed, "memo.txt")));

        // The agentOf("Orderer") calls above switched the daemon property, so the publisher agent
        // is created again.
        publisher = agentOf("Publisher");
        restock(publisher, notes, "second notes");
        restock(publisher, memo, "second memo");
        assertTrue(publisher.isAuthorizedToRestockCatalog(id));
        Description description = new Description("Notes, again", "newer notes", null);
        // The paths and warehouse content are kept and only the description changes, so the
        // refreshed order should show the title "Notes, again".
        assertTrue(publisher.updateCatalog(publisher.updateCatalogItemWithData(id, publisher.getPathsFor(id), description,
            Locale.US, null, publisher.getWarehouseContentFor(id), null, null, null)));

        orderer = agentOf("Orderer");
        // As with new orders, the refresh call takes no id and refreshes the item authorized here.
        assertTrue(orderer.isAuthorizedToUpdateOrder(id));
        assertTrue(orderer.orderPreauthorizedContentUpdate());
        assertEquals("second notes", read(new File(target, "notes.txt")));
        assertEquals("Notes, again", ClientConnector.connectToClient().getRegistry().fetchCatalogTableEntry(id).getTitle());

        // Waits up to 600 × 100 ms, one minute, for the scheduled update, which was set 20 seconds
        // after the order.
        for (int i = 0; i < 600 && !read(new File(subscribed, "memo.txt")).equals("second memo"); i++)
            Thread.sleep(100);
        assertEquals("second memo", read(new File(subscribed, "memo.txt")));
    }

    @Test
    public void aMissingDirectoryAndAnItemThatIsGoneAreReported() throws Exception {
        ClientAgent agent = agentOf("Publisher");
        File f = file("gone.txt", "soon gone");
        CatalogItemID id = publish(agent, "Gone", new File[] { f, jar("gone.jar", "in/gone.txt", "x") });
        WarehouseItemID fileID = agent.getWarehouseItemIDFor(f.getPath());
        ClientAgent orderer = agentOf("Orderer");
        assertTrue(orderer.isAuthorizedForNewOrder(id));
        try {
            // dir exists but no/such/dir under it does not, so the order must fail with a
            // NetDeployException.
            orderer.orderPreauthorizedNewContent(new File(dir, "no/such/dir").getPath(), false, null);
            fail();
        } catch (NetDeployException e) {
        }

        // The file is unstocked straight through the warehouse, so the catalog item still lists an
        // id that the warehouse no longer has.
        assertTrue(new WarehouseAgent(System.getProperty("NetDeployWarehouseServer"))
            .unstock(fileID, new com.ibm.beans.netdeploy.PublicAccess()));
        try {
            agentOf("Orderer").isAuthorizedForNewOrder(id);
            fail();
        } catch (NetDeployException e) {
            // The failure message must name the missing warehouse item's id.
            assertTrue(e.getMessage(), e.getMessage().indexOf(fileID.toString()) >= 0);
        }
    }

    @Test
    public void anEntryOthersNeedStaysOnRemovalAndKeepsWhatItNeeds() throws Exception {
        WarehouseItemID[] ids = new WarehouseItemID[3];
        // A table on its own, with no server. Entries 1 and 2 each name the one before as a
        // dependency, so the chain is 0 ← 1 ← 2.
        WarehouseTable table = new WarehouseTable();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new WarehouseItemID();
            ids[i].setValue(new byte[] { (byte) i });
            // each entry needs the one before it
            table.addEntry(new InternalWarehouseTableEntry(new WarehouseTableEntry(ids[i], "p" + i, "f" + i,
                i == 0 ? null : new WarehouseItemID[] { ids[i - 1] }, 0, false, null, null)));
        }
        // Entry 2 still needs 1 and entry 1 needs 0, so neither removal may drop anything and all
        // three entries remain.
        table.removeEntry(ids[1]);
        table.removeEntry(ids[0]);
        assertEquals(3, table.fetchAllEntries().length);
        // Removed from the top of the chain down: once 2 is gone nothing needs 1, and once 1 is
        // gone nothing needs 0, so the table ends empty.
        table.removeEntry(ids[2]);
        table.removeEntry(ids[1]);
        table.removeEntry(ids[0]);
        assertEquals(0, table.fetchAllEntries().length);
    }

    @Test
    public void aCatalogFileThatCanNotBeReadStopsTheCatalogServer() throws Exception {
        try {
            // Built in this JVM from a file of plain text, which must make the constructor throw a
            // RemoteException.
            new com.ibm.beans.netdeploy.catalog.CatalogImpl(file("catalogServer.ser", "not a catalog").getPath());
            fail();
        } catch (java.rmi.RemoteException e) {
        }
    }

    // The wizard of the network deployment view on the assembly surface

    static Vector surfaces = new Vector();

    /** The surfaces go on the event thread, without waiting for it. */
    @After
    public void closeSurfaces() {
        // The list is copied and emptied on the test thread, so the next test starts with none.
        // The windows are disposed later on the event thread.
        final Vector windows = new Vector(surfaces);
        surfaces.removeAllElements();
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < windows.size(); i++)
                    ((Window) windows.elementAt(i)).dispose();
            }
        });
    }

    /** The network deployment wizard of a new assembly surface, for the client whose daemon is <name>Daemon. */
    static ClientAgentGUI wizard(String name) throws Exception {
        // Both properties are set before main runs; each surface gets a fresh temporary
        // WorkingDirectory.
        System.setProperty("NetDeployClientDaemon", "localhost:" + port + "/" + name + "Daemon");
        System.setProperty("WorkingDirectory", Files.createTempDirectory("work").toString());
        // The windows already open are recorded so that Shown.waitFor picks out the view this main
        // creates.
        java.util.List before = Shown.windows();
        // Whatever main does to System.out and System.err, they are put back afterwards so test
        // output keeps going to the original streams.
        PrintStream out = System.out, err = System.err;
        AssemblySurfaceMain.main(new String[0]);
        System.setOut(out);
        System.setErr(err);
        Frame view = (Frame) Shown.waitFor(AssemblySurfaceView.class, before);
        surfaces.addElement(view);
        AssemblySurfaceTest.toggle(view, "Network Deployment", true);
        return (ClientAgentGUI) Shown.all(view, ClientAgentGUI.class).elementAt(0);
    }

    static Object field(Object o, String name) throws Exception {
        return AssemblySurfaceTest.field(o, name);
    }

    static ClientBasePanel panel(ClientAgentGUI gui) throws Exception {
        // The wizard step on display, read through reflection; it changes with every next, so
        // callers read it again after each step.
        return (ClientBasePanel) field(gui, "currentPanel");
    }

    /**
     * The i-th TextField found in the container, e.g. 0 for the first.
     */
    static TextField text(Container c, int i) {
        return (TextField) Shown.all(c, TextField.class).elementAt(i);
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the event thread, as the user's own would run, and waits for it. */
    static void onEventThread(final Action action) throws Exception {
        // The Runnable cannot throw a checked exception, so it is kept in this array and rethrown
        // on the test thread after invokeAndWait returns.
        final Exception[] failed = new Exception[1];
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Exception e) {
                    failed[0] = e;
                }
            }
        });
        if (failed[0] != null)
            throw failed[0];
    }

    static void next(ClientAgentGUI gui) throws Exception {
        // Buttons are found by their localized label, so the labels come from
        // ClientResourceBundle.
        Shown.press(gui, ClientResourceBundle.getMsg("nextButtonLabel"));
    }

    /** Checks the box and tells its listener, as a click does. */
    static void check(final Checkbox box, final java.awt.event.ItemListener listener) throws Exception {
        onEventThread(new Action() {
            public void run() {
                // setState fires no ItemEvent, so the listener is called directly, as a click
                // would call it.
                box.setState(true);
                listener.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
            }
        });
    }

    /** Checks the box of the operation on the operations panel and goes on. */
    static void begin(ClientAgentGUI gui, String operation) throws Exception {
        // operation names a Checkbox field of the operations panel, e.g. "stockWarehouse"; the
        // panel itself is the listener told of the check.
        ClientOperationsPanel operations = (ClientOperationsPanel) field(gui, "operationsPanel");
        check((Checkbox) field(operations, operation), operations);
        next(gui);
    }

    interface Answer {
        void to(Window dialog) throws Exception;
    }

    /** Presses the button of the panel on display, which opens a modal dialog of the kind, and answers it. */
    static void browse(ClientAgentGUI gui, final String label, Class kind, final Answer answer) throws Exception {
        // The click is queued with invokeLater, not invokeAndWait, because the dialog it opens is
        // modal and would block the event thread until answered.
        final ClientBasePanel on = panel(gui);
        java.util.List before = Shown.windows();
        // the one of the buttons so labelled that the panel shows
        Vector buttons = Shown.all(on, java.awt.Button.class);
        // Other steps may hold buttons with the same label, so only the visible ones are pressed.
        for (int i = 0; i < buttons.size(); i++) {
            final java.awt.Button b = (java.awt.Button) buttons.elementAt(i);
            if (b.isVisible() && b.getLabel().equals(ClientResourceBundle.getMsg(label)))
                java.awt.EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        b.dispatchEvent(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
                    }
                });
        }
        // The answer runs on the event thread while the modal dialog is open.
        final Window dialog = Shown.waitFor(kind, before);
        onEventThread(new Action() {
            public void run() throws Exception {
                answer.to(dialog);
            }
        });
        // This empty action returns only after the event thread has handled everything queued
        // before it, including what the click does once the dialog closes.
        onEventThread(new Action() {
            public void run() {
            }
        });
    }

    /** In a viewer of the registry: the row that names the text, then Done. */
    static Answer row(final String text) {
        return new Answer() {
            public void to(Window viewer) {
                MultiColumnListbox rows = (MultiColumnListbox) Shown.all(viewer, MultiColumnListbox.class).elementAt(0);
                int i = 0;
                // Steps down until a row whose cells, joined as a list's string, contain the text;
                // the first such row is selected.
                while (java.util.Arrays.asList(rows.getRow(i)).toString().indexOf(text) < 0)
                    i++;
                rows.selectRow(i);
                Shown.press(viewer, ClientResourceBundle.getMsg(ClientResourceBundle.BUTTON_DONE_LABEL));
            }
        };
    }

    /** In the navigator: the list view, a search for the attribute, the first item found, OK. */
    static Answer found(final String query) {
        return new Answer() {
            public void to(Window navigator) throws Exception {
                // Switches to the list view and tells the dialog, since setState alone fires no
                // event.
                Checkbox listView = (Checkbox) field(navigator, "listView");
                listView.setState(true);
                ((ClientNavigatorDialog) navigator).itemStateChanged(new ItemEvent(listView, ItemEvent.ITEM_STATE_CHANGED, listView, ItemEvent.SELECTED));
                ((TextField) field(navigator, "searchTextField")).setText(query);
                Shown.press(navigator, ClientResourceBundle.getMsg("searchButtonText"));
                List list = (List) Shown.all((Container) field(navigator, "navigatorPanel"), List.class).elementAt(0);
                list.select(0);
                list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(0), ItemEvent.SELECTED));
                Shown.press(navigator, ClientResourceBundle.getMsg("okButtonText"));
            }
        };
    }

    /** Confirms and runs the operation, and answers the report on the completed-operation panel. */
    static String perform(ClientAgentGUI gui) throws Exception {
        ClientPerformOperationPanel confirm = (ClientPerformOperationPanel) panel(gui);
        // The first checkbox on the confirmation panel is checked before next runs the operation.
        check((Checkbox) Shown.all(confirm, Checkbox.class).elementAt(0), confirm);
        next(gui);
        // After next, the panel on display is the completed-operation panel; its report is read
        // before Cancel closes it.
        String report = ((TextArea) Shown.all(panel(gui), TextArea.class).elementAt(0)).getText();
        Shown.press(gui, ClientResourceBundle.getMsg("cancelButtonText"));
        return report;
    }

    static void reports(String text, String report) {
        // The report must begin with the localized success message whose key is given.
        assertTrue(report, report.startsWith(ClientResourceBundle.getMsg(text)));
    }

    /** Stocks the file, which depends on the registered item that names the dependency when there is one. */
    static String stock(ClientAgentGUI gui, File f, String dependency) throws Exception {
        // Two nexts leave their steps as they are; the dependency step opens the registry viewer
        // only when one is named.
        begin(gui, "stockWarehouse");
        text(panel(gui), 0).setText(f.getPath());
        next(gui);
        next(gui);
        if (dependency != null)
            browse(gui, "browseRegistryButtonLabel", WarehouseItemViewer.class, row(dependency));
        next(gui);
        return perform(gui);
    }

    @Test
    public void theWizardStocksCataloguesAndOrdersWithASubscriptionAndRefreshes() throws Exception {
        ClientAgentGUI publisher = wizard("Publisher");
        // wizardbase.txt is stocked first so that wizard.txt can name it as its dependency.
        reports("successfulWarehouseStockOperationText", stock(publisher, file("wizardbase.txt", "base"), null));
        reports("successfulWarehouseStockOperationText", stock(publisher, file("wizard.txt", "top"), "wizardbase.txt"));

        begin(publisher, "stockCatalog");
        // The path dialog adds Tools.Wizard with title Wizard.
        browse(publisher, "browsePathsButtonLabel", ClientPathDialog.class, new Answer() {
            public void to(Window paths) throws Exception {
                ((TextField) field(paths, "nameTextField")).setText("Tools.Wizard");
                ((TextField) field(paths, "titleTextField")).setText("Wizard");
                Shown.press(paths, ClientResourceBundle.getMsg("okButtonText"));
            }
        });
        next(publisher);
        text(panel(publisher), 0).setText("Wizard title");
        text(panel(publisher), 1).setText("made by the wizard");
        next(publisher);
        browse(publisher, "browseRegistryButtonLabel", WarehouseItemViewer.class, row("wizard.txt"));
        next(publisher);
        text(panel(publisher), 0).setText("vendor");
        text(panel(publisher), 1).setText("WizardCorp");
        Shown.press(panel(publisher), ClientResourceBundle.getMsg("addAttributeButtonLabel"));
        next(publisher);
        text(panel(publisher), 0).setText("magic");
        Shown.press(panel(publisher), ClientResourceBundle.getMsg("addKeywordButtonLabel"));
        next(publisher);
        next(publisher);
        reports("successfulCatalogAddOperationText", perform(publisher));

        ClientAgentGUI orderer = wizard("Orderer");
        begin(orderer, "orderNew");
        browse(orderer, "browseCatalogButtonLabel", ClientNavigatorDialog.class, found("vendor=WizardCorp"));
        next(orderer);
        File target = Files.createTempDirectory("ordered").toFile();
        text(panel(orderer), 0).setText(target.getPath());
        next(orderer);
        ((ClientSubscribeToOrderPanel) panel(orderer)).setSubscribe(true);
        next(orderer);
        reports("successfulOrderOperationText", perform(orderer));
        assertEquals("top", read(new File(target, "wizard.txt")));
        // Ordering the item that lists only wizard.txt also brings the file it depends on.
        assertEquals("base", read(new File(target, "wizardbase.txt")));
        OrderTableViewEntry[] orders = ClientConnector.connectToClient().getRegistry().orderTableViewEntries();
        OrderTableViewEntry order = null;
        for (int i = 0; i < orders.length; i++)
            if (orders[i].getTitle().equals("Wizard title"))
                order = orders[i];
        // The order is found by title; if none matched, order is null and this line fails.
        assertTrue(order.isSubscribed());
        assertEquals(target.getPath(), order.getTargetDir());

        begin(orderer, "orderUpdate");
        // An update picks the order from the order table viewer, not from the catalog.
        browse(orderer, "browseRegistryButtonLabel", OrderTableViewer.class, row("Wizard title"));
        next(orderer);
        reports("successfulOrderUpdateOperationText", perform(orderer));
    }

    @Test
    public void theWizardRestocksAndUpdatesAndAnOrderIsRefreshedWithThem() throws Exception {
        File notes = file("wiznotes.txt", "old notes");
        CatalogItemID id = publish(agentOf("Publisher"), "WizNotes", new File[] { notes });
        File target = order(agentOf("Orderer"), id, false, null);

        ClientAgentGUI publisher = wizard("Publisher");
        begin(publisher, "restockWarehouse");
        browse(publisher, "browseRegistryButtonLabel", WarehouseItemViewer.class, row("wiznotes.txt"));
        next(publisher);
        // The restock step shows the path the file was first stocked from.
        assertEquals(notes.getPath(), text(panel(publisher), 0).getText());
        File newer = new File(Files.createTempDirectory("source").toFile(), notes.getName());
        Files.write(newer.toPath(), "new notes".getBytes());
        // A minute newer than the stocked file, as in restock.
        newer.setLastModified(notes.lastModified() + 60000);
        text(panel(publisher), 0).setText(newer.getPath());
        next(publisher);
        next(publisher);
        next(publisher);
        reports("successfulWarehouseRestockOperationText", perform(publisher));

        begin(publisher, "restockCatalog");
        browse(publisher, "browseRegistryButtonLabel", CatalogItemViewer.class, row("WizNotes title"));
        next(publisher);
        next(publisher);
        assertEquals("WizNotes title", text(panel(publisher), 0).getText());
        text(panel(publisher), 0).setText("WizNotes, again");
        // Five nexts pass the remaining steps with their values unchanged.
        for (int i = 0; i < 5; i++)
            next(publisher);
        reports("successfulCatalogUpdateOperationText", perform(publisher));

        ClientAgentGUI orderer = wizard("Orderer");
        begin(orderer, "orderUpdate");
        // "WizNotes" matches the order's row whether it shows the old title or the new one.
        browse(orderer, "browseRegistryButtonLabel", OrderTableViewer.class, row("WizNotes"));
        next(orderer);
        reports("successfulOrderUpdateOperationText", perform(orderer));
        assertEquals("new notes", read(new File(target, "wiznotes.txt")));
        assertEquals("WizNotes, again", ClientConnector.connectToClient().getRegistry().fetchCatalogTableEntry(id).getTitle());
    }

    @Test
    public void aWrongWarehouseSetBeforeTheFirstOperationCanBeCorrected() throws Exception {
        ClientAgentGUI gui = wizard("Publisher");
        Frame view = (Frame) surfaces.lastElement();
        // A warehouse name that is not bound is set before the operation begins, then replaced
        // with the real one before it is performed.
        AssemblySurfaceTest.answer(view, "Set Warehouse Server Connection", "localhost:" + port + "/NoSuchWarehouse");
        begin(gui, "stockWarehouse");
        AssemblySurfaceTest.answer(view, "Set Warehouse Server Connection", "localhost:" + port + "/Warehouse");
        reports("successfulWarehouseStockOperationText", stock(gui, file("corrected.txt", "stocked"), null));
    }

    @Test
    public void aStepLeftEmptyKeepsNextOff() throws Exception {
        ClientAgentGUI gui = wizard("Publisher");
        begin(gui, "stockWarehouse");
        // Next stays off until the pathname step holds an existing file.
        java.awt.Button next = (java.awt.Button) field(gui, "nextButton");
        assertFalse(next.isEnabled());
        final ClientWarehouseContentPathnameToStockPanel pathname = (ClientWarehouseContentPathnameToStockPanel) panel(gui);
        text(pathname, 0).setText(new File(dir, "no such file").getPath());
        onEventThread(new Action() {
            public void run() {
                // The listener is called by hand on the event thread, so the check has run before
                // the assertion reads the button.
                pathname.textValueChanged(null);
            }
        });
        assertFalse(next.isEnabled());
        text(pathname, 0).setText(file("there.txt", "here").getPath());
        onEventThread(new Action() {
            public void run() {
                pathname.textValueChanged(null);
            }
        });
        assertTrue(next.isEnabled());
    }
}
