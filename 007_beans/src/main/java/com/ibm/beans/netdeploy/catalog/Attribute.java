package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;

/**
 * A property of a catalog item, name=value, or a keyword. The names .CONTACT and
 * .WAREHOUSEITEMID are kept for the contact page and the warehouse items of the item.
 */
public class Attribute implements Serializable {

    private String name;
    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // A keyword: it has a value and no name.
    public Attribute(String keyword) {
        this.value = keyword;
    }

    public boolean isKeyword() {
        return name == null;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return isKeyword() ? value : name + "=" + value;
    }
}
