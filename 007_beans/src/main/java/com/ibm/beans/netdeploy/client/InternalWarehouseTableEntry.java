package com.ibm.beans.netdeploy.client;

/**
 * A warehouse table entry as the table keeps it: with the number of entries that depend on it.
 */
class InternalWarehouseTableEntry extends WarehouseTableEntry {

    private static final long serialVersionUID = 2000L;

    private int refCount;

    public InternalWarehouseTableEntry(WarehouseTableEntry entry) {
        super(entry);
    }

    public InternalWarehouseTableEntry(InternalWarehouseTableEntry entry) {
        super(entry);
        refCount = entry.refCount;
    }

    public int getRefCount() {
        return refCount;
    }

    public int incrementRefCount() {
        return ++refCount;
    }

    public int decrementRefCount() {
        return --refCount;
    }
}
