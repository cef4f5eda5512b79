/*
 * Backs every generated wrapper of a dippable bean and holds the dips added to it. addDip keeps
 * them in a Vector sorted by priority. The fire methods gather, from each dip in that order, the
 * listener in a given slot of the method-name table, call them, and undo the earlier ones on a
 * veto. Most methods that read or change the list are synchronized on this object. The customizer
 * methods find customizers through each class's BeanInfo. writeDippableImp is the source-writing
 * side: it emits the bean methods that hand back into this class through the bean's di field.
 */
package com.ibm.beans.dip;

import com.ibm.beans.widgets.MergeCustomizable;

import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * The dip support of a dippable bean: it keeps the dips added to the bean, in priority order,
 * and calls their listeners for the bean's wrappers. Where a dip vetoes a method call or an
 * event, the dips told before it are asked to recover; where it vetoes a property change, they
 * are told of the change back to the old value. The dips stay across serialization, and are
 * asked for their listeners again when read back.
 */
public class DippableSupportImp implements DippableSupport, Dippable, MergeCustomizable, Serializable {

    /**
     * The dippable bean this support serves. It is the source of every fired event, and it is what
     * a delegate's returned self is swapped for.
     */
    private Object bean;
    /**
     * Loaded again by name in origCustomizer, through the bean's class loader.
     */
    private String originalBeanClassName;
    /**
     * Three rows, indexed by PROPERTY, EVENT and GENERAL_METHOD. A wrapper's index is a position
     * within one row, and each dip's listener arrays are made from the same rows, so slot i of a
     * listener array matches signature i.
     */
    private String[][] methodNames;
    /** DipInfo, highest priority first. */
    private Vector dips = new Vector();
    private boolean throwVetoException;
    /**
     * Transient, so it is null after deserialization and say then falls back to System.err.
     */
    private transient OutputStream out;

    public DippableSupportImp(Object bean, String originalBeanClassName, String[][] methodNames) {
        this.bean = bean;
        this.originalBeanClassName = originalBeanClassName;
        this.methodNames = methodNames;
    }

    // ---------------------------------------------------------------- Dippable

