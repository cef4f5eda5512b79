package com.ibm.beans.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a stream into a StreamViewer until the stream ends.
 */
public class StreamThread extends Thread {

    private InputStream in;
    private StreamViewer viewer;

    public StreamThread(InputStream in, StreamViewer viewer) {
        this.in = in;
        this.viewer = viewer;
        setDaemon(true);
    }

    public void run() {
        byte[] buf = new byte[1024];
        try {
            int n;
            while ((n = in.read(buf)) > 0)
                viewer.add(new String(buf, 0, n), false);
        } catch (IOException e) {
            // the writer has gone: the stream is over
        }
    }
}
