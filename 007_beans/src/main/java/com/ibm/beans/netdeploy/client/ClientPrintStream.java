package com.ibm.beans.netdeploy.client;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Where a quiet daemon's output goes: nowhere.
 */
public class ClientPrintStream extends PrintStream {

    public ClientPrintStream() {
        super(OutputStream.nullOutputStream());
    }
}
