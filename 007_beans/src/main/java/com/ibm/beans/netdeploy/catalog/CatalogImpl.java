/*
 * Serves the catalog over RMI, keeping every item in a Hashtable keyed by CatalogItemID. The whole
 * table is serialized to one file after each accepted add or update. add, update, get and find are
 * synchronized on the server, so a save never overlaps a change or a search. find has two modes:
 * with a query it scans all items by attribute, and without one it groups item paths into the
 * level just below a base path. main installs an RMI security manager, builds the server from the
 * file and rebinds it.
 */
package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployServerSettings;
import com.ibm.beans.netdeploy.PublicAccess;
import com.ibm.beans.netdeploy.ServerFilePlacement;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The catalog server. Its items are kept in a file, written again after each change; anyone
 * may add and update them.
 */
public class CatalogImpl extends UnicastRemoteObject implements Catalog {

    /**
     * The service part a connection name takes when it gives none, both here and in CatalogAgent.
     */
    public static final String DEFAULT_SERVICE = "com.ibm.beans.netdeploy.catalog.CatalogServer";

    private String file;
    private Hashtable items = new Hashtable();
    /**
     * Supplies the 16 random bytes of each new ID, the size that ID's 32-digit string form holds.
     */
    private SecureRandom random = new SecureRandom();

