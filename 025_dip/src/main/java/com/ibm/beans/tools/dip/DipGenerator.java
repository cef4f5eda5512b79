package com.ibm.beans.tools.dip;

import com.ibm.beanery.Generator;
import com.ibm.beanery.Model;

import java.util.Hashtable;

/**
 * The DipGenerator class extends the Generator class to handle the specifics
 * of creating the API class for the bean.
 */

public class DipGenerator extends Generator {
    private static final String kBeanExtenderIBMCopyright =
        "(c) Copyright Example Vendor 1997";

    /**
     * DipGenerator constructor
     */

    public DipGenerator(Model m) {
        super(m);
    }

    /**
     * getBeanTemplate returns the name of the class template to use.
     *
     * @return String
     */

    protected String getBeanTemplate() {
        return "/com/ibm/beans/tools/dip/Dip.template";
    }

    /**
     * Override superclass routine.  Initialize symbol table common to all templates.  Put
     * Package property in PACKAGE_NAME key slot.
     * Put VISIBLE key on with value of NO, indicating that this dip should not yet be active
     * when it is loaded.
     *
     * @return java.util.Hashtable
     * @see Generator
     */
    public Hashtable initializeGeneralSymbols() {
        // Let superclass put in name and package common to all templates
        Hashtable hold = super.initializeGeneralSymbols();

        // use the dip's own package
        hold.put("PACKAGE_NAME", ((DipModelBean) model.bean).Package);

        // add visibility field since it needs to be false to prevent dip from immediately
        // becoming active when loaded
        hold.put("VISIBLE", "NO");
        // PACKAGE_NAME overrides whatever the superclass stored. Hashtable rejects a null value,
        // so Package must be non-null here.
        return hold;
    }

