package com.ibm.beans.tools.assembly;

import com.ibm.beans.widgets.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * PublishNewPanel.java
 *
 * This class is the control panel that appears when a member type
 * (methods, properties, events, interfaces, fields or imports) is selected.
 * The panel contains user input fields and buttons.
 * All user input interaction and input verification for these member types
 * is contained in this class.  After the user has fully specified a new
 * item, the "Apply" button is enabled to add the new item to the "Published Members"
 * list.  Separate panels are defined for each member type.
 */
public class PublishNewPanel extends Panel implements ItemListener, ActionListener, KeyListener, TextListener {

    private final static String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

    private PublishSubAssembly model;
    private PublishSubAssemblyView view;
    /**
     * 0 methods, 1 properties, 2 events, 3 interfaces, 4 fields, 5 imports. The same numbers
     * select the member list in model.addMember, getMember and getMembers. Any other value shows
     * the placeholder panel.
     */
    private int memberType;

    private Panel controlPanel;
    private Button apply;
    private Button clear;
    private Button cancel;

    /**
     * Where requestFocus puts the caret in text. At -1 the whole text is selected so typing
     * replaces it; at 0 or more the caret is placed there.
     */
    private int caret = -1;

    // Common controls shared by the member panels
    private TextField text;
    private TextField text2;
    private Checkbox check;
    private Checkbox check2;
    private Choice choice;
    private TextArea area;

    // Controls for "Properties"
    private Checkbox readProperty;
    private Checkbox writeProperty;
    private Checkbox indexedReadProperty;
    private Checkbox indexedWriteProperty;
    private Checkbox boundProperty;
    private Checkbox constrainedProperty;
    private Checkbox perPropertyListener;

    // Controls for "Events"
    private static int NONE = 0;
    private static int EXISTING_EVENT = 1;
    private static int BRANDNEW_EVENT = 2;
    /**
     * Which event sub-panel is showing; it decides how buildNewEvent and clearNewEvent read the
     * controls.
     */
    private int eventPanelType = NONE;
    private Panel eventPanel;
    private CheckboxGroup cbgEvent;
    private Checkbox existingEvent;
    private Checkbox brandnewEvent;
    private TextField text01;
    private TextField text02;
    private TextField text03;
    private List list01;
    private List list02;
    private Button add01;
    private Button add02;
    private Button delete01;
    private Button delete02;
    /**
     * Set when this panel, not the user, wrote the method body, event type or listener type, so
     * that automatic text may later be replaced.
     */
    private boolean iWroteTheCodeBody = false;
    private boolean iWroteTheEventType = false;
    private boolean iWroteTheListenerType = false;


    /**
     * A single space used as the "no delegate" entry at the top of the delegate Choice; it is
     * compared with equals.
     */
    private static String blankField = new String(" ");
    /**
     * Both are filled on first use by isEvent.
     */
    private static Class anEventClass;
    static Class objectClass;


    /**
     * Constructor for the PublishNewPanel class.
     */
    public PublishNewPanel(PublishSubAssembly subAssembly, PublishSubAssemblyView view) {
        super();

        setSubAssembly(subAssembly);
        setSubAssemblyView(view);
        setLayout(new BorderLayout());

        controlPanel = new Panel();
        Panel buttons = new Panel();
        GridLayout gridLayout = new GridLayout(1, 3);
        gridLayout.setHgap(25);
        buttons.setLayout(gridLayout);
        apply = new Button(getMsg("Apply"));
        apply.setEnabled(false);
        apply.addActionListener(this);
        clear = new Button(getMsg("Clear"));
        clear.setEnabled(true);
        clear.addActionListener(this);
        cancel = new Button(getMsg("Cancel"));
        cancel.setEnabled(true);
        cancel.addActionListener(this);
        buttons.add(apply);
        buttons.add(clear);
        buttons.add(cancel);

        add("Center", controlPanel);
        add("South", buttons);
    }

    private String getMsg(String key) {
        return model.getMsg(key);
    }

    private String getMsg(String key, String s) {
        return model.getMsg(key, s);
    }

    void setSubAssembly(SubAssembly subAssembly) {
        model = (PublishSubAssembly) subAssembly;
    }

    void setSubAssemblyView(SubAssemblyView subAssemblyView) {
        view = (PublishSubAssemblyView) subAssemblyView;
    }

    /**
     * setMemberType(int) replaces the control panel with the proper input panel
     * after a member type has been selected.
     * The panel is redrawn accordingly.
     */
    void setMemberType(int mType) {
        memberType = mType;
        // Hiding and reshowing around the swap is what gets the new control panel redrawn;
        // replaceControlPanel itself does not validate.
        setVisible(false);


        // Each builder reassigns the shared control fields (text, check, choice and so on) to its
        // own new controls. Fields the new panel does not use keep referring to an earlier panel's
        // controls.
        if (memberType == 0)                       // methods
            replaceControlPanel(buildMethodPanel());
        else if (memberType == 1)                  // properties
            replaceControlPanel(buildPropertyPanel());
        else if (memberType == 2)                  // events
            replaceControlPanel(buildEventPanel());
        else if (memberType == 3)                  // interfaces
            replaceControlPanel(buildInterfacePanel());
        else if (memberType == 4)                  // fields
            replaceControlPanel(buildFieldPanel());
        else if (memberType == 5)                  // imports
            replaceControlPanel(buildImportPanel());
        else
            replaceControlPanel(buildFakePanel());       // under construction

        setVisible(true);
    }

    /**
     * requestFocus() selects the initial input field and gives it the
     * text focus.
     */
    public void requestFocus() {
        if (text != null) {
            if (caret >= 0)
                text.setCaretPosition(caret);
            else
                text.selectAll();

            text.requestFocus();
        }
    }

    // Catch all the checkboxes and listboxes --- enable the "Apply" button
    // if a satisfactory checkbox or listbox has been toggled on.
    public void itemStateChanged(ItemEvent evt) {



        Object obj = evt.getSource();


        // "Fields" panel management

        if (memberType == 4) {
            // In the fields and interfaces panels, toggling validation or picking a delegate only
            // rechecks Apply.
            if (obj.equals(check)) {

                apply.setEnabled(buildNewField(false));
                return;
            }
        }

        // "Interfaces" panel management

        else if (memberType == 3) {
            if (obj.equals(check)) {

                apply.setEnabled(buildNewInterface(false));
                return;
            }
            else if (obj.equals(choice)) {

                apply.setEnabled(buildNewInterface(false));
                return;
            }
        }

        // "Properties" panel management

        else if (memberType == 1) {
            if (obj.equals(check)) {

                apply.setEnabled(buildNewProperty(false));
                return;
            }

            // Bound and constrained need a setter, so they are enabled only while Write or Indexed
            // Write is on. Turning both off also clears them and Per Property Listener.
            if (obj == writeProperty || obj == indexedWriteProperty) {
                boolean newState = writeProperty.getState() || indexedWriteProperty.getState();
                boundProperty.setEnabled(newState);
                constrainedProperty.setEnabled(newState);
                if (!newState) {
                    boundProperty.setState(false);
                    constrainedProperty.setState(false);
                    perPropertyListener.setEnabled(false);
                    perPropertyListener.setState(false);
                }
            }
            else if (obj == boundProperty || obj == constrainedProperty) {
                // Per Property Listener is available only while Bound or Constrained is on.
                boolean newState = boundProperty.getState() || constrainedProperty.getState();
                perPropertyListener.setEnabled(newState);
                if (!newState) perPropertyListener.setState(false);
            }
            else if (obj == readProperty || obj == indexedReadProperty || obj == perPropertyListener) {

                // No action necessary
            }


            // Every property checkbox change, read-only ones included, falls through to recompute
            // Apply.
            apply.setEnabled(buildNewProperty(false));
        }

        // "Events" panel management

        else if (memberType == 2) {
            if (obj.equals(check)) {

                apply.setEnabled(buildNewEvent(false));
                return;
            }
            else if (obj.equals(check2)) {

                apply.setEnabled(buildNewEvent(false));
                return;
            }
            else if (obj.equals(choice)) {

                apply.setEnabled(buildNewEvent(false));
                return;
            }
            else if (evt.getStateChange() == evt.SELECTED && obj.equals(existingEvent)) {
                // Only the SELECTED change swaps the sub-panel. The swap rebuilds text, text2,
                // check and choice, so focus is reapplied to the new text field.
                replaceEventPanel(buildEventPanelForExistingEvents(), EXISTING_EVENT);
                requestFocus();
                return;
            }
            else if (evt.getStateChange() == evt.SELECTED && obj.equals(brandnewEvent)) {
                replaceEventPanel(buildEventPanelForBrandnewEvents(), BRANDNEW_EVENT);
                requestFocus();
                return;
            }
            else if (obj.equals(list01)) {

                // List selections only change which Add and Delete buttons are enabled.
                enableEventFieldPushbuttons();
                return;
            }
            else if (obj.equals(list02)) {

                enableEventMethodPushbuttons();
                return;
            }
        }
    }

    /**
     * PublishNewPanel catches the following actions:
     * - apply : apply any changes and add a new entry to the "Published Members" list.
     * - clear : clear all user input fields.
     * - cancel : cancel the current work panel.
     * - text : signals text entry completion - automatically performs apply action.
     */
    public void actionPerformed(ActionEvent evt) {


        Object obj = evt.getSource();

        // Cancel the current work panel and clear out any text/input
        if (obj.equals(cancel)) {
            if (view != null)
                view.clearWorkPanel();
            return;
        }

        // Apply the changes to the model!
        else if (obj.equals(apply)) {
            doApply();

            return;
        }

        // Clear all the fields!
        else if (obj.equals(clear)) {
            doClear();
            return;
        }

        // Terminate any input handling with a carriage return
        else if (text != null && obj.equals(text)) {
            // Return in a text field applies only when the input already validated.
            if (apply.isEnabled()) doApply();

            return;
        }

        else if (text2 != null && obj.equals(text2)) {
            if (apply.isEnabled()) doApply();

            return;
        }

        // Handle Event action events
        else if (memberType == 2 && eventPanelType == BRANDNEW_EVENT) {

            // The Add and Delete buttons and their entry fields exist only on the brand-new event
            // sub-panel.
            if (obj.equals(add01)) {

                doAddEventField();
                return;
            }
            else if (obj.equals(add02)) {

                doAddEventMethod();
                return;
            }
            else if (obj.equals(delete01)) {

                doRemoveEventField();
                return;
            }
            else if (obj.equals(delete02)) {

                doRemoveEventMethod();
                return;
            }
            else if (obj.equals(text01) || obj.equals(text02)) {

                // Return in a field-entry box adds the field when it is complete, and otherwise
                // falls back to Apply.
                if (add01.isEnabled())
                    doAddEventField();
                else if (apply.isEnabled())
                    doApply();

                return;
            }
            else if (obj.equals(text03)) {

                if (add02.isEnabled())
                    doAddEventMethod();
                else if (apply.isEnabled())
                    doApply();

                return;
            }
        }
    }

    public void textValueChanged(TextEvent evt) {


        Object obj = evt.getSource();

        if (text != null && obj.equals(text)) {
            if (memberType == 4) {
                apply.setEnabled(buildNewField(false));
                return;
            }
            else if (memberType == 3) {
                apply.setEnabled(buildNewInterface(false));
                return;
            }
            else if (memberType == 0) {
                apply.setEnabled(buildNewMethod(false));
                return;
            }
            else if (memberType == 1) {
                apply.setEnabled(buildNewProperty(false));
                return;
            }
            else if (memberType == 5) {
                apply.setEnabled(buildNewImport(false));
                return;
            }
            else if (memberType == 2) {
                // Typing an event name may fill in the matching listener name before Apply is
                // recomputed.
                writeListenerType();

                apply.setEnabled(buildNewEvent(false));
                return;
            }
        }
        else if (text2 != null && obj.equals(text2)) {

            if (memberType == 1) {
                apply.setEnabled(buildNewProperty(false));
                return;
            }
            else if (memberType == 2) {
                // Typing a listener name may fill in the event name. The fire-method Choice is
                // then rebuilt from both names before Apply is recomputed, since Apply needs a
                // selected fire method.
                writeEventType();

                populateChoiceWithFireMethods(choice);

                apply.setEnabled(buildNewEvent(false));
                return;
            }
        }
        else if (memberType == 2 && eventPanelType == BRANDNEW_EVENT) {
            if (text01 != null && obj.equals(text01)) {
                // A change to either half of the field entry decides whether Add is allowed.
                add01.setEnabled(verifyEventField());

                apply.setEnabled(buildNewEvent(false));
                return;
            }
            else if (text02 != null && obj.equals(text02)) {
                add01.setEnabled(verifyEventField());
                apply.setEnabled(buildNewEvent(false));
                return;
            }
            else if (text03 != null && obj.equals(text03)) {

                add02.setEnabled(verifyEventMethod());
                apply.setEnabled(buildNewEvent(false));
                return;
            }
        }
        else if (area != null && obj.equals(area)) {

            // Special processing for text areas
            if (!apply.isEnabled() && memberType == 0) {
                // Editing the body while Apply is disabled makes it user-owned, so a later Apply
                // keeps it instead of regenerating a default.
                iWroteTheCodeBody = false;
                apply.setEnabled(buildNewMethod(false));
                return;
            }
        }
    }

