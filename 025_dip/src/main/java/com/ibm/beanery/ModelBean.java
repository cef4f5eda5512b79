package com.ibm.beanery;

import java.io.Serializable;
import java.util.Vector;

/**
 * The bean a beanery tool generates: its name, class comment and superclass, whether it is
 * serializable, its properties (name and type pairs) and whether they are bound.
 */
public class ModelBean implements Serializable {

    public String name = "";
    public String comment = "";
    public String superclass = "";
    public boolean serialize;
    public Vector properties = new Vector();
    public boolean boundProperties;
}
