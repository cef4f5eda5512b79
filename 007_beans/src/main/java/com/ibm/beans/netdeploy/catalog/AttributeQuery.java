/*
 * Parses a query string into a name and a value, then tests a catalog item's attributes against
 * it. Without '=' the text is a keyword, matched without regard to case against keyword attributes
 * only. With '=' an attribute of exactly that name must match the value as a wildcard pattern.
 */
package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A search of the catalog by attributes: "name=value", where * in the value stands for any
 * text, or a keyword.
 */
public class AttributeQuery implements Serializable {

    private String name;
    private String value;

    public AttributeQuery(String query) {
        // Only the first '=' splits the query, so "a=b=c" has name a and value b=c.
        int i = query.indexOf('=');
        if (i == -1) {
            value = query.trim();
        } else {
            name = query.substring(0, i).trim();
            value = query.substring(i + 1).trim();
        }
    }

    public boolean matches(CatalogItem item) {
        for (Enumeration e = item.getAttributes().elements(); e.hasMoreElements();) {
            Attribute a = (Attribute) e.nextElement();
            if (name == null ? a.isKeyword() && a.getValue().equalsIgnoreCase(value)
                             : name.equals(a.getName()) && a.getValue().matches(glob(value))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each * becomes .* and the text between stars is quoted, so "v*1" gives \Qv\E.*\Q1\E and must
     * match the whole value. The -1 limit keeps empty trailing parts, so "v*" still ends in .*.
     */
    private static String glob(String pattern) {
        StringBuffer regex = new StringBuffer();
        String[] parts = pattern.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            regex.append(i == 0 ? "" : ".*").append(java.util.regex.Pattern.quote(parts[i]));
        }
        return regex.toString();
    }

    public String toString() {
        return name == null ? value : name + "=" + value;
    }
}
