/*
 * Wraps nearly every overridable AccountID, Container and Component method so that a
 * DippableSupport object, di, can watch, veto or replace each call. Each wrapper fires a vetoable
 * notice through di before delegating to super and a bound notice afterwards. It passes a slot
 * number that must equal the position of that method's signature in the matching row of
 * bbMethodNames, so table order and the literal indices in the code have to stay in step. A veto
 * skips the super call; non-void methods then return the object carried by the veto, or null,
 * false or 0. The Dippable and MergeCustomizable methods near the end forward straight to di, and
 * the serialization hooks use the same slot scheme.
 */
package com.ibm.beans.demos.a401k.acctid;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.DipInfo;
import com.ibm.beans.dip.Dippable;
import com.ibm.beans.dip.DippableSupport;
import com.ibm.beans.dip.DippableSupportImp;
import com.ibm.beans.dip.EventVetoException;
import com.ibm.beans.dip.MethodVetoException;
import com.ibm.beans.widgets.MergeCustomizable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.Customizer;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Final AccountID subclass whose overrides all consult the single di field. In Java, a field
 * initializer runs only after the superclass constructor returns. So any overridden method that
 * AccountID's constructor calls sees di as null, and because of the null checks it then runs the
 * inherited code with no notifications at all.
 */
public final class AccountIDDippable
    extends com.ibm.beans.demos.a401k.acctid.AccountID
    implements Dippable {

    
//============= Start AWT Events =============

    protected void processMouseEvent(MouseEvent e) {
        // Event slot 0. A constrained event listener that throws EventVetoException from
        // fireVetoableEvent lands in the empty catch before super.processMouseEvent runs. The
        // mouse event is then dropped with no sign to the caller. Without a veto the event is
        // processed and then reported to bound event listeners.
        try {


            // di is still null while AccountID's constructor is running, because this class's
            // field initializers run after it. This check lets inherited processing go ahead
            // without notifications during that window.
            if (di != null) {
	        if (di.hasConstrainedEventListeners(0))
	            di.fireVetoableEvent(0, "mouse");
	    }
            // Delegation happens only after the vetoable phase has passed, so a veto always
            // prevents the inherited handling rather than undoing it.
            super.processMouseEvent(e);


            // Bound listeners are told only after super has handled the event, so they see its
            // effects. An EventVetoException thrown here is swallowed too, but by then the event
            // has already been processed.
            if (di != null) {
	        if (di.hasBoundEventListeners(0))
	            di.fireEventFire(0, "mouse");
	    }

        } catch (EventVetoException eve) {
        }
    }

    protected void processKeyEvent(KeyEvent e) {
        // Event slot 1, with the same veto-then-bound order as mouse handling. The only data
        // handed to di is the slot and a fixed label string; the KeyEvent object itself is never
        // passed to the dip listeners by this wrapper.
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(1))
	            di.fireVetoableEvent(1, "key");
	    }
            super.processKeyEvent(e);


            if (di != null) {
	        if (di.hasBoundEventListeners(1))
	            di.fireEventFire(1, "key");
	    }

        } catch (EventVetoException eve) {
        }
    }

    /**
     * Event slot 2. A veto suppresses inherited component-event dispatch for this one event only;
     * nothing is remembered between calls, so the next component event is checked afresh.
     */
    protected void processComponentEvent(ComponentEvent e) {
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(2))
	            di.fireVetoableEvent(2, "component");
	    }
            super.processComponentEvent(e);


            if (di != null) {
	        if (di.hasBoundEventListeners(2))
	            di.fireEventFire(2, "component");
	    }

        } catch (EventVetoException eve) {
        }
    }

    /**
     * Event slot 3 wraps AccountID's own change notification, listed in the event row under
     * AccountID. A constrained event listener can therefore stop AccountIDChangedListeners from
     * hearing about a changed ID. oldValue reaches super but is not passed to di.
     */
    protected void fireAccountIDChanged(String oldValue) {
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(3))
	            di.fireVetoableEvent(3, "accountIDChanged");
	    }
            super.fireAccountIDChanged(oldValue);


            if (di != null) {
	        if (di.hasBoundEventListeners(3))
	            di.fireEventFire(3, "accountIDChanged");
	    }

        } catch (EventVetoException eve) {
        }
    }

    /**
     * Event slot 4, a Container entry in the event row. Vetoing it skips the inherited
     * container-event dispatch, so ContainerListeners registered through addContainerListener miss
     * that particular add or remove notice.
     */
    protected void processContainerEvent(ContainerEvent e) {
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(4))
	            di.fireVetoableEvent(4, "container");
	    }
            super.processContainerEvent(e);


            if (di != null) {
	        if (di.hasBoundEventListeners(4))
	            di.fireEventFire(4, "container");
	    }

        } catch (EventVetoException eve) {
        }
    }

    /**
     * Event slot 5. The vetoable check runs before super hands the event to FocusListeners added
     * through addFocusListener, so a veto hides this focus event from them.
     */
    protected void processFocusEvent(FocusEvent e) {
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(5))
	            di.fireVetoableEvent(5, "focus");
	    }
            super.processFocusEvent(e);


            if (di != null) {
	        if (di.hasBoundEventListeners(5))
	            di.fireEventFire(5, "focus");
	    }

        } catch (EventVetoException eve) {
        }
    }

    /**
     * Event slot 6, the last entry of the event row. Because of the hasConstrained and hasBound
     * checks, fireVetoableEvent and fireEventFire are called only when matching listeners exist,
     * even though this handler runs for every mouse motion event.
     */
    protected void processMouseMotionEvent(MouseEvent e) {
        try {


            if (di != null) {
	        if (di.hasConstrainedEventListeners(6))
	            di.fireVetoableEvent(6, "mouseMotion");
	    }
            super.processMouseMotionEvent(e);


            if (di != null) {
	        if (di.hasBoundEventListeners(6))
	            di.fireEventFire(6, "mouseMotion");
	    }

        } catch (EventVetoException eve) {
        }
    }

//============= End AWT Events =============

