/*
 * Locates a resource among the pathnames in the client registry's warehouse table and returns its
 * bytes or a URL to it. The table entries are searched in order and the first match wins. A loose
 * file matches when its path ends with the resource name in platform form; a jar or zip matches
 * when it holds an entry of that name. retrieveClass and retrieveFileContent both go through
 * retrieveURL.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds classes and resources in the content this machine ordered: a file of the registry's
 * warehouse table whose path ends with the resource's name, or an entry of that name in an
 * ordered jar.
 */
public class ClassCache {

    public ClassCache() {
    }

    public byte[] retrieveClass(String className) throws NetDeployException, IOException {
        // A class name such as "com.x.A" becomes the resource "com/x/A.class".
        return retrieveFileContent(className.replace('.', '/') + ".class");
    }

    public byte[] retrieveFileContent(String resourceName) throws NetDeployException, IOException {
        URL url = retrieveURL(resourceName);
        InputStream in = url.openStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream; the finally block
            // closes the stream even when reading throws.
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    public URL retrieveURL(String resourceName) throws NetDeployException, IOException {
        WarehouseTableEntry[] entries;
        try {
            // A NetDeployException passes through unchanged; any other failure to reach the client
            // is wrapped, keeping only its message.
            entries = ClientConnector.connectToClient().getRegistry().warehouseTableEntries();
        } catch (NetDeployException e) {
            throw e;
        } catch (Exception e) {
            throw new NetDeployException(e.getMessage());
        }
        // Turns "com/x/A.class" into "com\x\A.class" on Windows so it can be compared with file
        // paths; the separator in front stops "xA.class" from matching "A.class".
        String name = resourceName.replace('/', File.separatorChar);
        for (int i = 0; i < entries.length; i++) {
            String path = entries[i].getPathname();
            File file = new File(path);
            if (path.endsWith(File.separator + name) && file.isFile()) {
                return file.toURI().toURL();
            }
            if ((path.endsWith(".jar") || path.endsWith(".zip")) && file.isFile()) {
                ZipFile zip = new ZipFile(file);
                // The lookup uses resourceName with '/' because entry names inside a zip use '/'
                // whatever the platform.
                ZipEntry entry = zip.getEntry(resourceName);
                zip.close();
                if (entry != null) {
                    // Gives a URL of the form "jar:file:/dir/a.jar!/com/x/A.class", which the jar
                    // URL handler can open.
                    return new URL("jar:" + file.toURI().toURL() + "!/" + resourceName);
                }
            }
        }
        // Reached when no entry matches, including when the warehouse table is empty.
        throw new NetDeployException(ClientResourceBundle.getMsg("ClassNotFoundOnAnyWarehouse", resourceName));
    }
}
