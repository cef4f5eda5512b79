package com.ibm.beans.tools.assembly;

/**
 * What a sub-assembly adds to the generated bean.
 */
public interface SubAssemblyGen {

    // Writes the sub-assembly's code into the assembly, its names starting with the prefix.
    public void genBean(String prefix);

    // The built bean, to finish what generated code cannot.
    public void initBean(Object bean);

    public void resetBean();

    // The class the new bean must extend, or null.
    public Class getParentClass();

    // The interfaces the new bean must implement, or null.
    public Class[] getInterface();
}
