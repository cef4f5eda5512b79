package com.ibm.beans.script;

/**
 * What a script component needs of the tool that hosts it: the package its script classes go
 * into.
 */
public interface SCRClient {

    public String getPackageName();
}