    public synchronized String[] dips() {
        String[] names = new String[dips.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = info(i).getName();
        return names;
    }

    /**
     * Both the duplicate check and the lookup go by typeName, so a second dip with the same name
     * is refused even if it is a different object.
     */
    public synchronized boolean addDip(Dip dip) {
        if (dippedIn(dip.typeName())) {
            say("Dip " + dip.typeName() + " is in already");
            return false;
        }
        DipInfo info = null;
        try {
            // If createImplementation refuses, info is still null and nothing is released. If
            // createListeners refuses afterwards, the implementation already exists, so
            // releaseImplementation is called.
            info = new DipInfo(dip, dip.createImplementation(bean));
            info.createListeners(bean, methodNames);
        } catch (DipRejectAdditionException e) {
            if (info != null)
                dip.releaseImplementation();
            say("Dip " + dip.typeName() + " refused: " + e.getMessage());
            return false;
        }
        int at = 0;
        // Skips every dip with equal or higher priority, so among equal priorities the newest goes
        // last. Example: priorities 5,3,3,1 and a new 3 give at = 3, and the list becomes
        // 5,3,3,3(new),1.
        while (at < dips.size() && info(at).getDip().priority() >= dip.priority())
            at++;
        dips.insertElementAt(info, at);
        return true;
    }

    public synchronized boolean removeDip(String name) {
        // A dip that is not removable is left in place and reported as false, the same result as a
        // missing name.
        DipInfo info = getDipInfo(name);
        if (info == null || !info.getDip().isRemovable())
            return false;
        dips.removeElement(info);
        // The dip is taken out of the list before its implementation is released, so no fire call
        // started after the removal reaches its listeners.
        info.getDip().releaseImplementation();
        return true;
    }

    public boolean dippedIn(String name) {
        return getDipInfo(name) != null;
    }

    public synchronized DipInfo getDipInfo(String name) {
        for (int i = 0; i < dips.size(); i++)
            if (info(i).getName().equals(name))
                return info(i);
        return null;
    }

    /**
     * The table itself is returned, not a copy.
     */
    public String[][] getMethodNames() {
        return methodNames;
    }

    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void setThrowVetoException(boolean throwVetoException) {
        this.throwVetoException = throwVetoException;
    }

    public boolean getThrowVetoException() {
        return throwVetoException;
    }

    // ---------------------------------------------------------------- MergeCustomizable

    /**
     * The customizer of the bean the dippable one was made from, set to the bean; null when it
     * has none.
     */
    public Customizer origCustomizer() {
        try {
            // Class.forName with true initializes the original class, using the bean's own loader.
            // If the class cannot be found, or has no customizer, the result is null.
            return customizerOf(Class.forName(originalBeanClassName, true, bean.getClass().getClassLoader()), bean);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The customizers of the dips that have one, each set to its dip.
     */
    public synchronized Customizer[] additionalCustomizers() {
        Vector found = new Vector();
        for (int i = 0; i < dips.size(); i++) {
            // A customizer is looked up for the dip's own class, and setObject is given the dip,
            // not the bean.
            Customizer c = customizerOf(info(i).getDip().getClass(), info(i).getDip());
            if (c != null)
                found.addElement(c);
        }
        Customizer[] result = new Customizer[found.size()];
        found.copyInto(result);
        return result;
    }

    /**
     * The names of the dips whose customizers additionalCustomizers gives, in the same order.
     */
    public synchronized String[] additionalCustomizerLabels() {
        Vector found = new Vector();
        for (int i = 0; i < dips.size(); i++)
            if (customizerClass(info(i).getDip().getClass()) != null)
                found.addElement(info(i).getName());
        String[] result = new String[found.size()];
        found.copyInto(result);
        return result;
    }

    private static Class customizerClass(Class type) {
        try {
            BeanInfo bi = Introspector.getBeanInfo(type);
            // Null when the BeanInfo's descriptor names no customizer class.
            return bi.getBeanDescriptor().getCustomizerClass();
        } catch (java.beans.IntrospectionException e) {
            return null;
        }
    }

    private static Customizer customizerOf(Class type, Object object) {
        Class c = customizerClass(type);
        if (c == null)
            return null;
        try {
            // The customizer needs a public no-argument constructor. Any failure, including a
            // class that is not a Customizer, gives null rather than an exception.
            Customizer customizer = (Customizer) c.newInstance();
            customizer.setObject(object);
            return customizer;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- DippableSupport

    public boolean hasConstrainedPropertyListeners(int index) {
        return any(VETOABLE_CHANGE, index);
    }

    public boolean hasBoundPropertyListeners(int index) {
        return any(PROPERTY_CHANGE, index);
    }

    public boolean hasConstrainedEventListeners(int index) {
        return any(VETOABLE_EVENT, index);
    }

    public boolean hasBoundEventListeners(int index) {
        return any(EVENT_FIRE, index);
    }

    public boolean hasConstrainedMethodListeners(int index) {
        return any(VETOABLE_METHOD, index);
    }

    public boolean hasBoundMethodListeners(int index) {
        return any(METHOD_CALL, index);
    }

    public boolean needsMethodArguments(int index) {
        // Arguments are needed if any method-call or vetoable-method listener in that slot asks
        // for them.
        Object[] calls = listeners(METHOD_CALL, index);
        for (int i = 0; i < calls.length; i++)
            if (((DipMethodCallListener) calls[i]).needsArguments())
                return true;
        Object[] vetoes = listeners(VETOABLE_METHOD, index);
        for (int i = 0; i < vetoes.length; i++)
            if (((DipVetoableMethodListener) vetoes[i]).needsArguments())
                return true;
        return false;
    }

    public void fireVetoableChange(int index, String property, Object oldValue, Object newValue)
            throws PropertyVetoException {
        Object[] l = listeners(VETOABLE_CHANGE, index);
        PropertyChangeEvent e = new PropertyChangeEvent(bean, property, oldValue, newValue);
        // Listeners are called highest priority first.
        for (int i = 0; i < l.length; i++) {
            try {
                ((DipVetoableChangeListener) l[i]).vetoableChange(e);
            } catch (PropertyVetoException veto) {
                // On a veto by listener i, the listeners 0 to i-1 that already agreed get the
                // reverse change, from the new value back to the old. Example: if the second of
                // three vetoes, only the first hears the change back, and the third is never
                // called.
                PropertyChangeEvent back = new PropertyChangeEvent(bean, property, newValue, oldValue);
                for (int j = 0; j < i; j++) {
                    try {
                        ((DipVetoableChangeListener) l[j]).vetoableChange(back);
                    } catch (PropertyVetoException ignored) {
                        // going back cannot be refused
                    }
                }
                // The original veto is rethrown after the others have been told.
                throw veto;
            }
        }
    }

    public void firePropertyChange(int index, String property, Object oldValue, Object newValue) {
        Object[] l = listeners(PROPERTY_CHANGE, index);
        PropertyChangeEvent e = new PropertyChangeEvent(bean, property, oldValue, newValue);
        for (int i = 0; i < l.length; i++)
            ((DipPropertyChangeListener) l[i]).propertyChange(e);
    }

    public void fireVetoableEvent(int index, String eventSetName) throws EventVetoException {
        Object[] l = listeners(VETOABLE_EVENT, index);
        EventFireEvent e = new EventFireEvent(bean, eventSetName);
        for (int i = 0; i < l.length; i++) {
            try {
                ((DipVetoableEventListener) l[i]).handleVetoableEvent(e);
            } catch (EventVetoException veto) {
                // The same event object is handed to recoverFromEventVeto of each listener that
                // agreed before the one that vetoed.
                for (int j = 0; j < i; j++)
                    ((DipVetoableEventListener) l[j]).recoverFromEventVeto(e);
                throw veto;
            }
        }
    }

    public void fireEventFire(int index, String eventSetName) {
        Object[] l = listeners(EVENT_FIRE, index);
        EventFireEvent e = new EventFireEvent(bean, eventSetName);
        for (int i = 0; i < l.length; i++)
            ((DipEventFireListener) l[i]).handleEventFire(e);
    }

    public void fireVetoableMethod(int index, String methodId, Object[] arguments) throws MethodVetoException {
        Object[] l = listeners(VETOABLE_METHOD, index);
        MethodCallEvent e = new MethodCallEvent(bean, methodId, arguments);
        for (int i = 0; i < l.length; i++) {
            try {
                ((DipVetoableMethodListener) l[i]).handleVetoableMethod(e);
            } catch (MethodVetoException veto) {
                // As with events, only the earlier listeners recover, each with the same
                // MethodCallEvent, and then the veto is rethrown.
                for (int j = 0; j < i; j++)
                    ((DipVetoableMethodListener) l[j]).recoverFromMethodVeto(e);
                throw veto;
            }
        }
    }

    public void fireMethodCall(int index, String methodId, Object[] arguments) {
        Object[] l = listeners(METHOD_CALL, index);
        MethodCallEvent e = new MethodCallEvent(bean, methodId, arguments);
        for (int i = 0; i < l.length; i++)
            ((DipMethodCallListener) l[i]).handleMethodCall(e);
    }

    public Object correctForAggregateReturningThis(Object value, Class type, Object impObject) {
        // Identity is compared, not equals, so only the delegate instance itself is swapped for
        // the bean.
        if (value == impObject)
            return bean;
        // Arrays of objects are mended in place; arrays of primitives are skipped, since no
        // element there can be the delegate.
        if (value != null && value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive())
            for (int i = 0; i < Array.getLength(value); i++)
                if (Array.get(value, i) == impObject)
                    Array.set(value, i, bean);
        return value;
    }

    // ---------------------------------------------------------------- listener tables

    private static final int PROPERTY_CHANGE = 0, VETOABLE_CHANGE = 1, EVENT_FIRE = 2,
        VETOABLE_EVENT = 3, METHOD_CALL = 4, VETOABLE_METHOD = 5;

    private DipInfo info(int i) {
        return (DipInfo) dips.elementAt(i);
    }

    /**
     * Every kind other than the first five falls to the default, which is used for
     * VETOABLE_METHOD.
     */
    private static Object[] table(DipInfo info, int kind) {
        switch (kind) {
        case PROPERTY_CHANGE: return info.propertyChangeListeners;
        case VETOABLE_CHANGE: return info.vetoableChangeListeners;
        case EVENT_FIRE: return info.eventFireListeners;
        case VETOABLE_EVENT: return info.vetoableEventListeners;
        case METHOD_CALL: return info.methodCallListeners;
        default: return info.vetoableMethodListeners;
        }
    }

    private synchronized boolean any(int kind, int index) {
        for (int i = 0; i < dips.size(); i++)
            if (DipInfo.at(table(info(i), kind), index) != null)
                return true;
        return false;
    }

    /**
     * The listeners of that kind in the slot, highest priority first.
     */
    private synchronized Object[] listeners(int kind, int index) {
        // The result follows the order of dips, highest priority first. It is an empty array,
        // never null, when no dip has a listener there.
        Vector found = new Vector();
        for (int i = 0; i < dips.size(); i++) {
            Object l = DipInfo.at(table(info(i), kind), index);
            if (l != null)
                found.addElement(l);
        }
        return found.toArray();
    }

    private void say(String message) {
        // A new auto-flushing PrintStream is made on each call and is not closed, so out stays
        // open.
        PrintStream p = new PrintStream(out != null ? out : System.err, true);
        p.println(message);
        p.flush();
    }

    /**
     * The dips come back with their implementations; each is asked for its listeners again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores the bean, the table and the DipInfo list. Each DipInfo's
        // listener arrays are transient and come back null, so they are made again here.
        in.defaultReadObject();
        for (int i = 0; i < dips.size(); i++) {
            try {
                info(i).createListeners(bean, methodNames);
            } catch (DipRejectAdditionException e) {
                // A dip that refuses here stays in the list. Its listener arrays stay null, so the
                // fire and has methods skip it.
                say("Dip " + info(i).getName() + " refused after reading: " + e.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- source writing

    /**
     * Writes into a dippable bean's source the methods of Dippable and MergeCustomizable, each
     * handing on to the bean's dip support in the field di. Nothing is written for a bean that
     * is dippable already, as it has them.
     */
    public static void writeDippableImp(OutputStream os, boolean beanAlreadyDippable) throws IOException {
        // A bean that already implements Dippable already has these methods, and writing them
        // again would duplicate them.
        if (beanAlreadyDippable)
            return;
        PrintWriter pw = new PrintWriter(os);
        // Each pair is a method header and its one-line body. Each body casts di to Dippable or
        // MergeCustomizable and hands on the call. The synchronized in dips, addDip and removeDip
        // locks the bean itself, in addition to this support's own lock.
        String[][] methods = {
            { "public synchronized String[] dips()", "return ((com.ibm.beans.dip.Dippable)di).dips();" },
            { "public synchronized boolean addDip(com.ibm.beans.dip.Dip dip)", "return ((com.ibm.beans.dip.Dippable)di).addDip(dip);" },
            { "public synchronized boolean removeDip(String dipName)", "return ((com.ibm.beans.dip.Dippable)di).removeDip(dipName);" },
            { "public boolean dippedIn(String name)", "return ((com.ibm.beans.dip.Dippable)di).dippedIn(name);" },
            { "public com.ibm.beans.dip.DipInfo getDipInfo(String name)", "return ((com.ibm.beans.dip.Dippable)di).getDipInfo(name);" },
            { "public String[][] getMethodNames()", "return ((com.ibm.beans.dip.Dippable)di).getMethodNames();" },
            { "public void setOutputStream(java.io.OutputStream out)", "((com.ibm.beans.dip.Dippable)di).setOutputStream(out);" },
            { "public java.io.OutputStream getOutputStream()", "return ((com.ibm.beans.dip.Dippable)di).getOutputStream();" },
            { "public void setThrowVetoException(boolean e)", "((com.ibm.beans.dip.Dippable)di).setThrowVetoException(e);" },
            { "public boolean getThrowVetoException()", "return ((com.ibm.beans.dip.Dippable)di).getThrowVetoException();" },
            { "public java.beans.Customizer origCustomizer()", "return ((com.ibm.beans.widgets.MergeCustomizable)di).origCustomizer();" },
            { "public java.beans.Customizer[] additionalCustomizers()", "return ((com.ibm.beans.widgets.MergeCustomizable)di).additionalCustomizers();" },
            { "public String[] additionalCustomizerLabels()", "return ((com.ibm.beans.widgets.MergeCustomizable)di).additionalCustomizerLabels();" },
        };
        pw.println();
        for (int i = 0; i < methods.length; i++) {
            pw.println("     " + methods[i][0] + " {");
            pw.println("         " + methods[i][1]);
            pw.println("     }");
            pw.println();
        }
        // The stream is flushed, not closed, because the caller keeps writing the rest of the
        // bean's source into it.
        pw.flush();
    }
}
