/*
 * Maps the keys the publish and BeanInfo views look up to the texts they display.
 * ListResourceBundle builds its lookup from the key/text pairs returned by getContents.
 * PublishSubAssemblyView asks its model for texts by key, such as the six member kinds and the
 * button labels. Some texts hold a {0} slot, and the view passes a member's text along with that
 * key, as with "notRemovable".
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the publish and BeanInfo views.
 */
public class PublishResourceBundle extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the shared static table itself, in which the first element of each
     * pair is the key and the second is the text.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Code looks texts up by the key, not the text, and several keys differ from what is shown:
     * "Per Property Listener" shows "Listeners of its own". Every key the view asks for, such as
     * "Methods" to "Imports", "New", "Republish", "Delete" and "notRemovable", must stay in this
     * table.
     */
    static final Object[][] contents = {
        {"modelName", "Publish"},
        {"beanInfoName", "BeanInfo"},
        {"Methods", "Methods"},
        {"Properties", "Properties"},
        {"Events", "Events"},
        {"Interfaces", "Interfaces"},
        {"Fields", "Fields"},
        {"Imports", "Imports"},
        {"Icons", "Icons"},
        {"Members", "Members"},
        {"New", "New"},
        {"Republish", "Republish"},
        {"Delete", "Delete"},
        {"Add", "Add"},
        {"Apply", "Apply"},
        {"Clear", "Clear"},
        {"Cancel", "Cancel"},
        {"Scope", "Scope"},
        {"Declared", "Declared"},
        {"Inherited", "Inherited"},
        {"Add to BeanInfo", "Add to BeanInfo"},
        {"Delete from BeanInfo", "Delete from BeanInfo"},
        {"Find Icon...", "Find icon..."},
        {"Set Default Event or Property", "Default"},
        {"Set As Default Event", "Default event"},
        {"Set As Default Property", "Default property"},
        {"Method:", "Method:"},
        {"Property:", "Property:"},
        {"Type:", "Type:"},
        {"Name:", "Name:"},
        {"Field:", "Field:"},
        {"Import:", "Import:"},
        {"Interface:", "Interface:"},
        {"Delegate to:", "Delegate to:"},
        {"Event:", "Event:"},
        {"Event name:", "Event name:"},
        {"Event fields", "Event fields"},
        {"Methods fired", "Methods fired"},
        {"Method fired:", "Method fired:"},
        {"Listener interface:", "Listener interface:"},
        {"Republish as:", "Republish as:"},
        {"source existing event", "An existing event"},
        {"source brand new event", "A new event"},
        {"Read", "Read"},
        {"Write", "Write"},
        {"Indexed Read", "Indexed read"},
        {"Indexed Write", "Indexed write"},
        {"Bound", "Bound"},
        {"Constrained", "Constrained"},
        {"Per Property Listener", "Listeners of its own"},
        {"Validate type", "Validate type"},
        {"Validate class", "Validate class"},
        {"helperMethod", "A declaration, such as: public int size(int a) throws java.io.IOException"},
        {"helperField", "A declaration, such as: private int count = 5;"},
        {"helperInterface", "An interface, such as: java.awt.event.ActionListener"},
        {"helperImport", "A class or package, such as: java.util.*"},
        {"under construction", "Nothing to publish here."},
        {"revert", "Tell every listener that the value stays as it was"},
        {"fieldTypeConflict1", "A field named {0} of another type is published already."},
        {"fieldTypeConflict2", "The field {0} of the property is published with another type."},
        {"duplicateMember", "{0} is published already."},
        {"notRemovable", "{0} is needed by other members."},
        {"pubEventIntrospectionError", "The events of {0} cannot be found."},
        {"pubMethodIntrospectionError", "The methods of {0} cannot be found."},
    };
}
