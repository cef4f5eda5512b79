package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;

/**
 * A place of a catalog item in the catalog's tree, named with "." between its parts, e.g.
 * "Tools.Editors".
 */
public class Path implements Serializable {

    private String name;
    private Description description;

    public Path(String name, Description description) {
        this.name = name;
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public String getFullPath(String separator) {
        return name.replace(".", separator);
    }

    public String toString() {
        return name;
    }
}
