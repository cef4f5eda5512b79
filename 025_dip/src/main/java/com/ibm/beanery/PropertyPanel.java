/*
 * Edits the bean's properties. The model's properties vector holds the data, and the list is only
 * a view of it, rebuilt by prepareToDisplay after every button press. Each property is a String
 * array holding the name and then the type, listed as "type name". populatePanel must run before
 * any button is pressed, since both the handler and prepareToDisplay read model.
 */
package com.ibm.beanery;

import com.ibm.sk.awt.GridBagUtility;

import java.awt.Button;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The bean's properties: each a name and a type, added and removed here.
 */
public class PropertyPanel extends Panel implements NotebookPanel, ActionListener {

    private Model model;
    private List list = new List(6);
    private TextField name = new TextField(20);
    private TextField type = new TextField(20);
    private Button add = new Button(Beanery.texts.getString("PP:add"));
    private Button remove = new Button(Beanery.texts.getString("PP:remove"));

    public PropertyPanel() {
        setLayout(new GridBagLayout());
        Insets ins = new Insets(2, 4, 2, 2);
        GridBagUtility.addToGrid(this, new Label(Beanery.texts.getString("PP:name")), 0, 0, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, name, 1, 0, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, new Label(Beanery.texts.getString("PP:type")), 0, 1, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, type, 1, 1, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, add, 2, 1, 1, 1, 0.0, 0.0, ins);
        GridBagUtility.addToGrid(this, list, 0, 2, 2, 1, 1.0, 1.0, ins);
        GridBagUtility.addToGrid(this, remove, 2, 2, 1, 1, 0.0, 0.0, ins);
        add.addActionListener(this);
        remove.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Add works only when both fields are non-empty; otherwise the press just redisplays. For
        // example, name "level" and type "int" append {"level", "int"}, listed as "int level". The
        // fields keep their text afterwards.
        if (e.getSource() == add && name.getText().length() > 0 && type.getText().length() > 0) {
            model.bean.properties.addElement(new String[] { name.getText(), type.getText() });
        } else if (e.getSource() == remove && list.getSelectedIndex() >= 0) {
            model.bean.properties.removeElementAt(list.getSelectedIndex());
        }
        // This runs on every press, even one that changed nothing.
        prepareToDisplay();
    }

    public void resetPanel() {
        list.removeAll();
        name.setText("");
        type.setText("");
    }

    public void resetFocus() {
        name.requestFocus();
    }

    public void populatePanel(Model model) {
        this.model = model;
        prepareToDisplay();
    }

    public void prepareToDisplay() {
        list.removeAll();
        for (int i = 0; i < model.bean.properties.size(); i++) {
            String[] property = (String[]) model.bean.properties.elementAt(i);
            list.add(property[1] + " " + property[0]);
        }
    }
}