    /**
     * Override superclass method.  The dip's DipType and DippableType are inserted into
     * the symbol table.  Priority, Removable and Works With are put into the symbol table
     * only if their value is not the default.  Each of the 6 selected listener types is
     * marked, and the hooked methods, properties and events of each are listed.  If every
     * selected listener has a hooked list, the hooked entries are also collected into
     * INCLUDE_THESE.  The 7 method symbols are turned ON if the user has selected them
     * on the Method panel.
     *
     * @return java.util.Hashtable
     * @see Generator
     */
    public Hashtable initializeBeanSymbols() {
        // let superclass access general symbols of common to all templates
        Hashtable hold = super.initializeBeanSymbols();

        // bring DipModelBean variables for constants local, to simplify code
        DipModelBean db = (DipModelBean) model.bean;

        // put dip type in, or an empty string if there is none
        hold.put("TYPE_NAME", db.dipType != null ? db.dipType : "");

        // put specified dippable type in symbol table
        hold.put("DIPPABLE_TYPE", db.dippableType);

        // insert priority only if it is not default
        if (!db.priority.equals("500")) {
            // The test is a string comparison: "0500" or " 500" counts as non-default and is
            // written. priority must be non-null. dippableType must be non-null too, since
            // Hashtable.put above rejects null, unlike the dip type, which falls back to "".
            hold.put("PRIORITY", db.priority);
        }

        // insert removable only if it is no
        if (!db.removable) {
            // Only the non-default false value writes a symbol. true leaves IS_REMOVABLE and
            // WORKS_WITH absent.
            hold.put("IS_REMOVABLE", "NO");
        }

        // insert worksWith only if it is no
        if (!db.worksWith) {
            hold.put("WORKS_WITH", "NO");
        }

        // mark which listener types are included
        if (db.methodCallListener) {
            // Only "YES" is ever written; an unselected listener has no key at all.
            hold.put("METHOD_CALL_LISTENER", "YES");
        }
        if (db.methodVetoListener) {
            hold.put("METHOD_VETO_LISTENER", "YES");
        }
        if (db.propertyChangeListener) {
            hold.put("PROPERTY_CHANGE_LISTENER", "YES");
        }
        if (db.propertyVetoListener) {
            hold.put("PROPERTY_VETO_LISTENER", "YES");
        }
        if (db.eventFireListener) {
            hold.put("EVENT_FIRE_LISTENER", "YES");
        }
        if (db.eventVetoListener) {
            hold.put("EVENT_VETO_LISTENER", "YES");
        }

        // list hooked entries in INCLUDE_THESE only if every selected listener has a hooked list
        boolean includeThese = true;

        // Only a null list of a selected listener turns INCLUDE_THESE off. An empty but non-null
        // list does not, and an unselected listener's list is ignored here.
        if (    (db.methodCallListener && (db.hookedMethodCalls == null)) ||
                (db.methodVetoListener && (db.hookedMethodVetos == null)) ||
                (db.propertyChangeListener && (db.hookedPropertyChanges == null)) ||
                (db.propertyVetoListener && (db.hookedPropertyVetos == null)) ||
                (db.eventFireListener && (db.hookedEventFires == null)) ||
                (db.eventVetoListener && (db.hookedEventVetos == null))
           ) {
            includeThese = false;
        }

        String methodName;
        int i = 0;
        // i restarts for each list, while j runs across all six lists, so INCLUDE_THESE indices
        // are continuous. For example, calls [a, b] and vetos [b, c] give INCLUDE_THESE.0=a, .1=b,
        // .2=c and HOOKED_METHOD_VETO.0=b, .1=c.
        int j = 0;

        // include each hooked entry in INCLUDE_THESE only once - veto lists skip entries
        // already listed by the matching call, change or fire list.

        if (db.hookedMethodCalls != null) {
            // The loops test only for a null list, not the listener flag, so a non-null list of an
            // unselected listener still yields HOOKED_* keys and INCLUDE_THESE entries.
            for (i = 0; i < db.hookedMethodCalls.size(); i++) {
                // List elements must be Strings, or the cast throws ClassCastException. Property
                // and event names also pass through methodName.
                methodName = (String) db.hookedMethodCalls.elementAt(i);
                hold.put("HOOKED_METHOD_CALL." + i, methodName);
                if (includeThese) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            // A COUNT key is written whenever the list is non-null. An empty list gives a count of
            // "0" and no indexed keys.
            hold.put("HOOKED_METHOD_CALL_COUNT",
                    Integer.toString(db.hookedMethodCalls.size()));
        }
        if (db.hookedMethodVetos != null) {
            for (i = 0; i < db.hookedMethodVetos.size(); i++) {
                methodName = (String) db.hookedMethodVetos.elementAt(i);
                hold.put("HOOKED_METHOD_VETO." + i, methodName);
                // Only the paired call list is checked, using equals. A name repeated within one
                // list, or shared with another category, is listed again.
                if (includeThese &&
                    ((db.hookedMethodCalls == null) ||
                     !db.hookedMethodCalls.contains(methodName))) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            hold.put("HOOKED_METHOD_VETO_COUNT",
                    Integer.toString(db.hookedMethodVetos.size()));
        }
        if (db.hookedPropertyChanges != null) {
            for (i = 0; i < db.hookedPropertyChanges.size(); i++) {
                methodName = (String) db.hookedPropertyChanges.elementAt(i);
                hold.put("HOOKED_PROPERTY_CHANGE." + i, methodName);
                if (includeThese) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            hold.put("HOOKED_PROPERTY_CHANGE_COUNT",
                    Integer.toString(db.hookedPropertyChanges.size()));
        }
        if (db.hookedPropertyVetos != null) {
            for (i = 0; i < db.hookedPropertyVetos.size(); i++) {
                methodName = (String) db.hookedPropertyVetos.elementAt(i);
                hold.put("HOOKED_PROPERTY_VETO." + i, methodName);
                if (includeThese &&
                    ((db.hookedPropertyChanges == null) ||
                     !db.hookedPropertyChanges.contains(methodName))) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            hold.put("HOOKED_PROPERTY_VETO_COUNT",
                    Integer.toString(db.hookedPropertyVetos.size()));
        }
        if (db.hookedEventFires != null) {
            for (i = 0; i < db.hookedEventFires.size(); i++) {
                methodName = (String) db.hookedEventFires.elementAt(i);
                hold.put("HOOKED_EVENT_FIRE." + i, methodName);
                if (includeThese) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            hold.put("HOOKED_EVENT_FIRE_COUNT",
                    Integer.toString(db.hookedEventFires.size()));
        }
        if (db.hookedEventVetos != null) {
            for (i = 0; i < db.hookedEventVetos.size(); i++) {
                methodName = (String) db.hookedEventVetos.elementAt(i);
                hold.put("HOOKED_EVENT_VETO." + i, methodName);
                if (includeThese &&
                    ((db.hookedEventFires == null) ||
                     !db.hookedEventFires.contains(methodName))) {
                    hold.put("INCLUDE_THESE." + j, methodName);
                    j++;
                }
            }
            hold.put("HOOKED_EVENT_VETO_COUNT",
                    Integer.toString(db.hookedEventVetos.size()));
        }

        // turn on any method booleans user has selected on the panel
        if (db.constructor) {
            // Each selected method writes "YES"; unselected ones leave their key absent.
            hold.put("CONSTRUCTOR", "YES");
        }
        if (db.Finalize) {
            hold.put("FINALIZE", "YES");
        }
        if (db.readObject) {
            hold.put("READ_OBJECT", "YES");
        }
        if (db.writeObject) {
            hold.put("WRITE_OBJECT", "YES");
        }
        if (db.createImplementation) {
            hold.put("CREATE_IMPLEMENTATION", "YES");
        }
        if (db.releaseImplementation) {
            hold.put("RELEASE_IMPLEMENTATION", "YES");
        }
        if (db.includeInMorphedClass) {
            hold.put("INCLUDE_IN_MORPHED_CLASS", "YES");
        }

        // return filled out symbol table
        return hold;
    }
}
