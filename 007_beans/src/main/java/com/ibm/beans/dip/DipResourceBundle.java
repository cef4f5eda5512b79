package com.ibm.beans.dip;

import java.util.ListResourceBundle;

/**
 * The messages of the dippable bean generator.
 */
public class DipResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        { "dip_2classesExcept", "Interface {0} is offered by both {1} and {2}" },
        { "dip_cnfExcept", "Class {0} not found: {1}" },
        { "dip_cpiFormatExcept", "Extra APIs must be given as Delegate+Interface;Delegate+Interface" },
        { "dip_externalizableInfo", "{0} is Externalizable: its readExternal and writeExternal are written apart" },
        { "dip_finalExcept", "Class {0} is final, so it cannot be made dippable as a subclass" },
        { "dip_generatedcodeInfo", "// Generated to make a bean dippable: do not edit." },
        { "dip_interSerExcept", "Interface {0} is serializable, but class {1} is not" },
        { "dip_introspectionExcept", "Introspection of {0} failed: {1}" },
        { "dip_needBeanExcept", "{0} needs a public constructor without arguments" },
        { "dip_nfmInfo", "No method that fires the event {0} was found" },
        { "dip_noClassExcept", "{0} is an interface, not a class" },
        { "dip_noInterExcept", "{0} does not implement {1}" },
        { "dip_notAInterExcept", "{0} is not an interface" },
        { "dip_np1Info", "The dippable class is in no package" },
        { "dip_np2Info", "The dippable class goes into package {0}" },
        { "dip_nullClassNameExcept", "{0}: no class name given" },
    };
}
