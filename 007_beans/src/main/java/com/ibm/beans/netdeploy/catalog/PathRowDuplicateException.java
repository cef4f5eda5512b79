package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * A catalog item that lists the same path twice.
 */
public class PathRowDuplicateException extends NetDeployException {

    public PathRowDuplicateException(String s) {
        super(s);
    }
}
