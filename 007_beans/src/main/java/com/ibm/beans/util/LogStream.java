package com.ibm.beans.util;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream with a logging level. At level 0 the stream is off and drops all that is
 * written to it; at any other level it writes through.
 */
public class LogStream extends PrintStream {

    private int loggingLevel;

    public LogStream(OutputStream out, int loggingLevel) {
        super(out, true);
        this.loggingLevel = loggingLevel;
    }

    public int getLoggingLevel() {
        return loggingLevel;
    }

    public void setLoggingLevel(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public void write(int b) {
        if (loggingLevel != 0)
            super.write(b);
    }

    public void write(byte[] buf, int off, int len) {
        if (loggingLevel != 0)
            super.write(buf, off, len);
    }

    public void println(MessageFormatter mf, String key) {
        println(mf.format(key));
    }

    public void println(MessageFormatter mf, String key, Object arg) {
        println(mf.format(key, arg));
    }

    public void println(MessageFormatter mf, String key, Object arg1, Object arg2) {
        println(mf.format(key, arg1, arg2));
    }

    public void println(MessageFormatter mf, String key, Object arg1, Object arg2, Object arg3) {
        println(mf.format(key, arg1, arg2, arg3));
    }
}
