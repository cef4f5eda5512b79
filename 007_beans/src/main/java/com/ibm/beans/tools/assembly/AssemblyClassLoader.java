package com.ibm.beans.tools.assembly;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Loads a bean just built: the class files under the root directory are defined afresh, so a
 * new build is seen; every other class comes from the surface's own loader, so the beans the new
 * one holds are of the same classes as the live ones.
 */
public class AssemblyClassLoader extends ClassLoader {

    private String qualName;
    private String rootDir;

    public AssemblyClassLoader(String qualName, String rootDir) {
        super(AssemblyClassLoader.class.getClassLoader());
        this.qualName = qualName;
        this.rootDir = rootDir;
    }

    public Class loadClass() throws ClassNotFoundException {
        return loadClass(qualName);
    }

    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class c = findLoadedClass(name);
        File file = new File(rootDir, name.replace('.', File.separatorChar) + ".class");
        if (c == null && file.isFile()) {
            try {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                try {
                    for (int n = 0, r; n < bytes.length; n += r) {
                        if ((r = in.read(bytes, n, bytes.length - n)) < 0) {
                            throw new IOException(file.getPath());
                        }
                    }
                } finally {
                    in.close();
                }
                c = defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name);
            }
        }
        if (c == null) {
            return super.loadClass(name, resolve);
        }
        if (resolve) {
            resolveClass(c);
        }
        return c;
    }
}
