/*
 * An AWT editor for a list of script component registrations, each a SCRComponentDescriptor with
 * language, version, class name and a name/value property table, all held in the regs Vector.
 * getComponent builds the panel once and shows the entry at currentNum. initProperties fills regs
 * from a Properties object, from the two built-in defaults, or from SCRComponentManager's
 * registration query, and saveProperties writes regs back out. The form is edited in place, and
 * getItem copies the fields into a descriptor only when moving, adding or saving. The labels of
 * the first two buttons hold the mode (New/Delete while browsing, OK/Cancel while entering a new
 * item), and actionPerformed dispatches on label text.
 */
package com.ibm.beans.script;

import com.ibm.beans.tools.assembly.Panel3D;
import com.ibm.beans.util.BeanSystemConfiguration;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class SCRComponentRegister
    implements ActionListener, ItemListener, BeanSystemConfiguration {
private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";
    private String     fileName;
    /**
     * Descriptors being edited; null until initProperties runs, and loadItem dereferences it
     * without a null check.
     */
    private Vector      regs;
    /**
     * Index of the descriptor shown in the form; loadItem clamps it into 0..size-1 before storing
     * it.
     */
    private int         currentNum;
    private TextField   lang;
    private TextField   version;
    private TextField   clsName;
    private TextField   propName;
    private TextField   propValue;
    /**
     * Row i always shows names[i] and values[i], so the list and both Vectors must change
     * together.
     */
    private List        props;
    private Vector      names;
    /**
     * Longest trimmed name and value seen since the last load; they only grow, and each increase
     * makes addProp or getCurProp rebuild every row through resetList.
     */
    private int         nameMax;
    private int         valueMax;
    private Vector      values;
    /**
     * Fixed order relied on by index elsewhere: 0 New/OK, 1 Delete/Cancel, 2 Previous, 3 Next, 4
     * Default.
     */
    private Button      []buttons;
    private Frame       propFrame;

    /**
     * The panel is built on the first call only; an item is loaded here only if regs is already
     * set, and later initProperties calls refresh the form themselves.
     */
    public Component getComponent() {
        if (topPanel == null) {
            createWindow();
            if (regs != null)
                loadItem(currentNum);
        }
        return topPanel;
    }

    public SCRComponentRegister() {
    	regs = null;
    	currentNum = 0;
    }

    private Panel topPanel = null;

    /**
     * initProperties - init register with contents
     *   from properties object.
     *
     * @param        props     - properties that contains
     *                             registration information.
     * @param        fromDef   - bool using hardcoded reg. info.
     */
    public void initProperties(Properties props, boolean fromDef) {
        // With no Properties the list comes from SCRComponentManager; a null result becomes an
        // empty Vector.
        if (props == null) {
            loadRegistrationFile();
        }
        else {
            if (fromDef) {
                regs = createDefComponents();
            }
            else {
                regs = SCRComponentManager.getDescs(props);
            }
        }

        // Refresh only a form that exists; otherwise getComponent loads the item when it builds
        // the panel.
        if (topPanel != null) {
            loadItem(currentNum);
        }
    }

    /**
     * saveProperties - save Properties based on information
     *   currently in register.
     *
     * @param        props     - object to save properties
     *                             out to.
     */
    public String saveProperties(Properties props) {
        ResourceBundle res = SCRResources.getRes();
        // if current item in edits, save before store
        // to props.
        if (buttons[0].getLabel().equals(res.
                getString("SCR_COMP_REG_NEW"))) {
            getItem((SCRComponentDescriptor)regs.
                        elementAt(currentNum));
        }
        else {
            addItem();
        }
        // Always returns null after writing regs into props.
        SCRComponentManager.putComponents(props, regs);
        return null;
    }

    /**
     * The two defaults have null property tables, which loadItem shows as an empty list.
     */
    private Vector createDefComponents() {
        Vector reg = new Vector();
        reg.addElement(new SCRComponentDescriptor(
            "Java",
            "1.1","com.ibm.beans.script.comps.java." +
                    "SCRJavaComponent",null));
        reg.addElement(new SCRComponentDescriptor(
            "NetRexx",
            "1.104","com.ibm.beans.script." +
                    "comps.netrexx.SCRNetReXXComponent",null));
        return reg;
    }

    private void createWindow() {
        topPanel = new Panel(new BorderLayout());
        String []cmdButtonsName;
        ResourceBundle res = SCRResources.getRes();
        cmdButtonsName = new String[] {
            res.getString("SCR_COMP_REG_NEW"),
            res.getString("SCR_COMP_REG_DEL"),
            res.getString("SCR_COMP_REG_PRE"),
            res.getString("SCR_COMP_REG_NEXT"),
            res.getString("SCR_COMP_REG_DEF")
        };

        // Two rows: language and version side by side in p, then the class name.
        Container cont0 = new Panel3D(2);
        cont0.setLayout(new GridLayout(2,1));
        Panel p = new Panel(new GridLayout(1,2));
        cont0.add(p);
        topPanel.add("North", cont0);
        // Alignment 1 is FlowLayout.CENTER, so the command buttons are centred along the bottom.
        FlowLayout fl = new FlowLayout(1);
        Container cont1 = new Panel(fl);
        topPanel.add("South", cont1);

        buttons = new Button[5];
        // Each button reports to actionPerformed, which tells them apart only by their current
        // label.
        for (int i = 0; i < 5; i++) {
            buttons[i] = new Button(cmdButtonsName[i]);
            buttons[i].addActionListener(this);
            cont1.add(buttons[i]);
        }

        lang = createLabeledTextField(res.getString("SCR_COMP_REG_LANG"),p);
        version = createLabeledTextField(res.getString("SCR_COMP_REG_VER"),p);
        version.setColumns(6);
        clsName = createLabeledTextField(res.getString("SCR_COMP_REG_CLSNAME"),cont0);
        clsName.setColumns(60);
        topPanel.add("Center", createPropertyWindow());
    }

    private Panel createPropertyWindow() {
        ResourceBundle res = SCRResources.getRes();
        String []propsButtonsName = new String[] {
            res.getString("SCR_COMP_REG_ADD"),
            res.getString("SCR_COMP_REG_RMV"),
            res.getString("SCR_COMP_REG_REP")
        };

        // The property list sits in the centre with the name and value fields above it and the
        // Add, Remove and Replace buttons stacked on the right.
        Panel panel0 = new Panel3D(2);
        panel0.setLayout(new BorderLayout());

        Container cont0 = new Panel3D(3);
        cont0.setLayout(new BorderLayout());
        panel0.add("Center", cont0);

        Container cont1 = new Panel();
        Panel panel1 = new Panel(new GridLayout(1,2));
        cont0.add("North", panel1);

        Container cont4 = new Panel(new GridLayout(3,1,0,10));
        panel0.add("East", cont1);

        cont1.add(cont4);
        Button []propButtons = new Button[4];
        for (int i = 0; i < 3; i++) {
            propButtons[i] = new Button(propsButtonsName[i]);
            propButtons[i].addActionListener(this);
            cont4.add(propButtons[i]);
        }

        propName = createLabeledTextField(res.getString("SCR_COMP_REG_PROPNAME"),panel1);
        propValue = createLabeledTextField(res.getString("SCR_COMP_REG_PROPVAL"),panel1);

        props = new List();
        props.addItemListener(this);
        cont0.add("Center", props);

        return panel0;
    }

    /**
     * A new Panel's default layout is FlowLayout, so the cast holds. TextField(String) takes its
     * column count from the text length, so the twelve spaces make a twelve-column field until
     * loadItem or newItem replaces the text.
     */
    private TextField createLabeledTextField(String text, Container cont) {
        Container panel = new Panel();
        if (cont != null) {
            cont.add(panel);
        }
        FlowLayout fl = (FlowLayout)panel.getLayout();
        fl.setAlignment(FlowLayout.LEFT);
        panel.add(new Label(text));
        TextField tf = new TextField("            ");
        panel.add(tf);
        return tf;
    }

    /**
     * Clears the form for a new entry and relabels buttons 0 and 1 to OK and Cancel. The loop
     * disables only Previous and Next (2 and 3), so Default stays usable.
     */
    private void newItem() {
        lang.setText("");
        version.setText("");
        clsName.setText("");
        propName.setText("");
        propValue.setText("");
        props.removeAll();
        names = new Vector();
        values = new Vector();
        nameMax = 0;
        valueMax = 0;

        ResourceBundle res = SCRResources.getRes();
        buttons[0].setLabel(res.getString("SCR_COMP_REG_OK"));
        buttons[1].setLabel(res.getString("SCR_COMP_REG_CAN"));
        for (int i = 2; i < 4; i++) {
            buttons[i].setEnabled(false);
        }
    }

    /**
     * If getItem accepts the form, the entry is appended and becomes current. If it rejects it,
     * the input is dropped and currentNum still shows the earlier entry.
     */
    private void addItem() {
        SCRComponentDescriptor comp = new SCRComponentDescriptor();
        if (getItem(comp)) {
            currentNum = regs.size();
            regs.addElement(comp);
        }
        cancelNew();
    }

    /**
     * Returns to browse mode by restoring labels and enabling buttons 2 to 4, then reloads. When
     * regs is empty, loadItem calls newItem, which puts the OK/Cancel labels straight back.
     */
    private void cancelNew() {
        ResourceBundle res = SCRResources.getRes();
        buttons[0].setLabel(res.getString("SCR_COMP_REG_NEW"));
        buttons[1].setLabel(res.getString("SCR_COMP_REG_DEL"));
        for (int i = 2; i < 5; i++) {
            buttons[i].setEnabled(true);
        }
        loadItem(currentNum);
    }

    /**
     * Returns false and leaves comp untouched when language or class name is blank after trimming;
     * an empty version is accepted. Duplicate names collapse in the Hashtable with the later value
     * winning: names [a, a] and values [1, 2] give {a=2}.
     */
    private boolean getItem(SCRComponentDescriptor comp) {
        String lang0 = lang.getText();
        if (lang0 == null)
            return false;
        lang0 = lang0.trim();
        if (lang0.length() == 0)
            return false;
        String version0 = version.getText();
        version0 = version0.trim();
        String clsName0 = clsName.getText();
   	    clsName0 = clsName0.trim();
   	    if (clsName0.length() == 0)
   		    return false;

   	    comp.setLanguage(lang0);
        comp.setVersion(version0);
        comp.setClassName(clsName0);
        Hashtable properties = new Hashtable();
        for (int i = 0; i < names.size(); i++) {
            properties.put(names.elementAt(i), values.elementAt(i));
        }
        comp.setProperties(properties);
        return true;
    }

    /**
     * Replace writes the trimmed fields into the selected row, updating the Vectors and rebuilding
     * the rows only when the text differs. Nothing happens with no selection.
     */
    private void getCurProp() {
        int i = props.getSelectedIndex();
        if (i == -1)
            return;
        boolean changed = false;
        String nameText = propName.getText();
        nameText = nameText.trim();
        if (!nameText.equals((String)names.elementAt(i))) {
            nameMax = (nameMax < nameText.length()) ?
                nameText.length() : nameMax;
            names.setElementAt(nameText,i);
            changed = true;
        }

        String valueText = propValue.getText();
        valueText = valueText.trim();
        if (!valueText.equals((String)values.elementAt(i))) {
            valueMax = (valueMax < valueText.length()) ?
                valueText.length() : valueMax;
            values.setElementAt(valueText,i);
            changed = true;
        }
        if (changed) {
            resetList();
        }
        // Re-selects row i so the replaced property stays highlighted.
        props.select(i);
    }

    /**
     * Removes the same index from the list and both Vectors to keep them aligned.
     */
    private void delProp() {
        int i = props.getSelectedIndex();
        if (i == -1) {
            return;
        }
        props.remove(i);
        names.removeElementAt(i);
        values.removeElementAt(i);
    }

    /**
     * Copies the selected row's name and value into the edit fields for Replace.
     */
    private void select() {
        int i = props.getSelectedIndex();
        if (i == -1)
            return;
        propName.setText((String) names.elementAt(i));
        propValue.setText((String) values.elementAt(i));
    }

    /**
     * Row text such as name "lang" and value "java" becomes " lang:  java"; nameMax and valueMax
     * play no part in the formatting.
     */
    private String makeItem(String name, String value) {
        StringBuffer sb = new StringBuffer(" ");
        sb.append(name).append(":").append("  ").append(value);
        return sb.toString();
    }

    /**
     * An empty name or value is accepted. resetList runs before the append because it walks names,
     * which must still match the existing rows.
     */
    private void addProp() {
        boolean changed = false;
        String name = propName.getText();
        name = name.trim();
        if (nameMax < name.length()) {
            changed = true;
            nameMax = name.length();
        }
        String value = propValue.getText();
        value = value.trim();
        if (valueMax < value.length()) {
            valueMax = value.length();
            changed = true;
        }
        if (changed)
            resetList();

        names.addElement(name);
        values.addElement(value);

        String prop = makeItem(name, value);
        props.add(prop);
        // The new row is last, so selecting size-1 highlights it.
        props.select(names.size() - 1);
    }

    /**
     * Rewrites each existing row i in place; it needs the list row count to equal names.size().
     */
    private void resetList() {
        for (int i = 0; i < names.size(); i++) {
            String prop = makeItem(
                (String) names.elementAt(i),
                (String) values.elementAt(i));
            props.replaceItem(prop,i);
        }
    }

    /**
     * After the last entry is removed, loadItem clamps to the new last one. If none remain, it
     * switches to new-entry mode.
     */
    private void deleteItem() {
        regs.removeElementAt(currentNum);
        loadItem(currentNum);
    }

    /**
     * Saves the form into the current descriptor before moving; a blank language or class name
     * leaves that descriptor unchanged. loadItem clamps the result, so 0 moved by -1 stays at 0.
     */
    private void moveItem(int off) {
        getItem((SCRComponentDescriptor) regs.
            elementAt(currentNum));
        currentNum += off;
        loadItem(currentNum);
    }

    /**
     * Replaces the whole list with the defaults, discarding all entries and unsaved edits.
     */
    private void setToDefault() {
        regs = createDefComponents();
        currentNum = 0;
        loadItem(currentNum);
    }

    private void loadItem(int i) {
        if (regs.size() == 0) {
            newItem();
            return;
        }

        // Out-of-range indexes are pulled into range: with 3 entries, i = 5 shows entry 2 and i =
        // -1 shows entry 0.
        if (i >= regs.size()) {
            i = regs.size() - 1;
        }

        if (i < 0) {
            i = 0;
        }

        SCRComponentDescriptor comp = (SCRComponentDescriptor)
            regs.elementAt(i);

        lang.setText(comp.getLanguage());
        version.setText(comp.getVersion());
        clsName.setText(comp.getClassName());
        props.removeAll();
        propName.setText("");
        propValue.setText("");

        names = new Vector();
        values = new Vector();
        nameMax = 0;
        valueMax = 0;

        // Hashtable key order is unspecified, so rows need not follow insertion order. A null
        // value is listed as an empty string.
        Hashtable properties = comp.getProperties();
        if ((properties == null) || (properties.isEmpty()))
            ;
        else {
            Enumeration e = properties.keys();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                names.addElement(name);
                nameMax = (nameMax < name.length()) ?
                    name.length(): nameMax;
                String value = (String) properties.get(name);
                if (value != null) {
                    valueMax = (valueMax < value.length()) ?
                        value.length(): valueMax;
                    values.addElement(value);
                }
                else {
                    values.addElement("");
                }
            }

            for (int j = 0; j < names.size(); j++) {
                String prop = makeItem((String)names.elementAt(j),
                    (String)values.elementAt(j));
                props.add(prop);
            }
            // Selecting the first row and calling select fills the edit fields, since programmatic
            // select raises no ItemEvent.
            props.select(0);
            select();
        }

        currentNum = i;
        buttons[2].setEnabled(true);
        buttons[3].setEnabled(true);

        // With a single entry both checks fire and Previous and Next are both disabled.
        if (i == 0) {
            buttons[2].setEnabled(false);
        }

        if (i == (regs.size() - 1)) {
            buttons[3].setEnabled(false);
        }
    }

    /**
     * Loads the registrations through SCRComponentManager's query and never leaves regs null.
     */
    private void loadRegistrationFile() {
        regs = (new SCRComponentManager()).
            queryRegComponents();
        if (regs == null)
            regs = new Vector();
    }

    /**
     * Hands regs to a new SCRComponentManager to replace its list, then has it save that list.
     */
    private void saveRegistrationFile() {
        SCRComponentManager cm = new SCRComponentManager();
        cm.replaceComponents(regs);
        cm.saveComponents();
    }

    // ItemListener methods

    public void itemStateChanged(ItemEvent e) {
        // Only selections load the edit fields; deselection events are ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            select();
        }
    }

    // action listener methods

    public void actionPerformed(ActionEvent e) {
        ResourceBundle res = SCRResources.getRes();
        // Every source is cast to Button. Because labels change with mode, the same button acts as
        // New or OK, and Delete or Cancel.
        String s = ((Button)e.getSource()).getLabel();
        if (s.equals(res.getString("SCR_COMP_REG_OK"))) {
            addItem();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_CAN"))) {
            cancelNew();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_NEW"))) {
            newItem();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_DEL"))) {
            deleteItem();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_PRE"))) {
            moveItem(-1);
        }
        else if (s.equals(res.getString("SCR_COMP_REG_NEXT"))) {
            moveItem(1);
        }
        else if (s.equals(res.getString("SCR_COMP_REG_DEF"))) {
            // The defaults are loaded before cancelNew restores the browse-mode labels; on an
            // emptied list cancelNew would otherwise go back to new mode.
            setToDefault();
            cancelNew();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_EXIT"))) {
            // Exit ends the whole JVM, not just this window.
            System.exit(0);
        }
        else if (s.equals(res.getString("SCR_COMP_REG_PROP"))) {
            propFrame.setVisible(true);
        }
        else if (s.equals(res.getString("SCR_COMP_REG_CLOSE"))) {
            propFrame.setVisible(false);
        }
        else if (s.equals(res.getString("SCR_COMP_REG_ADD"))) {
            addProp();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_RMV"))) {
            delProp();
        }
        else if (s.equals(res.getString("SCR_COMP_REG_REP"))) {
            getCurProp();
        }
    }
}
