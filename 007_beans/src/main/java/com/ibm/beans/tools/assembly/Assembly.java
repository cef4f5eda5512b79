/*
 * Declares what a sub-assembly view may call on the surface that holds it. Views add, remove and
 * select bean references, and report through the status, warning and error methods. Each gen
 * method takes one kind of generated text for the bean being built, such as imports, fields, init
 * code or BeanInfo parts. The getters give the names and parent class that bean is generated
 * under, and runBean, saveState and the class loader act on it.
 */
package com.ibm.beans.tools.assembly;

import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The assembly surface as its sub-assemblies see it: the beans put together, the new bean's
 * names, the code its generators give, and the messages they show. It fires "className",
 * "parentClass", "packageName", "repositoryName" and "generate" property changes.
 */
public interface Assembly {

    /**
     * The bean bag adds each chosen bean through this, then selects the last one added.
     */
    public void addBean(BeanReference beanRef);

    public void removeBean(BeanReference beanRef);

    public void selectBean(BeanReference beanRef);

    public Vector getBeans();

    public void showStatus(String msg);

    public void showWarning(String msg);

    public void showError(String msg);

    public boolean getError();

    public void setError(boolean status);

    public void closedView(SubAssemblyView view);

    public void closeSubAssemblyView(SubAssemblyView view);

    public void iconifySubAssemblyView(SubAssemblyView view);

    public void genImports(String code);

    public void genFields(String code);

    public void genFieldNames(String fieldNames[]);

    public void genInit(String code);

    public void genUnInit(String code);

    public void genStart(String code);

    public void genStop(String code);

    public void genMethods(String code);

    public void genMethodNames(String names[]);

    public void genInnerClasses(String code);

    public void genPrivateClasses(String code);

    public void genPublicClass(String name, String code);

    /**
     * Like the String form, but the class content is given as bytes instead of text.
     */
    public void genPublicClass(String name, byte[] data);

    public void genManifest(String code);

    public void genMethodBeanInfo(String code);

    public void genPropertyBeanInfo(String code);

    public void genEventSetBeanInfo(String code);

    public void genCustomizerBeanInfo(String code);

    public void genIconBeanInfo(String code);

    public void genIconBeanInfo(String code, String[] iconFileNames);

    public String getClassName();

    public String getPackageName();

    public Class getParentClass();

    public void setParentClass(Class parentClass);

    public String getRepositoryName();

    public void setRepositoryName(String name);

    public String getBeanClassName();

    public String getPathName();

    public void debuggable();

    public boolean isDebugEnabled();

    public ClassLoader getClassLoader();

    public Vector getJavaSources();

    public void resetJavaSources();

    /**
     * Takes a dotted class name; the bean bag shows a launch error for each name that returns
     * false.
     */
    public boolean runBean(String qualName);

    public boolean saveState(OutputStream out);

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
