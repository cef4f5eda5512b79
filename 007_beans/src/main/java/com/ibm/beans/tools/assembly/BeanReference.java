package com.ibm.beans.tools.assembly;

import com.ibm.beans.mb.MBElement;
import com.ibm.beans.mb.ManagedBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * A bean on the surface: the instance, the managed bean it came from, and its name there. Its
 * field in the generated bean is "bean" and the capitalized name. A change of name, or of the
 * bean, is told to the listeners.
 */
public class BeanReference implements Serializable {

    private static final long serialVersionUID = 2000L;

    private Object bean;
    private ManagedBean managedBean;
    private String name;
    private transient PropertyChangeSupport changes;

    // The name starts as the bean's class name, decapitalized.
    public BeanReference(ManagedBean managedBean) throws Exception {
        this.managedBean = managedBean;
        bean = managedBean.getBeanInstance();
        String className = bean.getClass().getName();
        name = SubAssemblyUtil.decapitalize(className.substring(className.lastIndexOf('.') + 1));
    }

    public Object getBean() {
        return bean;
    }

    public ManagedBean getManagedBean() {
        return managedBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        setModified(new PropertyChangeEvent(this, "name", old, name));
    }

    public String getJavaName() {
        return "bean" + SubAssemblyUtil.capitalize(name);
    }

    // The element holding the surface the bean was built with, or null when it has none.
    public MBElement getAssemblyInfo() {
        for (Enumeration e = managedBean.getMBElements().elements(); e.hasMoreElements();) {
            MBElement element = (MBElement) e.nextElement();
            if (element.getMBMoniker().toString().endsWith("AssemblyInfo.ser")) {
                return element;
            }
        }
        return null;
    }

    // Tells the listeners of a change made to the bean.
    public void setModified(PropertyChangeEvent event) {
        if (changes != null) {
            changes.firePropertyChange(event);
        }
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (changes == null) {
            changes = new PropertyChangeSupport(this);
        }
        changes.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        if (changes != null) {
            changes.removePropertyChangeListener(listener);
        }
    }
}