    // Special processing for the "Events" and "Interfaces" Choice items ---
    // pressing "Return/Carriage return" on the "Choice" item
    // will do the same thing as pressing the "Apply" button.
    public void keyPressed(KeyEvent evt) {

    }

    public void keyTyped(KeyEvent evt) {

    }

    public void keyReleased(KeyEvent evt) {

        Object obj = evt.getSource();
        int keyCode = evt.getKeyCode();

        // Choice sends no action events, so Return on it is caught here. doApply validates again,
        // so an incomplete entry adds nothing.
        if (choice != null && obj.equals(choice) && (memberType == 2 || memberType == 3)) {

            switch (keyCode) {
                case KeyEvent.VK_ENTER:
                    doApply();
                    break;
            }
        }
    }

    /**
     * Replace a control panel with the users input panel, performing all
     * necessary layout management tasks.
     */
    private void replaceControlPanel(Panel panel) {
        synchronized(controlPanel) {
            remove(controlPanel);
        }
        controlPanel = panel;
        add("Center", controlPanel);
        // A freshly built panel has no validated input yet, so Apply starts disabled.
        apply.setEnabled(false);

        if (model != null) {
            // Create the help message for the user
            String helperText = getHelperText(memberType);
            model.showStatus(helperText);
        }
    }

    /**
     * doApply() attempts to create the new member using the user input
     * fields.
     * The "buildNew" methods do all the heavy lifting!
     */
    private void doApply() {


        model.showStatus("");             // Clear any error/help messages before we do anything

        if (memberType == 4) {

            // After a successful add Apply is disabled, so the same entry is not added twice.
            // After a failure it stays enabled for a corrected retry.
            apply.setEnabled(!buildNewField(true));
        }
        else if (memberType == 3) {

            apply.setEnabled(!buildNewInterface(true));
        }
        else if (memberType == 0) {

            apply.setEnabled(!buildNewMethod(true));
        }
        else if (memberType == 1) {

            apply.setEnabled(!buildNewProperty(true));
        }
        else if (memberType == 2) {

            apply.setEnabled(!buildNewEvent(true));
        }
        else if (memberType == 5) {

            apply.setEnabled(!buildNewImport(true));
        }
    }

    private void doClear() {
        // Reset so the next focus selects the whole field rather than placing the caret where a
        // builder chose.
        caret = -1;
        if (memberType == 4) {

            clearNewField();
        }
        else if (memberType == 3) {

            clearNewInterface();
        }
        else if (memberType == 0) {

            clearNewMethod();
        }
        else if (memberType == 1) {

            clearNewProperty();
        }
        else if (memberType == 2) {

            clearNewEvent();
        }
        else if (memberType == 5) {

            clearNewImport();
        }

        apply.setEnabled(false);
        model.showStatus("");          // Clear any error messages
        requestFocus();
    }

    /**
     * buildFakePanel() builds the "under construction" message panel that appears
     * for member types without an input panel.
     */
    private Panel buildFakePanel() {
        Panel panel = new Panel();

        Label l = buildBoldLabel(getMsg("under construction"));
        l.setAlignment(Label.CENTER);
        panel.setLayout(new BorderLayout());
        panel.add(l);
        return panel;
    }

    /**
     * getHelperText(int) creates the corresponding help text for each panel type.
     */
    private String getHelperText(int type) {
        String help = "";
        if (type == 4) {
            help = getMsg("helperField");
        }
        else if (type == 3) {
            help = getMsg("helperInterface");
        }
        else if (type == 0) {
            help = getMsg("helperMethod");
        }
        else if (type == 1) {
            // Properties and events show an empty status line.
            help = "";
        }
        else if (type == 2) {
            help = "";
        }
        else if (type == 5) {
            help = getMsg("helperImport");
        }
        return help;
    }

    // =======================================================================
    //              BEGIN "FIELDS" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildFieldPanel() constructs the user input panel for the "Fields" option.
     */
    private Panel buildFieldPanel() {
        Panel p = new Panel();

        // Construct the user input fields
        Label label1 = buildBoldLabel(getMsg("Field:"));
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        check = new Checkbox(getMsg("Validate type"), true);
        check.addItemListener(this);

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 0, 0};
        int gridy[] = {0, 1, 2};
        int gridheight[] = {1, 1, 1};
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each control ends its own row.
        int gridwidth[] = {0, 0, 0};
        double weightx[] = {0.0, 1.0, 0.0};
        double weighty[] = {0.0, 0.0, 0.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
            gbc[i].insets = new Insets(5, 5, 5, 5);
        }
        // The heading label gets no insets; the other controls get 5 pixels all round.
        gbc[0].insets = new Insets(0, 0, 0, 0);
        int index = 0;
        gbl.setConstraints(label1, gbc[index++]);
        gbl.setConstraints(text, gbc[index++]);
        gbl.setConstraints(check, gbc[index++]);

        p.add(label1);
        p.add(text);
        p.add(check);

        // Fill in some text for convenience
        text.setText("private transient ");

