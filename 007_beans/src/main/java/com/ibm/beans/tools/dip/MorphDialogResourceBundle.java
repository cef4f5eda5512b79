/*
 * Gives the texts of the morph dialog as key and text pairs for a ListResourceBundle lookup; a
 * key's suffix names the kind of widget it labels, such as _tab, _label, _check or _button, while
 * _Except marks a text carried by an exception.
 */
package com.ibm.beans.tools.dip;

import java.util.ListResourceBundle;

/**
 * Texts of the morph tool dialog.
 */
public class MorphDialogResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each help text covers one group of the settings labelled here: the first the inherit,
     * aggregate and save choices, the second the extended, BeanInfo and pre-dip settings, the
     * third the overrides, final methods and additional APIs. The texts loc_jar, loc_dir and
     * loc_original are listed in the same order as the 1, 2 and 3 of MorphView's getSaveToState.
     * The text loc_hide goes with the choice that getDoHideOriginal reports.
     */
    static final Object[][] contents = {
        {"title_bar", "Morph a Bean"},
        {"main_tab", "Main"},
        {"general_tab", "General"},
        {"advanced_tab", "Advanced"},
        {"inherit_label", "Inherit from"},
        {"aggregate_label", "Aggregate"},
        {"head_req", "Choose the bean to make dippable:"},
        {"sel_beans", "Class:"},
        {"load_bean_button", "Load Jar..."},
        {"sel_interface", "Interface:"},
        {"interface_blank", " "},
        {"sel_loc", "Save the dippable bean to:"},
        {"extend_check", "Extended dippable"},
        {"beaninfo_check", "Generate a BeanInfo"},
        {"name_text", "New class name:"},
        {"preDips_label", "Pre-dips:"},
        {"no_Dips_msg", "(no dips loaded)"},
        {"load_dip_button", "Load Dips..."},
        {"override_check", "Override the parent methods"},
        {"dipsoverride_check", "Dips specify overrides"},
        {"final_check", "Make all methods final"},
        {"final_label", "Final methods:"},
        {"final_blank", " "},
        {"additional_label", "Additional APIs:"},
        {"morph_button", "Morph"},
        {"cancel_button", "Cancel"},
        {"help_button", "Help"},
        {"dips_customize_title", "Customize the Dip"},
        {"unknownState_Except", "No save location is chosen."},
        {"help_text0", "Choose a class from a loaded jar. Inherit makes the dippable class a subclass of it; Aggregate wraps it behind one of its interfaces. Then choose where to save and press Morph."},
        {"help_text1", "Extended dippables take extended dips. The BeanInfo describes the new class. Pre-dips are added to every new instance, customized first when they have a customizer."},
        {"help_text2", "Choose whether parent methods are overridden, whether dips may specify overrides, which methods are made final, and further class and interface pairs to aggregate."},
        {"loc_jar", "A new jar"},
        {"loc_dir", "A new directory"},
        {"loc_original", "The original repository"},
        {"loc_hide", "Hide the original bean"},
    };
}
