/*
 * Edits the model's settings with seven text fields and a check box. populatePanel copies each
 * setting into its component. After that, every text change, through one shared TextHandler, and
 * every click of the box, through an ItemHandler, calls updateModel. The bdk-directory field and
 * the check box show a help text in the status line while they have the focus.
 */
package com.ibm.beanery;

import com.ibm.sk.awt.GridBagUtility;
import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.Checkbox;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * The settings: the notice written into generated files, the package prefix, the directory
 * the files go to, and the Bean Development Kit's.
 */
public class SettingsPanel extends Panel implements NotebookPanel, HandlerListener {

    private Model model;
    private TextField author = new TextField(30);
    private TextField company = new TextField(30);
    private TextField years = new TextField(30);
    private TextField notice = new TextField(30);
    private TextField packagePrefix = new TextField(30);
    private TextField baseDirectory = new TextField(30);
    private TextField bdkDirectory = new TextField(30);
    private Checkbox sharedDirectory = new Checkbox(Beanery.texts.getString("SP:shared dir"));

    public SettingsPanel() {
        setLayout(new GridBagLayout());
        Insets ins = new Insets(2, 4, 2, 2);
        // These are parallel arrays: row i holds the label for keys[i] and the field fields[i].
        // The base directory is therefore the sixth field, index 5, in the page's field order.
        TextField[] fields = { author, company, years, notice, packagePrefix, baseDirectory, bdkDirectory };
        String[] keys = { "SP:author", "SP:company", "SP:years", "SP:notice", "SP:package", "SP:base dir", "SP:bdk dir" };
        TextHandler handler = new TextHandler(this);
        for (int i = 0; i < fields.length; i++) {
            GridBagUtility.addToGrid(this, new Label(Beanery.texts.getString(keys[i])), 0, i, 1, 1, 0.0, 0.0, ins);
            GridBagUtility.addToGrid(this, fields[i], 1, i, 1, 1, 1.0, 0.0, ins);
            fields[i].addTextListener(handler);
        }
        // The box takes row fields.length, 7, below the last field. Its vertical weight of 1.0
        // gives it the spare height, so the rows above stay at the top.
        GridBagUtility.addToGrid(this, sharedDirectory, 1, fields.length, 1, 1, 1.0, 1.0, ins);
        bdkDirectory.addFocusListener(new StatusFocusAdapter(Beanery.texts.getString("SP:st bdk dir")));
        sharedDirectory.addFocusListener(new StatusFocusAdapter(Beanery.texts.getString("SP:st shared dir")));
        sharedDirectory.addItemListener(new ItemHandler(this));
    }

    /**
     * Every field and the box are written back whatever the source, so one keystroke also stores
     * the current text of all the others. For example, typing in author rewrites packagePrefix as
     * it stands.
     */
    public void updateModel(Object source) {
        ModelSettings s = model.settings;
        s.author = author.getText();
        s.company = company.getText();
        s.years = years.getText();
        s.notice = notice.getText();
        s.packagePrefix = packagePrefix.getText();
        s.baseDirectory = baseDirectory.getText();
        s.bdkDirectory = bdkDirectory.getText();
        s.sharedDirectory = sharedDirectory.getState();
    }

    /**
     * Nothing needs clearing, because populatePanel overwrites all eight components.
     */
    public void resetPanel() {
    }

    public void resetFocus() {
        author.requestFocus();
    }

    public void populatePanel(Model model) {
        this.model = model;
        ModelSettings s = model.settings;
        author.setText(s.author);
        company.setText(s.company);
        years.setText(s.years);
        notice.setText(s.notice);
        packagePrefix.setText(s.packagePrefix);
        baseDirectory.setText(s.baseDirectory);
        bdkDirectory.setText(s.bdkDirectory);
        sharedDirectory.setState(s.sharedDirectory);
    }

    /**
     * Nothing on this page depends on the other pages, so there is nothing to refresh.
     */
    public void prepareToDisplay() {
    }
}
