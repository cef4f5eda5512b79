package com.ibm.beans.netdeploy.catalog;

import java.io.Serializable;
import java.net.URL;

/**
 * What a catalog item or path is: a title, a text and a page about it.
 */
public class Description implements Serializable {

    private String title;
    private String text;
    private URL url;

    public Description(String title, String text, URL url) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public URL getURL() {
        return url;
    }
}