    // Reads the items the file holds, if it is there. A file that can't be read stops the
    // server, since the next change would write over it.
    public CatalogImpl(String file) throws RemoteException {
        this.file = file;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            items = (Hashtable) in.readObject();
            in.close();
        } catch (FileNotFoundException e) {
            items = new Hashtable();
        } catch (Exception e) {
            // The object is unexported before the throw, so the half-made server that the
            // UnicastRemoteObject constructor exported is not left listening.
            unexportObject(this, true);
            throw new RemoteException(file, e);
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public CatalogItemID createCatalogItemID() {
        byte[] value = new byte[16];
        random.nextBytes(value);
        CatalogItemID id = new CatalogItemID();
        id.setValue(value);
        return id;
    }

    public AuthenticationData getAuthorizationToAdd(AuthenticationData authData) {
        // Both authorizations return the caller's data, or PublicAccess when there is none, so
        // every caller is granted.
        return authData != null ? authData : new PublicAccess();
    }

    public AuthenticationData getAuthorizationToUpdate(CatalogItemID id, AuthenticationData authData) {
        return authData != null ? authData : new PublicAccess();
    }

    public synchronized void add(CatalogItem item, AuthenticationData authData) throws NetDeployException {
        // check runs first, so an invalid item never reaches the table or the file.
        check(item);
        if (items.containsKey(item.getCatalogItemID())) {
            throw new CatalogIDDuplicateException(item.getCatalogItemID().toString());
        }
        // The table changes before the save. If writing fails, the item stays in memory, the file
        // keeps the earlier set and the caller gets a NetDeployException.
        items.put(item.getCatalogItemID(), item);
        save();
    }

    public synchronized void update(CatalogItem item, AuthenticationData authData) throws NetDeployException {
        check(item);
        // An update only replaces an existing item; an unknown ID is an
        // InvalidCatalogItemException rather than an add.
        if (!items.containsKey(item.getCatalogItemID())) {
            throw new InvalidCatalogItemException(item.getCatalogItemID().toString());
        }
        items.put(item.getCatalogItemID(), item);
        save();
    }

    public synchronized CatalogItem get(CatalogItemID id) {
        return (CatalogItem) items.get(id);
    }

    public synchronized Vector find(PathInfo where, AttributeQuery query, boolean titlesOnly, Locale locale) {
        Vector found = new Vector();
        // Query mode: the path and titlesOnly play no part, and each matching item gives one
        // AttributeInfo of its ID and title.
        if (query != null) {
            for (Enumeration e = items.elements(); e.hasMoreElements();) {
                CatalogItem item = (CatalogItem) e.nextElement();
                if (query.matches(item)) {
                    found.addElement(new AttributeInfo(item.getCatalogItemID(), item.getTitle()));
                }
            }
            return found;
        }
        // Path mode compares paths as dot-joined strings against this base; a null path means the
        // top of the catalog.
        String base = where == null ? "" : where.getFullPath(".");
        Hashtable below = new Hashtable();
        for (Enumeration e = items.elements(); e.hasMoreElements();) {
            CatalogItem item = (CatalogItem) e.nextElement();
            for (Enumeration p = item.getPaths().elements(); p.hasMoreElements();) {
                String path = p.nextElement().toString();
                // With titlesOnly, the result is one PathInfo for each item that stands exactly at
                // the base.
                if (titlesOnly && path.equals(base)) {
                    PathInfo info = new PathInfo(path, ".");
                    info.setTitle(item.getTitle());
                    info.setFound(item.getCatalogItemID(), true, false, true);
                    found.addElement(info);
                } else if (!titlesOnly && (base.length() == 0 || path.startsWith(base + "."))) {
                    String rest = base.length() == 0 ? path : path.substring(base.length() + 1);
                    String child = (base.length() == 0 ? "" : base + ".")
                        + (rest.indexOf('.') == -1 ? rest : rest.substring(0, rest.indexOf('.')));
                    Vector at = (Vector) below.get(child);
                    if (at == null) {
                        below.put(child, at = new Vector());
                    }
                    at.addElement(new Object[] { item, Boolean.valueOf(path.equals(child)) });
                }
            }
        }
        // For each child, count is how many items stand exactly there and deeper says whether any
        // path goes below it. A title is set only when exactly one item stands there and nothing
        // lies deeper, and an ID only when exactly one item stands there; two items at "a.b" leave
        // the ID null.
        for (Enumeration e = below.keys(); e.hasMoreElements();) {
            String child = (String) e.nextElement();
            Vector at = (Vector) below.get(child);
            CatalogItem here = null;
            int count = 0;
            boolean deeper = false;
            for (int i = 0; i < at.size(); i++) {
                Object[] entry = (Object[]) at.elementAt(i);
                if (((Boolean) entry[1]).booleanValue()) {
                    here = (CatalogItem) entry[0];
                    count++;
                } else {
                    deeper = true;
                }
            }
            PathInfo info = new PathInfo(child, ".");
            if (count == 1 && !deeper) {
                info.setTitle(here.getTitle());
            }
            info.setFound(count == 1 ? here.getCatalogItemID() : null, count == 1 && !deeper, deeper, count > 0);
            found.addElement(info);
        }
        return found;
    }

    private void check(CatalogItem item) throws NetDeployException {
        // An item needs an ID, a title and at least one path. Paths are compared by their
        // toString, so two that print the same are duplicates.
        if (item == null || item.getCatalogItemID() == null || item.getTitle() == null || item.getPaths().isEmpty()) {
            throw new InvalidCatalogItemException(item == null ? "null" : String.valueOf(item.getCatalogItemID()));
        }
        Vector seen = new Vector();
        for (Enumeration p = item.getPaths().elements(); p.hasMoreElements();) {
            String path = p.nextElement().toString();
            if (seen.contains(path)) {
                throw new PathRowDuplicateException(path);
            }
            seen.addElement(path);
        }
    }

    private void save() throws NetDeployException {
        try {
            // The whole table is written over the file each time.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(items);
            out.close();
        } catch (IOException e) {
            throw new NetDeployException(e.toString());
        }
    }

    // Starts the catalog server with the items of the file named (catalogServer.ser in the
    // working directory by default), bound at the NetDeployCatalogServer connection.
    public static void main(String[] args) {
        try {
            // The first argument, if given, names the file.
            String file = args.length > 0 ? args[0] : ServerFilePlacement.locateFile("catalogServer.ser");
            System.setSecurityManager(new RMISecurityManager());
            // The connection name comes from the NetDeployCatalogServer system property; if it is
            // unset, the name is this host, port 1099 and DEFAULT_SERVICE.
            String name = NetDeployServerSettings.getConnectionNameFromProperty("NetDeployCatalogServer", DEFAULT_SERVICE);
            // rebind replaces whatever is already bound under the name.
            Naming.rebind(name, new CatalogImpl(file));
            System.out.println("Catalog server bound at " + name);
        } catch (Exception e) {
            // Any failure, an unreadable file among them, is printed and main returns without a
            // server.
            System.out.println("Catalog server could not start -- " + e);
            e.printStackTrace();
        }
    }
}
