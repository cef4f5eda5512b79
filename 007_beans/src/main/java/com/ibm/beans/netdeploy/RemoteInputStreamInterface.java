package com.ibm.beans.netdeploy;

import java.io.IOException;
import java.rmi.Remote;

/**
 * A stream of bytes read across the network, a block at a time.
 */
public interface RemoteInputStreamInterface extends Remote {

    // The next block, or null at the end.
    public byte[] read() throws IOException;

    public void close() throws IOException;
}
