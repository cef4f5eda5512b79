/*
 * Holds one warehouse item's record on this machine as fields fixed at construction; only the
 * getters and the dependency test read them. The copy constructor goes through the main one, so
 * the same null rule applies to copies.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;

/**
 * A warehouse item this machine stocked (published) or ordered: where its file is, what it
 * depends on, and the checksum of the content it has.
 */
public class WarehouseTableEntry implements Serializable {

    private static final long serialVersionUID = 2000L;

    private WarehouseItemID itemID;
    private String pathname;
    private String filename;
    private WarehouseItemID[] dependencies;
    private long checksum;
    private boolean published;
    private AuthenticationData orderAuthenticationData;
    private AuthenticationData publishAuthenticationData;

    public WarehouseTableEntry(WarehouseItemID itemID, String pathname, String filename,
                               WarehouseItemID[] dependencies, long checksum, boolean published,
                               AuthenticationData orderAuthenticationData,
                               AuthenticationData publishAuthenticationData) {
        this.itemID = itemID;
        this.pathname = pathname;
        this.filename = filename;
        // A null list becomes an empty array, so isDependency can loop without a null check and
        // simply answers false.
        this.dependencies = dependencies == null ? new WarehouseItemID[0] : dependencies;
        this.checksum = checksum;
        this.published = published;
        this.orderAuthenticationData = orderAuthenticationData;
        this.publishAuthenticationData = publishAuthenticationData;
    }

    /**
     * The copy shares the dependency array and both authentication data objects with the original;
     * only the references are copied.
     */
    public WarehouseTableEntry(WarehouseTableEntry from) {
        this(from.itemID, from.pathname, from.filename, from.dependencies, from.checksum, from.published,
             from.orderAuthenticationData, from.publishAuthenticationData);
    }

    public WarehouseItemID getItemID() {
        return itemID;
    }

    public String getPathname() {
        return pathname;
    }

    public String getFilename() {
        return filename;
    }

    public long getChecksum() {
        return checksum;
    }

    public boolean isPublished() {
        return published;
    }

    /**
     * Linear search by equals over the dependency IDs: for dependencies {A, B}, asking for B
     * checks A, then B, and returns true.
     */
    public boolean isDependency(WarehouseItemID id) {
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i].equals(id)) {
                return true;
            }
        }
        return false;
    }
}