        // Provide a default caret position for this new text
        caret = text.getText().length();
        return p;
    }

    /**
     * clearNewField() clears out the user entry field.
     */
    private void clearNewField() {
        text.setText("");
    }

    /**
     * buildNewField(boolean) attempts to construct the new field.
     * The boolean value is used to distinguish between just verifying that the
     * textfield input is OK and finally adding a new field entry.
     */
    private boolean buildNewField(boolean FINAL_DATA) {
        boolean retCode = false;
        String value = text.getText();
        value = value.trim();

        // Quickly process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid field into the textfield.
        // All we need here is a type and a name.

        if (value.indexOf(' ') < 0) return retCode;

        // At a very mimimum, a field has to have a type and name!!!
        // Riff off any user input starting at the first ";" character!!!
        int semicolon = value.indexOf(';');
        // A field needs at least a type and a name separated by a space, so "int" alone was
        // already refused above. Everything from the first ';' is dropped, so "int a; int b" keeps
        // "int a".
        if (semicolon >= 0) value = value.substring(0, semicolon);

        // If the user has specified an initializer string, pull it out and
        // stash it away until we can validate the rest of the field.
        String initString = "";
        // The initializer is taken from the first '=' and stored trimmed, without validation.
        // "private int count = 5;" leaves initString "5" and value "private int count ".
        int equalSign = value.indexOf('=');
        if (equalSign >= 0) {
            initString = value.substring(equalSign + 1).trim();
            value = value.substring(0, equalSign);
        }

        // Process any attributes --- the user can have only as long
        // as they are not (abstract, native, synchronized)...
        int mods = SubAssemblyUtil.findModifiers(value);

        // Abstract, native and synchronized are refused for fields; any other modifier bits are
        // kept and stored with the member.
        if ((mods & Modifier.ABSTRACT) == 0 && (mods & Modifier.NATIVE) == 0 && (mods & Modifier.SYNCHRONIZED) == 0) {
            // Now that the modifiers have been processed, remove them ---
            if (mods > 0) value = SubAssemblyUtil.removeModifiers(value);

            value = value.trim();             // Trim whitespace before work begins...

            // Process a field signature
            int space = value.indexOf(' ');
            // A type and a name must still remain once the modifiers are gone, so "private count"
            // fails here.
            if (space < 0) return retCode;

            String type = value.substring(0, space);
            String name = value.substring(space);

            // Remove all whitespace from the type and name
            type = type.trim();
            name = name.trim();

            // It's too messy to allow spaces within the type/name so we don't support that.
            if (!isClean(name)) return false;

            // Likewise it just makes things too difficult to allow ; : = ( ) { }
            if (!isClean(type)) return false;

            // Quick check for [] seen in name
            int i = name.indexOf('[');
            // A trailing bracket pair typed on the name moves to the type, so "int a[]" becomes
            // type "int[]" and name "a".
            if (i > -1) {
                type += name.substring(i);
                name = name.substring(0, i);
            }

            // At this point we have successfully parsed out a valid field.
            // Begin final input verification for this field...


            // If a type cannot be found ... return false
            Class clazz = null;
            // With "Validate type" checked, the type must resolve through getClass and must not be
            // void. Unchecked, any text except "void" is taken as the type.
            if (check.getState()) {
                clazz = getClass(type);
                if (clazz == null || !isValidParm(clazz)) return false;       // Class not found, no action necessary
            }
            else if (type.equals("void")) {
                return false;
            }

            retCode = true;
            if (retCode && FINAL_DATA) {




                String strType = type;
                // A resolved class is stored in its canonical source form; an unresolved type is
                // stored as typed.
                if (clazz != null) strType = SubAssemblyUtil.getStringForParameterType(clazz);

                PublishMember newMember = new PublishFieldMember(name, strType, initString, mods);
                try {
                    model.addMember(4, newMember);
                }
                catch(PublishDuplicateException exception) {

                    // A field of the same name and the same type text updates the existing
                    // member's modifiers and initializer. A same-named field of another type is
                    // refused with an error.
                    newMember.release();
                    PublishFieldMember fieldMember = (PublishFieldMember) exception.getExistingMember();

                    // The user has specified a field name that matches one found in the model,
                    // however the type does not match.  Raise an error.
                    if (!fieldMember.getType().equals(strType)) {
                        String strError = getMsg("fieldTypeConflict1", name);

                        model.showError(strError);

                        return false;
                    }

                    // Update the model with the current input data...
                    fieldMember.setModifiers(mods);
                    fieldMember.setInitString(initString);
                }
            }
        }
        return retCode;
    }

    // =======================================================================
    //              END "FIELDS" PANEL LAYOUT & PROCESSING
    // =======================================================================
    //
    //
    // =======================================================================
    //              BEGIN "INTERFACES" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildInterfacePanel() constructs the user input panel for the "Interfaces" option.
     */
    private Panel buildInterfacePanel() {
        Panel p = new Panel();

        // Create the interface panel --- 2 labels and 1 textfield,
        // 1 choice, and 1 checkbox.
        Label label1 = buildBoldLabel(getMsg("Interface:"));
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        check = new Checkbox(getMsg("Validate type"), true);
        check.addItemListener(this);
        // Validation cannot be switched off here, and buildNewInterface accepts nothing without
        // it.
        check.setEnabled(false);

        Label label2 = new Label(getMsg("Delegate to:"));
        choice = new Choice();
        populateChoiceWithDelegates(choice);
        // The blank first entry lets the user choose no delegate, and it is added only when there
        // are candidate fields. With no fields the Choice stays empty and disabled.
        boolean state = choice.getItemCount() > 0 ? true : false;
        if (state) choice.insert(blankField, 0);
        choice.setEnabled(state);
        choice.addItemListener(this);
        choice.addKeyListener(this);

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 0, 0, 0, 1};
        int gridy[] = {0, 1, 2, 3, 3};
        int gridheight[] = {1, 1, 1, 1, 1};
        // Row 3 holds the "Delegate to:" label in one cell, and the Choice takes the rest of the
        // row.
        int gridwidth[] = {0, 0, 0, 1, 0};
        double weightx[] = {0.0, 1.0, 0.0, 0.1, 0.9};
        double weighty[] = {0.0, 0.0, 0.0, 0.0, 0.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHEAST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
            gbc[i].insets = new Insets(5, 5, 5, 5);
        }
        gbc[0].insets = new Insets(0, 0, 0, 0);
        int index = 0;
        gbl.setConstraints(label1, gbc[index++]);
        gbl.setConstraints(text, gbc[index++]);
        gbl.setConstraints(check, gbc[index++]);
        gbl.setConstraints(label2, gbc[index++]);
        gbl.setConstraints(choice, gbc[index++]);

        p.add(label1);
        p.add(text);
        p.add(check);
        p.add(label2);
        p.add(choice);

        return p;
    }

    /**
     * clearNewInterface() clears out the user entry field and the delegate field.
     */
    private void clearNewInterface() {
        text.setText("");
        // Index 0 is the blank "no delegate" entry whenever the Choice is enabled.
        if (choice.isEnabled()) choice.select(0);
    }

    /**
     * buildNewInterface(boolean) attempts to construct the new interface.
     * The boolean value is used to distinguish between just verifying that the
     * textfield input is OK and finally adding a new interface entry.
     */
    private boolean buildNewInterface(boolean FINAL_DATA) {
        boolean retCode = false;
        String value = text.getText();
        value = value.trim();

        // Quickly process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid interface into the textfield.
        // An interface needs a name plus optionally 1 delegate that references a class.

        if (!isClean(value)) return retCode;           // Spaces are illegal

        // At this point, an interface must have only 1 token --- the class name
        // of the interface.  An interface may also have 1 delegate (field).
        //
        PublishFieldMember field = null;
        // The blank entry, or an empty Choice giving null, means no delegate.
        String fieldName = choice.getSelectedItem();
        if (fieldName != null && !fieldName.equals(blankField) && model != null) field = (PublishFieldMember) model.getMember(4, fieldName);

        // Verify this stuff ---
        Class clazz = null;
        // The "Validate type" box is created checked and disabled, so the name is always resolved.
        // Only an interface type is accepted, never a class.
        if (check.getState()) clazz = getClass(value);

        if (clazz != null && clazz.isInterface()) retCode = true;

        // A delegate field is allowed only if its declared type implements or extends the
        // interface. A field whose type does not resolve is refused.
        if (retCode && field != null) {
            Class fieldClass = SubAssemblyUtil.getClass(field.getType());
            if (fieldClass != null && clazz.isAssignableFrom(fieldClass)) retCode = true;
            else                                 retCode = false;            // delegate does not implement interface !!!
        }

        if (retCode && FINAL_DATA) {

            // Create the delegate methods and place them into the member list
            PublishMethodMember[] methods = buildInterfaceMethods(clazz, field);
            // methods is null when introspection failed; the interface is then still recorded,
            // with no generated methods.
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    try {
                        model.addMember(0, methods[i]);
                    }
                    catch(PublishDuplicateException exception) {
                        // A method that already exists keeps its instance. Its body is replaced
                        // only when a delegate was chosen, so a body written earlier survives when
                        // there is none. The slot switches to the existing instance so the
                        // interface member refers to what the model holds.
                        PublishMethodMember method = (PublishMethodMember) exception.getExistingMember();


                        if (field != null) {
                            method.setMethodBody(methods[i].getMethodBody());
                        }
                        methods[i] = method;
                    }
                }
            }

            // Now create the new implemented interface and add it to the model
            PublishImportMember importMember = new PublishImportMember(SubAssemblyUtil.getStringForParameterType(clazz));
            // The import for the interface is marked byProductCreated, and an existing import of
            // the same name is reused instead.
            importMember.setByProductCreated(true);
            try {
                model.addMember(5, importMember);
            }
            catch(PublishDuplicateException exception) {


                importMember.release();
                importMember = (PublishImportMember) exception.getExistingMember();
            }

            PublishMember member = new PublishInterfaceMember(clazz, methods, field, importMember);
            try {
                model.addMember(3, member);
            }
            catch(PublishDuplicateException exception) {


                // Re-applying an existing interface overwrites its methods, delegate and import
                // with the ones built now.
                member.release();
                PublishInterfaceMember interfaceMember = (PublishInterfaceMember) exception.getExistingMember();
                interfaceMember.setMethods(methods);
                interfaceMember.setDelegateField(field);
                interfaceMember.setImport(importMember);
            }
        }
        return retCode;
    }

    // =======================================================================
    //              END "INTERFACES" PANEL LAYOUT & PROCESSING
    // =======================================================================
    //
    //
    // =======================================================================
    //               START "METHODS" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildMethodPanel() constructs the user input panel for the "Methods" option.
     */
    private Panel buildMethodPanel() {
        Panel p = new Panel();

        Label signature = buildBoldLabel(getMsg("Method:"));

        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        Label open = new Label("{");
        area = new TextArea();
        area.addTextListener(this);
        // A new panel starts with an empty, user-owned body.
        iWroteTheCodeBody = false;
        Label close = new Label("}");

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 0, 1, 0, 1};
        int gridy[] = {0, 1, 1, 2, 2};
        int gridheight[] = {1, 1, 1, 1, 1};
        // The rows are: the heading, then the signature field followed by "{", then the body area
        // followed by "}". Only the body area has weighty, so it takes all extra height.
        int gridwidth[] = {0, 1, 0, 1, 0};
        double weightx[] = {0.0, 1.0, 0.0, 1.0, 0.0};
        double weighty[] = {0.0, 0.0, 0.0, 1.0, 0.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, GridBagConstraints.BOTH, GridBagConstraints.NONE};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.WEST, GridBagConstraints.WEST, GridBagConstraints.WEST, GridBagConstraints.SOUTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(0, 5, 0, 5);
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(5, 5, 5, 5);
        gbc[index++].insets = new Insets(0, 0, 5, 0);
        index = 0;
        gbl.setConstraints(signature, gbc[index++]);
        gbl.setConstraints(text, gbc[index++]);
        gbl.setConstraints(open, gbc[index++]);
        gbl.setConstraints(area, gbc[index++]);
        gbl.setConstraints(close, gbc[index++]);

        p.add(signature);
        p.add(text);
        p.add(open);
        p.add(area);
        p.add(close);

        return p;
    }

    /**
     * clearNewMethod() clears out the signature field and the method body.
     */
    private void clearNewMethod() {
        text.setText("");
        area.setText("");
    }

    /**
     * buildNewMethod(boolean) attempts to construct the new method.
     * The boolean value is used to distinguish between just verifying that the
     * textfield input is OK and finally adding a new method entry.
     */
    private boolean buildNewMethod(boolean FINAL_DATA) {
        boolean retCode = false;

        String value = text.getText();
        value = value.trim();        // User input had trailing whitespace --- remove it

        // Quickly process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid signature into the textfield.

        if (value.indexOf(' ') < 0) return false;
        // A signature needs a space between return type and name, plus both parentheses.
        if (value.indexOf('(') < 0) return false;
        if (value.indexOf(')') < 0) return false;

        // Riff off any user input starting at the first "{" character!!!
        int openBrace = value.indexOf('{');
        // Anything from the first '{' on is ignored, so a pasted "int size() {" still parses.
        if (openBrace >= 0) value = value.substring(0, openBrace);

        // Process any attributes --- the user can have only as long
        // as it is not abstract
        int mods = SubAssemblyUtil.findModifiers(value);

        // The signature is recorded as typed, modifiers included; only the parsing copy below has
        // them removed. This string decides whether an existing method's signature has changed.
        String shortSignature = value;

        if ((mods & Modifier.ABSTRACT) != 0) return false;
        if (mods > 0) value = SubAssemblyUtil.removeModifiers(value);

        // Parse the input parameters --- bail if a "void" token is found
        String[] parms = SubAssemblyUtil.getParms(value);
        // No parameters is represented by an empty array, never null.
        if (parms == null) parms = new String[0];
        for (int i = 0; i < parms.length; i++) {
            // A parameter typed as void, as in "void f(void)", is refused.
            if (parms[i].equals("void")) return false;
        }
        // Parameter variable names get the same cleanliness check as other names.
        if (parms.length > 0 && !isClean(SubAssemblyUtil.getParmVars(value))) return false;

        // Parse out any thrown exceptions ---
        int close = value.indexOf(')');
        if (close >= 0) {
            // Right after ')' only the end of input or a space may follow, so "f()x" is refused
            // and "f() throws E" is not.
            String parmString = value.substring(close + 1);

            // We should have NULL or only blank spaces after the )
            if (!(parmString == null || parmString.length() == 0 || parmString.charAt(0) == ' ')) return false;
            parmString = parmString.trim();


            if (!(parmString == null || parmString.length() == 0)) {

                int throwsIndex = parmString.indexOf("throws ");
                // The only text allowed after the parameter list is a throws clause starting at
                // once with "throws ". It must name at least one exception and may not end with a
                // comma.
                if (throwsIndex != 0) return false;

                // 7 is the length of "throws ".
                parmString = parmString.substring(throwsIndex + 7);

                // We should have some exceptions to parse...
                if (parmString == null || parmString.length() == 0) return false;

                // No trailing , allowed
                if (parmString.endsWith(",")) return false;

                // Each thrown exception name must pass the same cleanliness check as the other
                // names.
                if (!isClean(SubAssemblyUtil.getThrownExceptions(value))) return false;
            }
        }

        // Remove all the parameters --- we are left with ONLY the "signature"
        int open = value.indexOf('(');
        // Cutting at '(' leaves "type name", so "int size(int i)" becomes "int size".
        if (open >= 0) value = value.substring(0, open);

        // Remove leading and trailing whitespace
        value = value.trim();

        // Process the method signature
        int space = value.indexOf(' ');
        if (space < 0) return false;
        String type = value.substring(0, space);
        String name = value.substring(space);

        // Trim whitespace
        type = type.trim();
        name = name.trim();

        // A name still containing a space means more than two words remained, as in "my int
        // size()", and is refused.
        if (name.indexOf(' ') >= 0) return false;

        retCode = true;
        if (retCode && FINAL_DATA) {

            String buffer = area.getText();


            // A body this panel generated on an earlier Apply is discarded, so a fresh default
            // matching the current return type is written. A body the user typed is kept.
            if (buffer != null && iWroteTheCodeBody) {
                buffer = "";
                area.setText(buffer);
                iWroteTheCodeBody = false;
            }

            // If there is no method body specified by the user but this
            // method has a non-"void" return type --- enter a "return" statement
            // for the user.  The user must still edit it for valid input of course...
            if (buffer == null || buffer.length() == 0) {
                Class clazz = getClass(type);
                String value2 = null;
                if (clazz != null) value2 = SubAssemblyUtil.getDefaultValue(clazz);
                if (value2 != null) {
                    String defaultBody = "return " + value2 + ";";
                    area.setText(defaultBody);
                    buffer = area.getText();
                    // Marks the body as generated so the next Apply may replace it.
                    iWroteTheCodeBody = true;
                }
            }

            PublishMember member = new PublishMethodMember(name, parms, shortSignature, buffer);
            try {
                model.addMember(0, member);
            }
            catch(PublishDuplicateException exception) {


                PublishMethodMember method = (PublishMethodMember) exception.getExistingMember();
                // On a duplicate, the existing method keeps its body unless a non-empty one was
                // given now.
                if (buffer.length() > 0) method.setMethodBody(buffer);
                if (!method.getSignature().equals(shortSignature)) {
                    // The view is refreshed while the old signature is still in place, before it
                    // is overwritten.
                    view.refreshMember(0, method, member);
                    method.setSignature(shortSignature);
                }
                member.release();
            }
        }
        return retCode;
    }

    // =======================================================================
    //               END "METHODS" PANEL LAYOUT & PROCESSING
    // =======================================================================
    //
    //
    // =======================================================================
    //              BEGIN "PROPERTIES" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildPropertyPanel() constructs the user input panel for the "Properties" option.
     */
    private Panel buildPropertyPanel() {


        Panel p = new Panel();

        // Create the property panel ---
        //     2 labeled textfields for name and type
        //     1 checkbox to validate the type
        //     1 groupbox of checkbox/label items for access field
        //     1 groupbox of checkbox/label items for listener field
        Label label1 = buildBoldLabel(getMsg("Property:"));
        Panel pp1 = new Panel(new BorderLayout(0, 0));
        Label label2 = new Label("Name:");
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        pp1.add("West", label2);
        pp1.add("Center", text);

        Panel pp2 = new Panel(new BorderLayout(5, 0));
        Label label3 = new Label("Type:");
        text2 = new TextField();
        text2.addTextListener(this);
        text2.addActionListener(this);
        check = new Checkbox(getMsg("Validate type"), true);
        check.addItemListener(this);
        check.setEnabled(false);
        pp2.add("West", label3);
        pp2.add("Center", text2);
        pp2.add("East", check);

        Panel pp3 = new Panel(new GridLayout(1, 2, 10, 0));
        pp3.add(pp1);
        pp3.add(pp2);


        GroupBox gp1 = new GroupBox(null);
        gp1.setLayout(new GridLayout(2, 2));
        readProperty = new Checkbox(null, false);
        // Read and Write start checked, so a name and a resolvable type alone enable Apply.
        readProperty.setState(true);
        readProperty.addItemListener(this);
        writeProperty = new Checkbox(null, false);
        writeProperty.setState(true);
        writeProperty.addItemListener(this);
        indexedReadProperty = new Checkbox(null, false);
        indexedReadProperty.addItemListener(this);
        indexedWriteProperty = new Checkbox(null, false);
        indexedWriteProperty.addItemListener(this);
        gp1.add(readProperty);
        gp1.add(writeProperty);
        gp1.add(indexedReadProperty);
        gp1.add(indexedWriteProperty);

        GroupBox gp2 = new GroupBox(null);
        gp2.setLayout(new GridLayout(3, 1));
        boundProperty = new Checkbox(null, false);
        // Bound and Constrained start enabled because Write starts checked, matching the rule kept
        // in itemStateChanged.
        boundProperty.setEnabled(writeProperty.getState());
        boundProperty.addItemListener(this);
        constrainedProperty = new Checkbox(null, false);
        constrainedProperty.setEnabled(writeProperty.getState());
        constrainedProperty.addItemListener(this);
        perPropertyListener = new Checkbox(null, false);

        // Enabled ONLY if bound or constrained is ON
        perPropertyListener.setEnabled(false);
        perPropertyListener.addItemListener(this);

        gp2.add(boundProperty);
        gp2.add(constrainedProperty);
        gp2.add(perPropertyListener);


        readProperty.setLabel(getMsg("Read"));
        writeProperty.setLabel(getMsg("Write"));
        indexedReadProperty.setLabel(getMsg("Indexed Read"));
        indexedWriteProperty.setLabel(getMsg("Indexed Write"));
        boundProperty.setLabel(getMsg("Bound"));
        constrainedProperty.setLabel(getMsg("Constrained"));
        perPropertyListener.setLabel(getMsg("Per Property Listener"));



        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 0, 1, 2};
        int gridy[] = {0, 1, 2, 2};
        int gridheight[] = {1, 1, 1, 1};
        int gridwidth[] = {0, 0, 1, 0};
        double weightx[] = {0.0, 1.0, 0.0, 0.0, 0.0};
        double weighty[] = {0.0, 0.0, 0.0, 0.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, GridBagConstraints.NONE};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.WEST, GridBagConstraints.WEST, GridBagConstraints.WEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(0, 5, 0, 5);
        gbc[index++].insets = new Insets(2, 5, 0, 5);
        gbc[index++].insets = new Insets(2, 5, 0, 5);
        index = 0;
        gbl.setConstraints(label1, gbc[index++]);
        gbl.setConstraints(pp3, gbc[index++]);
        gbl.setConstraints(gp1, gbc[index++]);
        gbl.setConstraints(gp2, gbc[index++]);

        p.add(label1);
        p.add(pp3);
        p.add(gp1);
        p.add(gp2);

        return p;
    }

    /**
     * clearNewProperty() clears out the user entry fields and checkboxes.
     */
    private void clearNewProperty() {
        text.setText("");
        text2.setText("");
        // Unlike a new panel, clearing leaves every access box unchecked, so Apply stays off until
        // one is chosen again.
        readProperty.setState(false);
        writeProperty.setState(false);
        indexedReadProperty.setState(false);
        indexedWriteProperty.setState(false);
        boundProperty.setState(false);
        constrainedProperty.setState(false);
        perPropertyListener.setState(false);
        boundProperty.setEnabled(false);
        constrainedProperty.setEnabled(false);
        perPropertyListener.setEnabled(false);
    }

    /**
     * buildNewProperty(boolean) attempts to construct the new property together with
     * its backing field and accessor methods.
     * The boolean value is used to distinguish between just verifying the input
     * and finally adding a new property entry.
     */
    private boolean buildNewProperty(boolean FINAL_DATA) {
        boolean retCode = false;


        String value1 = text.getText();
        String value2 = text2.getText();

        if (value1 == null || value2 == null) return false;

        // Was at least one access checkbox selected ???
        if (!(readProperty.getState() || writeProperty.getState() || indexedReadProperty.getState() || indexedWriteProperty.getState())) return false;

        // Quickly process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid property into the textfields.
        // All we need here is a type and a name.

        String name = value1.trim();
        String type = value2.trim();

        if (!isClean(name)) return false;
        if (!isClean(type)) return false;

        // Quick check for [] seen in name
        int i = name.indexOf('[');
        // A trailing bracket pair typed on the name moves to the type: name "scores[]" with type
        // "int" becomes name "scores" and type "int[]".
        if (i > -1) {
            type += name.substring(i);
            name = name.substring(0, i);
        }

        // This catches a name made only of brackets, such as "[]", which is empty after the move.
        if (name.length() == 0 || type.length() == 0) return false;

        // Verify the type ...
        Class clazz = null;
        // The "Validate type" box is created checked and disabled, so the type is always looked up
        // here. If it were unchecked, clazz would stay null and the property would be rejected.
        if (check.getState()) clazz = getClass(type);

        if (clazz == null || !isValidParm(clazz)) return false;

        retCode = true;
        if (retCode && FINAL_DATA) {


            // Grab the type and convert it to the compiler syntax
            String strType = SubAssemblyUtil.getStringForParameterType(clazz);


            // Build the field and make sure to mark it as
            // "byProductCreated" because it is NOT user-defined!
            PublishFieldMember fieldMember = new PublishFieldMember(name, strType, null, Modifier.PRIVATE);
            fieldMember.setByProductCreated(true);
            try {
                model.addMember(4, fieldMember);
            }
            catch(PublishDuplicateException exception) {



                // The field exists already but
                // we need to verify that the types are compatible...
                fieldMember.release();
                PublishFieldMember field = (PublishFieldMember) exception.getExistingMember();
                // An existing field is reused only when its type text matches exactly. On a
                // mismatch an error is shown and no accessors or property are added.
                if (!field.getType().equals(strType)) {
                    String strError = getMsg("fieldTypeConflict2", name);

                    model.showError(strError);
                    return false;
                }
                fieldMember = field;
            }

            // The following booleans allow us to quickly control the
            // signatures to generate for "set" and "get" methods.
            boolean rBound = boundProperty.getState();
            boolean rConstrained = constrainedProperty.getState();
            boolean rPerPropertyListener = perPropertyListener.getState();
            // Only slots 0 to 3 are filled; a null slot means that accessor was not requested.
            PublishMethodMember[] methods = new PublishMethodMember[8];
            // In order to keep track of MethodMember types,
            // one slot is used per type:
            //     0: get
            //     1: set
            //     2: indexedRead
            //     3: indexedWrite
            boolean rRead = readProperty.getState();
            boolean rWrite = writeProperty.getState();
            boolean rIndexedRead = indexedReadProperty.getState();
            boolean rIndexedWrite = indexedWriteProperty.getState();
            String capitalizedName = SubAssemblyUtil.capitalize(name);
            boolean rNonArrayBoolean = clazz.equals(boolean.class);
            String returnType1 = SubAssemblyUtil.getStringForParameterType(clazz);
            String returnType2 = unarray(returnType1);
            boolean rArray = clazz.isArray();



            // Simple stuff --- used by the method creation routines
            String fieldName = "__" + name;
            // This source line copies the current field value into the "__"-prefixed local that
            // serves as the old value.
            String fieldStringValue = returnType1 + " " + fieldName + " = this." + name + ";\n";
            // The generated setters call the names SubAssemblyUtil.getName gives for these fixed
            // signatures.
            String propertyChange = SubAssemblyUtil.getName("protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)");
            String propertyPerProperty = SubAssemblyUtil.getName("protected void fireSpecificPropertyChange(String propertyName, Object oldValue, Object newValue)");
            String vetoableChange = SubAssemblyUtil.getName("protected void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException");
            String vetoablePerProperty = SubAssemblyUtil.getName("protected void fireSpecificVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException");


            // Create the methods ---
            //     Read methods
            if (rRead) {
                String method = null;
                // Only a plain boolean gets an "is" getter; Boolean and boolean[] get "get".
                if (rNonArrayBoolean) {
                    method = "is" + capitalizedName;
                }
                else {
                    method = "get" + capitalizedName;
                }
                String[] parms = {};
                String sig = "public " + returnType1 + " " + method + "()";
                String body = PublishMember.indent(2) + "return this." + name + ";";
                methods[0] = addPropertyMethod(new PublishMethodMember(method, parms, sig, body));
            }

            //     IndexedRead methods
            if (rIndexedRead) {
                String method = null;
                if (rNonArrayBoolean) {
                    method = "is" + capitalizedName;
                }
                else {
                    method = "get" + capitalizedName;
                }
                String[] parms = {"int"};
                String sig = "public " + returnType2 + " " + method + "(" + parms[0] + " index)";
                // The indexed getter indexes the field only when the property type is an array;
                // otherwise it returns the whole field and index is unused.
                String body = PublishMember.indent(2) + "return this." + name + (rArray ? "[index];" : ";");
                methods[2] = addPropertyMethod(new PublishMethodMember(method, parms, sig, body));
            }

            //     Write methods
            if (rWrite) {
                String method = "set" + capitalizedName;
                String[] parms = {returnType1};
                String sig = "public void " + method + "(" + parms[0] + " arg0)";

                // Append any vetoable stuff
                if (rConstrained) sig += " throws java.beans.PropertyVetoException";

                // Build the method body and append the oldValue/newValue code if needed.
                // Make a local copy of the oldValue to change.
                StringBuffer sb = new StringBuffer();

                String argumentString = null;
                // Bound or constrained setters first copy the current value into a local named
                // "__" plus the property name, so the old value is still available after the
                // assignment. For a bound int property "count", argumentString is ("count", new
                // Integer(__count), new Integer(arg0)).
                if (rConstrained || rBound) {
                    sb.append(PublishMember.indent(2) + fieldStringValue);

                    String s1 = genNewObject(returnType1, fieldName);
                    String s2 = genNewObject(returnType1, "arg0");
                    argumentString = "(\"" + name + "\", " + s1 + ", " + s2 + ")";
                }
                // Vetoable notifications are emitted before the assignment, so a
                // PropertyVetoException they throw leaves the field unchanged. The per-property
                // call comes ahead of the general one.
                if (rConstrained) {
                    if (rPerPropertyListener) sb.append(PublishMember.indent(2) + vetoablePerProperty + argumentString + ";\n");
                    sb.append(PublishMember.indent(2) + vetoableChange + argumentString + ";\n");
                }
                sb.append(PublishMember.indent(2) + "this." + name + " = arg0;\n");
                // Bound notifications come after the assignment, so listeners are told only once
                // the field holds the new value.
                if (rBound) {
                    if (rPerPropertyListener) sb.append(PublishMember.indent(2) + propertyPerProperty + argumentString + ";\n");
                    sb.append(PublishMember.indent(2) + propertyChange + argumentString + ";\n");
                }
                String body = sb.toString();
                methods[1] = addPropertyMethod(new PublishMethodMember(method, parms, sig, body));
            }

            //     IndexedWrite methods
            if (rIndexedWrite) {
                String method = "set" + capitalizedName;
                String[] parms = {"int", returnType2};
                String sig = "public void " + method + "(" + parms[0] + " index, " + parms[1] + " arg0)";

                // Append any vetoable stuff
                if (rConstrained) sig += " throws java.beans.PropertyVetoException";

                // Build the method body and append the oldValue/newValue code if needed.
                // Make a local copy of the oldValue to change.
                StringBuffer sb = new StringBuffer();

                String argumentString = null;
                // For an array property the old value is the single element at index, kept in
                // "__i" plus the capitalized name. Otherwise the whole field is copied, as in the
                // plain setter.
                if (rConstrained || rBound) {
                    String s1;
                    if (rArray) {
                        String indexed = "__i" + capitalizedName;
                        String indexedString = returnType2 + " " + indexed + " = this." + name + "[index];\n";
                        s1 = genNewObject(returnType2, indexed);
                        sb.append(PublishMember.indent(2) + indexedString);
                    }
                    else {
                        s1 = genNewObject(returnType2, fieldName);
                        sb.append(PublishMember.indent(2) + fieldStringValue);
                    }
                    String s2 = genNewObject(returnType2, "arg0");
                    argumentString = "(\"" + name + "\", " + s1 + ", " + s2 + ")";
                }
                if (rConstrained) {
                    if (rPerPropertyListener) sb.append(PublishMember.indent(2) + vetoablePerProperty + argumentString + ";\n");
                    sb.append(PublishMember.indent(2) + vetoableChange + argumentString + ";\n");
                }
                // Array properties assign only the indexed element. A non-array property with an
                // indexed setter overwrites the whole field and ignores index.
                sb.append(PublishMember.indent(2) + "this." + name + (rArray ? "[index] " : " ") + "= arg0;\n");
                if (rBound) {
                    if (rPerPropertyListener) sb.append(PublishMember.indent(2) + propertyPerProperty + argumentString + ";\n");
                    sb.append(PublishMember.indent(2) + propertyChange + argumentString + ";\n");
                }
                String body = sb.toString();
                methods[3] = addPropertyMethod(new PublishMethodMember(method, parms, sig, body));
            }

            boolean propBound = rBound;
            boolean propConstrained = rConstrained;
            boolean propUniqueListeners = rPerPropertyListener;


            PublishMember propMember = new PublishPropertyMember(name, clazz, methods, fieldMember, propBound, propConstrained, propUniqueListeners);
            try {
                model.addMember(1, propMember);
            }
            catch(PublishDuplicateException exception) {


                propMember.release();
                PublishPropertyMember propertyMember = (PublishPropertyMember) exception.getExistingMember();

                // Unconditionally change the underlying field
                propertyMember.setField(fieldMember);

                // Update all associated MethodMember instances
                int whichType;
                // On a duplicate property, each of the four accessor slots is replaced with the
                // newly built method, or with null when that box is unchecked. The method the slot
                // held before is dropped from the model when it reports itself removable. The
                // j-to-slot mapping is one to one.
                for (int j = 0; j < 4; j++) {
                    if (j == 0)      whichType = 0;      // get
                    else if (j == 1) whichType = 1;      // set
                    else if (j == 2) whichType = 2;      // indexedRead
                    else             whichType = 3;      // indexedWrite

                    PublishMember oldMethod = propertyMember.getMethods(whichType);

                    propertyMember.setMethods(whichType, methods[whichType]);

                    if (oldMethod != null && oldMethod != methods[whichType] && model != null) {


                        // Critical block!!!  Make sure we don't remove a METHOD that the user
                        // has added to the model independently of using this feature !!!
                        if (oldMethod.isRemovable()) model.removeMember(0, oldMethod);
                    }
                }

                // Update the model member
                propertyMember.setBound(propBound);
                propertyMember.setConstrained(propConstrained);
                propertyMember.setUniqueListeners(propUniqueListeners);

                // Inform the view the model has changed
                model.memberChanged(1, propertyMember);
            }
        }
        return retCode;
    }

    // =======================================================================
    //              END "PROPERTIES" PANEL LAYOUT & PROCESSING
    // =======================================================================
    //
    //
    // =======================================================================
    //              START "EVENTS" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildEventPanel() constructs the user input panel for the "Events" option.
     */
    private Panel buildEventPanel() {
        Panel p = new Panel();

        Label labelEvent = buildBoldLabel(getMsg("Event:"));

        // Alter the manner in which the events get processed ---
        // 1. Source an existing event
        // 2. Source a brand new event

        GroupBox eventChoice = new GroupBox(null);
        eventChoice.setLayout(new GridLayout(1, 2));
        cbgEvent = new CheckboxGroup();
        existingEvent = new Checkbox(null, false, cbgEvent);
        existingEvent.setLabel(getMsg("source existing event"));
        existingEvent.addItemListener(this);
        eventChoice.add(existingEvent);
        brandnewEvent = new Checkbox(null, false, cbgEvent);
        brandnewEvent.setLabel(getMsg("source brand new event"));
        brandnewEvent.addItemListener(this);
        eventChoice.add(brandnewEvent);
        // Existing-event mode is the initial choice and matches the sub-panel installed below.
        cbgEvent.setSelectedCheckbox(existingEvent);

        eventPanel = new Panel(new BorderLayout(0, 0));

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 1, 0};
        int gridy[] = {0, 0, 1};
        int gridheight[] = {1, 1, 1};
        int gridwidth[] = {1, 0, 0};
        double weightx[] = {0.0, 0.0, 1.0};
        double weighty[] = {0.0, 0.0, 1.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.NONE, GridBagConstraints.BOTH};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(0, 5, 5, 5);
        gbc[index++].insets = new Insets(0, 5, 5, 5);
        index = 0;
        gbl.setConstraints(labelEvent, gbc[index++]);
        gbl.setConstraints(eventChoice, gbc[index++]);
        gbl.setConstraints(eventPanel, gbc[index++]);

        p.add(labelEvent);
        p.add(eventChoice);
        p.add(eventPanel);

        // This must run after eventPanel is created and added, since replaceEventPanel adds into
        // it. It also sets eventPanelType and rebuilds text, text2, check, check2 and choice.
        replaceEventPanel(buildEventPanelForExistingEvents(), EXISTING_EVENT);

        return p;
    }

    private void replaceEventPanel(Component panel, int panelID) {
        synchronized(eventPanel) {
            eventPanel.removeAll();
            eventPanel.add("Center", panel);
            // Validation is needed because the container changes after it may already be on
            // screen.
            eventPanel.validate();
        }
        eventPanelType = panelID;
    }

    /**
     * clearNewEvent() clears out the user entry fields.
     */
    private void clearNewEvent() {
        text.setText("");

        if (eventPanelType == EXISTING_EVENT) {
            text2.setText("");
            // The fire-method list depends on the listener name just cleared, so it is emptied and
            // disabled.
            choice.removeAll();
            choice.setEnabled(false);

        }
        else if (eventPanelType == BRANDNEW_EVENT) {
            text01.setText("");
            text02.setText("");
            text03.setText("");
            list01.removeAll();
            list02.removeAll();
            add01.setEnabled(false);
            add02.setEnabled(false);
            delete01.setEnabled(false);
            delete02.setEnabled(false);

        }
    }

    /**
     * buildEventPanelForExistingEvents() constructs the user input panel
     * for the "Events" option when the user selects "source existing events".
     */
    private Panel buildEventPanelForExistingEvents() {
        Panel p = new Panel();

        Label label1 = new Label(getMsg("Event name:"));
        Panel pp1 = new Panel(new BorderLayout(5, 0));
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        check = new Checkbox(getMsg("Validate class"), true);
        check.addItemListener(this);
        // Both validation boxes are fixed on, and buildNewEventFromExisting accepts nothing unless
        // both classes resolve.
        check.setEnabled(false);
        pp1.add("Center", text);
        pp1.add("East", check);

        Label label2 = new Label(getMsg("Listener interface:"));
        Panel pp2 = new Panel(new BorderLayout(5, 0));
        text2 = new TextField();
        text2.addTextListener(this);
        text2.addActionListener(this);
        check2 = new Checkbox(getMsg("Validate class"), true);
        check2.addItemListener(this);
        check2.setEnabled(false);
        pp2.add("Center", text2);
        pp2.add("East", check2);

        Label label3 = new Label(getMsg("Method fired:"));

        choice = new Choice();
        // This stays disabled until populateChoiceWithFireMethods finds candidate methods.
        choice.setEnabled(false);
        choice.addItemListener(this);
        choice.addKeyListener(this);

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 1, 0, 1, 0, 1};
        int gridy[] = {0, 0, 1, 1, 2, 2};
        int gridheight[] = {1, 1, 1, 1, 1, 1};
        int gridwidth[] = {1, 0, 1, 0, 1, 0};
        double weightx[] = {0.0, 1.0, 0.0, 1.0, 0.0, 1.0};
        double weighty[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        int fill[] = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(5, 5, 0, 0);
        gbc[index++].insets = new Insets(5, 0, 0, 5);
        gbc[index++].insets = new Insets(5, 5, 0, 0);
        gbc[index++].insets = new Insets(5, 0, 0, 5);
        gbc[index++].insets = new Insets(5, 5, 0, 0);
        gbc[index++].insets = new Insets(5, 0, 5, 5);
        index = 0;
        gbl.setConstraints(label1, gbc[index++]);
        gbl.setConstraints(pp1, gbc[index++]);
        gbl.setConstraints(label2, gbc[index++]);
        gbl.setConstraints(pp2, gbc[index++]);
        gbl.setConstraints(label3, gbc[index++]);
        gbl.setConstraints(choice, gbc[index++]);

        p.add(label1);
        p.add(pp1);
        p.add(label2);
        p.add(pp2);
        p.add(label3);
        p.add(choice);

        // Fill in some text for convenience, with the caret at the start
        text.setText("Event");
        // The caret is at 0 so the user types in front of the suggested "Event"; typing "Mouse"
        // gives "MouseEvent".
        caret = 0;
        return p;
    }

    /**
     * buildEventPanelForBrandnewEvents() constructs the user input panel
     * for the "Events" option when the user selects "source brand new events".
     */
    private Panel buildEventPanelForBrandnewEvents() {
        Panel p = new Panel();

        Panel pp1 = new Panel(new BorderLayout());
        Label l1 = new Label(getMsg("Event name:"));
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);
        pp1.add("West", l1);
        pp1.add("Center", text);


        GroupBox groupBoxEventFields = buildEventBoxForFields();
        GroupBox groupBoxEventMethods = buildEventBoxForMethods();


        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        GridBagConstraints[] gbc;

        int gridx[] = {0, 0, 1};
        int gridy[] = {0, 1, 1};
        int gridheight[] = {1, 1, 1};
        int gridwidth[] = {0, 1, 1};
        double weightx[] = {1.0, 1.0, 1.0};
        double weighty[] = {0.0, 1.0, 1.0};
        int fill[] = {GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH, GridBagConstraints.BOTH};
        int anchor[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
            gbc[i].insets = new Insets(0, 0, 0, 0);
        }
        gbc[1].insets = new Insets(0, 0, 0, 5);

        int index = 0;
        gbl.setConstraints(pp1, gbc[index++]);
        gbl.setConstraints(groupBoxEventFields, gbc[index++]);
        gbl.setConstraints(groupBoxEventMethods, gbc[index++]);

        p.add(pp1);
        p.add(groupBoxEventFields);
        p.add(groupBoxEventMethods);

        // Fill in some text for convenience, with the caret at the start
        text.setText("Event");
        caret = 0;
        return p;
    }

    /**
     * buildEventBoxForFields() constructs the list box needed for the "Fields"
     * portion of the "Events" panel.
     */
    private GroupBox buildEventBoxForFields() {
        GroupBox box = new GroupBox(null);
        box.setLayout(new GridLayout(1, 1));
        box.setText(getMsg("Event fields"));
        Panel panel = new Panel();


        Label labelEventField1 = new Label(getMsg("Name:"));
        text01 = new TextField();
        text01.addTextListener(this);
        text01.addActionListener(this);
        Panel pp1 = new Panel(new BorderLayout());
        pp1.add("West", labelEventField1);
        pp1.add("Center", text01);

        Label labelEventField2 = new Label(getMsg("Type:"));
        text02 = new TextField();
        text02.addTextListener(this);
        text02.addActionListener(this);
        Panel pp2 = new Panel(new BorderLayout());
        pp2.add("West", labelEventField2);
        pp2.add("Center", text02);

        Panel pp1p2 = new Panel();

        GridLayout gl = new GridLayout(1, 2);
        gl.setHgap(25);
        pp1p2.setLayout(gl);
        pp1p2.add(pp1);
        pp1p2.add(pp2);

        list01 = new List(3, false);
        list01.setBackground(Color.lightGray);
        list01.addItemListener(this);

        Panel pb1 = new Panel();

        GridLayout gl2 = new GridLayout(2, 1);
        gl2.setVgap(5);
        pb1.setLayout(gl2);
        add01 = new Button(getMsg("Add"));
        add01.addActionListener(this);
        delete01 = new Button(getMsg("Delete"));
        delete01.addActionListener(this);
        pb1.add(add01);
        pb1.add(delete01);

        GridBagLayout gbl = new GridBagLayout();
        panel.setLayout(gbl);
        GridBagConstraints[] gbc;
        int gridx[];
        int gridy[];
        int gridheight[];
        int gridwidth[];
        double weightx[];
        double weighty[];
        int fill[];
        int anchor[];

        gridx = new int[]{0, 0, 1};
        gridy = new int[]{0, 1, 1};
        gridheight = new int[]{1, 1, 1};
        gridwidth = new int[]{0, 1, 0};
        weightx = new double[]{1.0, 1.0, 0.0};
        weighty = new double[]{0.0, 1.0, 0.0};
        fill = new int[]{GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH, GridBagConstraints.NONE};
        anchor = new int[]{GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(5, 0, 2, 0);
        gbc[index++].insets = new Insets(5, 5, 2, 2);

        index = 0;
        gbl.setConstraints(pp1p2, gbc[index++]);
        gbl.setConstraints(list01, gbc[index++]);
        gbl.setConstraints(pb1, gbc[index++]);

        panel.add(pp1p2);
        panel.add(list01);
        panel.add(pb1);
        box.add(panel);

        // This must come after text01, text02, list01 and both buttons exist, since it reads or
        // sets all of them.
        enableEventFieldPushbuttons();

        return box;
    }

    /**
     * buildEventBoxForMethods() constructs the list box needed for the "Methods"
     * portion of the "Events" panel.
     */
    private GroupBox buildEventBoxForMethods() {
        GroupBox box = new GroupBox(null);
        box.setLayout(new GridLayout(1, 1));
        box.setText(getMsg("Methods fired"));
        Panel panel = new Panel();


        Label labelEventField3 = new Label(getMsg("Name:"));
        text03 = new TextField();
        text03.addTextListener(this);
        text03.addActionListener(this);
        Panel pp3 = new Panel(new BorderLayout());
        pp3.add("West", labelEventField3);
        pp3.add("Center", text03);

        list02 = new List(3, false);
        list02.setBackground(Color.lightGray);
        list02.addItemListener(this);

        Panel pb2 = new Panel();

        GridLayout gl3 = new GridLayout(2, 1);
        gl3.setVgap(5);
        pb2.setLayout(gl3);
        add02 = new Button(getMsg("Add"));
        add02.addActionListener(this);
        delete02 = new Button(getMsg("Delete"));
        delete02.addActionListener(this);
        pb2.add(add02);
        pb2.add(delete02);

        GridBagLayout gbl = new GridBagLayout();
        panel.setLayout(gbl);
        GridBagConstraints[] gbc;
        int gridx[];
        int gridy[];
        int gridheight[];
        int gridwidth[];
        double weightx[];
        double weighty[];
        int fill[];
        int anchor[];

        gridx = new int[]{0, 0, 1};
        gridy = new int[]{0, 1, 1};
        gridheight = new int[]{1, 1, 1};
        gridwidth = new int[]{0, 1, 0};
        weightx = new double[]{1.0, 1.0, 0.0};
        weighty = new double[]{0.0, 1.0, 0.0};
        fill = new int[]{GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH, GridBagConstraints.NONE};
        anchor = new int[]{GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intCount = gridx.length;
        gbc = new GridBagConstraints[intCount];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
        }
        int index = 0;
        gbc[index++].insets = new Insets(0, 0, 0, 0);
        gbc[index++].insets = new Insets(5, 0, 2, 0);
        gbc[index++].insets = new Insets(5, 5, 2, 2);

        index = 0;
        gbl.setConstraints(pp3, gbc[index++]);
        gbl.setConstraints(list02, gbc[index++]);
        gbl.setConstraints(pb2, gbc[index++]);

        panel.add(pp3);
        panel.add(list02);
        panel.add(pb2);
        box.add(panel);

        enableEventMethodPushbuttons();

        return box;
    }

    private boolean verifyEventField() {
        String name = text01.getText();
        String type = text02.getText();

        name = name.trim();
        type = type.trim();

        // Process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid field into the textfield.
        // All we need here is a type and a name.
        if (name.length() == 0 || type.length() == 0) return false;

        if (isClean(name) && isClean(type)) {

            // Names must be unique within the list. Only the part of each entry before its first
            // space is compared, so "count" clashes with "count (int)" whatever the type.
            int index = findItemInList(name, list01, true);
            if (index >= 0)
                return false;
            else
                return true;

        }
        else {

            return false;
        }
    }

    private boolean verifyEventMethod() {
        String name = text03.getText();

        name = name.trim();

        // The method must have a name!
        if (name.length() == 0) return false;

        if (isClean(name)) {      // Make sure user doesn't fill the name with spaces

            // Method names must be unique within the list.
            int index = findItemInList(name, list02, true);
            if (index >= 0)
                return false;
            else
                return true;

        }
        else {

            return false;
        }
    }

    private void doAddEventField() {
        if (verifyEventField()) {
            String name = text01.getText();
            String type = text02.getText();
            name = name.trim();
            type = type.trim();

            // Entries are stored as "name (type)", so name "count" with type "int" gives "count
            // (int)". Removal and the final build split this form again.
            String value = name + " (" + type + ")";
            list01.addItem(value);

            apply.setEnabled(buildNewEvent(false));

            text01.requestFocus();
            text01.selectAll();
        }
        // Add is switched off even after success, because the name just added is now a duplicate.
        add01.setEnabled(false);
    }

    private void doAddEventMethod() {
        if (verifyEventMethod()) {
            String name = text03.getText();
            name = name.trim();

            list02.addItem(name);

            apply.setEnabled(buildNewEvent(false));

            text03.requestFocus();
            text03.selectAll();
        }
        add02.setEnabled(false);
    }

    private void doRemoveEventField() {
        String item = list01.getSelectedItem();
        if (item != null) {
            list01.remove(item);

            // Apply is recomputed from the shortened list before the model is told about the
            // removal.
            apply.setEnabled(buildNewEvent(false));

            // Change the underlying model
            if (model != null) {
                String eventName = text.getText();
                eventName = eventName.trim();

                // At this point the eventName should really exist...
                if (eventName.length() > 0 && isClean(eventName)) {
                    // Format is : name (type)
                    int index = item.indexOf(" (");
                    // Splits "count (int)" back into "count" and "int" at the first " (" and the
                    // ')' after it.
                    String name = item.substring(0, index).trim();
                    String type = item.substring(index + 2);
                    index = type.indexOf(')');
                    type = type.substring(0, index).trim();

                    // Find the event and remove the specified field
                    model.removeEventField(eventName, name, type);
                }
            }
        }
        // Nothing is selected after a removal, so Delete goes off.
        delete01.setEnabled(false);
    }

    private void doRemoveEventMethod() {
        String item = list02.getSelectedItem();
        if (item != null) {
            list02.remove(item);

            apply.setEnabled(buildNewEvent(false));


            // Change the underlying model
            if (model != null) {
                String eventName = text.getText();
                eventName = eventName.trim();
                // At this point the eventName should really exist...
                if (eventName.length() > 0 && isClean(eventName)) {
                    // The listener name is derived from the event name in the same way as when the
                    // event was built.
                    String listenerName = genListenerName(eventName);
                    // Remove the listener interface method
                    model.removeEventListenerInterface(item, eventName, listenerName);
                }
            }
        }
        delete02.setEnabled(false);
    }

    private void enableEventFieldPushbuttons() {
        boolean rAdd = verifyEventField();
        add01.setEnabled(rAdd);
        // Delete is usable only while an entry is selected.
        boolean rDelete = list01.getSelectedItem() != null ? true : false;
        delete01.setEnabled(rDelete);
    }

    private void enableEventMethodPushbuttons() {
        boolean rAdd = verifyEventMethod();
        add02.setEnabled(rAdd);
        boolean rDelete = list02.getSelectedItem() != null ? true : false;
        delete02.setEnabled(rDelete);
    }

    private boolean buildNewEvent(boolean FINAL_DATA) {
        // With no sub-panel chosen (NONE), nothing is valid.
        if (eventPanelType == EXISTING_EVENT)
            return buildNewEventFromExisting(FINAL_DATA);
        else if (eventPanelType == BRANDNEW_EVENT)
            return buildNewEventFromBrandnew(FINAL_DATA);
        else
            return false;
    }

    /**
     * buildNewEventFromExisting(boolean) is used when the user selects "Events"
     * and chooses "source existing events" to construct an event model using
     * existing event and listener classes.
     */
    private boolean buildNewEventFromExisting(boolean FINAL_DATA) {
        boolean retCode = false;


        String eventName = text.getText();
        String listenerName = text2.getText();

        eventName = eventName.trim();
        listenerName = listenerName.trim();

        // Both fields empty is rejected outright; one empty field fails the class checks below.
        if (eventName.length() == 0 && listenerName.length() == 0) return false;

        // Process some generic user input and return as soon as we
        // know the user hasn't correctly input a valid class
        // into the textfield.
        // All we need here is a name.

        if (eventName.length() > 0 && !isClean(eventName)) return false;
        if (listenerName.length() > 0 && !isClean(listenerName)) return false;
        // At this point, the user must have a "choice" item selected
        // (unless the error conditions are caught elsewhere...)
        if (choice.getItemCount() == 0) return false;

        // An item must be selected in the fire-method Choice, and it becomes the event member's
        // method name.
        String selectedValue = choice.getSelectedItem();

        if (selectedValue == null || selectedValue.length() == 0) return false;

        // If the user wants class verification, double-check the users manual input ***
        Class clazzEvent = null;
        Class clazzListener = null;

        if (check.getState()) {
            clazzEvent = getClass(eventName);


            // With validation on, the event name is replaced by the text getStringForParameterType
            // gives for the resolved class.
            eventName = SubAssemblyUtil.getStringForParameterType(clazzEvent);
        }

        // The event class must be a proper subclass of java.util.EventObject; EventObject itself
        // does not count.
        if (clazzEvent != null && isEvent(clazzEvent)) {   // isEvent() takes care of NULL
        } else {
            return false;
        }                      // Oops!


        if (check2.getState()) {
            clazzListener = getClass(listenerName);


            listenerName = SubAssemblyUtil.getStringForParameterType(clazzListener);
        }

        // The listener must resolve to an interface.
        if (clazzListener != null && clazzListener.isInterface()) retCode = true;

        if (retCode && FINAL_DATA) {

            PublishEventMember eventMember = new PublishEventMember(selectedValue, eventName, listenerName);
            try {
                model.addMember(2, eventMember);
            }
            catch(PublishDuplicateException exception) {




                // An event member the model already holds is discarded without an error.
                eventMember.release();
            }
        }
        return retCode;
    }

    /**
     * buildNewEventFromBrandnew(boolean) is used when the user selects "Events"
     * and chooses "source brand new events" to construct an event model using
     * the user-specified fields and/or methods list.
     */
    private boolean buildNewEventFromBrandnew(boolean FINAL_DATA) {
        boolean retCode = false;


        String eventName = text.getText();

        eventName = eventName.trim();

        if (eventName.length() == 0) return false;

        if (!isClean(eventName)) return false;

        // Check to see if there was at least 1 method specified by the user ---
        int length = list02.getItemCount();
        // A brand-new event needs at least one fired method; fields are optional.
        if (length == 0) return false;

        retCode = true;
        if (retCode && FINAL_DATA) {


            // Build the event fields if any...
            String[] listData = list01.getItems();
            for (int i = 0; i < listData.length; i++) {
                // Format is : name (type)
                int index = listData[i].indexOf(" (");
                // Each entry is parsed back from its "name (type)" form.
                String name = listData[i].substring(0, index).trim();
                String type = listData[i].substring(index + 2);
                index = type.indexOf(')');
                type = type.substring(0, index).trim();

                model.addEventField(eventName, name, type);
            }

            // With no fields, addEventField is still called once, with a null name and type.
            if (listData.length == 0) {
                model.addEventField(eventName, null, null);
            }

            // "TickEvent" gives "TickListener".
            String listenerName = genListenerName(eventName);

            // Generate the ListenerInterface methods...
            listData = list02.getItems();

            for (int i = 0; i < listData.length; i++) {
                String methodName = listData[i];
                // Each fired method is added to the generated listener interface and also
                // published as its own event member.
                model.addEventListenerInterface(methodName, eventName, listenerName);

                PublishEventMember eventMember = new PublishEventMember(methodName, eventName, listenerName);
                try {
                    model.addMember(2, eventMember);
                }
                catch(PublishDuplicateException exception) {




                    eventMember.release();
                }
            }
        }
        return retCode;
    }

    /**
     * Cuts the name at its last "Event" and appends "Listener": "MouseEvent" gives "MouseListener"
     * and "ActionEventX" gives "ActionListener". An "Event" at index 0 does not count, so "Event"
     * gives "EventListener" and "Foo" gives "FooListener".
     */
    private String genListenerName(String eventName) {
        String listenerName = eventName;
        // Replace the trailing "Event" of the event name with "Listener"
        // (or just append "Listener" if there is no such part).
        int index = listenerName.lastIndexOf("Event");
        if (index > 0) {
            listenerName = listenerName.substring(0, index);
        }
        listenerName = listenerName + "Listener";
        return listenerName;
    }

    // =======================================================================
    //              END "EVENTS" PANEL LAYOUT & PROCESSING
    // =======================================================================
    //
    //
    // =======================================================================
    //              START "IMPORT" PANEL LAYOUT & PROCESSING
    // =======================================================================

    /**
     * buildImportPanel() constructs the user input panel for the "Imports" option.
     */
    private Panel buildImportPanel() {
        Panel p = new Panel();

        Label label1 = buildBoldLabel(getMsg("Import:"));
        text = new TextField();
        text.addTextListener(this);
        text.addActionListener(this);

        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);

        GridBagConstraints[] gbc;
        int gridx[], gridy[], gridheight[], gridwidth[];
        double weightx[], weighty[];
        int fill[], anchor[];

        gridx = new int[]{0, 0};
        gridy = new int[]{0, 1};
        gridheight = new int[]{1, 1};
        gridwidth = new int[]{0, 0};
        weightx = new double[]{0.0, 1.0};
        weighty = new double[]{0.0, 0.0};
        fill = new int[]{GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL};
        anchor = new int[]{GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST};

        int intnum = gridx.length;
        gbc = new GridBagConstraints[intnum];
        for (int i = 0; i < gbc.length; i++) {
            gbc[i] = new GridBagConstraints();
            gbc[i].fill = fill[i];
            gbc[i].gridx = gridx[i];
            gbc[i].gridy = gridy[i];
            gbc[i].gridwidth = gridwidth[i];
            gbc[i].gridheight = gridheight[i];
            gbc[i].weightx = weightx[i];
            gbc[i].weighty = weighty[i];
            gbc[i].anchor = anchor[i];
            gbc[i].insets = new Insets(5, 5, 5, 5);
        }
        gbc[0].insets = new Insets(0, 0, 0, 0);
        int index = 0;
        gbl.setConstraints(label1, gbc[index++]);
        gbl.setConstraints(text, gbc[index++]);

        p.add(label1);
        p.add(text);

        return p;
    }

    /**
     * clearNewImport() clears out the user entry field.
     */
    private void clearNewImport() {
        text.setText("");
    }

    /**
     * buildNewImport(boolean) attempts to construct the new import.
     * The boolean value is used to distinguish between just verifying that the
     * textfield input is OK and finally adding a new Import entry.
     */
    private boolean buildNewImport(boolean FINAL_DATA) {
        boolean retCode = false;
        String value = text.getText().trim();

        // A leading "import " keyword is dropped, so "import java.util.*;" becomes "java.util.*;"
        // and, after the semicolon cut below, "java.util.*".
        if (value != null && value.startsWith("import ")) value = value.substring(6).trim();

        if (value.length() == 0) return false;

        // Spaces are illegal!
        if (value.indexOf(' ') > -1) return false;

        // Just in case the user was diligient and put a semicolon at the end
        int semicolon = value.indexOf(';');
        // The space check above runs first, so "java.util.* ;" is refused rather than trimmed.
        if (semicolon >= 0) value = value.substring(0, semicolon);

        // isClean lets '.' and '*' through, so wildcard imports are accepted.
        if (!isClean(value)) return false;

        // Another kludge here --- we don't allow [] as a last resort
        if (value.indexOf('[') > -1) return false;
        if (value.indexOf(']') > -1) return false;

        retCode = true;
        if (retCode && FINAL_DATA) {
            PublishMember member = new PublishImportMember(value);
            try {
                model.addMember(5, member);
            }
            catch(PublishDuplicateException exception) {


                // An import the model already holds is dropped without an error.
                member.release();
            }
        }
        return retCode;
    }

    // =======================================================================
    //              END "IMPORT" PANEL LAYOUT & PROCESSING
    // =======================================================================

    // Generate method bodies for the user given a particular method signature and a delegate field
    // If the field is null, then generate the method signature only...
    private PublishMethodMember[] buildInterfaceMethods(Class interfaceClass, PublishFieldMember field) {
        // Builds one method member per descriptor of the interface and of its directly extended
        // interfaces. It shows an error and returns null if any of them cannot be introspected.
        PublishMethodMember[] methods = null;



        // Given a class --- introspect all the methods and create
        // the necessary signature and delegate method bodies
        BeanInfo beanInfo = null;
        try {
            beanInfo = Introspector.getBeanInfo(interfaceClass);
        }
        catch(IntrospectionException exception) {
            // Unable to introspect class --- the user will need to enter
            // the delegate methods !!!

            // Raise an error
            String errorString = model.getMsg("pubMethodIntrospectionError", interfaceClass.getName());
            model.showError(errorString);

            return methods;
        }

        MethodDescriptor[] mDescriptors = beanInfo.getMethodDescriptors();




        // Add the methods of the interfaces extended by this interface
        Class[] extensions = interfaceClass.getInterfaces();
        Vector vector = new Vector();
        BeanInfo extensionBeanInfo = null;
        for (int i = 0; i < extensions.length; i++) {
            try {
                extensionBeanInfo = Introspector.getBeanInfo(extensions[i]);
            }
            catch(IntrospectionException exception) {
                // Unable to introspect class --- the user will need to enter
                // the delegate methods !!!

                // Raise an error
                String errorString = model.getMsg("pubMethodIntrospectionError", interfaceClass.getName());
                // A failure here is reported under the outer interface's name, not the
                // extension's.
                model.showError(errorString);

                return methods;
            }

            MethodDescriptor[] moreDescriptors = extensionBeanInfo.getMethodDescriptors();
            for (int j = 0; j < moreDescriptors.length; j++) {
                vector.addElement(moreDescriptors[j]);
            }
        }
        int size = vector.size();
        if (size > 0) {
            // The extension descriptors are appended after the interface's own, so the result
            // keeps that order.
            MethodDescriptor[] descriptors = new MethodDescriptor[mDescriptors.length + size];
            for (int i = 0; i < mDescriptors.length; i++) {
                descriptors[i] = mDescriptors[i];
            }
            for (int i = 0; i < size; i++) {
                descriptors[mDescriptors.length + i] = (MethodDescriptor) vector.elementAt(i);
            }
            mDescriptors = descriptors;
        }

        // The PublishFieldMember may very well be null ---
        // we can't count on the user to connect this FieldMember
        // to an interface --- sorry :-(
        String varName = null;
        if (field != null) varName = field.getName();

        Method method;
        String methodName, methodBody;
        String[] parmTypes;

        // Loop thru the methods and generate their signatures
        parmTypes = null;

        PublishMethodMember[] methodStorage = new PublishMethodMember[mDescriptors.length];
        for (int i = 0; i < mDescriptors.length; i++) {


            method = mDescriptors[i].getMethod();
            methodName = method.getName();

            Class[] parameterTypes = method.getParameterTypes();

            parmTypes = new String[parameterTypes.length];

            StringBuffer signatureBuffer = new StringBuffer();
            StringBuffer methodBodyParmVarBuffer = new StringBuffer();
            for (int j = 0; j < parameterTypes.length; j++) {
                parmTypes[j] = SubAssemblyUtil.getStringForParameterType(parameterTypes[j]);

                String varString = "arg" + j + ", ";
                signatureBuffer.append(parmTypes[j] + " " + varString);
                methodBodyParmVarBuffer.append(varString);
            }
            // Each parameter was written with a trailing ", ", so the last two characters are cut.
            // For (int, long) the signature part becomes "int arg0, long arg1" and the call
            // arguments "arg0, arg1". With no parameters both stay empty.
            int length = signatureBuffer.length();
            if (length > 1) signatureBuffer.setLength(length - 2);

            length = methodBodyParmVarBuffer.length();
            if (length > 1) methodBodyParmVarBuffer.setLength(length - 2);


            // Need to do some trickery here --- I need to remove the
            // "abstract" and "native" keywords from the signature
            StringBuffer signatureBuffer2 = new StringBuffer();
            int mods = method.getModifiers();

            // Interface methods carry ABSTRACT, which cannot appear on an implementing method.
            // With ABSTRACT and NATIVE cleared, a typical interface method keeps only "public".
            mods &= ~Modifier.ABSTRACT;







            mods = mods & ~Modifier.NATIVE;

            if (mods > 0) {
                signatureBuffer2.append(Modifier.toString(mods) + " ");
            }

            signatureBuffer2.append(SubAssemblyUtil.getStringForParameterType(method.getReturnType()) + "  " + methodName + "(");
            if (signatureBuffer.length() > 0)
                signatureBuffer2.append(signatureBuffer.toString());
            signatureBuffer2.append(")");

            String signature2 = signatureBuffer2.toString();


            // Generate the methodBody here
            StringBuffer methodBodyBuffer = new StringBuffer();
            // A non-null default value means a return statement is written. With delegate field
            // "d", "int size()" gets "return d.size();". Without a delegate it gets "return " plus
            // the default value. With neither a default value nor a delegate the body stays empty.
            String defaultValue = SubAssemblyUtil.getDefaultValue(method.getReturnType());
            if (defaultValue != null) {
                methodBodyBuffer.append(PublishMember.indent(2) + "return ");
            }

            // If the user has previously specified a field, use it here
            if (varName != null) {
                if (defaultValue == null) methodBodyBuffer.append(PublishMember.indent(2));
                methodBodyBuffer.append(varName + "." + methodName + "(");
                if (methodBodyParmVarBuffer.length() > 0)
                    methodBodyBuffer.append(methodBodyParmVarBuffer.toString());
                methodBodyBuffer.append(");\n");
            }
            else {                  // Finish off the return statemente, if needed...
                if (defaultValue != null)
                    methodBodyBuffer.append(defaultValue + ";\n");
            }
            methodBody = methodBodyBuffer.toString();

            methodStorage[i] = new PublishMethodMember(methodName, parmTypes, signature2, methodBody);
        }





        methods = methodStorage;

        return methods;
    }

    // Translate a parameter type into its corresponding object type if it has one
    // If not, return it value as is
    private String genNewObject(Class clazz, String value) {
        // Same as the String form, after turning the class into its source-type text.
        String typeString = SubAssemblyUtil.getStringForParameterType(clazz);
        return genNewObject(typeString, value);
    }

    // Translate a parameter type into its corresponding object type if it has one
    // If not, return it value as is
    private String genNewObject(String type, String value) {
        // Wraps a primitive value in its wrapper constructor so it can be passed as the Object
        // arguments of the generated fire calls, so ("int", "arg0") gives "new Integer(arg0)". Any
        // other type returns the value text unchanged and "void" gives null. A null or empty type
        // or value also gives null.
        String retVal = null;

        if (type == null || value == null || type.length() == 0 || value.length() == 0) return retVal;

        String wrapped = "(" + value + ")";
        if (type.equals("int"))
            retVal = "new Integer" + wrapped;
        else if (type.equals("boolean"))
            retVal = "new Boolean" + wrapped;
        else if (type.equals("double"))
            retVal = "new Double" + wrapped;
        else if (type.equals("float"))
            retVal = "new Float" + wrapped;
        else if (type.equals("short"))
            retVal = "new Short" + wrapped;
        else if (type.equals("long"))
            retVal = "new Long" + wrapped;
        else if (type.equals("char"))
            retVal = "new Character" + wrapped;
        else if (type.equals("byte"))
            retVal = "new Byte" + wrapped;
        else if (type.equals("void"))
            retVal = null;
      else
            retVal = value;

        return retVal;
    }

    private Label buildBoldLabel(String s1) {
        Label label1 = new Label(getMsg(s1));
        label1.setFont(new Font("SansSerif", Font.BOLD, 11));
        return label1;
    }

    private boolean isValidParm(Class parmClass) {
        // A type is usable for fields and properties only if it resolved and is not void.
        boolean status = true;
        if (parmClass == null) return false;
        else if (parmClass.equals(void.class)) return false;

        return status;
    }

    /**
     * Resolves a type name first as given, then through the import members in model order,
     * stopping at the first hit. With "java.util.*", "Vector" is tried as "java.util.Vector". With
     * the single import "java.util.Vector", only the exact simple name "Vector" is tried. A null
     * or empty name gives null without any lookup.
     */
    private Class getClass(String nameToMatch) {
        if (nameToMatch == null || nameToMatch.length() == 0) return null;

        // Try to pin-point the class that we will use while considering all the import statements
        Class clazz = SubAssemblyUtil.getClass(nameToMatch);
        if (clazz == null && model != null) {
            PublishMember[] members = model.getMembers(5);
            for (int i = 0; i < members.length && clazz == null; i++) {
                PublishImportMember importMember = (PublishImportMember) members[i];
                String importName = importMember.getName();

                // Only do these expensive operations if needed (they are very expensive!!!)
                int index = importName.lastIndexOf(".*");
                if (index > -1) {
                    clazz = SubAssemblyUtil.getClass(importMember.getName().substring(0, index) + "." + nameToMatch);
                }
                else {
                    index = importName.lastIndexOf('.');
                    if (index > -1) {
                        String s1 = importName.substring(index + 1);
                        if (nameToMatch.equals(s1)) clazz = SubAssemblyUtil.getClass(importName);
                    }
                }
            }
        }
        return clazz;
    }

    /**
     * Rejects any space, ';', ':', '=', '(', ')', '{' or '}' left after trimming, and any brackets
     * balancedArrays refuses. Dots, commas and '*' pass, so "java.util.Vector" is clean. An empty
     * string passes, so callers that need a value check its length themselves.
     */
    private boolean isClean(String s1) {

        boolean status = true;
        s1 = s1.trim();     // Remove whitespace
        if (s1.indexOf(' ') > -1)              return false;
        else if (s1.indexOf(';') > -1)         return false;
        else if (s1.indexOf(':') > -1)         return false;
        else if (s1.indexOf('=') > -1)         return false;
        else if (s1.indexOf('(') > -1)         return false;
        else if (s1.indexOf(')') > -1)         return false;
        else if (s1.indexOf('{') > -1)         return false;
        else if (s1.indexOf('}') > -1)         return false;
        else if (!balancedArrays(s1))          return false;

        return status;
    }

    /**
     * A null array or null elements count as clean, and the first unclean element ends the scan.
     */
    private boolean isClean(String[] strings) {
        boolean status = true;
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                String s1 = strings[i];
                if (s1 != null) {
                    if (!isClean(s1)) return false;
                }
            }
        }
        return status;
    }

    /**
     * Accepts only empty bracket pairs. Every '[' must be followed at once by ']', and each pair
     * found adds two to the count. A ']' left over after the last pair adds one and makes the
     * count odd. So "int[][]" counts 4 and passes, "int[]]" counts 3 and fails, and "int[ ]" fails
     * at once. Null, empty and bracket-free strings pass.
     */
    private boolean balancedArrays(String s1) {
        if (s1 == null) return true;
        if (s1.length() == 0) return true;

        if (s1.indexOf('[') < 0 && s1.indexOf(']') < 0) return true;
        boolean status = true;

        int openBracketCount = 0;
        int startPosition = 0;
        int index;
        while (status) {
            index = s1.indexOf('[', startPosition);
            if (index > -1) {
                openBracketCount++;
                // Searching from the '[' itself finds the first ']' after it, and that ']' must
                // sit at index + 1.
                if (s1.indexOf(']', index) != index + 1) return false;
                openBracketCount++;
                startPosition = index + 2;
            }
            else {
                index = s1.indexOf(']', startPosition);
                if (index > -1) openBracketCount++;
                status = false;
            }
        }
        if (openBracketCount % 2 == 0)   return true;
        else                             return false;
    }

    private void populateChoiceWithDelegates(Choice choice) {
        if (model == null) return;

        PublishMember[] members = model.getMembers(4);
        for (int i = 0; i < members.length; i++) {
            PublishFieldMember member = (PublishFieldMember) members[i];
            // Only non-primitive fields are offered, since a delegate's type must implement the
            // chosen interface. Each entry is the member's toString, which buildNewInterface looks
            // up again with getMember(4, ...).
            if (!member.isPrimitive()) {


                this.choice.addItem(member.toString());
            }
        }
    }

    private boolean isPropertyAnArray() {
        boolean status = false;

        if (memberType != 1) return status;

        String rType = text.getText();
        if (rType == null || rType.length() == 0) return false;

        if (rType.indexOf('[') > 0) {             // Verify this was done intelligently
            if (balancedArrays(rType)) {
                status = true;
            }
        }

        String pType = text2.getText();
        if (pType == null || pType.length() == 0) return false;

        if (pType.indexOf('[') > 0) {             // Verify this was done intelligently
            if (balancedArrays(pType)) {
                status = true;
            }
        }

        return status;
    }

    /**
     * Strips only the last bracket pair: "int[][]" gives "int[]" and "int[]" gives "int". A type
     * with no '[' comes back trimmed. This gives the element type for indexed accessors.
     */
    private String unarray(String type) {
        type = type.trim();

        int index = type.lastIndexOf('[');
        if (index < 0) return type;
        else           return type.substring(0, index);
    }

    /**
     * Adds an accessor to the model. On a duplicate it rewrites the existing method's signature
     * and body and returns that instance, so the property refers to what the model holds.
     */
    private PublishMethodMember addPropertyMethod(PublishMethodMember method) {
        PublishMethodMember newMethod = method;
        try {
            model.addMember(0, method);
        }
        catch(PublishDuplicateException exception) {


            // Update the existing method with the new signature and body
            PublishMethodMember oldMethod = (PublishMethodMember) exception.getExistingMember();
            oldMethod.setSignature(method.getSignature());
            oldMethod.setMethodBody(method.getMethodBody());
            newMethod = oldMethod;
        }
        return newMethod;
    }

    private boolean writeListenerType() {
        boolean status = false;

        if (memberType != 2) return status;

        String eventText = text.getText().trim();
        String listenerText = text2.getText().trim();

        // Auto-generate the listener interface name for the user
        if (!isClean(eventText)) return status;

        Class clazz = getClass(eventText);
        // Verify the class is valid!
        if (isEvent(clazz)) {
            // This is the same cut as genListenerName. But a name with no "Event" after its first
            // character leaves the listener field alone instead of appending "Listener".
            int index = eventText.lastIndexOf("Event");
            if (index > 0) {
                String name = eventText.substring(0, index);
                name += "Listener";
                if (!name.equals(listenerText)) {
                    text2.setText(name);
                }
                iWroteTheListenerType = true;
            }
        }
        return iWroteTheListenerType;
    }

    private boolean writeEventType() {
        boolean status = false;

        if (memberType != 2) return status;

        String eventText = text.getText().trim();
        String listenerText = text2.getText().trim();

        // Auto-generate the event type for the user
        if (!isClean(listenerText)) return status;

        Class clazz = getClass(listenerText);
        // Verify the class is valid!
        if (clazz == null || !clazz.isInterface()) return iWroteTheEventType;

        // The event name is filled in only while it is empty or was last filled in by this method.
        // "TickListener" suggests "TickEvent", which is used only if it resolves to an EventObject
        // subclass.
        if (eventText.length() == 0 || iWroteTheEventType) {
            int index = listenerText.lastIndexOf("Listener");

            if (index > 0) {
                String name = listenerText.substring(0, index);
                name += "Event";

                Class clazz2 = getClass(name);

                if (isEvent(clazz2)) {
                    if (!name.equals(eventText)) {
                        text.setText(name);
                    }
                    iWroteTheEventType = true;
                }
            }
        }
        return iWroteTheEventType;
    }

    // Populate list w/ the listener methods that take the event as their only parameter
    private void populateChoiceWithFireMethods(Choice listChoice) {
        if (memberType != 2 || listChoice == null) return;

        Class clazz = getClass(text2.getText().trim());

        if (clazz == null || !clazz.isInterface()) {
            blastChoice(listChoice);          // Remove list items
            return;
        }

        Class clazzEvent = getClass(text.getText().trim());
        // If the event class does not resolve, the Choice is left as it was.
        if (clazzEvent == null) return;

        Method[] methods = null;
        try {
            // getMethods on an interface includes the methods inherited from its super-interfaces.
            methods = clazz.getMethods();
        }
        catch(Exception exception) {
            // Unable to introspect class --- the user will need to enter
            // the delegate fields/methods !!!
        }

        // If no methods can be found, do nothing...
        if (methods == null || methods.length == 0) {
            blastChoice(listChoice);          // Remove list items
            return;
        }

        // Save the selected item
        String selectedDelegate = listChoice.getSelectedItem();

        // First remove any stale method items
        blastChoice(listChoice);

        Class[] params;
        for (int i = 0; i < methods.length; i++) {
            params = methods[i].getParameterTypes();
            // if Length == 1 and the parameter type is the event class,
            // then add this method as a candidate!

            if (params != null && params.length == 1 && params[0].equals(clazzEvent)) {
                // Only methods whose single parameter is exactly the event class qualify; a method
                // taking a superclass of the event is not listed.
                listChoice.add(methods[i].getName());
            }
        }
        if (listChoice.getItemCount() > 0) {
            if (selectedDelegate != null && selectedDelegate.length() > 0) {
                listChoice.select(selectedDelegate);
            }
            // The Choice is enabled only when a candidate was found; otherwise blastChoice above
            // has left it disabled.
            listChoice.setEnabled(true);
        }
    }

    private void blastChoice(Choice listChoice) {
        if (listChoice == null) return;

        if (listChoice.getItemCount() > 0)
            listChoice.removeAll();
        listChoice.setEnabled(false);
    }

    /**
     * True only for proper subclasses of java.util.EventObject, because the walk starts from the
     * superclass and EventObject itself gives false. ActionEvent passes through AWTEvent to
     * EventObject. The walk stops at Object or at the first match.
     */
    private boolean isEvent(final Class clazz) {
        if (clazz == null) return false;

        // EventObject is looked up once and kept in the static field. If that lookup fails, every
        // class counts as not an event.
        if (anEventClass == null) {
            try {
                anEventClass = Class.forName("java.util.EventObject");
            }
            catch(Exception exception) {
            }

            if (anEventClass == null) return false;
        }

        boolean status = false;

        // Walk all the super classes of this clazz and look for
        // the anEventClass class...
        Class myClass = clazz;

        // objectClass is filled on first use; classForName throws NoClassDefFoundError rather than
        // returning null.
        while (myClass != null && !myClass.equals(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))) && !status) {
            myClass = myClass.getSuperclass();
            if (myClass != null && myClass.equals(anEventClass)) status = true;
        }

        return status;
    }


    // Search for a string in the list --- return the index position, or
    // -1 for failure
    int findItemInList(final String item, final List list, boolean returnFirstWord) {
        // Returns the first matching index or -1, and a null or empty item or a null list gives
        // -1. Entries are trimmed first; with returnFirstWord only the text before an entry's
        // first space is compared.
        int index = -1;

        if (item == null || list == null || item.length() == 0) return index;

        String[] curItems = list.getItems();

        for (int i = 0; i < curItems.length; i++) {

            String curWord = curItems[i].trim();
            if (returnFirstWord) {
                int trim = curWord.indexOf(' ');
                if (trim > 0) curWord = curWord.substring(0, trim);
            }

            if (item.equals(curWord)) {
                index = i;
                break;
            }
        }

        return index;
    }

    // Load the named class; a missing class is treated as a fatal error
    static Class classForName(String clazzName) {
        Class c = null;
        try {
            c = Class.forName(clazzName);
        }
        catch(ClassNotFoundException exception) {


            // Turned into an Error so callers need no checked-exception handling; the message
            // carries the exception's text.
            throw new NoClassDefFoundError(exception.getMessage());
        }
        return c;
    }
}
