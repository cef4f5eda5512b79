/*
 * Unpacks every entry of a zip or jar file into a destination directory, making subdirectories as
 * needed and overwriting files that are already there.
 */
package com.ibm.beans.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a jar or zip file into a directory.
 */
public class JarExtractor {

    public static void extract(String jarFile, String destDir) throws IOException {
        ZipFile zip = new ZipFile(jarFile);
        try {
            File root = new File(destDir);
            // Canonical paths resolve .. segments, so the check below compares where a file would
            // really land. The prefix ends in a separator, so that a sibling such as /out2 does
            // not pass as inside /out.
            String rootPath = root.getCanonicalPath();
            String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                // An entry that lands outside the destination stops the whole extraction with an
                // IOException; files already written stay.
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPrefix))
                    throw new IOException("Entry is outside the destination directory: " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry may come before any directory entry for its folder, so its parent is
                // made here.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                FileOutputStream os = new FileOutputStream(out);
                try {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0)
                        os.write(buf, 0, n);
                } finally {
                    os.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
