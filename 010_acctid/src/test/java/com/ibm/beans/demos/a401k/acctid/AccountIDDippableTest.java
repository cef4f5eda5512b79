/*
 * Tests AccountIDDippable, an AccountID that accepts dips. Dips hear its method calls, property
 * changes and fired events, may veto them, and dips told before a veto are asked to recover.
 * Recorder writes what it hears into a Vector shared across dips, so a test compares the whole
 * order as one string. Vetoer adds vetoes on top of that logging. The other tests check ordering
 * and removal, recovery, serialization, the 401k demo chain with a dip watching, and the
 * customizer the bean's BeanInfo names.
 */
package com.ibm.beans.demos.a401k.acctid;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.b401kDap;
import com.ibm.beans.demos.a401k.b401kEvent;
import com.ibm.beans.demos.a401k.b401kListener;
import com.ibm.beans.dip.*;
import com.ibm.beans.widgets.MergedCustomizer;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.SimpleBeanInfo;
import java.io.*;
import java.util.Vector;
import org.junit.Test;

public class AccountIDDippableTest {

    /** A dip that writes down every call, change and event it hears, named and prioritized. */
    public static class Recorder extends SimpleDip
        implements DipMethodCallListener, DipPropertyChangeListener, DipEventFireListener,
                   DipVetoableMethodListener, DipVetoableChangeListener, DipVetoableEventListener {
        /**
         * Returned as typeName. A second dip whose name is already in use is refused, and the name
         * is the key for getDipInfo, removeDip and dippedIn.
         */
        String name;
        /**
         * Higher priority is told first, so 900 logs before 100.
         */
        int priority;
        /**
         * When this is false, removeDip refuses the dip.
         */
        boolean removable = true;
        /**
         * Shared by every dip in a test, so one Vector records how their calls interleave.
         */
        Vector log;

        Recorder(String name, int priority, Vector log) {
            this.name = name;
            this.priority = priority;
            this.log = log;
        }
        public String typeName() { return name; }
        public int priority() { return priority; }
        public boolean isRemovable() { return removable; }

        /**
         * Overwrites each slot with the same object and returns the very array it was given. That
         * is why the casts in the create methods succeed: the runtime type comes from SimpleDip,
         * and there is one listener per requested id, all of them this Recorder.
         */
        static Object[] fill(Object[] slots, Object with) {
            for (int i = 0; i < slots.length; i++)
                slots[i] = with;
            return slots;
        }
        public DipMethodCallListener[] createMethodCallListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipMethodCallListener[]) fill(super.createMethodCallListener(o, ids), this);
        }
        public DipVetoableMethodListener[] createVetoableMethodListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipVetoableMethodListener[]) fill(super.createVetoableMethodListener(o, ids), this);
        }
        public DipPropertyChangeListener[] createPropertyChangeListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipPropertyChangeListener[]) fill(super.createPropertyChangeListener(o, ids), this);
        }
        public DipVetoableChangeListener[] createVetoableChangeListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipVetoableChangeListener[]) fill(super.createVetoableChangeListener(o, ids), this);
        }
        public DipEventFireListener[] createEventFireListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipEventFireListener[]) fill(super.createEventFireListener(o, ids), this);
        }
        public DipVetoableEventListener[] createVetoableEventListener(Object o, String[] ids) throws DipRejectAdditionException {
            return (DipVetoableEventListener[]) fill(super.createVetoableEventListener(o, ids), this);
        }

        /**
         * indexOf > 0 matches only when the signature appears after a prefix, and only contains
         * calls are logged, so other calls made on the bean add nothing. The arguments print as,
         * for example, [3, 4].
         */
        public void handleMethodCall(MethodCallEvent e) {
            if (e.getMethodId().indexOf("contains(int,int)") > 0)
                log.addElement(name + " called contains" + java.util.Arrays.asList(e.getArguments()));
        }
        public void handleVetoableMethod(MethodCallEvent e) throws MethodVetoException {
        }
        /**
         * Keeps the part after the last dot, so an id ending in ".isVisible()" logs "isVisible()".
         */
        public void recoverFromMethodVeto(MethodCallEvent e) {
            log.addElement(name + " recovers " + e.getMethodId().substring(e.getMethodId().lastIndexOf('.') + 1));
        }
        public void propertyChange(PropertyChangeEvent e) {
            log.addElement(name + " changed " + e.getPropertyName());
        }
        /**
         * Never vetoes; it only logs when the new value is Color.black, compared by identity.
         */
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
            if (e.getNewValue() == Color.black)
                log.addElement(name + " reverts " + e.getPropertyName());
        }
        public void handleEventFire(EventFireEvent e) {
            log.addElement(name + " fired " + e.getEventSetName());
        }
        public void handleVetoableEvent(EventFireEvent e) throws EventVetoException {
        }
        public void recoverFromEventVeto(EventFireEvent e) {
            log.addElement(name + " recovers " + e.getEventSetName());
        }
    }

    /** A dip that stops getComponentCount (returning 42), isVisible, a change to black, and submits. */
    public static class Vetoer extends Recorder {
        /**
         * Priority 100 puts it after "first" (900), so "first" has already heard each action when
         * the veto comes.
         */
        Vetoer(Vector log) {
            super("vetoer", 100, log);
        }
        public void handleVetoableMethod(MethodCallEvent e) throws MethodVetoException {
            // Gives 42 as the replacement result, and the test expects getComponentCount to return
            // it.
            if (e.getMethodId().endsWith("getComponentCount()"))
                throw new MethodVetoException("no", e, new Integer(42));
            // Vetoes without a replacement value; the test then expects isVisible to return false.
            if (e.getMethodId().endsWith("isVisible()"))
                throw new MethodVetoException("no", e);
        }
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
            if (e.getNewValue() == Color.black)
                throw new PropertyVetoException("no", e);
        }
        public void handleVetoableEvent(EventFireEvent e) throws EventVetoException {
            if (e.getEventSetName().equals("accountIDChanged"))
                throw new EventVetoException("no", e);
        }
    }

    /**
     * Child 1 is the id field and child 2 the Submit button.
     */
    static void submit(AccountID account, String id) {
        ((TextField) account.getComponent(1)).setText(id);
        account.actionPerformed(new ActionEvent(account.getComponent(2), ActionEvent.ACTION_PERFORMED, "Submit"));
    }

    @Test
    public void dipsHearCallsChangesAndEventsInPriorityOrder() {
        Vector log = new Vector();
        AccountIDDippable bean = new AccountIDDippable();
        Recorder low = new Recorder("low", 100, log), high = new Recorder("high", 900, log);
        assertTrue(bean.addDip(low));
        assertTrue(bean.addDip(high));
        // Refused because "low" is taken, even though the priority differs.
        assertFalse(bean.addDip(new Recorder("low", 5, log)));
        // Names are listed from highest priority down.
        assertArrayEquals(new String[] { "high", "low" }, bean.dips());
        assertTrue(bean.dippedIn("low"));
        assertSame(low, bean.getDipInfo("low").getDip());

        bean.contains(3, 4);
        bean.setBackground(Color.red);
        submit(bean, "42");
        // For the call, the change and the event alike, high (900) logs before low (100).
        assertEquals("[high called contains[3, 4], low called contains[3, 4], high changed background, "
                     + "low changed background, high fired accountIDChanged, low fired accountIDChanged]",
                     log.toString());

        assertTrue(bean.removeDip("low"));
        assertFalse(bean.dippedIn("low"));
        high.removable = false;
        // Refused because removable is now false, so "high" stays.
        assertFalse(bean.removeDip("high"));
        assertArrayEquals(new String[] { "high" }, bean.dips());
    }

    @Test
    public void vetoesStopCallsChangesAndEventsAndEarlierDipsRecover() {
        Vector log = new Vector();
        AccountIDDippable bean = new AccountIDDippable();
        bean.addDip(new Recorder("first", 900, log));
        bean.addDip(new Vetoer(log));
        final Vector heard = new Vector();
        bean.addAccountIDChangedListener(new AccountIDChangedListener() {
            public void AccountIDInformationChanged(AccountIDChangedEvent e) {
                heard.addElement(e);
            }
        });

        assertEquals(42, bean.getComponentCount());
        assertFalse(bean.isVisible());
        bean.setBackground(Color.black);
        assertFalse(Color.black.equals(bean.getBackground()));
        submit(bean, "7");
        // The vetoed event never reaches ordinary listeners.
        assertEquals(0, heard.size());
        // Only "first" recovers. The vetoer logs nothing, so it is not asked to recover from its
        // own veto.
        assertEquals("[first recovers getComponentCount(), first recovers isVisible(), first reverts background, "
                     + "first recovers accountIDChanged]", log.toString());
    }

    @Test
    public void aDippedBeanReadBackStillCallsItsDips() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        bean.addDip(new Recorder("kept", 500, new Vector()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(bean);
        AccountIDDippable back = (AccountIDDippable) new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertArrayEquals(new String[] { "kept" }, back.dips());
        Recorder kept = (Recorder) back.getDipInfo("kept").getDip();
        // The read-back dip logs into its own Vector, which is emptied so that only the next call
        // shows.
        kept.log.removeAllElements();
        back.contains(1, 2);
        assertEquals("[kept called contains[1, 2]]", kept.log.toString());
    }

    @Test
    public void theDippableBeanDrivesThe401kDemoWhileADipWatches() {
        Vector log = new Vector();
        AccountIDDippable account = new AccountIDDippable();
        account.addDip(new Recorder("watch", 500, log));
        b401kDap dap = new b401kDap();
        final Vector totals = new Vector();
        account.addAccountIDChangedListener(dap);
        dap.addb401kListener(new b401kListener() {
            public void b401kInformationChanged(b401kEvent e) {
                totals.addElement(new Integer(e.getTotalPercentage()));
            }
        });
        submit(account, "1234");
        // One Submit gives one b401kEvent, with a total of 100.
        assertEquals("[100]", totals.toString());
        assertTrue(log.contains("watch fired accountIDChanged"));
    }

    /** A dip with a customizer of its own. */
    public static class CustomizedDip extends SimpleDip {
        public String typeName() { return "customized"; }
    }

    /**
     * setObject keeps the object and adds a label, so the test can see which object the customizer
     * received.
     */
    public static class CustomizedDipCustomizer extends Panel implements Customizer {
        Object object;
        public void setObject(Object o) {
            object = o;
            add(new Label("customizing"));
        }
        public void addPropertyChangeListener(PropertyChangeListener l) {}
        public void removePropertyChangeListener(PropertyChangeListener l) {}
    }

    /**
     * Under the Introspector naming rule, this class is CustomizedDip's BeanInfo: both are nested
     * in this class, so its binary name is the dip's name followed by BeanInfo.
     */
    public static class CustomizedDipBeanInfo extends SimpleBeanInfo {
        public java.beans.BeanDescriptor getBeanDescriptor() {
            return new java.beans.BeanDescriptor(CustomizedDip.class, CustomizedDipCustomizer.class);
        }
    }

    @Test
    public void aBuilderGetsTheMergedCustomizerWithTheDipsCustomizer() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        CustomizedDip dip = new CustomizedDip();
        bean.addDip(dip);
        // The dippable bean's descriptor names MergedCustomizer as its customizer class.
        Class customizerClass = Introspector.getBeanInfo(AccountIDDippable.class).getBeanDescriptor().getCustomizerClass();
        assertSame(MergedCustomizer.class, customizerClass);
        Customizer customizer = (Customizer) customizerClass.newInstance();
        customizer.setObject(bean);
        // The merged customizer's first child is a Tabs with one tab per dip customizer, labelled
        // with the dip's typeName.
        com.ibm.beans.widgets.Tabs tabs = (com.ibm.beans.widgets.Tabs) ((java.awt.Container) customizer).getComponent(0);
        assertEquals(1, tabs.getTabCount());
        assertEquals("customized", tabs.getTabText(0));
        CustomizedDipCustomizer shown = (CustomizedDipCustomizer) tabs.getTabComponent(0);
        // The dip's customizer receives the dip itself, not the bean.
        assertSame(dip, shown.object);
    }
}
