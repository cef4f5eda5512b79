package com.ibm.beans.util;

import java.io.File;
import java.io.OutputStream;

/**
 * The settings and logs that all the bean tools share. Settings are system properties, given
 * with -D: WorkingDirectory (default: the current directory), DebugLevel (default 0, the debug
 * log off), and those that parts ask for by name, such as NetDeployWarehouseServer.
 * The error and debug logs write to System.err, the output log to System.out, as they are when
 * written, so that a tool that redirects those streams also gets the logs.
 */
public class BeanSystem {

    private static LogStream errorLog;
    private static LogStream outputLog;
    private static LogStream debugLog;

    public static String getProperty(String name) {
        return System.getProperty(name);
    }

    /**
     * The working directory, made if it is not there yet.
     */
    public static File getWorkingDirectory() throws InvalidWorkingDirectoryException {
        String name = getProperty("WorkingDirectory");
        File dir = new File(name != null ? name : System.getProperty("user.dir"));
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new InvalidWorkingDirectoryException("Cannot make working directory " + dir);
        if (!dir.canWrite())
            throw new InvalidWorkingDirectoryException("Cannot write working directory " + dir);
        return dir;
    }

    public static synchronized LogStream getErrorLog() {
        if (errorLog == null)
            errorLog = new LogStream(new SystemStream(true), 1);
        return errorLog;
    }

    public static synchronized LogStream getOutputLog() {
        if (outputLog == null)
            outputLog = new LogStream(new SystemStream(false), 1);
        return outputLog;
    }

    public static synchronized LogStream getDebugLog() {
        if (debugLog == null)
            debugLog = new LogStream(new SystemStream(true), Integer.getInteger("DebugLevel", 0).intValue());
        return debugLog;
    }

    /**
     * Writes to System.err or System.out as they are at the time of writing.
     */
    static class SystemStream extends OutputStream {
        boolean err;

        SystemStream(boolean err) {
            this.err = err;
        }

        public void write(int b) {
            (err ? System.err : System.out).write(b);
        }

        public void write(byte[] buf, int off, int len) {
            (err ? System.err : System.out).write(buf, off, len);
        }

        public void flush() {
            (err ? System.err : System.out).flush();
        }
    }
}
