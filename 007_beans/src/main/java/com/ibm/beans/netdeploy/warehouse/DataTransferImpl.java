package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Hands a file to another machine: the file is read there, block by block, through a remote
 * stream exported here.
 */
public class DataTransferImpl {

    public DataTransferImpl() {
    }

    public RemoteInputStreamInterface createRemoteInputStream(String path) throws IOException {
        return new FileStream(new FileInputStream(path));
    }

    /**
     * A stream exported until it is closed.
     */
    static class FileStream extends UnicastRemoteObject implements RemoteInputStreamInterface {

        private InputStream in;

        FileStream(InputStream in) throws RemoteException {
            this.in = in;
        }

        public byte[] read() throws IOException {
            byte[] buffer = new byte[8192];
            int n = in.read(buffer);
            if (n < 0) {
                return null;
            }
            byte[] block = new byte[n];
            System.arraycopy(buffer, 0, block, 0, n);
            return block;
        }

        public void close() throws IOException {
            in.close();
            unexportObject(this, true);
        }
    }
}
