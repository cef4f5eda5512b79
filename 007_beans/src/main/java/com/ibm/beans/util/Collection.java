package com.ibm.beans.util;

import java.util.Enumeration;

/**
 * A model whose objects can be enumerated.
 */
public interface Collection {

    public Enumeration elements();
}
