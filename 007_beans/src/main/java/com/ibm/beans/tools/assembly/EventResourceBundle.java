/*
 * English texts for the event wiring view: captions of the source and target lists and buttons,
 * the view style and filter options, the phrases joined between names to describe a connection,
 * and three introspection errors that take the bean's name as {0}.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the event wiring view.
 */
public class EventResourceBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * connectedTo, onProperty and propertyConnectedTo keep their leading and trailing spaces
     * because they are placed between two names.
     */
    static final Object[][] contents = {
        {"EventModelName", "Events"},
        {"EventSources", "Event sources"},
        {"EventTargets", "Event targets"},
        {"SourceEvents", "Source events"},
        {"TargetMethods", "Target methods"},
        {"ConnectButton", "Connect"},
        {"DisconnectButton", "Disconnect"},
        {"Options", "Options"},
        {"ViewStyles", "View style"},
        {"TreeViewStyle", "Tree"},
        {"ListViewStyle", "List"},
        {"SourceFilters", "Source filters"},
        {"AWTFilter", "AWT events"},
        {"TargetFilters", "Target filters"},
        {"InheritedFilter", "Inherited methods"},
        {"VoidFilter", "Methods without arguments"},
        {"connectedTo", " connected to "},
        {"onProperty", " on property "},
        {"propertyConnectedTo", " connected to "},
        {"eventIntrospectionError", "The events of {0} cannot be found."},
        {"methodIntrospectionError", "The methods of {0} cannot be found."},
        {"propertyIntrospectionError", "The properties of {0} cannot be found."},
    };
}
