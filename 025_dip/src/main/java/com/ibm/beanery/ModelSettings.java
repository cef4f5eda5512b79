package com.ibm.beanery;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * The settings of a beanery tool, kept in a properties file between runs: the notice written
 * into generated files, the package and directory they go to, and the Bean Development Kit.
 */
public class ModelSettings implements Serializable {

    public String author = "";
    public String company = "";
    public String years = "";
    public String notice = "";
    public String packagePrefix = "";
    public String baseDirectory = "";
    public String bdkDirectory = "";
    public boolean sharedDirectory = true;

    public ModelSettings() {
    }

    // Reads the settings file; a file that cannot be read throws.
    public ModelSettings(String file) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        author = p.getProperty("author", "");
        company = p.getProperty("company", "");
        years = p.getProperty("years", "");
        notice = p.getProperty("notice", "");
        packagePrefix = p.getProperty("packagePrefix", "");
        baseDirectory = p.getProperty("baseDirectory", "");
        bdkDirectory = p.getProperty("bdkDirectory", "");
        sharedDirectory = Boolean.valueOf(p.getProperty("sharedDirectory", "true")).booleanValue();
    }

    public void save(String file) throws IOException {
        Properties p = new Properties();
        p.setProperty("author", author);
        p.setProperty("company", company);
        p.setProperty("years", years);
        p.setProperty("notice", notice);
        p.setProperty("packagePrefix", packagePrefix);
        p.setProperty("baseDirectory", baseDirectory);
        p.setProperty("bdkDirectory", bdkDirectory);
        p.setProperty("sharedDirectory", String.valueOf(sharedDirectory));
        OutputStream out = new FileOutputStream(file);
        try {
            p.store(out, null);
        } finally {
            out.close();
        }
    }
}
