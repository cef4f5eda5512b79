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
import java.awt.List;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileOutputStream;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A registry on a free port of this machine; the warehouse in this JVM; the catalog server and
 * two client daemons each in a JVM of its own, started by their mains: one for the client that
 * publishes, one for the client that orders (a publisher has the files already).
 */
public class ClientAgentTest {

    static int port;
    static File dir;
    static String policy;
    static Process catalog, publisherDaemon, ordererDaemon;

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
        warehouse.rebindServer();

        System.setProperty("NetDeployWarehouseServer", "localhost:" + port + "/Warehouse");
        System.setProperty("NetDeployCatalogServer", "localhost:" + port);
        catalog = start("com.ibm.beans.netdeploy.catalog.CatalogImpl", new File(dir, "catalog.ser").getPath(), dir);
        waitFor("//localhost:" + port + "/com.ibm.beans.netdeploy.catalog.CatalogServer");
        publisherDaemon = startDaemon("Publisher");
        ordererDaemon = startDaemon("Orderer");
    }

    /** A daemon bound as <name>Daemon, keeping its ClientImpl.ser in a directory of its own. */
    static Process startDaemon(String name) throws Exception {
        System.setProperty("NetDeployClientDaemon", "localhost:" + port + "/" + name + "Daemon");
        File home = new File(dir, name);
        home.mkdirs();
        Process p = start(ClientImpl.class.getName(), null, home);
        waitFor("//localhost:" + port + "/" + name + "Daemon");
        return p;
    }

    /** An agent of the client whose daemon is <name>Daemon; what it orders goes into that daemon's registry. */
    static ClientAgent agentOf(String name) throws Exception {
        System.setProperty("NetDeployClientDaemon", "localhost:" + port + "/" + name + "Daemon");
        return new ClientAgent();
    }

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

    @AfterClass
    public static void stop() {
        catalog.destroy();
        publisherDaemon.destroy();
        ordererDaemon.destroy();
    }

    static File file(String name, String text) throws Exception {
        File f = new File(Files.createTempDirectory("source").toFile(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static File jar(String name, String entry, String text) throws Exception {
        File f = new File(Files.createTempDirectory("source").toFile(), name);
        JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
        out.putNextEntry(new ZipEntry(entry));
        out.write(text.getBytes());
        out.close();
        return f;
    }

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
        WarehouseItemID id = publisher.getWarehouseItemIDFor(stocked.getPath());
        File newer = new File(Files.createTempDirectory("source").toFile(), stocked.getName());
        Files.write(newer.toPath(), text.getBytes());
        newer.setLastModified(stocked.lastModified() + 60000);
        assertTrue(publisher.isAuthorizedToRestockWarehouse(id));
        assertTrue(publisher.restock(publisher.updateWarehouseItemWithData(id, newer.getPath(), null, null)));
    }

    static File order(ClientAgent agent, CatalogItemID id, boolean subscribe, UpdateSchedule schedule) throws Exception {
        File target = Files.createTempDirectory("ordered").toFile();
        assertTrue(agent.isAuthorizedForNewOrder(id));
        assertTrue(agent.orderPreauthorizedNewContent(target.getPath(), subscribe, schedule));
        return target;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void theAgentStartsAgainstTheServersAndReportsACatalogThatIsDown() throws Exception {
        agentOf("Publisher");
        String running = System.getProperty("NetDeployCatalogServer");
        System.setProperty("NetDeployCatalogServer", "localhost:" + port + "/NoCatalogHere");
        try {
            new ClientAgent();
            fail();
        } catch (NetDeployException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(CatalogNavigator.getMsg("unavailable")) >= 0);
        } finally {
            System.setProperty("NetDeployCatalogServer", running);
        }
    }

    @Test
    public void anItemIsStockedCataloguedAndFoundByPathAndByAttribute() throws Exception {
        ClientAgent agent = agentOf("Publisher");
        CatalogItemID id = publish(agent, "Finder", new File[] { file("finder.txt", "find me"), jar("finder.jar", "in/jar.txt", "jarred") });
        CatalogAgent catalog = new CatalogAgent(System.getProperty("NetDeployCatalogServer"));

        Vector below = catalog.find(new PathInfo("Tools", "."), null, false, Locale.US, 1000).get();
        PathInfo at = null;
        for (int i = 0; i < below.size(); i++)
            if (((PathInfo) below.elementAt(i)).getFullPath(".").equals("Tools.Finder"))
                at = (PathInfo) below.elementAt(i);
        assertTrue(at.isUniquePath() && at.isSelectable());
        assertEquals(id, at.getCatalogItemID());

        CatalogNavigator navigator = new CatalogNavigator(catalog);
        navigator.setPathView(false);
        navigator.setAttributeQuery(new AttributeQuery("vendor=Finder*"));
        List list = (List) com.ibm.beans.tools.Shown.all(navigator, List.class).elementAt(0);
        assertEquals(1, list.getItemCount());
        list.select(0);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(0), ItemEvent.SELECTED));
        assertEquals(id, ((AttributeInfo) navigator.getSelectedObjects()[0]).getCatalogItemID());
        assertEquals("Finder title", navigator.convertToCatalogItem(navigator.getSelectedObjects()[0]).getTitle());
    }

    @Test
    public void anOrderArrivesIsRegisteredInvoicedAndKeptAcrossARestart() throws Exception {
        CatalogItemID id = publish(agentOf("Publisher"), "Orders", new File[] { file("orders.txt", "ordered text"),
                                   jar("orders.jar", "in/orders.txt", "from the jar") });
        File target = order(agentOf("Orderer"), id, false, null);
        assertEquals("ordered text", read(new File(target, "orders.txt")));
        assertEquals("from the jar", read(new File(target, "in/orders.txt")));
        String invoice = read(new File(target, "INVOICE"));
        assertTrue(invoice, invoice.indexOf("orders.txt") > 0 && invoice.indexOf("orders.jar") > 0);

        ordererDaemon.destroy();
        ordererDaemon.waitFor();
        Naming.unbind("//localhost:" + port + "/OrdererDaemon");
        ordererDaemon = startDaemon("Orderer");
        ClientRegistry registry = ClientConnector.connectToClient().getRegistry();
        assertEquals(target.getPath(), registry.fetchOrderTableEntry(id).getTargetDir());
        assertEquals("Orders title", registry.fetchCatalogTableEntry(id).getTitle());
        assertNotNull(registry.fetchWarehouseTableEntry(new File(target, "orders.txt").getPath()));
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
        File subscribed = order(orderer, memoID, true, new UpdateSchedule(new Date(System.currentTimeMillis() + 20000)));
        assertEquals("first memo", read(new File(subscribed, "memo.txt")));

        publisher = agentOf("Publisher");
        restock(publisher, notes, "second notes");
        restock(publisher, memo, "second memo");
        assertTrue(publisher.isAuthorizedToRestockCatalog(id));
        Description description = new Description("Notes, again", "newer notes", null);
        assertTrue(publisher.updateCatalog(publisher.updateCatalogItemWithData(id, publisher.getPathsFor(id), description,
            Locale.US, null, publisher.getWarehouseContentFor(id), null, null, null)));

        orderer = agentOf("Orderer");
        assertTrue(orderer.isAuthorizedToUpdateOrder(id));
        assertTrue(orderer.orderPreauthorizedContentUpdate());
        assertEquals("second notes", read(new File(target, "notes.txt")));
        assertEquals("Notes, again", ClientConnector.connectToClient().getRegistry().fetchCatalogTableEntry(id).getTitle());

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
            orderer.orderPreauthorizedNewContent(new File(dir, "no/such/dir").getPath(), false, null);
            fail();
        } catch (NetDeployException e) {
        }

        assertTrue(new WarehouseAgent(System.getProperty("NetDeployWarehouseServer"))
            .unstock(fileID, new com.ibm.beans.netdeploy.PublicAccess()));
        try {
            agentOf("Orderer").isAuthorizedForNewOrder(id);
            fail();
        } catch (NetDeployException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(fileID.toString()) >= 0);
        }
    }
}
