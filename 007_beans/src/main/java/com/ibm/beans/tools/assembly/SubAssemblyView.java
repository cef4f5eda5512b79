package com.ibm.beans.tools.assembly;

import java.awt.Component;
import java.awt.Menu;

/**
 * A view of a sub-assembly, shown in a tab of the surface: on the left (1), in the centre (2)
 * or on the right (3). The surface sets the assembly before the sub-assembly.
 */
public interface SubAssemblyView {

    public void setAssembly(Assembly assembly);

    public void setSubAssembly(SubAssembly subAssembly);

    public void open();

    public void close();

    public void select();

    public Component getComponent();

    // A menu of the view's own, or null.
    public Menu getMenu();

    public int getPosition();
}
