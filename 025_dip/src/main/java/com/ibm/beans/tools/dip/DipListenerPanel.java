/*
 * Lets the user switch six listener kinds (method call, method veto, property change, property
 * veto, event fire, event veto) on or off in the DipModelBean taken from the Model. For the kind
 * shown in the drop-down, the user then chooses whether every candidate is hooked or only rows
 * picked from a list. The list is filled by reflecting on the class named by the bean's
 * dippableType. updateModel takes the changed widget as its source, writes the change into the
 * bean and refreshes the widgets that depend on it. populatePanel must bind the bean before any
 * other call, and prepareToDisplay refreshes the radio buttons and list for the kind currently in
 * the drop-down.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.HandlerListener;
import com.ibm.beanery.ItemHandler;
import com.ibm.beanery.Model;
import com.ibm.beanery.NotebookPanel;
import com.ibm.sk.awt.GridBagUtility;
import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

public class DipListenerPanel extends Panel implements NotebookPanel, HandlerListener {

  // data
    private DipModelBean dipModelBean;

  // gui components
    private Checkbox cbMethodCall;
    private Checkbox cbMethodVeto;
    private Checkbox cbPropertyChange;
    private Checkbox cbPropertyVeto;
    private Checkbox cbEventFire;
    private Checkbox cbEventVeto;
    /**
     * Holds only the labels of the kinds that are switched on, in checkbox order. updateModel maps
     * the selected label back to a kind by comparing it with the same bundle strings, so both
     * sides must use the same keys.
     */
    private Choice chListener;
    /**
     * Paired with cbSelected as radio buttons. All means the shown kind's hook vector in the bean
     * is null; Selected means it is a Vector of list rows to hook.
     */
    private Checkbox cbAll;
    private Checkbox cbSelected;
    /**
     * Rows are signature strings built by introspectAndUpdateListbox. The list is enabled only in
     * Selected mode.
     */
    private List liSelection;

    /**
     * The kinds come in call/veto pairs, so kind / 2 names a group that introspectAndUpdateListbox
     * switches on. Keep each pair adjacent if kinds are added.
     */
    private static final int METHOD_CALL = 0;
    private static final int METHOD_VETO = 1;
    private static final int PROPERTY_CHANGE = 2;
    private static final int PROPERTY_VETO = 3;
    private static final int EVENT_FIRE = 4;
    private static final int EVENT_VETO = 5;

  // construct a notebook panel
    public DipListenerPanel() {
        setLayout(new GridBagLayout());

    // set default for components
        cbMethodCall = new Checkbox(DipCreationWizard.bundle.getString("DW:methodCall"));
        cbMethodVeto =
                new Checkbox(DipCreationWizard.bundle.getString("DW:methodVeto"));
        cbPropertyChange = new Checkbox(DipCreationWizard.bundle.getString("DW:propertyChange"));
        cbPropertyVeto = new Checkbox(DipCreationWizard.bundle.getString("DW:propertyVeto"));
        cbEventFire = new Checkbox(DipCreationWizard.bundle.getString("DW:eventFire"));
        cbEventVeto = new Checkbox(DipCreationWizard.bundle.getString("DW:eventVeto"));
        chListener = new Choice();

        cbAll = new Checkbox(DipCreationWizard.bundle.getString("DW:hookAll"));
        cbSelected = new Checkbox(DipCreationWizard.bundle.getString("DW:hookSelected"));
        // A shared group makes the two boxes exclusive, so at most one of All and Selected is on
        // at a time.
        CheckboxGroup cbFFG = new CheckboxGroup();
        cbAll.setCheckboxGroup(cbFFG);
        cbSelected.setCheckboxGroup(cbFFG);
        liSelection = new List(5);
        // Multiple mode lets several signatures be hooked at once; getSelectedItems then returns
        // all of them.
        liSelection.setMultipleMode(true);

        // layout components starting in grid x = 1
        Insets ins = new Insets(2, 4, 2, 2);
      // set components on a 2 column grid layout in panel
        GridBagUtility.addToGrid(this, cbMethodCall, 1, 1, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbMethodVeto, 2, 1, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbPropertyChange, 1, 2, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbPropertyVeto, 2, 2, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbEventFire, 1, 3, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbEventVeto, 2, 3, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, new Label(""), 1, 4, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, chListener, 1, 5, 2, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, new Label(""), 1, 6, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbAll, 1, 7, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbSelected, 2, 7, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, liSelection, 1, 8, 2, 1, 1.0, 1.0, ins);
        GridBagUtility.addToGrid(this, new java.awt.Label(" "), 0, 0, 1,
                                 1, 0.0, 0.0);
        GridBagUtility.addToGrid(this, new java.awt.Label(" "), 3, 9, 1,
                                 1, 0.0, 0.0);

        // status setup
        cbMethodCall.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st methodCall"))); //$NON-NLS-1$
        cbMethodVeto.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st methodVeto")));
        cbPropertyChange.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st propertyChange"))); //$NON-NLS-1$
        cbPropertyVeto.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st propertyVeto")));
        cbEventFire.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st eventFire")));
        cbEventVeto.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st eventVeto")));
        chListener.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st selectedListener"))); //$NON-NLS-1$
        cbAll.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st hookAll"))); //$NON-NLS-1$
        cbSelected.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st hookSelected"))); //$NON-NLS-1$
        liSelection.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st hookThese"))); //$NON-NLS-1$

      // add itemlistener for all components
        ItemHandler ih = new ItemHandler(this);
        cbMethodCall.addItemListener(ih);
        cbMethodVeto.addItemListener(ih);
        cbPropertyChange.addItemListener(ih);
        cbPropertyVeto.addItemListener(ih);
        cbEventFire.addItemListener(ih);
        cbEventVeto.addItemListener(ih);
        chListener.addItemListener(ih);
        cbAll.addItemListener(ih);
        cbSelected.addItemListener(ih);
        liSelection.addItemListener(ih);
    }

  // Use data received by item event -- update component displays to correct state.
  // update value with current state when passed null
    public void updateModel(Object source) {

        // Set when the set of enabled kinds may have changed, which forces the drop-down to be
        // rebuilt below; a null source from populatePanel does the same.
        boolean changeAll = false;

      // is source is null then, update all components
        if(source == null)
            changeAll = true;

        // Each kind checkbox only copies its state into the matching bean flag. That kind's hook
        // vector is left alone, so switching a kind off and on again keeps its earlier selections.
        if(source == cbMethodCall) {
            dipModelBean.methodCallListener = cbMethodCall.getState();
            changeAll = true;
        }
        if(source == cbMethodVeto) {
            dipModelBean.methodVetoListener = cbMethodVeto.getState();
            changeAll = true;
        }
        if(source == cbPropertyChange) {
            dipModelBean.propertyChangeListener = cbPropertyChange.getState();
            changeAll = true;
        }
        if(source == cbPropertyVeto) {
            dipModelBean.propertyVetoListener = cbPropertyVeto.getState();
            changeAll = true;
        }
        if(source == cbEventFire) {
            dipModelBean.eventFireListener = cbEventFire.getState();
            changeAll = true;
        }
        if(source == cbEventVeto) {
            dipModelBean.eventVetoListener = cbEventVeto.getState();
            changeAll = true;
        }


      // get current selections. default to METHOD_CALL
        String current = chListener.getSelectedItem();
        // Stays 0 (METHOD_CALL) when nothing is selected in the drop-down.
        int selectedListener = 0;

        // sl is the bean's own Vector for the shown kind, so the list handling at the end edits
        // the bean in place; null means the kind hooks everything.
        Vector sl = null;
        boolean isListening = false;
        // current is read before any rebuild, so it names the kind that was shown when this call
        // began; it is null when the drop-down is empty.
        if(current != null) {
            if(current.equals(DipCreationWizard.bundle.getString("DW:methodCall"))) {
                sl = dipModelBean.hookedMethodCalls;
                selectedListener = METHOD_CALL;
                isListening = dipModelBean.methodCallListener;
            }
            if(current.equals(DipCreationWizard.bundle.getString("DW:methodVeto"))) {
                sl = dipModelBean.hookedMethodVetos;
                selectedListener = METHOD_VETO;
                isListening = dipModelBean.methodVetoListener;
            }
            if(current.equals(DipCreationWizard.bundle.getString("DW:propertyChange"))) {
                sl = dipModelBean.hookedPropertyChanges;
                selectedListener = PROPERTY_CHANGE;
                isListening = dipModelBean.propertyChangeListener;
            }
            if(current.equals(DipCreationWizard.bundle.getString("DW:propertyVeto"))) {
                sl = dipModelBean.hookedPropertyVetos;
                selectedListener = PROPERTY_VETO;
                isListening = dipModelBean.propertyVetoListener;
            }
            if(current.equals(DipCreationWizard.bundle.getString("DW:eventFire"))) {
                sl = dipModelBean.hookedEventFires;
                selectedListener = EVENT_FIRE;
                isListening = dipModelBean.eventFireListener;
            }
            if(current.equals(DipCreationWizard.bundle.getString("DW:eventVeto"))) {
                sl = dipModelBean.hookedEventVetos;
                selectedListener = EVENT_VETO;
                isListening = dipModelBean.eventVetoListener;
            }
        }

        // Labels are re-added in fixed checkbox order, whatever the old order was. Example: with
        // method call and event fire on, the drop-down holds those two labels in that order.
        if(changeAll) { // update combo box with only valid choices
            chListener.removeAll();
            if(dipModelBean.methodCallListener) chListener.add(DipCreationWizard.bundle.getString("DW:methodCall"));
            if(dipModelBean.methodVetoListener) chListener.add(DipCreationWizard.bundle.getString("DW:methodVeto"));
            if(dipModelBean.propertyChangeListener) chListener.add(DipCreationWizard.bundle.getString("DW:propertyChange"));
            if(dipModelBean.propertyVetoListener) chListener.add(DipCreationWizard.bundle.getString("DW:propertyVeto"));
            if(dipModelBean.eventFireListener) chListener.add(DipCreationWizard.bundle.getString("DW:eventFire"));
            if(dipModelBean.eventVetoListener) chListener.add(DipCreationWizard.bundle.getString("DW:eventVeto"));

            // The shown kind is still on, so only the drop-down needed rebuilding. Returning here
            // leaves the radio buttons and list untouched.
            if(isListening) { // keep current selection
                chListener.select(current);
                return;
            } else { // need to select other choice since CB was just unselected

                // The shown kind was just switched off, or nothing was shown. The code picks the
                // first enabled kind and recurses with the drop-down as source. Example: turning
                // on Method call with nothing else on gives current == null and one item;
                // select(0) follows, and the recursive call finds hookedMethodCalls and fills the
                // list. The recursion ends because a drop-down source never sets changeAll.
                if(chListener.getItemCount() > 0) { // there is a selection to be made!
                    chListener.select(0);
                    updateModel(chListener);
                    return;
                } else {
                    // No kind is enabled, so the list is emptied. The source here is a kind
                    // checkbox or null, so none of the blocks below act.
                    liSelection.removeAll(); // remove existing selection, since none is possible
                }
            }
        }

        // Reached from prepareToDisplay and from the recursion above, where the drop-down is
        // passed as source.
        if(source == chListener) { // new listener selected, update components

          // update all/selected group
            cbAll.setState(sl == null);
            // Radio state is derived from the bean, not stored separately. A null vector shows
            // All; any vector, even an empty one, shows Selected.
            cbSelected.setState(sl != null);

            // With an empty drop-down there is no kind to introspect, so the list is left as it
            // is.
            if(chListener.getItemCount() > 0) {

              // update list with appropriate information
                introspectAndUpdateListbox(selectedListener);

                if(sl != null) { // process selected

                    liSelection.setEnabled(true);
                    // Rows are matched to stored entries by exact string equality. A stored entry
                    // is re-selected only if its text equals a row produced by introspection;
                    // other stored entries are ignored.
                    String items[] = liSelection.getItems();
                    int index, itemsIndex;
                    for(itemsIndex = 0; itemsIndex < items.length; itemsIndex++) {
                        for(index = 0; index < sl.size(); index++) {
                            if(items[itemsIndex].equals(sl.elementAt(index))) {
                                liSelection.select(itemsIndex);
                                break;
                            }
                        }
                    }
                } else { // process all
                    // In All mode the list shows the candidates but cannot be changed.
                    liSelection.setEnabled(false);
                }
            }
        }

        // Switching to All drops the shown kind's vector, so its earlier selections are lost, not
        // just hidden.
        if(source == cbAll) {
            liSelection.setEnabled(false);
            switch(selectedListener) {
                case METHOD_CALL:
                    dipModelBean.hookedMethodCalls = null;
                    break;
                case METHOD_VETO:
                    dipModelBean.hookedMethodVetos = null;
                    break;
                case PROPERTY_CHANGE:
                    dipModelBean.hookedPropertyChanges = null;
                    break;
                case PROPERTY_VETO:
                    dipModelBean.hookedPropertyVetos = null;
                    break;
                case EVENT_FIRE:
                    dipModelBean.hookedEventFires = null;
                    break;
                case EVENT_VETO:
                    dipModelBean.hookedEventVetos = null;
                    break;
                default:
            }

        }
        // Switching to Selected gives the shown kind a fresh, empty vector, which the next list
        // change fills.
        if(source == cbSelected) {
            liSelection.setEnabled(true);
            switch(selectedListener) {
                case METHOD_CALL:
                    dipModelBean.hookedMethodCalls = new Vector();
                    break;
                case METHOD_VETO:
                    dipModelBean.hookedMethodVetos = new Vector();
                    break;
                case PROPERTY_CHANGE:
                    dipModelBean.hookedPropertyChanges = new Vector();
                    break;
                case PROPERTY_VETO:
                    dipModelBean.hookedPropertyVetos = new Vector();
                    break;
                case EVENT_FIRE:
                    dipModelBean.hookedEventFires = new Vector();
                    break;
                case EVENT_VETO:
                    dipModelBean.hookedEventVetos = new Vector();
                default:
            }
        }

        // Each list change rewrites the whole vector from the current selection, so stored entries
        // follow list order. When the kind is in All mode (sl is null), the change is not
        // recorded.
        if(source == liSelection) {
            if(sl != null) {
                // Clearing and refilling the same Vector object keeps the bean's reference valid.
                sl.removeAllElements();
                String selected[] = liSelection.getSelectedItems();
                for(int index = 0; index < selected.length; index++) {
                    sl.addElement(selected[index]);
                }
            }
        }
    }

    /**
     * Only widgets are reset; the bound bean is not touched.
     */
    public void resetPanel() {

      // Reset each component to desired default settings
        cbMethodCall.setState(false);
        cbMethodVeto.setState(false);
        cbPropertyChange.setState(false);
        cbPropertyVeto.setState(false);
        cbEventFire.setState(false);
        cbEventVeto.setState(false);
        chListener.removeAll();
        cbAll.setState(true);
        cbSelected.setState(false);
        liSelection.removeAll();
    }

    public void resetFocus() {

        cbMethodCall.requestFocus();
    }

  // initializing panel component settings from passed data & update screen display.
    public void populatePanel(Model model) {

        // Must run before any updateModel call, since updateModel dereferences dipModelBean
        // whenever the drop-down is rebuilt.
        dipModelBean = (DipModelBean)model.bean;
      // Update each component to reflect current settings
        cbMethodCall.setState(dipModelBean.methodCallListener);
        cbMethodVeto.setState(dipModelBean.methodVetoListener);
        cbPropertyChange.setState(dipModelBean.propertyChangeListener);
        cbPropertyVeto.setState(dipModelBean.propertyVetoListener);
        cbEventFire.setState(dipModelBean.eventFireListener);
        cbEventVeto.setState(dipModelBean.eventVetoListener);

        // AWT setState calls do not generate item events, so updateModel(null) is called directly
        // to rebuild the drop-down from the new flags.
        updateModel(null);
    }

    public void prepareToDisplay() {

        // Passing the drop-down as source makes updateModel redo the radio buttons and list, so
        // they match the bean's current dippableType and hook vectors.
        updateModel(chListener);
    }

  // update list with appropriate method descriptions
    public void introspectAndUpdateListbox(int whichListener) {
        int index;
        Vector methodVector = null;

        // Every return path below must make the list visible again, or it stays hidden.
        liSelection.setVisible(false); // hide while the list is rebuilt

        liSelection.removeAll();
        Object instance = null;

        Class c = null;
        try {
            // dippableType must be a fully qualified name that Class.forName can load. On failure
            // the list stays empty and the error goes only to stderr; NoClassDefFoundError covers
            // classes whose dependencies cannot be loaded.
            c = Class.forName(dipModelBean.dippableType);
        } catch(ClassNotFoundException e1) {
            System.err.println(e1);
            liSelection.setVisible(true);
            return;
        } catch(NoClassDefFoundError e) {
            System.err.println(e);
            liSelection.setVisible(true);
            return;
        }

        BeanInfo bi;
        try {
            // BeanInfo is used only by the property group; the method and event groups work from
            // the reflected methods.
            bi = Introspector.getBeanInfo(c);
        } catch(IntrospectionException ie) {
            // If we can't introspect the bean we can't happily continue
            System.err.println(ie);
            liSelection.setVisible(true);
            return;
        }

        // Methods are gathered from the class and then each superclass up to and including Object,
        // most derived first.
        methodVector = new Vector();
      // gather Methods into list -- declared methods not included with superclass methods
        do {
            Method[] m = c.getDeclaredMethods();
            for (index = 0; index < m.length; index++) {
                int mm = m[index].getModifiers();
                // Only overridable instance methods are kept: final, private, static and native
                // ones are skipped.
                if((!Modifier.isFinal(mm)) &&
                    (!Modifier.isPrivate(mm)) &&
                    (!Modifier.isStatic(mm)) &&
                    (!Modifier.isNative(mm))) {

                    methodVector.addElement(m[index]);
                }
            }
          // seek out superclass methods
            c = c.getSuperclass();
        } while(c != null);

      // add legal combomethods to listbox
        Method method;
        String methodName;
        int i;
        PropertyDescriptor[] pd;
        // Integer division groups the paired constants. 0 and 1 go to the method case, 2 and 3 to
        // the property case, 4 and 5 to the event case.
        switch(whichListener / 2) {
            case METHOD_CALL / 2:
                if(methodVector != null) {
                    // method vetos don't offer readObject
                    if(whichListener != METHOD_VETO) {
                        // explicit add of readObject
                        methodName =
                            "readObject(java.io.ObjectInputStream)"; //$NON-NLS-1$
                        liSelection.add(methodName);
                    }
                    // explict add of writeObject
                    methodName =
                        "writeObject(java.io.ObjectOutputStream)"; //$NON-NLS-1$
                    liSelection.add(methodName);
                    for(i = 0; i < methodVector.size(); i++) {
                        method = (Method)methodVector.elementAt(i);
                        methodName = method.getName();
                        // Names starting with set, fire or process are kept out of the method
                        // group.
                        if((!methodName.startsWith("set")) && //$NON-NLS-1$
                            (!methodName.startsWith("fire")) && //$NON-NLS-1$
                            (!methodName.startsWith("process"))) { //$NON-NLS-1$
                            // Method.toString gives modifiers, return type and declaring class
                            // before the name; cutting from the name onward drops them. Example:
                            // "public void pkg.Foo.bar(int)" becomes "bar(int)"; a throws clause,
                            // if present, stays at the end.
                            methodName =
                                method.toString();
                            methodName =
                                methodName.substring(
                                            methodName.indexOf(method.getName() + "("),
                                            methodName.length());
                            // Because the class part is cut off, an override and the method it
                            // overrides give the same text. Only the first one reached, from the
                            // most derived class, is listed.
                            if(!listContains(methodName))
                                liSelection.add(methodName);
                        }
                    }
                }
                break;
            case PROPERTY_CHANGE / 2:
                if(bi != null) {
                    pd =
                        bi.getPropertyDescriptors();
                    if(pd != null) {
                        for(i = 0; i < pd.length; i++) {
                            // Only properties with a setter are offered. Each is shown in full
                            // Method.toString form, not trimmed like the method group.
                            if(pd[i].getWriteMethod() != null) {
                                liSelection.add(
                                pd[i].getWriteMethod().toString());
                            }
                        }
                    } else {
                        System.err.println(
                            DipCreationWizard.bundle.getString("DW:fail propertyDescriptor"));
                    }
                }
                break;
            case EVENT_FIRE / 2:
                if(methodVector != null) {
                    for(i = 0; i < methodVector.size(); i++) {
                        method = (Method)methodVector.elementAt(i);
                        methodName = method.getName();
                        // Event candidates are every collected method whose name starts with fire
                        // or process. They are shown in full toString form with no duplicate
                        // check.
                        if((methodName.startsWith("fire")) || //$NON-NLS-1$
                            (methodName.startsWith("process"))) { //$NON-NLS-1$
                            liSelection.add(method.toString());
                        }
                    }
                }
                break;
            default:
        }
        liSelection.setVisible(true); // reveal listbox once again
    }

    /**
     * Linear scan of the current rows using exact string equality. The method group uses it to
     * avoid listing the same signature twice.
     */
    private boolean listContains(String row) {
        String items[] = liSelection.getItems();
        for(int k = 0; k < items.length; k++) {
            if(items[k].equals(row)) return true;
        }
        return false;
    }

}
