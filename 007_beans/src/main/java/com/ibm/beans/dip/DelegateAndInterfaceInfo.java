package com.ibm.beans.dip;

import com.ibm.beans.util.MessageFormatter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * One extra API of a generated dippable bean, given as "Delegate+Interface": the generated class
 * implements the interface by handing its methods on to an instance of the delegate class.
 */
class DelegateAndInterfaceInfo {

    String Delegate;
    String Interface;
    Class DelegateClass;
    /** The names of all the interfaces the delegate implements. */
    Vector DelegateInterfacesNames = new Vector();
    /** The interface and its superinterfaces: their names, and the classes. */
    Vector InterfaceInterfacesNames = new Vector();
    Vector InterfaceInterfacesClasses = new Vector();
    Method[] InterfaceMethods;
    Method[] DelegateMethods;
    boolean DelegateClassIsMainBeanClass;
    boolean DelegateClassIsSerializable;
    /** The slot of the delegate instance that serves this API. */
    int index;

    private static MessageFormatter mf = new MessageFormatter("com.ibm.beans.dip.DipResourceBundle");

    DelegateAndInterfaceInfo(String spec, String mainBeanClassName, int position) {
        int plus = spec.indexOf('+');
        if (plus <= 0 || plus == spec.length() - 1)
            throw new IllegalArgumentException(mf.format("dip_cpiFormatExcept"));
        Delegate = spec.substring(0, plus).trim();
        Interface = spec.substring(plus + 1).trim();
        DelegateClass = load(Delegate);
        Class iface = load(Interface);
        if (!iface.isInterface())
            throw new IllegalArgumentException(mf.format("dip_notAInterExcept", Interface));
        if (!iface.isAssignableFrom(DelegateClass))
            throw new IllegalArgumentException(mf.format("dip_noInterExcept", Delegate, Interface));
        Vector delegateInterfaces = new Vector();
        DippableGenerator.getInterfaces(DelegateClass, delegateInterfaces, DelegateInterfacesNames);
        DippableGenerator.getInterfaces(iface, InterfaceInterfacesClasses, InterfaceInterfacesNames);
        InterfaceInterfacesClasses.addElement(iface);
        InterfaceInterfacesNames.addElement(Interface);
        InterfaceMethods = iface.getMethods();
        DelegateMethods = DelegateClass.getMethods();
        DelegateClassIsMainBeanClass = Delegate.equals(mainBeanClassName);
        DelegateClassIsSerializable = Serializable.class.isAssignableFrom(DelegateClass);
        index = position;
    }

    private static Class load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            String text = e.getLocalizedMessage();
            throw new IllegalArgumentException(mf.format("dip_cnfExcept", name, text == null ? "" : text));
        }
    }
}
