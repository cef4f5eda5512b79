/*
 * Keeps warehouse items as files in one directory and answers the storage calls from them. The
 * properties file decides whether an item exists: stock, restock, listing and key search all look
 * at it, while order looks only at the content file. Every write goes through write, which streams
 * the content first and the metadata second. Authorization never refuses: each getAuthorizationTo
 * method returns the given data or a new PublicAccess, and no stock, restock, order or unstock
 * call here reads the data passed in.
 */
package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ClientNegotiator;
import com.ibm.beans.netdeploy.ItemContentMissingException;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.PublicAccess;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;
import com.ibm.beans.netdeploy.ServerFilePlacement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The default storage of a warehouse: each item is two files in a directory, <id>.content and
 * <id>.properties. It keeps no account of users: everyone is allowed, those who bring no
 * authentication data as public access.
 */
public class StorageSystemImpl implements StorageSystemInterface {

    private static final long serialVersionUID = 2000L;

    /**
     * Starts at the location the server placement gives for warehouseStorage; setDirectory changes
     * it for later calls only and moves no files.
     */
    private String directory = ServerFilePlacement.locateFile("warehouseStorage");

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public WarehouseItemID getWarehouseItemID(String key) {
        // Reads the metadata of every item, in directory listing order, and returns the first
        // whose ITEM_NAME equals the key, so one search costs one file read per item.
        WarehouseItemID[] ids = getAllPrimaryKeys(null);
        for (int i = 0; i < ids.length; i++) {
            try {
                Properties metadata = lookup(ids[i]);
                if (metadata != null && key.equals(metadata.getProperty("ITEM_NAME"))) {
                    return ids[i];
                }
            } catch (IOException e) {
                // an unreadable item is not the one
            }
        }
        return null;
    }

    public RemoteInputStreamInterface order(WarehouseItemID id, AuthenticationData authenticationData)
        throws IOException, NetDeployException {
        File content = file(id, ".content");
        // A missing content file gives null rather than an exception, even when the item's
        // properties exist.
        if (!content.exists()) {
            return null;
        }
        return new DataTransferImpl().createRemoteInputStream(content.getPath());
    }

    public Properties lookup(WarehouseItemID id) throws IOException {
        File file = file(id, ".properties");
        if (!file.exists()) {
            return null;
        }
        Properties metadata = new Properties();
        // The stream is closed in the finally block, so a failed load still releases the file
        // before the exception leaves.
        InputStream in = new FileInputStream(file);
        try {
            metadata.load(in);
        } finally {
            in.close();
        }
        return metadata;
    }

    public void stock(WarehouseItem item, AuthenticationData authenticationData)
        throws IOException, NetDeployException {
        // Only the properties file counts here, so a leftover content file with no properties is
        // overwritten rather than refused.
        if (file(item.id, ".properties").exists()) {
            throw new ItemAlreadyExistsException(item.id.toString());
        }
        write(item);
    }

    // The item's content and metadata replace those kept; either may be left out.
    public void restock(WarehouseItem item, AuthenticationData authenticationData)
        throws IOException, NetDeployException {
        if (!file(item.id, ".properties").exists()) {
            throw new ItemDoesNotExistException(item.id.toString());
        }
        write(item);
    }

    public boolean unstock(WarehouseItemID id, AuthenticationData authenticationData)
        throws IOException, NetDeployException {
        // Both deletes always run: the first result is saved before the second delete, so the ||
        // cannot skip it. The result is true if either file was removed.
        boolean existed = file(id, ".properties").delete();
        return file(id, ".content").delete() || existed;
    }

    public WarehouseItemID[] getAllPrimaryKeys(Object selection) {
        // list returns null when the directory does not exist, which the loop treats as no items;
        // the selection argument is not used.
        String[] names = new File(directory).list();
        Vector ids = new Vector();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].endsWith(".properties")) {
                // Eleven is the length of ".properties": "42.properties" gives the ID "42".
                ids.addElement(new WarehouseItemID(names[i].substring(0, names[i].length() - 11)));
            }
        }
        WarehouseItemID[] array = new WarehouseItemID[ids.size()];
        ids.copyInto(array);
        return array;
    }

    public AuthenticationData getAuthorizationToStock(AuthenticationData authenticationData,
                                                      ClientNegotiator negotiator) {
        // A null request gets PublicAccess, so these methods never return null; the negotiator is
        // not used.
        return authenticationData != null ? authenticationData : new PublicAccess();
    }

    public AuthenticationData getAuthorizationToRestock(WarehouseItemID id, AuthenticationData authenticationData,
                                                        ClientNegotiator negotiator) {
        return authenticationData != null ? authenticationData : new PublicAccess();
    }

    public AuthenticationData getAuthorizationToOrder(WarehouseItemID id, AuthenticationData authenticationData,
                                                      ClientNegotiator negotiator) {
        return authenticationData != null ? authenticationData : new PublicAccess();
    }

    private File file(WarehouseItemID id, String suffix) {
        return new File(directory, id.toString() + suffix);
    }

    // The content is read from the client's stream to its end.
    private void write(WarehouseItem item) throws IOException, NetDeployException {
        new File(directory).mkdirs();
        // The client's stream is closed in every case. With null content the content file already
        // kept stays, and if there is none the call fails before any metadata is written.
        if (item.content != null) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(file(item.id, ".content"));
                for (byte[] block = item.content.read(); block != null; block = item.content.read()) {
                    out.write(block);
                }
            } finally {
                if (out != null) {
                    out.close();
                }
                item.content.close();
            }
        } else if (!file(item.id, ".content").exists()) {
            throw new ItemContentMissingException(item.id.toString());
        }
        // Null metadata leaves the properties file as it was; for stock that means no properties
        // file is made, so the item is neither listed nor refused if it is stocked again.
        if (item.metadata != null) {
            OutputStream out = new FileOutputStream(file(item.id, ".properties"));
            try {
                item.metadata.store(out, null);
            } finally {
                out.close();
            }
        }
    }
}
