package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * An entry of the catalog: its title and description, the paths it stands at, its attributes
 * and keywords (among them the warehouse items it is made of), and its references to other
 * entries.
 */
public class CatalogItem implements Serializable {

    private CatalogItemID catalogItemID;
    private Locale locale;
    private String title;
    private Description description;
    private Vector paths = new Vector();
    private Vector attributes = new Vector();
    private Vector references = new Vector();

    public CatalogItem(CatalogItemID catalogItemID, Locale locale, String title) {
        this.catalogItemID = catalogItemID;
        this.locale = locale;
        this.title = title;
    }

    public CatalogItemID getCatalogItemID() {
        return catalogItemID;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public void addPath(Path path) {
        paths.addElement(path);
    }

    public Vector getPaths() {
        return paths;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void addAttribute(Attribute attribute) {
        attributes.addElement(attribute);
    }

    public Vector getAttributes() {
        return attributes;
    }

    // The attributes of that name; empty if there are none.
    public Vector findAttribute(String name) {
        Vector found = new Vector();
        for (Enumeration e = attributes.elements(); e.hasMoreElements();) {
            Attribute a = (Attribute) e.nextElement();
            if (name.equals(a.getName())) {
                found.addElement(a);
            }
        }
        return found;
    }

    public void addCatalogItemReference(CatalogItemReference reference) {
        references.addElement(reference);
    }

    public Vector getCatalogItemReferences() {
        return references;
    }
}