//============= Start Methods =============

    public Dimension getMaximumSize() {
	// Method slot 0. A no-argument method keeps its argument array as a fixed null, so this slot's
	// listeners always receive null arguments. A veto carrying a Dimension makes that the maximum
	// size returned; a veto carrying nothing makes this method return null.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(0))
		    di.fireVetoableMethod(0, bbGeneralMethodNames[0], ba);
	    }
	    // Exceptions other than MethodVetoException thrown by super are not caught here and reach
	    // the caller unchanged.
	    Dimension mth_rval = super.getMaximumSize();
	    if (di != null) {
		// The bound notice sits inside the same try. If fireMethodCall itself threw
		// MethodVetoException, the size already computed would be discarded in favour of the
		// veto's return object.
		if (di.hasBoundMethodListeners(0))
		    di.fireMethodCall(0, bbGeneralMethodNames[0], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    // getReturnObject lets the vetoing listener supply a substitute result. The cast below
	    // requires it to be a Dimension; any other type makes a ClassCastException escape this
	    // method.
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    /**
     * Method slot 1. On veto a Boolean return object is unboxed. A bare veto reports false, so the
     * component appears disabled to this caller even when it is enabled.
     */
    public boolean isEnabled() {
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(1))
		    di.fireVetoableMethod(1, bbGeneralMethodNames[1], ba);
	    }
	    boolean mth_rval = super.isEnabled();
	    if (di != null) {
		if (di.hasBoundMethodListeners(1))
		    di.fireMethodCall(1, bbGeneralMethodNames[1], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    // The substitute must be a java.lang.Boolean; other types fail the cast with
	    // ClassCastException rather than falling back to false.
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void setEnabled(boolean newValue) {
	// Property slot 0, numbered in the property row, not the method row. The old value is read
	// through super.isEnabled rather than this.isEnabled, so reading it neither fires method slot
	// 1 nor picks up a vetoed substitute.
	boolean oldValue = super.isEnabled();

	// A PropertyVetoException from fireVetoableChange skips super.setEnabled and is swallowed, so
	// the caller cannot tell the change was refused. Example: enabled is true, setEnabled(false)
	// is vetoed, and super.isEnabled still gives true afterwards.
	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(0))
		    di.fireVetoableChange(0, "enabled", new Boolean(oldValue), new Boolean(newValue));
	    }
	    // In standard AWT, setEnabled forwards to enable(boolean), which is overridden below as
	    // slot 126. One call can therefore also fire that slot and, through it, slot 121 or 76.
	    super.setEnabled(newValue);

	    if (di != null) {
		// The bound notice fires even when old and new are equal, since no equality check is made
		// here. It uses freshly boxed copies of the same two values.
		if (di.hasBoundPropertyListeners(0))
		    di.firePropertyChange(0, "enabled", new Boolean(oldValue), new Boolean(newValue));
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public java.awt.Component[] getComponents() {
	// Method slot 2. It returns super's array, the vetoer's Component[] substitute, or null when
	// the veto carries nothing. Note that the fallback is null, not an empty array.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(2))
		    di.fireVetoableMethod(2, bbGeneralMethodNames[2], ba);
	    }
	    java.awt.Component[] mth_rval = super.getComponents();
	    if (di != null) {
		if (di.hasBoundMethodListeners(2))
		    di.fireMethodCall(2, bbGeneralMethodNames[2], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component[])mve_rval;
	}
	return null;
    }

    public Dimension getpreferredSize() {
	// Method slot 3. The table lists this lower-case size method as declared on AccountID, so the
	// result comes from AccountID unless a veto substitutes a Dimension.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(3))
		    di.fireVetoableMethod(3, bbGeneralMethodNames[3], ba);
	    }
	    Dimension mth_rval = super.getpreferredSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(3))
		    di.fireMethodCall(3, bbGeneralMethodNames[3], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public java.awt.Color getForeground() {
	// Method slot 4. setForeground reads its old value through super.getForeground, so a veto
	// installed on this slot never changes the old colour reported in property events.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(4))
		    di.fireVetoableMethod(4, bbGeneralMethodNames[4], ba);
	    }
	    java.awt.Color mth_rval = super.getForeground();
	    if (di != null) {
		if (di.hasBoundMethodListeners(4))
		    di.fireMethodCall(4, bbGeneralMethodNames[4], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Color)mve_rval;
	}
	return null;
    }

    public void setForeground(java.awt.Color newValue) {
	// Property slot 1. Colours are objects, so they go to di as-is with no boxing, and the same
	// two references serve as old and new values in both notices.
	java.awt.Color oldValue = super.getForeground();

	// A veto leaves the previous colour in place and is swallowed. None of the inherited side
	// effects of super.setForeground then happen.
	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(1))
		    di.fireVetoableChange(1, "foreground", oldValue, newValue);
	    }
	    super.setForeground(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(1))
		    di.firePropertyChange(1, "foreground", oldValue, newValue);
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public boolean isVisible() {
	// Method slot 5. A bare veto yields false, the default shared by every boolean wrapper here,
	// so the component reads as invisible to this caller.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(5))
		    di.fireVetoableMethod(5, bbGeneralMethodNames[5], ba);
	    }
	    boolean mth_rval = super.isVisible();
	    if (di != null) {
		if (di.hasBoundMethodListeners(5))
		    di.fireMethodCall(5, bbGeneralMethodNames[5], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void setVisible(boolean newValue) {
	// Property slot 2. The old visibility is read through super.isVisible, so no method-slot-5
	// notice fires while the property notices are being prepared.
	boolean oldValue = super.isVisible();

	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(2))
		    di.fireVetoableChange(2, "visible", new Boolean(oldValue), new Boolean(newValue));
	    }
	    // In standard AWT, setVisible calls show(boolean), which dispatches to the overridden show
	    // or hide below. One call here can therefore also fire method slots 42, 90 or 125, and a
	    // veto on those can block the change after this property's vetoable notice has passed.
	    super.setVisible(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(2))
		    di.firePropertyChange(2, "visible", new Boolean(oldValue), new Boolean(newValue));
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public java.awt.Color getBackground() {
	// Method slot 6. On a bare veto the default colour returned is null.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(6))
		    di.fireVetoableMethod(6, bbGeneralMethodNames[6], ba);
	    }
	    java.awt.Color mth_rval = super.getBackground();
	    if (di != null) {
		if (di.hasBoundMethodListeners(6))
		    di.fireMethodCall(6, bbGeneralMethodNames[6], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Color)mve_rval;
	}
	return null;
    }

    public void setBackground(java.awt.Color newValue) {
	// Property slot 3. oldValue is fetched once, before either notice, so both notices report the
	// colour from before this call.
	java.awt.Color oldValue = super.getBackground();

	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(3))
		    di.fireVetoableChange(3, "background", oldValue, newValue);
	    }
	    super.setBackground(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(3))
		    di.firePropertyChange(3, "background", oldValue, newValue);
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public Insets getInsets() {
	// Method slot 7. In standard AWT, getInsets forwards to insets(), which is wrapped below as
	// slot 127. A single call can fire both slots, and a veto on either one changes the result.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(7))
		    di.fireVetoableMethod(7, bbGeneralMethodNames[7], ba);
	    }
	    Insets mth_rval = super.getInsets();
	    if (di != null) {
		if (di.hasBoundMethodListeners(7))
		    di.fireMethodCall(7, bbGeneralMethodNames[7], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Insets)mve_rval;
	}
	return null;
    }

    public int getComponentCount() {
	// Method slot 8. A veto carrying an Integer of 3 makes this return 3. A bare veto returns 0,
	// so a caller that loops up to the count treats the container as empty.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(8))
		    di.fireVetoableMethod(8, bbGeneralMethodNames[8], ba);
	    }
	    int mth_rval = super.getComponentCount();
	    if (di != null) {
		if (di.hasBoundMethodListeners(8))
		    di.fireMethodCall(8, bbGeneralMethodNames[8], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    // The substitute must be an Integer; its intValue becomes the count, and any other type
	    // fails the cast.
	    if (mve_rval != null)
		return ((Integer)mve_rval).intValue();
	}
	return 0;
    }

    public Font getFont() {
	// Method slot 9. A vetoed call with no substitute returns null, not an inherited or default
	// font.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(9))
		    di.fireVetoableMethod(9, bbGeneralMethodNames[9], ba);
	    }
	    Font mth_rval = super.getFont();
	    if (di != null) {
		if (di.hasBoundMethodListeners(9))
		    di.fireMethodCall(9, bbGeneralMethodNames[9], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Font)mve_rval;
	}
	return null;
    }

    public synchronized void setFont(java.awt.Font newValue) {
	// Property slot 4. The method is synchronized, matching the table's signature for
	// Component.setFont, so the old-value read, both notices and the change all happen while this
	// object's monitor is held. A listener that blocks therefore holds that lock.
	Font oldValue = super.getFont();

	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(4))
		    di.fireVetoableChange(4, "font", oldValue, newValue);
	    }
	    super.setFont(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(4))
		    di.firePropertyChange(4, "font", oldValue, newValue);
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public LayoutManager getLayout() {
	// Method slot 10. The result is whatever manager super reports unless a veto substitutes
	// another LayoutManager.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(10))
		    di.fireVetoableMethod(10, bbGeneralMethodNames[10], ba);
	    }
	    LayoutManager mth_rval = super.getLayout();
	    if (di != null) {
		if (di.hasBoundMethodListeners(10))
		    di.fireMethodCall(10, bbGeneralMethodNames[10], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (LayoutManager)mve_rval;
	}
	return null;
    }

    public void setLayout(LayoutManager newValue) {
	// Property slot 5. A null newValue is passed unchanged to both notices and to super, so
	// property listeners on this slot can receive a null layout.
	LayoutManager oldValue = super.getLayout();

	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(5))
		    di.fireVetoableChange(5, "layout", oldValue, newValue);
	    }
	    super.setLayout(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(5))
		    di.firePropertyChange(5, "layout", oldValue, newValue);
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public java.awt.Component getComponent(int n) {
	// Method slot 11, the first wrapper with parameters. The argument array is built only when
	// constrained listeners exist and di reports needsMethodArguments(11). ba_set records that
	// build, so the bound phase reuses the array instead of boxing n again. Example: n = 2 with
	// both listener kinds present and arguments needed produces one array {Integer 2}, shared by
	// both notices.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(11)) {
		    // If no listener needs arguments, ba stays null and listeners get null rather than the
		    // index, which saves the boxing on every call.
		    if (di.needsMethodArguments(11)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = new Integer(n);
		    }
		    di.fireVetoableMethod(11, bbGeneralMethodNames[11], ba);
		}
	    }
	    // An out-of-range n makes super throw after the vetoable notice but before the bound one.
	    // That exception is not a MethodVetoException, so it propagates to the caller.
	    java.awt.Component mth_rval = super.getComponent(n);
	    if (di != null) {
		if (di.hasBoundMethodListeners(11)) {
		    // The array is built here only when the vetoable phase did not build it, which covers
		    // the case where only bound listeners are registered.
		    if (!ba_set && di.needsMethodArguments(11)) {
			ba = new Object[1];
			ba[0] = new Integer(n);
		    }
		    di.fireMethodCall(11, bbGeneralMethodNames[11], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public String getName() {
	// Method slot 12. setName reads its old value through super.getName, so changing the name does
	// not trigger this slot's notices.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(12))
		    di.fireVetoableMethod(12, bbGeneralMethodNames[12], ba);
	    }
	    String mth_rval = super.getName();
	    if (di != null) {
		if (di.hasBoundMethodListeners(12))
		    di.fireMethodCall(12, bbGeneralMethodNames[12], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (String)mve_rval;
	}
	return null;
    }

    public void setName(String newValue) {
	// Property slot 6, the last entry of the property row. oldValue is whatever super.getName
	// returns, and it is passed unchanged to both notices.
	String oldValue = super.getName();

	try {
	    if (di != null) {
		if (di.hasConstrainedPropertyListeners(6))
		    di.fireVetoableChange(6, "name", oldValue, newValue);
	    }
	    super.setName(newValue);

	    if (di != null) {
		if (di.hasBoundPropertyListeners(6))
		    di.firePropertyChange(6, "name", oldValue, newValue);
	    }
	} catch (PropertyVetoException pve) {
	}
    }

    public float getAlignmentY() {
	// Method slot 13. A vetoer must box the result as a Float. A bare veto returns 0, which equals
	// Component.TOP_ALIGNMENT.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(13))
		    di.fireVetoableMethod(13, bbGeneralMethodNames[13], ba);
	    }
	    float mth_rval = super.getAlignmentY();
	    if (di != null) {
		if (di.hasBoundMethodListeners(13))
		    di.fireMethodCall(13, bbGeneralMethodNames[13], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Float)mve_rval).floatValue();
	}
	return 0;
    }

    public float getAlignmentX() {
	// Method slot 14, which comes after Y in the table. Indices follow table position, not
	// alphabetical or source order. A bare veto returns 0, the LEFT_ALIGNMENT value.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(14))
		    di.fireVetoableMethod(14, bbGeneralMethodNames[14], ba);
	    }
	    float mth_rval = super.getAlignmentX();
	    if (di != null) {
		if (di.hasBoundMethodListeners(14))
		    di.fireMethodCall(14, bbGeneralMethodNames[14], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Float)mve_rval).floatValue();
	}
	return 0;
    }

    public Dimension getminimumSize() {
	// Method slot 15, another size method the table attributes to AccountID. It returns the
	// result, the substitute Dimension, or null.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(15))
		    di.fireVetoableMethod(15, bbGeneralMethodNames[15], ba);
	    }
	    Dimension mth_rval = super.getminimumSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(15))
		    di.fireMethodCall(15, bbGeneralMethodNames[15], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public boolean isAncestorOf(java.awt.Component c) {
	// Method slot 16. The Component argument goes into the lazily built array as-is, since it is
	// already an object. A bare veto answers false, that is, not an ancestor.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(16)) {
		    if (di.needsMethodArguments(16)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = c;
		    }
		    di.fireVetoableMethod(16, bbGeneralMethodNames[16], ba);
		}
	    }
	    boolean mth_rval = super.isAncestorOf(c);
	    if (di != null) {
		if (di.hasBoundMethodListeners(16)) {
		    if (!ba_set && di.needsMethodArguments(16)) {
			ba = new Object[1];
			ba[0] = c;
		    }
		    di.fireMethodCall(16, bbGeneralMethodNames[16], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void setLocation(Point p) {
	// Method slot 17. In this void wrapper a veto simply leaves the location unchanged, with no
	// signal to the caller. Listeners and super receive the same Point reference, so a listener
	// that mutates it changes the location that gets applied.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(17)) {
		    if (di.needsMethodArguments(17)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireVetoableMethod(17, bbGeneralMethodNames[17], ba);
		}
	    }
	    super.setLocation(p);
	    if (di != null) {
		if (di.hasBoundMethodListeners(17)) {
		    if (!ba_set && di.needsMethodArguments(17)) {
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireMethodCall(17, bbGeneralMethodNames[17], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void removeAccountIDChangedListener(AccountIDChangedListener l) {
	// Method slot 18, synchronized like the AccountID signature in the table. A veto leaves the
	// listener registered, so it keeps receiving change events.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(18)) {
		    if (di.needsMethodArguments(18)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(18, bbGeneralMethodNames[18], ba);
		}
	    }
	    super.removeAccountIDChangedListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(18)) {
		    if (!ba_set && di.needsMethodArguments(18)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(18, bbGeneralMethodNames[18], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void list(PrintStream out) {
	// Method slot 19. In standard AWT this overload forwards to list(out, 0), wrapped below as
	// slot 27, so one call can fire both slots.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(19)) {
		    if (di.needsMethodArguments(19)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = out;
		    }
		    di.fireVetoableMethod(19, bbGeneralMethodNames[19], ba);
		}
	    }
	    super.list(out);
	    if (di != null) {
		if (di.hasBoundMethodListeners(19)) {
		    if (!ba_set && di.needsMethodArguments(19)) {
			ba = new Object[1];
			ba[0] = out;
		    }
		    di.fireMethodCall(19, bbGeneralMethodNames[19], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.Component locate(int x, int y) {
	// Method slot 20. The two ints are boxed into a two-element array in x, y order. Example:
	// locate(10, 20) gives listeners {Integer 10, Integer 20}. A bare veto returns null, meaning
	// no component is found there.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(20)) {
		    if (di.needsMethodArguments(20)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(20, bbGeneralMethodNames[20], ba);
		}
	    }
	    java.awt.Component mth_rval = super.locate(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(20)) {
		    if (!ba_set && di.needsMethodArguments(20)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(20, bbGeneralMethodNames[20], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public void resize(Dimension d) {
	// Method slot 21. The Dimension is passed by reference, as in setLocation(Point), so listener
	// changes to it affect the size that super applies.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(21)) {
		    if (di.needsMethodArguments(21)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = d;
		    }
		    di.fireVetoableMethod(21, bbGeneralMethodNames[21], ba);
		}
	    }
	    super.resize(d);
	    if (di != null) {
		if (di.hasBoundMethodListeners(21)) {
		    if (!ba_set && di.needsMethodArguments(21)) {
			ba = new Object[1];
			ba[0] = d;
		    }
		    di.fireMethodCall(21, bbGeneralMethodNames[21], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean inside(int x, int y) {
	// Method slot 22. The coordinates are boxed in x, y order. A bare veto answers false, so the
	// point counts as outside.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(22)) {
		    if (di.needsMethodArguments(22)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(22, bbGeneralMethodNames[22], ba);
		}
	    }
	    boolean mth_rval = super.inside(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(22)) {
		    if (!ba_set && di.needsMethodArguments(22)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(22, bbGeneralMethodNames[22], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean equals(Object obj) {
	// Method slot 23. Even equality checks pass through di, so any collection that compares this
	// component with equals can fire these notices. A bare veto makes equals return false, even
	// when obj is this very object.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(23)) {
		    if (di.needsMethodArguments(23)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = obj;
		    }
		    di.fireVetoableMethod(23, bbGeneralMethodNames[23], ba);
		}
	    }
	    boolean mth_rval = super.equals(obj);
	    if (di != null) {
		if (di.hasBoundMethodListeners(23)) {
		    if (!ba_set && di.needsMethodArguments(23)) {
			ba = new Object[1];
			ba[0] = obj;
		    }
		    di.fireMethodCall(23, bbGeneralMethodNames[23], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public Dimension size() {
	// Method slot 24. In standard AWT, getSize forwards to size(), so getSize calls can fire this
	// slot as well as slot 101.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(24))
		    di.fireVetoableMethod(24, bbGeneralMethodNames[24], ba);
	    }
	    Dimension mth_rval = super.size();
	    if (di != null) {
		if (di.hasBoundMethodListeners(24))
		    di.fireMethodCall(24, bbGeneralMethodNames[24], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public boolean contains(Point p) {
	// Method slot 25. In standard AWT this forwards to contains(int, int), slot 58, so both
	// notices can fire for one hit test.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(25)) {
		    if (di.needsMethodArguments(25)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireVetoableMethod(25, bbGeneralMethodNames[25], ba);
		}
	    }
	    boolean mth_rval = super.contains(p);
	    if (di != null) {
		if (di.hasBoundMethodListeners(25)) {
		    if (!ba_set && di.needsMethodArguments(25)) {
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireMethodCall(25, bbGeneralMethodNames[25], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.util.Locale getLocale() {
	// Method slot 26. A bare veto returns null rather than a default locale. An
	// IllegalComponentStateException from AWT's getLocale, which it throws when no locale is
	// available, propagates past the veto catch.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(26))
		    di.fireVetoableMethod(26, bbGeneralMethodNames[26], ba);
	    }
	    java.util.Locale mth_rval = super.getLocale();
	    if (di != null) {
		if (di.hasBoundMethodListeners(26))
		    di.fireMethodCall(26, bbGeneralMethodNames[26], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.util.Locale)mve_rval;
	}
	return null;
    }

    public void list(PrintStream out, int indent) {
	// Method slot 27. The array holds out and the boxed indent in that order. Example:
	// list(System.out, 2) gives {System.out, Integer 2}.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(27)) {
		    if (di.needsMethodArguments(27)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = out;
			ba[1] = new Integer(indent);
		    }
		    di.fireVetoableMethod(27, bbGeneralMethodNames[27], ba);
		}
	    }
	    super.list(out,indent);
	    if (di != null) {
		if (di.hasBoundMethodListeners(27)) {
		    if (!ba_set && di.needsMethodArguments(27)) {
			ba = new Object[2];
			ba[0] = out;
			ba[1] = new Integer(indent);
		    }
		    di.fireMethodCall(27, bbGeneralMethodNames[27], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    protected void processEvent(java.awt.AWTEvent evt) {
	// Method slot 28 sits above the per-type handlers. super.processEvent dispatches to
	// processMouseEvent, processKeyEvent and the others wrapped above. One AWT event can therefore
	// fire this method notice plus an event notice from the specific handler, and vetoing slot 28
	// skips all of that dispatch.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(28)) {
		    if (di.needsMethodArguments(28)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = evt;
		    }
		    di.fireVetoableMethod(28, bbGeneralMethodNames[28], ba);
		}
	    }
	    super.processEvent(evt);
	    if (di != null) {
		if (di.hasBoundMethodListeners(28)) {
		    if (!ba_set && di.needsMethodArguments(28)) {
			ba = new Object[1];
			ba[0] = evt;
		    }
		    di.fireMethodCall(28, bbGeneralMethodNames[28], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Dimension preferredSize() {
	// Method slot 29. In standard AWT, getPreferredSize forwards here, so slot 138 notices are
	// normally joined by this one, and a veto here changes what getPreferredSize returns.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(29))
		    di.fireVetoableMethod(29, bbGeneralMethodNames[29], ba);
	    }
	    Dimension mth_rval = super.preferredSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(29))
		    di.fireMethodCall(29, bbGeneralMethodNames[29], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public void reshape(int x, int y, int width, int height) {
	// Method slot 30. Four ints are boxed as x, y, width, height; for example, reshape(0, 0, 120,
	// 30) yields {0, 0, 120, 30}. In standard AWT, setBounds forwards here, so vetoing this slot
	// also blocks bounds changes made through setBounds.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(30)) {
		    if (di.needsMethodArguments(30)) {
			ba_set = true;
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireVetoableMethod(30, bbGeneralMethodNames[30], ba);
		}
	    }
	    super.reshape(x,y,width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(30)) {
		    if (!ba_set && di.needsMethodArguments(30)) {
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireMethodCall(30, bbGeneralMethodNames[30], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void setLocale(java.util.Locale l) {
	// Method slot 31. A veto leaves the locale unchanged. Locale is not in the property row, so
	// only method notices, and no property notices, are fired for it.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(31)) {
		    if (di.needsMethodArguments(31)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(31, bbGeneralMethodNames[31], ba);
		}
	    }
	    super.setLocale(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(31)) {
		    if (!ba_set && di.needsMethodArguments(31)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(31, bbGeneralMethodNames[31], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void remove(int index) {
	// Method slot 32. An invalid index makes super throw after the vetoable notice and before the
	// bound one, so bound listeners never hear of the failed removal.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(32)) {
		    if (di.needsMethodArguments(32)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = new Integer(index);
		    }
		    di.fireVetoableMethod(32, bbGeneralMethodNames[32], ba);
		}
	    }
	    super.remove(index);
	    if (di != null) {
		if (di.hasBoundMethodListeners(32)) {
		    if (!ba_set && di.needsMethodArguments(32)) {
			ba = new Object[1];
			ba[0] = new Integer(index);
		    }
		    di.fireMethodCall(32, bbGeneralMethodNames[32], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean keyDown(Event evt, int key) {
	// Method slot 33, an old Event-based handler. Listeners receive the Event and the boxed key
	// code in that order. A bare veto returns false, reporting the event as not handled.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(33)) {
		    if (di.needsMethodArguments(33)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = new Integer(key);
		    }
		    di.fireVetoableMethod(33, bbGeneralMethodNames[33], ba);
		}
	    }
	    boolean mth_rval = super.keyDown(evt,key);
	    if (di != null) {
		if (di.hasBoundMethodListeners(33)) {
		    if (!ba_set && di.needsMethodArguments(33)) {
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = new Integer(key);
		    }
		    di.fireMethodCall(33, bbGeneralMethodNames[33], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean isShowing() {
	// Method slot 34. A bare veto reports false, so the caller treats the component as not on
	// screen.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(34))
		    di.fireVetoableMethod(34, bbGeneralMethodNames[34], ba);
	    }
	    boolean mth_rval = super.isShowing();
	    if (di != null) {
		if (di.hasBoundMethodListeners(34))
		    di.fireMethodCall(34, bbGeneralMethodNames[34], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.awt.Image createImage(java.awt.image.ImageProducer producer) {
	// Method slot 35. The producer is stored unboxed. A bare veto returns null, so callers must
	// handle a missing image.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(35)) {
		    if (di.needsMethodArguments(35)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = producer;
		    }
		    di.fireVetoableMethod(35, bbGeneralMethodNames[35], ba);
		}
	    }
	    java.awt.Image mth_rval = super.createImage(producer);
	    if (di != null) {
		if (di.hasBoundMethodListeners(35)) {
		    if (!ba_set && di.needsMethodArguments(35)) {
			ba = new Object[1];
			ba[0] = producer;
		    }
		    di.fireMethodCall(35, bbGeneralMethodNames[35], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Image)mve_rval;
	}
	return null;
    }

    public boolean mouseExit(Event evt, int x, int y) {
	// Method slot 37. Position 36 of the method row holds the getPeer signature, so this wrapper
	// continues at 37. Listeners get {evt, x, y}, and a bare veto returns false.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(37)) {
		    if (di.needsMethodArguments(37)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(37, bbGeneralMethodNames[37], ba);
		}
	    }
	    boolean mth_rval = super.mouseExit(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(37)) {
		    if (!ba_set && di.needsMethodArguments(37)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(37, bbGeneralMethodNames[37], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean mouseMove(Event evt, int x, int y) {
	// Method slot 38. The three-element array {evt, Integer x, Integer y} is built at most once
	// per call, because ba_set stops the bound phase from rebuilding it.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(38)) {
		    if (di.needsMethodArguments(38)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(38, bbGeneralMethodNames[38], ba);
		}
	    }
	    boolean mth_rval = super.mouseMove(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(38)) {
		    if (!ba_set && di.needsMethodArguments(38)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(38, bbGeneralMethodNames[38], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean mouseDrag(Event evt, int x, int y) {
	// Method slot 39, with the same three-argument layout as mouseMove. A veto skips the inherited
	// drag handling and reports the event as unhandled unless a Boolean is supplied.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(39)) {
		    if (di.needsMethodArguments(39)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(39, bbGeneralMethodNames[39], ba);
		}
	    }
	    boolean mth_rval = super.mouseDrag(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(39)) {
		    if (!ba_set && di.needsMethodArguments(39)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(39, bbGeneralMethodNames[39], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean mouseDown(Event evt, int x, int y) {
	// Method slot 40. A veto carrying Boolean.TRUE makes the press look handled even though super
	// never saw it.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(40)) {
		    if (di.needsMethodArguments(40)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(40, bbGeneralMethodNames[40], ba);
		}
	    }
	    boolean mth_rval = super.mouseDown(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(40)) {
		    if (!ba_set && di.needsMethodArguments(40)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(40, bbGeneralMethodNames[40], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public int checkImage(java.awt.Image image, int width, int height, java.awt.image.ImageObserver observer) {
	// Method slot 41. The array order image, width, height, observer mirrors the parameter list. A
	// bare veto returns 0, which carries none of the ImageObserver status flags.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(41)) {
		    if (di.needsMethodArguments(41)) {
			ba_set = true;
			ba = new Object[4];
			ba[0] = image;
			ba[1] = new Integer(width);
			ba[2] = new Integer(height);
			ba[3] = observer;
		    }
		    di.fireVetoableMethod(41, bbGeneralMethodNames[41], ba);
		}
	    }
	    int mth_rval = super.checkImage(image,width,height,observer);
	    if (di != null) {
		if (di.hasBoundMethodListeners(41)) {
		    if (!ba_set && di.needsMethodArguments(41)) {
			ba = new Object[4];
			ba[0] = image;
			ba[1] = new Integer(width);
			ba[2] = new Integer(height);
			ba[3] = observer;
		    }
		    di.fireMethodCall(41, bbGeneralMethodNames[41], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Integer)mve_rval).intValue();
	}
	return 0;
    }

    public void show(boolean flag) {
	// Method slot 42. The flag is boxed as a Boolean. In standard AWT this calls show() or hide(),
	// wrapped as slots 90 and 125, so a veto on those can block part of the change even when slot
	// 42 passes.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(42)) {
		    if (di.needsMethodArguments(42)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = new Boolean(flag);
		    }
		    di.fireVetoableMethod(42, bbGeneralMethodNames[42], ba);
		}
	    }
	    super.show(flag);
	    if (di != null) {
		if (di.hasBoundMethodListeners(42)) {
		    if (!ba_set && di.needsMethodArguments(42)) {
			ba = new Object[1];
			ba[0] = new Boolean(flag);
		    }
		    di.fireMethodCall(42, bbGeneralMethodNames[42], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Container getParent() {
	// Method slot 43. A bare veto returns null, so the component appears to have no parent for
	// this call.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(43))
		    di.fireVetoableMethod(43, bbGeneralMethodNames[43], ba);
	    }
	    Container mth_rval = super.getParent();
	    if (di != null) {
		if (di.hasBoundMethodListeners(43))
		    di.fireMethodCall(43, bbGeneralMethodNames[43], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Container)mve_rval;
	}
	return null;
    }

    public void layout() {
	// Method slot 44. In standard AWT, doLayout forwards here, so vetoing slot 44 also stops
	// layouts started through doLayout.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(44))
		    di.fireVetoableMethod(44, bbGeneralMethodNames[44], ba);
	    }
	    super.layout();
	    if (di != null) {
		if (di.hasBoundMethodListeners(44))
		    di.fireMethodCall(44, bbGeneralMethodNames[44], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Rectangle bounds() {
	// Method slot 45. A substitute must be a Rectangle; with a bare veto the bounds come back
	// null.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(45))
		    di.fireVetoableMethod(45, bbGeneralMethodNames[45], ba);
	    }
	    Rectangle mth_rval = super.bounds();
	    if (di != null) {
		if (di.hasBoundMethodListeners(45))
		    di.fireMethodCall(45, bbGeneralMethodNames[45], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Rectangle)mve_rval;
	}
	return null;
    }

    public void printComponents(Graphics g) {
	// Method slot 46. The Graphics object passes to listeners by reference before super prints the
	// children with it.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(46)) {
		    if (di.needsMethodArguments(46)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(46, bbGeneralMethodNames[46], ba);
		}
	    }
	    super.printComponents(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(46)) {
		    if (!ba_set && di.needsMethodArguments(46)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(46, bbGeneralMethodNames[46], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void paintComponents(Graphics g) {
	// Method slot 47. A veto skips painting of the child components for this pass only.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(47)) {
		    if (di.needsMethodArguments(47)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(47, bbGeneralMethodNames[47], ba);
		}
	    }
	    super.paintComponents(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(47)) {
		    if (!ba_set && di.needsMethodArguments(47)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(47, bbGeneralMethodNames[47], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void setLocation(int x, int y) {
	// Method slot 48. In standard AWT this forwards to move(int, int), slot 71, so one relocation
	// can fire both slots.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(48)) {
		    if (di.needsMethodArguments(48)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(48, bbGeneralMethodNames[48], ba);
		}
	    }
	    super.setLocation(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(48)) {
		    if (!ba_set && di.needsMethodArguments(48)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(48, bbGeneralMethodNames[48], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void addMouseMotionListener(java.awt.event.MouseMotionListener l) {
	// Method slot 49, synchronized like the table entry. A veto means the listener is never
	// registered.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(49)) {
		    if (di.needsMethodArguments(49)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(49, bbGeneralMethodNames[49], ba);
		}
	    }
	    super.addMouseMotionListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(49)) {
		    if (!ba_set && di.needsMethodArguments(49)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(49, bbGeneralMethodNames[49], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void print(Graphics g) {
	// Method slot 50. The table attributes it to Container; a veto skips the print of this
	// container.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(50)) {
		    if (di.needsMethodArguments(50)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(50, bbGeneralMethodNames[50], ba);
		}
	    }
	    super.print(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(50)) {
		    if (!ba_set && di.needsMethodArguments(50)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(50, bbGeneralMethodNames[50], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void paint(Graphics g) {
	    // Method slot 51, which the table lists as declared on AccountID. The locals are declared
	    // before the try here, which does not change the flow. A veto skips AccountID's painting
	    // for that pass.
	    boolean ba_set = false;
	    Object ba[] = null;
	try {

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(51)) {
		    if (di.needsMethodArguments(51)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(51, bbGeneralMethodNames[51], ba);
		}
	    }
	    super.paint(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(51)) {
		    if (!ba_set && di.needsMethodArguments(51)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(51, bbGeneralMethodNames[51], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void removeComponentListener(java.awt.event.ComponentListener l) {
	// Method slot 52. A veto leaves the ComponentListener registered.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(52)) {
		    if (di.needsMethodArguments(52)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(52, bbGeneralMethodNames[52], ba);
		}
	    }
	    super.removeComponentListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(52)) {
		    if (!ba_set && di.needsMethodArguments(52)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(52, bbGeneralMethodNames[52], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void addComponentListener(java.awt.event.ComponentListener l) {
	// Method slot 53. A vetoed add leaves the listener unregistered, so it never receives the
	// component events that processComponentEvent dispatches.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(53)) {
		    if (di.needsMethodArguments(53)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(53, bbGeneralMethodNames[53], ba);
		}
	    }
	    super.addComponentListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(53)) {
		    if (!ba_set && di.needsMethodArguments(53)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(53, bbGeneralMethodNames[53], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.FontMetrics getFontMetrics(Font font) {
	// Method slot 54. A bare veto returns null metrics.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(54)) {
		    if (di.needsMethodArguments(54)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = font;
		    }
		    di.fireVetoableMethod(54, bbGeneralMethodNames[54], ba);
		}
	    }
	    java.awt.FontMetrics mth_rval = super.getFontMetrics(font);
	    if (di != null) {
		if (di.hasBoundMethodListeners(54)) {
		    if (!ba_set && di.needsMethodArguments(54)) {
			ba = new Object[1];
			ba[0] = font;
		    }
		    di.fireMethodCall(54, bbGeneralMethodNames[54], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.FontMetrics)mve_rval;
	}
	return null;
    }

    public synchronized void add(java.awt.PopupMenu popup) {
	// Method slot 55, synchronized as in the table. A veto keeps the popup from being attached.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(55)) {
		    if (di.needsMethodArguments(55)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = popup;
		    }
		    di.fireVetoableMethod(55, bbGeneralMethodNames[55], ba);
		}
	    }
	    super.add(popup);
	    if (di != null) {
		if (di.hasBoundMethodListeners(55)) {
		    if (!ba_set && di.needsMethodArguments(55)) {
			ba = new Object[1];
			ba[0] = popup;
		    }
		    di.fireMethodCall(55, bbGeneralMethodNames[55], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void nextFocus() {
	// Method slot 56. With no arguments, listeners get a null array.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(56))
		    di.fireVetoableMethod(56, bbGeneralMethodNames[56], ba);
	    }
	    super.nextFocus();
	    if (di != null) {
		if (di.hasBoundMethodListeners(56))
		    di.fireMethodCall(56, bbGeneralMethodNames[56], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void removeNotify() {
	// Method slot 57. A veto skips the inherited removeNotify, so nothing it would normally undo
	// is undone.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(57))
		    di.fireVetoableMethod(57, bbGeneralMethodNames[57], ba);
	    }
	    super.removeNotify();
	    if (di != null) {
		if (di.hasBoundMethodListeners(57))
		    di.fireMethodCall(57, bbGeneralMethodNames[57], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean contains(int x, int y) {
	// Method slot 58. It is also reached from contains(Point) in standard AWT. Coordinates are
	// boxed x, y, and a bare veto answers false.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(58)) {
		    if (di.needsMethodArguments(58)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(58, bbGeneralMethodNames[58], ba);
		}
	    }
	    boolean mth_rval = super.contains(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(58)) {
		    if (!ba_set && di.needsMethodArguments(58)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(58, bbGeneralMethodNames[58], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void invalidate() {
	// Method slot 59. A veto leaves the layout marked as it was, since super.invalidate never
	// runs.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(59))
		    di.fireVetoableMethod(59, bbGeneralMethodNames[59], ba);
	    }
	    super.invalidate();
	    if (di != null) {
		if (di.hasBoundMethodListeners(59))
		    di.fireMethodCall(59, bbGeneralMethodNames[59], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean lostFocus(Event evt, Object what) {
	// Method slot 60. Listeners receive {evt, what}, with what already an object and not boxed.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(60)) {
		    if (di.needsMethodArguments(60)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireVetoableMethod(60, bbGeneralMethodNames[60], ba);
		}
	    }
	    boolean mth_rval = super.lostFocus(evt,what);
	    if (di != null) {
		if (di.hasBoundMethodListeners(60)) {
		    if (!ba_set && di.needsMethodArguments(60)) {
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireMethodCall(60, bbGeneralMethodNames[60], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public int checkImage(java.awt.Image image, java.awt.image.ImageObserver observer) {
	// Method slot 61. The two-element array is {image, observer}. A bare veto returns 0 status
	// flags.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(61)) {
		    if (di.needsMethodArguments(61)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = image;
			ba[1] = observer;
		    }
		    di.fireVetoableMethod(61, bbGeneralMethodNames[61], ba);
		}
	    }
	    int mth_rval = super.checkImage(image,observer);
	    if (di != null) {
		if (di.hasBoundMethodListeners(61)) {
		    if (!ba_set && di.needsMethodArguments(61)) {
			ba = new Object[2];
			ba[0] = image;
			ba[1] = observer;
		    }
		    di.fireMethodCall(61, bbGeneralMethodNames[61], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Integer)mve_rval).intValue();
	}
	return 0;
    }

    public synchronized void setCursor(java.awt.Cursor cursor) {
	// Method slot 62, synchronized as in the table. A veto keeps the current cursor.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(62)) {
		    if (di.needsMethodArguments(62)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = cursor;
		    }
		    di.fireVetoableMethod(62, bbGeneralMethodNames[62], ba);
		}
	    }
	    super.setCursor(cursor);
	    if (di != null) {
		if (di.hasBoundMethodListeners(62)) {
		    if (!ba_set && di.needsMethodArguments(62)) {
			ba = new Object[1];
			ba[0] = cursor;
		    }
		    di.fireMethodCall(62, bbGeneralMethodNames[62], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    protected void validateTree() {
	// Method slot 63, a protected Container method. It is vetoable like the public ones, and a
	// veto skips validating the subtree.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(63))
		    di.fireVetoableMethod(63, bbGeneralMethodNames[63], ba);
	    }
	    super.validateTree();
	    if (di != null) {
		if (di.hasBoundMethodListeners(63))
		    di.fireMethodCall(63, bbGeneralMethodNames[63], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public String toString() {
	// Method slot 64. A bare veto returns null, which string concatenation such as "" + component
	// renders as "null".
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(64))
		    di.fireVetoableMethod(64, bbGeneralMethodNames[64], ba);
	    }
	    String mth_rval = super.toString();
	    if (di != null) {
		if (di.hasBoundMethodListeners(64))
		    di.fireMethodCall(64, bbGeneralMethodNames[64], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (String)mve_rval;
	}
	return null;
    }

    public boolean prepareImage(java.awt.Image image, java.awt.image.ImageObserver observer) {
	// Method slot 65. The two-element array is {image, observer}, and a bare veto answers false.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(65)) {
		    if (di.needsMethodArguments(65)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = image;
			ba[1] = observer;
		    }
		    di.fireVetoableMethod(65, bbGeneralMethodNames[65], ba);
		}
	    }
	    boolean mth_rval = super.prepareImage(image,observer);
	    if (di != null) {
		if (di.hasBoundMethodListeners(65)) {
		    if (!ba_set && di.needsMethodArguments(65)) {
			ba = new Object[2];
			ba[0] = image;
			ba[1] = observer;
		    }
		    di.fireMethodCall(65, bbGeneralMethodNames[65], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean handleEvent(Event evt) {
	// Method slot 66. A bare veto returns false, so under the old Event model the event counts as
	// not handled.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(66)) {
		    if (di.needsMethodArguments(66)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = evt;
		    }
		    di.fireVetoableMethod(66, bbGeneralMethodNames[66], ba);
		}
	    }
	    boolean mth_rval = super.handleEvent(evt);
	    if (di != null) {
		if (di.hasBoundMethodListeners(66)) {
		    if (!ba_set && di.needsMethodArguments(66)) {
			ba = new Object[1];
			ba[0] = evt;
		    }
		    di.fireMethodCall(66, bbGeneralMethodNames[66], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.awt.Component add(java.awt.Component comp, int index) {
	// Method slot 67. In standard AWT this forwards to addImpl, slot 114, so one addition can fire
	// both slots. A bare veto returns null instead of comp.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(67)) {
		    if (di.needsMethodArguments(67)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = comp;
			ba[1] = new Integer(index);
		    }
		    di.fireVetoableMethod(67, bbGeneralMethodNames[67], ba);
		}
	    }
	    java.awt.Component mth_rval = super.add(comp,index);
	    if (di != null) {
		if (di.hasBoundMethodListeners(67)) {
		    if (!ba_set && di.needsMethodArguments(67)) {
			ba = new Object[2];
			ba[0] = comp;
			ba[1] = new Integer(index);
		    }
		    di.fireMethodCall(67, bbGeneralMethodNames[67], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public Dimension minimumSize() {
	// Method slot 68. getMinimumSize forwards here in standard AWT, pairing this slot with slot
	// 100.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(68))
		    di.fireVetoableMethod(68, bbGeneralMethodNames[68], ba);
	    }
	    Dimension mth_rval = super.minimumSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(68))
		    di.fireMethodCall(68, bbGeneralMethodNames[68], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public synchronized void addAccountIDChangedListener(AccountIDChangedListener l) {
	// Method slot 69, the add counterpart of slot 18. A veto means the listener never receives
	// AccountID change events.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(69)) {
		    if (di.needsMethodArguments(69)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(69, bbGeneralMethodNames[69], ba);
		}
	    }
	    super.addAccountIDChangedListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(69)) {
		    if (!ba_set && di.needsMethodArguments(69)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(69, bbGeneralMethodNames[69], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void removeAll() {
	// Method slot 70. A veto keeps every child in place.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(70))
		    di.fireVetoableMethod(70, bbGeneralMethodNames[70], ba);
	    }
	    super.removeAll();
	    if (di != null) {
		if (di.hasBoundMethodListeners(70))
		    di.fireMethodCall(70, bbGeneralMethodNames[70], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void move(int x, int y) {
	// Method slot 71, the target of setLocation(int, int) in standard AWT. Coordinates are boxed
	// x, y.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(71)) {
		    if (di.needsMethodArguments(71)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(71, bbGeneralMethodNames[71], ba);
		}
	    }
	    super.move(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(71)) {
		    if (!ba_set && di.needsMethodArguments(71)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(71, bbGeneralMethodNames[71], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean isValid() {
	// Method slot 72. A bare veto answers false, so the caller sees the container as needing
	// validation.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(72))
		    di.fireVetoableMethod(72, bbGeneralMethodNames[72], ba);
	    }
	    boolean mth_rval = super.isValid();
	    if (di != null) {
		if (di.hasBoundMethodListeners(72))
		    di.fireMethodCall(72, bbGeneralMethodNames[72], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public synchronized void removeMouseListener(java.awt.event.MouseListener l) {
	// Method slot 73. A veto leaves the MouseListener registered.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(73)) {
		    if (di.needsMethodArguments(73)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(73, bbGeneralMethodNames[73], ba);
		}
	    }
	    super.removeMouseListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(73)) {
		    if (!ba_set && di.needsMethodArguments(73)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(73, bbGeneralMethodNames[73], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    protected void finalize() throws java.lang.Throwable {
	// Method slot 74. Even finalization goes through di, and a veto skips super.finalize. Any
	// Throwable from super propagates, because only MethodVetoException is caught.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(74))
		    di.fireVetoableMethod(74, bbGeneralMethodNames[74], ba);
	    }
	    super.finalize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(74))
		    di.fireMethodCall(74, bbGeneralMethodNames[74], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.Cursor getCursor() {
	// Method slot 75. A bare veto returns null rather than a default cursor.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(75))
		    di.fireVetoableMethod(75, bbGeneralMethodNames[75], ba);
	    }
	    java.awt.Cursor mth_rval = super.getCursor();
	    if (di != null) {
		if (di.hasBoundMethodListeners(75))
		    di.fireMethodCall(75, bbGeneralMethodNames[75], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Cursor)mve_rval;
	}
	return null;
    }

    public void disable() {
	// Method slot 76. It is reached from enable(false) in standard AWT; a veto keeps the component
	// enabled.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(76))
		    di.fireVetoableMethod(76, bbGeneralMethodNames[76], ba);
	    }
	    super.disable();
	    if (di != null) {
		if (di.hasBoundMethodListeners(76))
		    di.fireMethodCall(76, bbGeneralMethodNames[76], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void add(java.awt.Component comp, Object constraints) {
	// Method slot 77. The array is {comp, constraints}, with constraints possibly null. In
	// standard AWT this forwards to addImpl, slot 114.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(77)) {
		    if (di.needsMethodArguments(77)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = comp;
			ba[1] = constraints;
		    }
		    di.fireVetoableMethod(77, bbGeneralMethodNames[77], ba);
		}
	    }
	    super.add(comp,constraints);
	    if (di != null) {
		if (di.hasBoundMethodListeners(77)) {
		    if (!ba_set && di.needsMethodArguments(77)) {
			ba = new Object[2];
			ba[0] = comp;
			ba[1] = constraints;
		    }
		    di.fireMethodCall(77, bbGeneralMethodNames[77], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void printAll(Graphics g) {
	// Method slot 78. A veto skips printing this component and its children.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(78)) {
		    if (di.needsMethodArguments(78)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(78, bbGeneralMethodNames[78], ba);
		}
	    }
	    super.printAll(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(78)) {
		    if (!ba_set && di.needsMethodArguments(78)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(78, bbGeneralMethodNames[78], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void paintAll(Graphics g) {
	// Method slot 79. The Graphics reference goes to listeners before painting.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(79)) {
		    if (di.needsMethodArguments(79)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(79, bbGeneralMethodNames[79], ba);
		}
	    }
	    super.paintAll(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(79)) {
		    if (!ba_set && di.needsMethodArguments(79)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(79, bbGeneralMethodNames[79], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void removeMouseMotionListener(java.awt.event.MouseMotionListener l) {
	// Method slot 80, the removal counterpart of slot 49.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(80)) {
		    if (di.needsMethodArguments(80)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(80, bbGeneralMethodNames[80], ba);
		}
	    }
	    super.removeMouseMotionListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(80)) {
		    if (!ba_set && di.needsMethodArguments(80)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(80, bbGeneralMethodNames[80], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void remove(java.awt.Component comp) {
	// Method slot 81. A veto keeps comp as a child.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(81)) {
		    if (di.needsMethodArguments(81)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = comp;
		    }
		    di.fireVetoableMethod(81, bbGeneralMethodNames[81], ba);
		}
	    }
	    super.remove(comp);
	    if (di != null) {
		if (di.hasBoundMethodListeners(81)) {
		    if (!ba_set && di.needsMethodArguments(81)) {
			ba = new Object[1];
			ba[0] = comp;
		    }
		    di.fireMethodCall(81, bbGeneralMethodNames[81], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void list(PrintWriter out, int indent) {
	// Method slot 82. The array is {out, Integer indent}, matching the PrintStream overload at
	// slot 27.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(82)) {
		    if (di.needsMethodArguments(82)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = out;
			ba[1] = new Integer(indent);
		    }
		    di.fireVetoableMethod(82, bbGeneralMethodNames[82], ba);
		}
	    }
	    super.list(out,indent);
	    if (di != null) {
		if (di.hasBoundMethodListeners(82)) {
		    if (!ba_set && di.needsMethodArguments(82)) {
			ba = new Object[2];
			ba[0] = out;
			ba[1] = new Integer(indent);
		    }
		    di.fireMethodCall(82, bbGeneralMethodNames[82], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean isFocusTraversable() {
	// Method slot 83. A bare veto answers false, so focus traversal would skip this component for
	// that query.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(83))
		    di.fireVetoableMethod(83, bbGeneralMethodNames[83], ba);
	    }
	    boolean mth_rval = super.isFocusTraversable();
	    if (di != null) {
		if (di.hasBoundMethodListeners(83))
		    di.fireMethodCall(83, bbGeneralMethodNames[83], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void setBounds(int x, int y, int width, int height) {
	// Method slot 84. Four ints are boxed as x, y, width, height. In standard AWT this forwards to
	// reshape, slot 30, so a veto on either slot blocks the move.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(84)) {
		    if (di.needsMethodArguments(84)) {
			ba_set = true;
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireVetoableMethod(84, bbGeneralMethodNames[84], ba);
		}
	    }
	    super.setBounds(x,y,width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(84)) {
		    if (!ba_set && di.needsMethodArguments(84)) {
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireMethodCall(84, bbGeneralMethodNames[84], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean mouseUp(Event evt, int x, int y) {
	// Method slot 85. Listeners get {evt, x, y}, and a bare veto reports the release as unhandled.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(85)) {
		    if (di.needsMethodArguments(85)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(85, bbGeneralMethodNames[85], ba);
		}
	    }
	    boolean mth_rval = super.mouseUp(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(85)) {
		    if (!ba_set && di.needsMethodArguments(85)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(85, bbGeneralMethodNames[85], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.awt.image.ColorModel getColorModel() {
	// Method slot 86. A bare veto returns null.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(86))
		    di.fireVetoableMethod(86, bbGeneralMethodNames[86], ba);
	    }
	    java.awt.image.ColorModel mth_rval = super.getColorModel();
	    if (di != null) {
		if (di.hasBoundMethodListeners(86))
		    di.fireMethodCall(86, bbGeneralMethodNames[86], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.image.ColorModel)mve_rval;
	}
	return null;
    }

    public void repaint(long tm, int x, int y, int width, int height) {
	// Method slot 87, the target of the shorter repaint overloads in standard AWT. tm is boxed as
	// a Long and the rest as Integers, giving a five-element array.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(87)) {
		    if (di.needsMethodArguments(87)) {
			ba_set = true;
			ba = new Object[5];
			ba[0] = new Long(tm);
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
			ba[3] = new Integer(width);
			ba[4] = new Integer(height);
		    }
		    di.fireVetoableMethod(87, bbGeneralMethodNames[87], ba);
		}
	    }
	    super.repaint(tm,x,y,width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(87)) {
		    if (!ba_set && di.needsMethodArguments(87)) {
			ba = new Object[5];
			ba[0] = new Long(tm);
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
			ba[3] = new Integer(width);
			ba[4] = new Integer(height);
		    }
		    di.fireMethodCall(87, bbGeneralMethodNames[87], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void list(PrintWriter out) {
	// Method slot 88. The array is {out}. In standard AWT this forwards to list(out, 0), slot 82.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(88)) {
		    if (di.needsMethodArguments(88)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = out;
		    }
		    di.fireVetoableMethod(88, bbGeneralMethodNames[88], ba);
		}
	    }
	    super.list(out);
	    if (di != null) {
		if (di.hasBoundMethodListeners(88)) {
		    if (!ba_set && di.needsMethodArguments(88)) {
			ba = new Object[1];
			ba[0] = out;
		    }
		    di.fireMethodCall(88, bbGeneralMethodNames[88], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void actionPerformed(java.awt.event.ActionEvent actionevent) {
	// Method slot 89, declared on AccountID per the table. A veto keeps AccountID from reacting to
	// the ActionEvent.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(89)) {
		    if (di.needsMethodArguments(89)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = actionevent;
		    }
		    di.fireVetoableMethod(89, bbGeneralMethodNames[89], ba);
		}
	    }
	    super.actionPerformed(actionevent);
	    if (di != null) {
		if (di.hasBoundMethodListeners(89)) {
		    if (!ba_set && di.needsMethodArguments(89)) {
			ba = new Object[1];
			ba[0] = actionevent;
		    }
		    di.fireMethodCall(89, bbGeneralMethodNames[89], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void show() {
	// Method slot 90, reached from show(true) and setVisible(true) in standard AWT. A veto keeps
	// the component hidden.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(90))
		    di.fireVetoableMethod(90, bbGeneralMethodNames[90], ba);
	    }
	    super.show();
	    if (di != null) {
		if (di.hasBoundMethodListeners(90))
		    di.fireMethodCall(90, bbGeneralMethodNames[90], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Point getLocationOnScreen() {
	// Method slot 91. AWT's getLocationOnScreen throws IllegalComponentStateException when the
	// component is not showing, and that exception bypasses the veto catch.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(91))
		    di.fireVetoableMethod(91, bbGeneralMethodNames[91], ba);
	    }
	    Point mth_rval = super.getLocationOnScreen();
	    if (di != null) {
		if (di.hasBoundMethodListeners(91))
		    di.fireMethodCall(91, bbGeneralMethodNames[91], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Point)mve_rval;
	}
	return null;
    }

    public java.awt.Component getComponentAt(Point p) {
	// Method slot 92. The Point goes to listeners by reference, and a bare veto returns null.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(92)) {
		    if (di.needsMethodArguments(92)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireVetoableMethod(92, bbGeneralMethodNames[92], ba);
		}
	    }
	    java.awt.Component mth_rval = super.getComponentAt(p);
	    if (di != null) {
		if (di.hasBoundMethodListeners(92)) {
		    if (!ba_set && di.needsMethodArguments(92)) {
			ba = new Object[1];
			ba[0] = p;
		    }
		    di.fireMethodCall(92, bbGeneralMethodNames[92], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public void repaint(long tm) {
	// Method slot 93. tm is boxed as a Long. In standard AWT this forwards to repaint(long, int,
	// int, int, int), slot 87.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(93)) {
		    if (di.needsMethodArguments(93)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = new Long(tm);
		    }
		    di.fireVetoableMethod(93, bbGeneralMethodNames[93], ba);
		}
	    }
	    super.repaint(tm);
	    if (di != null) {
		if (di.hasBoundMethodListeners(93)) {
		    if (!ba_set && di.needsMethodArguments(93)) {
			ba = new Object[1];
			ba[0] = new Long(tm);
		    }
		    di.fireMethodCall(93, bbGeneralMethodNames[93], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void addContainerListener(ContainerListener l) {
	// Method slot 94, synchronized as in the table. A veto leaves the listener unregistered, so
	// processContainerEvent has nobody to tell.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(94)) {
		    if (di.needsMethodArguments(94)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(94, bbGeneralMethodNames[94], ba);
		}
	    }
	    super.addContainerListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(94)) {
		    if (!ba_set && di.needsMethodArguments(94)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(94, bbGeneralMethodNames[94], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean gotFocus(Event evt, Object what) {
	// Method slot 95. Listeners get {evt, what}, as with lostFocus.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(95)) {
		    if (di.needsMethodArguments(95)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireVetoableMethod(95, bbGeneralMethodNames[95], ba);
		}
	    }
	    boolean mth_rval = super.gotFocus(evt,what);
	    if (di != null) {
		if (di.hasBoundMethodListeners(95)) {
		    if (!ba_set && di.needsMethodArguments(95)) {
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireMethodCall(95, bbGeneralMethodNames[95], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void setSize(int width, int height) {
	// Method slot 96. Width and height are boxed in that order. In standard AWT this forwards to
	// resize(int, int), slot 129.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(96)) {
		    if (di.needsMethodArguments(96)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireVetoableMethod(96, bbGeneralMethodNames[96], ba);
		}
	    }
	    super.setSize(width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(96)) {
		    if (!ba_set && di.needsMethodArguments(96)) {
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireMethodCall(96, bbGeneralMethodNames[96], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean keyUp(Event evt, int key) {
	// Method slot 97. Listeners get {evt, Integer key}, and a bare veto returns false.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(97)) {
		    if (di.needsMethodArguments(97)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = new Integer(key);
		    }
		    di.fireVetoableMethod(97, bbGeneralMethodNames[97], ba);
		}
	    }
	    boolean mth_rval = super.keyUp(evt,key);
	    if (di != null) {
		if (di.hasBoundMethodListeners(97)) {
		    if (!ba_set && di.needsMethodArguments(97)) {
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = new Integer(key);
		    }
		    di.fireMethodCall(97, bbGeneralMethodNames[97], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.awt.Image createImage(int width, int height) {
	// Method slot 98. A bare veto returns null, which callers wanting an offscreen image must
	// handle.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(98)) {
		    if (di.needsMethodArguments(98)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireVetoableMethod(98, bbGeneralMethodNames[98], ba);
		}
	    }
	    java.awt.Image mth_rval = super.createImage(width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(98)) {
		    if (!ba_set && di.needsMethodArguments(98)) {
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireMethodCall(98, bbGeneralMethodNames[98], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Image)mve_rval;
	}
	return null;
    }

    public void validate() {
	// Method slot 99. A veto skips validation, so pending layout changes are not applied by this
	// call.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(99))
		    di.fireVetoableMethod(99, bbGeneralMethodNames[99], ba);
	    }
	    super.validate();
	    if (di != null) {
		if (di.hasBoundMethodListeners(99))
		    di.fireMethodCall(99, bbGeneralMethodNames[99], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Dimension getMinimumSize() {
	// Method slot 100. In standard AWT it forwards to minimumSize, slot 68.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(100))
		    di.fireVetoableMethod(100, bbGeneralMethodNames[100], ba);
	    }
	    Dimension mth_rval = super.getMinimumSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(100))
		    di.fireMethodCall(100, bbGeneralMethodNames[100], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public Dimension getSize() {
	// Method slot 101. In standard AWT it forwards to size, slot 24.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(101))
		    di.fireVetoableMethod(101, bbGeneralMethodNames[101], ba);
	    }
	    Dimension mth_rval = super.getSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(101))
		    di.fireMethodCall(101, bbGeneralMethodNames[101], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    public void requestFocus() {
	// Method slot 102. A veto means focus is not requested at all.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(102))
		    di.fireVetoableMethod(102, bbGeneralMethodNames[102], ba);
	    }
	    super.requestFocus();
	    if (di != null) {
		if (di.hasBoundMethodListeners(102))
		    di.fireMethodCall(102, bbGeneralMethodNames[102], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public boolean prepareImage(java.awt.Image image, int width, int height, java.awt.image.ImageObserver observer) {
	// Method slot 103. The four-element array is {image, width, height, observer}, the same order
	// as slot 41.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(103)) {
		    if (di.needsMethodArguments(103)) {
			ba_set = true;
			ba = new Object[4];
			ba[0] = image;
			ba[1] = new Integer(width);
			ba[2] = new Integer(height);
			ba[3] = observer;
		    }
		    di.fireVetoableMethod(103, bbGeneralMethodNames[103], ba);
		}
	    }
	    boolean mth_rval = super.prepareImage(image,width,height,observer);
	    if (di != null) {
		if (di.hasBoundMethodListeners(103)) {
		    if (!ba_set && di.needsMethodArguments(103)) {
			ba = new Object[4];
			ba[0] = image;
			ba[1] = new Integer(width);
			ba[2] = new Integer(height);
			ba[3] = observer;
		    }
		    di.fireMethodCall(103, bbGeneralMethodNames[103], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public java.awt.Toolkit getToolkit() {
	// Method slot 104. A bare veto returns null instead of a Toolkit.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(104))
		    di.fireVetoableMethod(104, bbGeneralMethodNames[104], ba);
	    }
	    java.awt.Toolkit mth_rval = super.getToolkit();
	    if (di != null) {
		if (di.hasBoundMethodListeners(104))
		    di.fireMethodCall(104, bbGeneralMethodNames[104], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Toolkit)mve_rval;
	}
	return null;
    }

    public synchronized void addKeyListener(java.awt.event.KeyListener l) {
	// Method slot 105, synchronized as in the table. A veto keeps the KeyListener out.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(105)) {
		    if (di.needsMethodArguments(105)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(105, bbGeneralMethodNames[105], ba);
		}
	    }
	    super.addKeyListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(105)) {
		    if (!ba_set && di.needsMethodArguments(105)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(105, bbGeneralMethodNames[105], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.Component add(String name, java.awt.Component comp) {
	// Method slot 106. The array is {name, comp}, in parameter order. In standard AWT this
	// forwards to addImpl, slot 114.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(106)) {
		    if (di.needsMethodArguments(106)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = name;
			ba[1] = comp;
		    }
		    di.fireVetoableMethod(106, bbGeneralMethodNames[106], ba);
		}
	    }
	    java.awt.Component mth_rval = super.add(name,comp);
	    if (di != null) {
		if (di.hasBoundMethodListeners(106)) {
		    if (!ba_set && di.needsMethodArguments(106)) {
			ba = new Object[2];
			ba[0] = name;
			ba[1] = comp;
		    }
		    di.fireMethodCall(106, bbGeneralMethodNames[106], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public synchronized void remove(java.awt.MenuComponent popup) {
	// Method slot 107, synchronized as in the table. A veto keeps the popup attached.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(107)) {
		    if (di.needsMethodArguments(107)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = popup;
		    }
		    di.fireVetoableMethod(107, bbGeneralMethodNames[107], ba);
		}
	    }
	    super.remove(popup);
	    if (di != null) {
		if (di.hasBoundMethodListeners(107)) {
		    if (!ba_set && di.needsMethodArguments(107)) {
			ba = new Object[1];
			ba[0] = popup;
		    }
		    di.fireMethodCall(107, bbGeneralMethodNames[107], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.Component getComponentAt(int x, int y) {
	// Method slot 108. getComponentAt(Point) forwards here in standard AWT, so slots 92 and 108
	// usually fire together.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(108)) {
		    if (di.needsMethodArguments(108)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireVetoableMethod(108, bbGeneralMethodNames[108], ba);
		}
	    }
	    java.awt.Component mth_rval = super.getComponentAt(x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(108)) {
		    if (!ba_set && di.needsMethodArguments(108)) {
			ba = new Object[2];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
		    }
		    di.fireMethodCall(108, bbGeneralMethodNames[108], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public Rectangle getBounds() {
	// Method slot 109. A bare veto returns null bounds.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(109))
		    di.fireVetoableMethod(109, bbGeneralMethodNames[109], ba);
	    }
	    Rectangle mth_rval = super.getBounds();
	    if (di != null) {
		if (di.hasBoundMethodListeners(109))
		    di.fireMethodCall(109, bbGeneralMethodNames[109], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Rectangle)mve_rval;
	}
	return null;
    }

    public boolean action(Event evt, Object what) {
	// Method slot 110. Listeners get {evt, what}, and a bare veto returns false.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(110)) {
		    if (di.needsMethodArguments(110)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireVetoableMethod(110, bbGeneralMethodNames[110], ba);
		}
	    }
	    boolean mth_rval = super.action(evt,what);
	    if (di != null) {
		if (di.hasBoundMethodListeners(110)) {
		    if (!ba_set && di.needsMethodArguments(110)) {
			ba = new Object[2];
			ba[0] = evt;
			ba[1] = what;
		    }
		    di.fireMethodCall(110, bbGeneralMethodNames[110], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public boolean mouseEnter(Event evt, int x, int y) {
	// Method slot 111. The three-element array is {evt, x, y}, like the other old mouse handlers.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(111)) {
		    if (di.needsMethodArguments(111)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireVetoableMethod(111, bbGeneralMethodNames[111], ba);
		}
	    }
	    boolean mth_rval = super.mouseEnter(evt,x,y);
	    if (di != null) {
		if (di.hasBoundMethodListeners(111)) {
		    if (!ba_set && di.needsMethodArguments(111)) {
			ba = new Object[3];
			ba[0] = evt;
			ba[1] = new Integer(x);
			ba[2] = new Integer(y);
		    }
		    di.fireMethodCall(111, bbGeneralMethodNames[111], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void deliverEvent(Event e) {
	// Method slot 112. A veto stops the old-style Event from being delivered to any child.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(112)) {
		    if (di.needsMethodArguments(112)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = e;
		    }
		    di.fireVetoableMethod(112, bbGeneralMethodNames[112], ba);
		}
	    }
	    super.deliverEvent(e);
	    if (di != null) {
		if (di.hasBoundMethodListeners(112)) {
		    if (!ba_set && di.needsMethodArguments(112)) {
			ba = new Object[1];
			ba[0] = e;
		    }
		    di.fireMethodCall(112, bbGeneralMethodNames[112], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void add(java.awt.Component comp, Object constraints, int index) {
	// Method slot 113. The array is {comp, constraints, Integer index}. In standard AWT this
	// forwards to addImpl, slot 114.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(113)) {
		    if (di.needsMethodArguments(113)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = comp;
			ba[1] = constraints;
			ba[2] = new Integer(index);
		    }
		    di.fireVetoableMethod(113, bbGeneralMethodNames[113], ba);
		}
	    }
	    super.add(comp,constraints,index);
	    if (di != null) {
		if (di.hasBoundMethodListeners(113)) {
		    if (!ba_set && di.needsMethodArguments(113)) {
			ba = new Object[3];
			ba[0] = comp;
			ba[1] = constraints;
			ba[2] = new Integer(index);
		    }
		    di.fireMethodCall(113, bbGeneralMethodNames[113], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
	// Method slot 114, the protected method that every add overload reaches in standard AWT.
	// Vetoing this single slot blocks additions made through all of them.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(114)) {
		    if (di.needsMethodArguments(114)) {
			ba_set = true;
			ba = new Object[3];
			ba[0] = comp;
			ba[1] = constraints;
			ba[2] = new Integer(index);
		    }
		    di.fireVetoableMethod(114, bbGeneralMethodNames[114], ba);
		}
	    }
	    super.addImpl(comp,constraints,index);
	    if (di != null) {
		if (di.hasBoundMethodListeners(114)) {
		    if (!ba_set && di.needsMethodArguments(114)) {
			ba = new Object[3];
			ba[0] = comp;
			ba[1] = constraints;
			ba[2] = new Integer(index);
		    }
		    di.fireMethodCall(114, bbGeneralMethodNames[114], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void repaint(int x, int y, int width, int height) {
	// Method slot 115. The four ints are boxed x, y, width, height. In standard AWT this forwards
	// to slot 87 with tm set to 0.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(115)) {
		    if (di.needsMethodArguments(115)) {
			ba_set = true;
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireVetoableMethod(115, bbGeneralMethodNames[115], ba);
		}
	    }
	    super.repaint(x,y,width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(115)) {
		    if (!ba_set && di.needsMethodArguments(115)) {
			ba = new Object[4];
			ba[0] = new Integer(x);
			ba[1] = new Integer(y);
			ba[2] = new Integer(width);
			ba[3] = new Integer(height);
		    }
		    di.fireMethodCall(115, bbGeneralMethodNames[115], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void removeKeyListener(java.awt.event.KeyListener l) {
	// Method slot 116, the removal counterpart of slot 105.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(116)) {
		    if (di.needsMethodArguments(116)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(116, bbGeneralMethodNames[116], ba);
		}
	    }
	    super.removeKeyListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(116)) {
		    if (!ba_set && di.needsMethodArguments(116)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(116, bbGeneralMethodNames[116], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Point location() {
	// Method slot 117. getLocation forwards here in standard AWT, pairing it with slot 134.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(117))
		    di.fireVetoableMethod(117, bbGeneralMethodNames[117], ba);
	    }
	    Point mth_rval = super.location();
	    if (di != null) {
		if (di.hasBoundMethodListeners(117))
		    di.fireMethodCall(117, bbGeneralMethodNames[117], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Point)mve_rval;
	}
	return null;
    }

    public void removeContainerListener(ContainerListener l) {
	// Method slot 118. It is not synchronized, matching its table entry, unlike most listener
	// wrappers here.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(118)) {
		    if (di.needsMethodArguments(118)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(118, bbGeneralMethodNames[118], ba);
		}
	    }
	    super.removeContainerListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(118)) {
		    if (!ba_set && di.needsMethodArguments(118)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(118, bbGeneralMethodNames[118], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void addMouseListener(java.awt.event.MouseListener l) {
	// Method slot 119, synchronized as in the table. A veto keeps the MouseListener unregistered.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(119)) {
		    if (di.needsMethodArguments(119)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(119, bbGeneralMethodNames[119], ba);
		}
	    }
	    super.addMouseListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(119)) {
		    if (!ba_set && di.needsMethodArguments(119)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(119, bbGeneralMethodNames[119], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void addFocusListener(java.awt.event.FocusListener l) {
	// Method slot 120. A vetoed add leaves processFocusEvent with no such listener to call.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(120)) {
		    if (di.needsMethodArguments(120)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(120, bbGeneralMethodNames[120], ba);
		}
	    }
	    super.addFocusListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(120)) {
		    if (!ba_set && di.needsMethodArguments(120)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(120, bbGeneralMethodNames[120], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void enable() {
	// Method slot 121, reached from enable(true) in standard AWT. A veto keeps the component
	// disabled.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(121))
		    di.fireVetoableMethod(121, bbGeneralMethodNames[121], ba);
	    }
	    super.enable();
	    if (di != null) {
		if (di.hasBoundMethodListeners(121))
		    di.fireMethodCall(121, bbGeneralMethodNames[121], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public java.awt.Component add(java.awt.Component comp) {
	// Method slot 122. In standard AWT this forwards to addImpl, slot 114. A bare veto returns
	// null instead of comp.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(122)) {
		    if (di.needsMethodArguments(122)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = comp;
		    }
		    di.fireVetoableMethod(122, bbGeneralMethodNames[122], ba);
		}
	    }
	    java.awt.Component mth_rval = super.add(comp);
	    if (di != null) {
		if (di.hasBoundMethodListeners(122)) {
		    if (!ba_set && di.needsMethodArguments(122)) {
			ba = new Object[1];
			ba[0] = comp;
		    }
		    di.fireMethodCall(122, bbGeneralMethodNames[122], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (java.awt.Component)mve_rval;
	}
	return null;
    }

    public boolean postEvent(Event e) {
	// Method slot 123. A bare veto returns false, so the posted event counts as unhandled.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(123)) {
		    if (di.needsMethodArguments(123)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = e;
		    }
		    di.fireVetoableMethod(123, bbGeneralMethodNames[123], ba);
		}
	    }
	    boolean mth_rval = super.postEvent(e);
	    if (di != null) {
		if (di.hasBoundMethodListeners(123)) {
		    if (!ba_set && di.needsMethodArguments(123)) {
			ba = new Object[1];
			ba[0] = e;
		    }
		    di.fireMethodCall(123, bbGeneralMethodNames[123], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void repaint() {
	// Method slot 124. In standard AWT this forwards to repaint(long, int, int, int, int), slot
	// 87.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(124))
		    di.fireVetoableMethod(124, bbGeneralMethodNames[124], ba);
	    }
	    super.repaint();
	    if (di != null) {
		if (di.hasBoundMethodListeners(124))
		    di.fireMethodCall(124, bbGeneralMethodNames[124], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void hide() {
	// Method slot 125, reached from show(false) and setVisible(false) in standard AWT. A veto
	// keeps the component visible.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(125))
		    di.fireVetoableMethod(125, bbGeneralMethodNames[125], ba);
	    }
	    super.hide();
	    if (di != null) {
		if (di.hasBoundMethodListeners(125))
		    di.fireMethodCall(125, bbGeneralMethodNames[125], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void enable(boolean cond) {
	// Method slot 126. cond is boxed as a Boolean. In standard AWT this calls enable() or
	// disable(), slots 121 and 76.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(126)) {
		    if (di.needsMethodArguments(126)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = new Boolean(cond);
		    }
		    di.fireVetoableMethod(126, bbGeneralMethodNames[126], ba);
		}
	    }
	    super.enable(cond);
	    if (di != null) {
		if (di.hasBoundMethodListeners(126)) {
		    if (!ba_set && di.needsMethodArguments(126)) {
			ba = new Object[1];
			ba[0] = new Boolean(cond);
		    }
		    di.fireMethodCall(126, bbGeneralMethodNames[126], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Insets insets() {
	// Method slot 127, the target of getInsets in standard AWT. A bare veto returns null insets.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(127))
		    di.fireVetoableMethod(127, bbGeneralMethodNames[127], ba);
	    }
	    Insets mth_rval = super.insets();
	    if (di != null) {
		if (di.hasBoundMethodListeners(127))
		    di.fireMethodCall(127, bbGeneralMethodNames[127], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Insets)mve_rval;
	}
	return null;
    }

    public boolean imageUpdate(java.awt.Image img, int infoflags, int x, int y, int width, int height) {
	// Method slot 128, the widest argument list here. Its six entries are img, infoflags, x, y,
	// width, height, with all ints boxed. Example: a call with flags 32 and a 10 by 10 area gives
	// {img, 32, 0, 0, 10, 10}.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(128)) {
		    if (di.needsMethodArguments(128)) {
			ba_set = true;
			ba = new Object[6];
			ba[0] = img;
			ba[1] = new Integer(infoflags);
			ba[2] = new Integer(x);
			ba[3] = new Integer(y);
			ba[4] = new Integer(width);
			ba[5] = new Integer(height);
		    }
		    di.fireVetoableMethod(128, bbGeneralMethodNames[128], ba);
		}
	    }
	    boolean mth_rval = super.imageUpdate(img,infoflags,x,y,width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(128)) {
		    if (!ba_set && di.needsMethodArguments(128)) {
			ba = new Object[6];
			ba[0] = img;
			ba[1] = new Integer(infoflags);
			ba[2] = new Integer(x);
			ba[3] = new Integer(y);
			ba[4] = new Integer(width);
			ba[5] = new Integer(height);
		    }
		    di.fireMethodCall(128, bbGeneralMethodNames[128], ba); 
		}
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Boolean)mve_rval).booleanValue();
	}
	return false;
    }

    public void resize(int width, int height) {
	// Method slot 129, the target of setSize(int, int) in standard AWT. Width and height are boxed
	// in that order.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(129)) {
		    if (di.needsMethodArguments(129)) {
			ba_set = true;
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireVetoableMethod(129, bbGeneralMethodNames[129], ba);
		}
	    }
	    super.resize(width,height);
	    if (di != null) {
		if (di.hasBoundMethodListeners(129)) {
		    if (!ba_set && di.needsMethodArguments(129)) {
			ba = new Object[2];
			ba[0] = new Integer(width);
			ba[1] = new Integer(height);
		    }
		    di.fireMethodCall(129, bbGeneralMethodNames[129], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void setBounds(Rectangle r) {
	// Method slot 130. The Rectangle passes by reference. In standard AWT this forwards to
	// setBounds(int, int, int, int), slot 84.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(130)) {
		    if (di.needsMethodArguments(130)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = r;
		    }
		    di.fireVetoableMethod(130, bbGeneralMethodNames[130], ba);
		}
	    }
	    super.setBounds(r);
	    if (di != null) {
		if (di.hasBoundMethodListeners(130)) {
		    if (!ba_set && di.needsMethodArguments(130)) {
			ba = new Object[1];
			ba[0] = r;
		    }
		    di.fireMethodCall(130, bbGeneralMethodNames[130], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void doLayout() {
	// Method slot 131. In standard AWT it forwards to layout(), slot 44.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(131))
		    di.fireVetoableMethod(131, bbGeneralMethodNames[131], ba);
	    }
	    super.doLayout();
	    if (di != null) {
		if (di.hasBoundMethodListeners(131))
		    di.fireMethodCall(131, bbGeneralMethodNames[131], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Graphics getGraphics() {
	// Method slot 132. A bare veto returns null, so drawing code must not assume a context.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(132))
		    di.fireVetoableMethod(132, bbGeneralMethodNames[132], ba);
	    }
	    Graphics mth_rval = super.getGraphics();
	    if (di != null) {
		if (di.hasBoundMethodListeners(132))
		    di.fireMethodCall(132, bbGeneralMethodNames[132], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Graphics)mve_rval;
	}
	return null;
    }

    public void list() {
	// Method slot 133. In standard AWT it forwards to list(System.out), slot 19.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(133))
		    di.fireVetoableMethod(133, bbGeneralMethodNames[133], ba);
	    }
	    super.list();
	    if (di != null) {
		if (di.hasBoundMethodListeners(133))
		    di.fireMethodCall(133, bbGeneralMethodNames[133], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Point getLocation() {
	// Method slot 134. In standard AWT it forwards to location(), slot 117.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(134))
		    di.fireVetoableMethod(134, bbGeneralMethodNames[134], ba);
	    }
	    Point mth_rval = super.getLocation();
	    if (di != null) {
		if (di.hasBoundMethodListeners(134))
		    di.fireMethodCall(134, bbGeneralMethodNames[134], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Point)mve_rval;
	}
	return null;
    }

    public int countComponents() {
	// Method slot 135, the target of getComponentCount in standard AWT. A bare veto returns 0.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(135))
		    di.fireVetoableMethod(135, bbGeneralMethodNames[135], ba);
	    }
	    int mth_rval = super.countComponents();
	    if (di != null) {
		if (di.hasBoundMethodListeners(135))
		    di.fireMethodCall(135, bbGeneralMethodNames[135], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return ((Integer)mve_rval).intValue();
	}
	return 0;
    }

    public void transferFocus() {
	// Method slot 136. A veto keeps focus where it is.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(136))
		    di.fireVetoableMethod(136, bbGeneralMethodNames[136], ba);
	    }
	    super.transferFocus();
	    if (di != null) {
		if (di.hasBoundMethodListeners(136))
		    di.fireMethodCall(136, bbGeneralMethodNames[136], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public synchronized void removeFocusListener(java.awt.event.FocusListener l) {
	// Method slot 137, the removal counterpart of slot 120.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(137)) {
		    if (di.needsMethodArguments(137)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireVetoableMethod(137, bbGeneralMethodNames[137], ba);
		}
	    }
	    super.removeFocusListener(l);
	    if (di != null) {
		if (di.hasBoundMethodListeners(137)) {
		    if (!ba_set && di.needsMethodArguments(137)) {
			ba = new Object[1];
			ba[0] = l;
		    }
		    di.fireMethodCall(137, bbGeneralMethodNames[137], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public Dimension getPreferredSize() {
	// Method slot 138. In standard AWT it forwards to preferredSize(), slot 29.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(138))
		    di.fireVetoableMethod(138, bbGeneralMethodNames[138], ba);
	    }
	    Dimension mth_rval = super.getPreferredSize();
	    if (di != null) {
		if (di.hasBoundMethodListeners(138))
		    di.fireMethodCall(138, bbGeneralMethodNames[138], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (Dimension)mve_rval;
	}
	return null;
    }

    protected String paramString() {
	// Method slot 139. Its result feeds toString in standard AWT, so a substitute here can change
	// slot 64's output.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(139))
		    di.fireVetoableMethod(139, bbGeneralMethodNames[139], ba);
	    }
	    String mth_rval = super.paramString();
	    if (di != null) {
		if (di.hasBoundMethodListeners(139))
		    di.fireMethodCall(139, bbGeneralMethodNames[139], ba); 
	    }
	    return mth_rval;
	} catch (MethodVetoException mve) {
	    Object mve_rval = mve.getReturnObject();
	    if (mve_rval != null)
		return (String)mve_rval;
	}
	return null;
    }

    public void setSize(Dimension d) {
	// Method slot 140. The Dimension goes by reference. In standard AWT it forwards to
	// resize(Dimension), slot 21.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(140)) {
		    if (di.needsMethodArguments(140)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = d;
		    }
		    di.fireVetoableMethod(140, bbGeneralMethodNames[140], ba);
		}
	    }
	    super.setSize(d);
	    if (di != null) {
		if (di.hasBoundMethodListeners(140)) {
		    if (!ba_set && di.needsMethodArguments(140)) {
			ba = new Object[1];
			ba[0] = d;
		    }
		    di.fireMethodCall(140, bbGeneralMethodNames[140], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void addNotify() {
	// Method slot 141, listed under Panel in the table. A veto skips the inherited addNotify, so
	// the component is not connected the way the parent expects.
	try {
	    final Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(141))
		    di.fireVetoableMethod(141, bbGeneralMethodNames[141], ba);
	    }
	    super.addNotify();
	    if (di != null) {
		if (di.hasBoundMethodListeners(141))
		    di.fireMethodCall(141, bbGeneralMethodNames[141], ba); 
	    }
	} catch (MethodVetoException mve) {
	}
    }

    public void update(Graphics g) {
	// Method slot 142, the last plain method slot. The Graphics reference goes to listeners before
	// super.update runs.
	try {
	    boolean ba_set = false;
	    Object ba[] = null;

	    if (di != null) {
		if (di.hasConstrainedMethodListeners(142)) {
		    if (di.needsMethodArguments(142)) {
			ba_set = true;
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireVetoableMethod(142, bbGeneralMethodNames[142], ba);
		}
	    }
	    super.update(g);
	    if (di != null) {
		if (di.hasBoundMethodListeners(142)) {
		    if (!ba_set && di.needsMethodArguments(142)) {
			ba = new Object[1];
			ba[0] = g;
		    }
		    di.fireMethodCall(142, bbGeneralMethodNames[142], ba); 
		}
	    }
	} catch (MethodVetoException mve) {
	}
    }

//============= End Methods =============


     public synchronized String[] dips() {
         // Forwards to di cast as Dippable, which relies on DippableSupportImp implementing
         // Dippable. Unlike the wrappers this has no null check, so a call during AccountID's
         // constructor throws NullPointerException.
         return ((Dippable)di).dips();
     }
 
     public synchronized boolean addDip(Dip dip) {
         // Holds this object's monitor, the same lock the synchronized wrappers such as setFont
         // take, so adding a dip cannot interleave with those calls.
         return ((Dippable)di).addDip(dip);
     }
 
     public synchronized boolean removeDip(String dipName) {
         // A dip is removed by its name string, and the boolean result comes from di unchanged.
         return ((Dippable)di).removeDip(dipName);
     }
 
     public boolean dippedIn(String name) {
         // This query is not synchronized, unlike addDip and removeDip, so it can run while those
         // hold the monitor.
         return ((Dippable)di).dippedIn(name);
     }
 
     public DipInfo getDipInfo(String name) {
         // Looks the dip up by name in di; whatever di returns for an unknown name is passed
         // through.
         return ((Dippable)di).getDipInfo(name);
     }
 
     public String[][] getMethodNames() {
         // The table given to di at construction was bbMethodNames, but the array returned here is
         // whatever DippableSupportImp reports.
         return ((Dippable)di).getMethodNames();
     }
 
     public void setOutputStream(OutputStream out) {
         ((Dippable)di).setOutputStream(out);
     }
 
     public OutputStream getOutputStream() {
         // Returns di's stream as-is.
         return ((Dippable)di).getOutputStream();
     }
 
     public void setThrowVetoException(boolean e) {
         ((Dippable)di).setThrowVetoException(e);
     }
   
     public boolean getThrowVetoException() {
         // Reads the flag back from di.
         return ((Dippable)di).getThrowVetoException();
     }
    
     public Customizer origCustomizer() {
         // Casts di to MergeCustomizable, a second interface DippableSupportImp must implement for
         // this cast to succeed.
         return ((MergeCustomizable)di).origCustomizer();
     }
 
     public Customizer[] additionalCustomizers() {
         // Forwards to di through the same MergeCustomizable cast.
         return ((MergeCustomizable)di).additionalCustomizers();
     }
 
     public String[] additionalCustomizerLabels() {
         // Forwards to di; labels and customizers come from the same di object.
         return ((MergeCustomizable)di).additionalCustomizerLabels();
     }

    /**
     * Serialization hook at method slot 143. It always builds ba holding the stream, without
     * asking needsMethodArguments, and does not test di for null. A veto becomes an IOException
     * with no message, which aborts writing this object. Otherwise defaultWriteObject writes the
     * non-transient fields, di among them.
     */
    private synchronized void writeObject(ObjectOutputStream oos)
        throws IOException {


        int mth = 143;
        Object ba[] = { oos };

        try {
            if (di.hasConstrainedMethodListeners(mth))
                di.fireVetoableMethod(mth, bbGeneralMethodNames[mth], ba);

            // The finally block makes the bound notice fire even when defaultWriteObject throws,
            // so listeners hear of failed writes too; the write exception still propagates
            // afterwards.
            try {
                oos.defaultWriteObject();
            } finally {

                if (di.hasBoundMethodListeners(mth))
                    di.fireMethodCall(mth, bbGeneralMethodNames[mth], ba);
            }
        } catch (com.ibm.beans.dip.MethodVetoException mve) {
            // The veto's return object is ignored; only the fact of the veto reaches the caller,
            // as a bare IOException.
            throw new java.io.IOException();
        }
    }

    /**
     * Deserialization hook at method slot 144, the last entry of the method row. For a
     * serializable class, deserialization does not run its field initializers, so di gets its
     * value only from the stream. There is no vetoable phase, only a bound notice after the fields
     * are restored.
     */
    private synchronized void readObject(ObjectInputStream ois)
        throws IOException, ClassNotFoundException {


        int mth = 144;
        Object ba[] = { ois };

        // This has to come first: until it returns, di is null on the freshly deserialized object,
        // and the check below would throw.
        ois.defaultReadObject();

        if (di.hasBoundMethodListeners(mth))
            di.fireMethodCall(mth, bbGeneralMethodNames[mth], ba);
    }

    //============= Start Dip work =============

    private static transient final String[][] bbMethodNames =
    {{ // 0: Bound Property Names
        "public void java.awt.Component.setEnabled(boolean)",
        "public void java.awt.Component.setForeground(java.awt.Color)",
        "public void java.awt.Component.setVisible(boolean)",
        "public void java.awt.Component.setBackground(java.awt.Color)",
        "public synchronized void java.awt.Component.setFont(java.awt.Font)",
        "public void java.awt.Container.setLayout(java.awt.LayoutManager)",
        "public void java.awt.Component.setName(java.lang.String)",
    
    },
    { // 1: Bound Event Names
        "protected void java.awt.Component.processMouseEvent(java.awt.event.MouseEvent)",
        "protected void java.awt.Component.processKeyEvent(java.awt.event.KeyEvent)",
        "protected void java.awt.Component.processComponentEvent(java.awt.event.ComponentEvent)",
        "protected void com.ibm.beans.demos.a401k.acctid.AccountID.fireAccountIDChanged(java.lang.String)",
        "protected void java.awt.Container.processContainerEvent(java.awt.event.ContainerEvent)",
        "protected void java.awt.Component.processFocusEvent(java.awt.event.FocusEvent)",
        "protected void java.awt.Component.processMouseMotionEvent(java.awt.event.MouseEvent)",
        
    },
    { // 2: Bound Method Names
        "public java.awt.Dimension java.awt.Container.getMaximumSize()",
        "public boolean java.awt.Component.isEnabled()",
        "public java.awt.Component[] java.awt.Container.getComponents()",
        "public java.awt.Dimension com.ibm.beans.demos.a401k.acctid.AccountID.getpreferredSize()",
        "public java.awt.Color java.awt.Component.getForeground()",
        "public boolean java.awt.Component.isVisible()",
        "public java.awt.Color java.awt.Component.getBackground()",
        "public java.awt.Insets java.awt.Container.getInsets()",
        "public int java.awt.Container.getComponentCount()",
        "public java.awt.Font java.awt.Component.getFont()",
        "public java.awt.LayoutManager java.awt.Container.getLayout()",
        "public java.awt.Component java.awt.Container.getComponent(int)",
        "public java.lang.String java.awt.Component.getName()",
        "public float java.awt.Container.getAlignmentY()",
        "public float java.awt.Container.getAlignmentX()",
        "public java.awt.Dimension com.ibm.beans.demos.a401k.acctid.AccountID.getminimumSize()",
        "public boolean java.awt.Container.isAncestorOf(java.awt.Component)",
        "public void java.awt.Component.setLocation(java.awt.Point)",
        "public synchronized void com.ibm.beans.demos.a401k.acctid.AccountID.removeAccountIDChangedListener(com.ibm.beans.demos.a401k.acctid.AccountIDChangedListener)",
        "public void java.awt.Component.list(java.io.PrintStream)",
        "public java.awt.Component java.awt.Container.locate(int,int)",
        "public void java.awt.Component.resize(java.awt.Dimension)",
        "public boolean java.awt.Component.inside(int,int)",
        "public boolean java.lang.Object.equals(java.lang.Object)",
        "public java.awt.Dimension java.awt.Component.size()",
        "public boolean java.awt.Component.contains(java.awt.Point)",
        "public java.util.Locale java.awt.Component.getLocale()",
        "public void java.awt.Container.list(java.io.PrintStream,int)",
        "protected void java.awt.Component.processEvent(java.awt.AWTEvent)",
        "public java.awt.Dimension java.awt.Container.preferredSize()",
        "public void java.awt.Component.reshape(int,int,int,int)",
        "public void java.awt.Component.setLocale(java.util.Locale)",
        "public void java.awt.Container.remove(int)",
        "public boolean java.awt.Component.keyDown(java.awt.Event,int)",
        "public boolean java.awt.Component.isShowing()",
        "public java.awt.Image java.awt.Component.createImage(java.awt.image.ImageProducer)",
        "public java.awt.peer.ComponentPeer java.awt.Component.getPeer()",
        "public boolean java.awt.Component.mouseExit(java.awt.Event,int,int)",
        "public boolean java.awt.Component.mouseMove(java.awt.Event,int,int)",
        "public boolean java.awt.Component.mouseDrag(java.awt.Event,int,int)",
        "public boolean java.awt.Component.mouseDown(java.awt.Event,int,int)",
        "public int java.awt.Component.checkImage(java.awt.Image,int,int,java.awt.image.ImageObserver)",
        "public void java.awt.Component.show(boolean)",
        "public java.awt.Container java.awt.Component.getParent()",
        "public void java.awt.Container.layout()",
        "public java.awt.Rectangle java.awt.Component.bounds()",
        "public void java.awt.Container.printComponents(java.awt.Graphics)",
        "public void java.awt.Container.paintComponents(java.awt.Graphics)",
        "public void java.awt.Component.setLocation(int,int)",
        "public synchronized void java.awt.Component.addMouseMotionListener(java.awt.event.MouseMotionListener)",
        "public void java.awt.Container.print(java.awt.Graphics)",
        "public void com.ibm.beans.demos.a401k.acctid.AccountID.paint(java.awt.Graphics)",
        "public synchronized void java.awt.Component.removeComponentListener(java.awt.event.ComponentListener)",
        "public synchronized void java.awt.Component.addComponentListener(java.awt.event.ComponentListener)",
        "public java.awt.FontMetrics java.awt.Component.getFontMetrics(java.awt.Font)",
        "public synchronized void java.awt.Component.add(java.awt.PopupMenu)",
        "public void java.awt.Component.nextFocus()",
        "public void java.awt.Container.removeNotify()",
        "public boolean java.awt.Component.contains(int,int)",
        "public void java.awt.Container.invalidate()",
        "public boolean java.awt.Component.lostFocus(java.awt.Event,java.lang.Object)",
        "public int java.awt.Component.checkImage(java.awt.Image,java.awt.image.ImageObserver)",
        "public synchronized void java.awt.Component.setCursor(java.awt.Cursor)",
        "protected void java.awt.Container.validateTree()",
        "public java.lang.String java.awt.Component.toString()",
        "public boolean java.awt.Component.prepareImage(java.awt.Image,java.awt.image.ImageObserver)",
        "public boolean java.awt.Component.handleEvent(java.awt.Event)",
        "public java.awt.Component java.awt.Container.add(java.awt.Component,int)",
        "public java.awt.Dimension java.awt.Container.minimumSize()",
        "public synchronized void com.ibm.beans.demos.a401k.acctid.AccountID.addAccountIDChangedListener(com.ibm.beans.demos.a401k.acctid.AccountIDChangedListener)",
        "public void java.awt.Container.removeAll()",
        "public void java.awt.Component.move(int,int)",
        "public boolean java.awt.Component.isValid()",
        "public synchronized void java.awt.Component.removeMouseListener(java.awt.event.MouseListener)",
        "protected void java.lang.Object.finalize() throws java.lang.Throwable",
        "public java.awt.Cursor java.awt.Component.getCursor()",
        "public void java.awt.Component.disable()",
        "public void java.awt.Container.add(java.awt.Component,java.lang.Object)",
        "public void java.awt.Component.printAll(java.awt.Graphics)",
        "public void java.awt.Component.paintAll(java.awt.Graphics)",
        "public synchronized void java.awt.Component.removeMouseMotionListener(java.awt.event.MouseMotionListener)",
        "public void java.awt.Container.remove(java.awt.Component)",
        "public void java.awt.Container.list(java.io.PrintWriter,int)",
        "public boolean java.awt.Component.isFocusTraversable()",
        "public void java.awt.Component.setBounds(int,int,int,int)",
        "public boolean java.awt.Component.mouseUp(java.awt.Event,int,int)",
        "public java.awt.image.ColorModel java.awt.Component.getColorModel()",
        "public void java.awt.Component.repaint(long,int,int,int,int)",
        "public void java.awt.Component.list(java.io.PrintWriter)",
        "public void com.ibm.beans.demos.a401k.acctid.AccountID.actionPerformed(java.awt.event.ActionEvent)",
        "public void java.awt.Component.show()",
        "public java.awt.Point java.awt.Component.getLocationOnScreen()",
        "public java.awt.Component java.awt.Container.getComponentAt(java.awt.Point)",
        "public void java.awt.Component.repaint(long)",
        "public synchronized void java.awt.Container.addContainerListener(java.awt.event.ContainerListener)",
        "public boolean java.awt.Component.gotFocus(java.awt.Event,java.lang.Object)",
        "public void java.awt.Component.setSize(int,int)",
        "public boolean java.awt.Component.keyUp(java.awt.Event,int)",
        "public java.awt.Image java.awt.Component.createImage(int,int)",
        "public void java.awt.Container.validate()",
        "public java.awt.Dimension java.awt.Container.getMinimumSize()",
        "public java.awt.Dimension java.awt.Component.getSize()",
        "public void java.awt.Component.requestFocus()",
        "public boolean java.awt.Component.prepareImage(java.awt.Image,int,int,java.awt.image.ImageObserver)",
        "public java.awt.Toolkit java.awt.Component.getToolkit()",
        "public synchronized void java.awt.Component.addKeyListener(java.awt.event.KeyListener)",
        "public java.awt.Component java.awt.Container.add(java.lang.String,java.awt.Component)",
        "public synchronized void java.awt.Component.remove(java.awt.MenuComponent)",
        "public java.awt.Component java.awt.Container.getComponentAt(int,int)",
        "public java.awt.Rectangle java.awt.Component.getBounds()",
        "public boolean java.awt.Component.action(java.awt.Event,java.lang.Object)",
        "public boolean java.awt.Component.mouseEnter(java.awt.Event,int,int)",
        "public void java.awt.Container.deliverEvent(java.awt.Event)",
        "public void java.awt.Container.add(java.awt.Component,java.lang.Object,int)",
        "protected void java.awt.Container.addImpl(java.awt.Component,java.lang.Object,int)",
        "public void java.awt.Component.repaint(int,int,int,int)",
        "public synchronized void java.awt.Component.removeKeyListener(java.awt.event.KeyListener)",
        "public java.awt.Point java.awt.Component.location()",
        "public void java.awt.Container.removeContainerListener(java.awt.event.ContainerListener)",
        "public synchronized void java.awt.Component.addMouseListener(java.awt.event.MouseListener)",
        "public synchronized void java.awt.Component.addFocusListener(java.awt.event.FocusListener)",
        "public void java.awt.Component.enable()",
        "public java.awt.Component java.awt.Container.add(java.awt.Component)",
        "public boolean java.awt.Component.postEvent(java.awt.Event)",
        "public void java.awt.Component.repaint()",
        "public void java.awt.Component.hide()",
        "public void java.awt.Component.enable(boolean)",
        "public java.awt.Insets java.awt.Container.insets()",
        "public boolean java.awt.Component.imageUpdate(java.awt.Image,int,int,int,int,int)",
        "public void java.awt.Component.resize(int,int)",
        "public void java.awt.Component.setBounds(java.awt.Rectangle)",
        "public void java.awt.Container.doLayout()",
        "public java.awt.Graphics java.awt.Component.getGraphics()",
        "public void java.awt.Component.list()",
        "public java.awt.Point java.awt.Component.getLocation()",
        "public int java.awt.Container.countComponents()",
        "public void java.awt.Component.transferFocus()",
        "public synchronized void java.awt.Component.removeFocusListener(java.awt.event.FocusListener)",
        "public java.awt.Dimension java.awt.Container.getPreferredSize()",
        "protected java.lang.String java.awt.Component.paramString()",
        "public void java.awt.Component.setSize(java.awt.Dimension)",
        "public void java.awt.Panel.addNotify()",
        "public void java.awt.Component.update(java.awt.Graphics)",
        
        "private synchronized void writeObject(java.io.ObjectOutputStream)",
        
        "private synchronized void readObject(java.io.ObjectInputStream)",
    }
    };

    /**
     * Alias for row 2 of bbMethodNames, so bbGeneralMethodNames[k] is the signature for method
     * slot k; slot 8, for example, resolves to the getComponentCount entry. Row 0 lists the seven
     * property setters used by the set wrappers, row 1 the seven event handlers, and row 2 holds
     * 145 method signatures, indices 0 through 144.
     */
    private transient final static String[] bbGeneralMethodNames =
        bbMethodNames[2];

    /**
     * Fixed stream identifier. Changing it makes instances serialized under the old value
     * unreadable by this class.
     */
    private static final long serialVersionUID = 2000L;

    /**
     * The per-instance dispatcher every wrapper consults. It receives this object, the base class
     * name and the whole table, so the slot numbers used above index into the rows it was given.
     * It is not transient, so it is written and read along with the bean.
     */
    private DippableSupport di = 
        new DippableSupportImp(this,
                    "com.ibm.beans.demos.a401k.acctid.AccountID",
                    bbMethodNames);

    //============= End Dip work =============

}
