/*
 * Supplies the visual layout view's texts as pairs of a key, which the view asks for, and the text
 * it shows. Values with {0} and {1} hold MessageFormat-style places for values supplied where the
 * text is used. Keys are looked up exactly, so a key here that differs from the one asked for in
 * spelling or spacing is not found.
 */
package com.ibm.beans.tools.assembly;

import java.util.ListResourceBundle;

/**
 * Texts of the visual layout view.
 */
public class VisualLayoutResourceBundle extends ListResourceBundle {

    /**
     * ListResourceBundle reads this array into its own table on the first lookup. A key listed
     * twice keeps its last value there, and a null key or value makes that loading throw.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The three DISPLAY COORDS parts begin with a space or comma so that they join in order into
     * one status line. With 10, 20, then 110, 70, then 100, 50 they read From 10, 20 to 110, 70,
     * size 100 x 50.
     */
    static final Object[][] contents = {
        {"VisualLayoutModelName", "Visual layout"},
        {"VisualLayoutViewName", "Visual layout"},
        {"VisualLayoutAppletLabel", "Applet"},
        {"AUTOADD StatusLine", ": placing the beans"},
        {"DISPLAY COORDS Status1of3", "From {0}, {1}"},
        {"DISPLAY COORDS Status2of3", " to {0}, {1}"},
        {"DISPLAY COORDS Status3of3", ", size {0} x {1}"},
        {"FILE", "File"},
        {"SAVE", "Save"},
        {"QUIT", "Quit"},
        {"PRINT", "Print..."},
        {"CLOSE", "Close"},
        {"DISCARD...", "Discard..."},
        {"EDIT", "Edit"},
        {"ADD", "Add"},
        {"DELETE", "Delete"},
        {"HIDE", "Hide"},
        {"SHOW", "Show"},
        {"RESIZE", "Preferred size"},
        {"DELETE ALL...", "Delete all..."},
        {"OPTIONS", "Options"},
        {"ENABLE APPLETS", "Run applets"},
        {"AUTOADD", "Place new beans"},
        {"DISPLAY COORDS", "Show coordinates"},
        {"GENERATE AS", "Generate as"},
        {"PANEL", "Panel"},
        {"APPLET", "Applet"},
        {"FRAME", "Frame"},
        {"USERDEF", "Parent class"},
        {"SETBACKGROUND", "Background"},
        {"WHITE", "White"},
        {"GRAY", "Gray"},
        {"BLACK", "Black"},
        {"RED", "Red"},
        {"GREEN", "Green"},
        {"BLUE", "Blue"},
        {"OKPUSH", "OK"},
        {"CANCELPUSH", "Cancel"},
        {"AboutToQuitWithoutSaving", "The layout has changes that are not saved. Quit anyway?"},
        {"AboutToDeleteAll", "Take every bean off the layout?"},
        {"AboutToDiscard", "Discard the layout?"},
        {"NoBaseInterfaceError", "java.io.Serializable cannot be found."},
        {"NoBoxInFocusError", "The selected bean is not on the layout."},
        {"VisualLayoutNoCanvasError", "{0} cannot be found."},
        {"VisualLayoutNoCreateCanvasError", "{0} cannot be made."},
        {"VisualLayoutNoPrimaryCanvasError", "The layout cannot be made."},
    };
}
