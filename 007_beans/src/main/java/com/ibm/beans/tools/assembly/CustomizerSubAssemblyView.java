/*
 * Introspects the selected bean's class and builds a two-column sheet, a label and a text field,
 * for each property that has a read method, a write method and a property editor. refresh reads
 * each listed property through its editor into its field. Pressing Enter in a field parses the
 * text with the editor, writes it to the bean, and fires a PropertyChangeEvent whose propagation
 * id is this view's model. fields and properties are parallel vectors: index i in both names the
 * same property, and selectBean rebuilds both together.
 */
package com.ibm.beans.tools.assembly;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The properties of the selected bean that can be written as text, one field each; a value
 * entered is set on the bean, and the bean's other listeners are told, with this view's model
 * as the propagation id so that it does not echo back.
 */
public class CustomizerSubAssemblyView extends ScrollPane implements SubAssemblyView, ActionListener {

    private Assembly assembly;
    private SubAssembly model;
    private BeanReference bean;
    private Panel sheet = new Panel();
    private Vector fields = new Vector();
    private Vector properties = new Vector();

    public CustomizerSubAssemblyView() {
        add(sheet);
    }

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
    }

    public void setSubAssembly(SubAssembly subAssembly) {
        model = subAssembly;
    }

    public void open() {
    }

    public void close() {
    }

    public void select() {
    }

    public Component getComponent() {
        return this;
    }

    public Menu getMenu() {
        return null;
    }

    public int getPosition() {
        return 3;
    }

    void selectBean(BeanReference bean) {
        this.bean = bean;
        // Everything is cleared first so that no field of the previous bean stays bound to a
        // property of the new one.
        sheet.removeAll();
        fields.removeAllElements();
        properties.removeAllElements();
        if (bean == null) {
            sheet.setLayout(new GridLayout(1, 1));
            sheet.add(new Label(getMsg("noBean")));
        } else {
            try {
                PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getBean().getClass()).getPropertyDescriptors();
                for (int i = 0; i < pds.length; i++) {
                    // A property without an editor cannot be shown as text, so it gets no field.
                    if (pds[i].getReadMethod() != null && pds[i].getWriteMethod() != null && editor(pds[i]) != null) {
                        properties.addElement(pds[i]);
                    }
                }
            } catch (Exception e) {
                // If introspection throws partway, the properties collected before the failure are
                // still shown.
                assembly.showError(e.toString());
            }
            // When no property qualifies the row count is 0, which GridLayout takes as any number
            // of rows in two columns.
            sheet.setLayout(new GridLayout(properties.size(), 2));
            for (int i = 0; i < properties.size(); i++) {
                PropertyDescriptor pd = (PropertyDescriptor) properties.elementAt(i);
                TextField field = new TextField(20);
                field.addActionListener(this);
                fields.addElement(field);
                sheet.add(new Label(pd.getDisplayName()));
                sheet.add(field);
            }
            refresh();
        }
        // Lays out the components just added to the sheet.
        validate();
    }

    // The bean was changed elsewhere.
    void wasModified(PropertyChangeEvent e) {
        refresh();
    }

    public void actionPerformed(ActionEvent e) {
        // The field's index finds its property because both vectors were filled in the same order.
        int i = fields.indexOf(e.getSource());
        PropertyDescriptor pd = (PropertyDescriptor) properties.elementAt(i);
        String text = ((TextField) e.getSource()).getText();
        try {
            PropertyEditor editor = editor(pd);
            // The current value is read first so the editor starts from it and the event carries
            // it as the old value.
            Object old = pd.getReadMethod().invoke(bean.getBean(), new Object[0]);
            editor.setValue(old);
            editor.setAsText(text);
            pd.getWriteMethod().invoke(bean.getBean(), new Object[] { editor.getValue() });
            PropertyChangeEvent event = new PropertyChangeEvent(bean, pd.getName(), old, editor.getValue());
            // Listeners can compare the propagation id with their model to tell a change made in
            // this view.
            event.setPropagationId(model);
            bean.setModified(event);
        } catch (Exception ex) {
            // Any failure, in parsing, reading or writing, gives badValue; e.g. "abc" typed for an
            // int property makes the standard int editor throw, and the message reads that the
            // property cannot be set to "abc".
            assembly.showError(MessageFormat.format(getMsg("badValue"), new Object[] { pd.getDisplayName(), text }));
        }
        // Runs after both success and failure, so the field shows the bean's actual value and
        // rejected text is replaced.
        refresh();
    }

    private void refresh() {
        // The bean check makes the loop do nothing when no bean is selected.
        for (int i = 0; bean != null && i < properties.size(); i++) {
            PropertyDescriptor pd = (PropertyDescriptor) properties.elementAt(i);
            // A property that fails to read leaves its field empty without stopping the other
            // fields.
            try {
                PropertyEditor editor = editor(pd);
                editor.setValue(pd.getReadMethod().invoke(bean.getBean(), new Object[0]));
                ((TextField) fields.elementAt(i)).setText(editor.getAsText());
            } catch (Exception e) {
                ((TextField) fields.elementAt(i)).setText("");
            }
        }
    }

    // The property's editor, or null.
    private static PropertyEditor editor(PropertyDescriptor pd) {
        PropertyEditor editor = null;
        try {
            // The property's own editor class is preferred; if it cannot be instantiated, the
            // editor registered for the property type is used.
            if (pd.getPropertyEditorClass() != null) {
                editor = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
            }
        } catch (Exception e) {
            editor = null;
        }
        if (editor == null) {
            // findEditor returns null when no editor is registered, and callers treat null as not
            // editable.
            editor = PropertyEditorManager.findEditor(pd.getPropertyType());
        }
        return editor;
    }

    private static String getMsg(String key) {
        return ResourceBundle.getBundle("com.ibm.beans.tools.assembly.CustomizerResourceBundle").getString(key);
    }
}
