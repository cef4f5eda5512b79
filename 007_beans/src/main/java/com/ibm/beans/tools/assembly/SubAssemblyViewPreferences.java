package com.ibm.beans.tools.assembly;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * How a view was last shown: in its tab or in a window of its own, and where that was.
 */
public class SubAssemblyViewPreferences implements Serializable {

    boolean isTornOff;
    Rectangle bounds;
}
