/*
 * Keeps the registry's catalog entries in a Vector, in the order they were added, with at most one
 * entry for each item ID. addEntry refuses an ID already present and updateEntry refuses one that
 * is absent. Both find entries through locateEntry, a linear search that compares IDs with equals.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.CatalogItemID;

import java.io.Serializable;
import java.util.Vector;

/**
 * The catalog items of the client registry, one entry for each ID.
 */
class CatalogTable implements Serializable {

    /**
     * A fixed value keeps serialized tables readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2000L;

    private Vector entries = new Vector();

    public void addEntry(InternalCatalogTableEntry entry) throws ClientRegistryEntryAlreadyExistsException {
        if (locateEntry(entry.getItemID()) != -1) {
            throw new ClientRegistryEntryAlreadyExistsException(
                ClientResourceBundle.getMsg("ndClientRegistryEntryAlreadyExists", entry.getItemID().toString()));
        }
        entries.addElement(entry);
    }

    public void updateEntry(InternalCatalogTableEntry entry) throws ClientRegistryEntryNotFoundException {
        int i = locateEntry(entry.getItemID());
        if (i == -1) {
            throw new ClientRegistryEntryNotFoundException(
                ClientResourceBundle.getMsg("ndClientRegistryEntryNotFound", entry.getItemID().toString()));
        }
        // The new entry takes the old one's place, so the order of entries stays the same.
        entries.setElementAt(entry, i);
    }

    public InternalCatalogTableEntry fetchEntry(CatalogItemID id) {
        int i = locateEntry(id);
        // Returns a new InternalCatalogTableEntry built from the stored one, so a caller who
        // changes the result doesn't replace what the table holds.
        return i == -1 ? null : new InternalCatalogTableEntry((InternalCatalogTableEntry) entries.elementAt(i));
    }

    public InternalCatalogTableEntry[] fetchAllEntries() {
        InternalCatalogTableEntry[] all = new InternalCatalogTableEntry[entries.size()];
        entries.copyInto(all);
        return all;
    }

    /**
     * Returns the first index whose item ID equals id, or -1 when none does; a stored element that
     * isn't a CatalogTableEntry makes the cast fail.
     */
    public int locateEntry(CatalogItemID id) {
        for (int i = 0; i < entries.size(); i++) {
            if (((CatalogTableEntry) entries.elementAt(i)).getItemID().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
