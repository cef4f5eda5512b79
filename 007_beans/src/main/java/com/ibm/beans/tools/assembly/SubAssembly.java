package com.ibm.beans.tools.assembly;

/**
 * A part of the assembly surface: a model of one side of the new bean, shown in one or more
 * views, and, if it adds to the bean, its generator.
 */
public interface SubAssembly {

    public void setAssembly(Assembly assembly);

    public void addBean(BeanReference beanRef);

    public void removeBean(BeanReference beanRef);

    public void selectBean(BeanReference beanRef);

    public void setModifiable(boolean modifiable);

    // Whether the model may go when its last view is closed.
    public boolean closeIfEmpty();

    public String getModelName();

    // The names of the views, or null for one view named as the model.
    public String[] getViewName();

    public SubAssemblyView createView(int index);

    public void addView(SubAssemblyView view);

    public void removeView(SubAssemblyView view);

    public SubAssemblyGen getSubAssemblyGen();
}
