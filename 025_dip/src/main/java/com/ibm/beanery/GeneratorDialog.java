/*
 * Lists the two files a generation writes in a non-modal dialog and writes them when Generate is
 * pressed. The list comes from getGeneratorList once, in the constructor, so the paths are fixed
 * by the bean name and settings at that moment. On Generate, the generator from
 * createCodeGenerator writes the bean template to the first file and the BeanInfo template to the
 * second. Any other button closes the dialog.
 */
package com.ibm.beanery;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

/**
 * Lists the files a bean's generation writes, and writes them when Generate is pressed: the
 * bean's source and its BeanInfo.
 */
public class GeneratorDialog extends Dialog implements ActionListener {

    protected Model model;
    protected Vector files;
    protected Button generate = new Button(Beanery.texts.getString("GD:generate"));
    protected Label status = new Label();

    public GeneratorDialog(Frame f, Model model) {
        super(f, Beanery.texts.getString("GD:title"), false);
        this.model = model;
        // The dialog keeps this vector so that actionPerformed writes to exactly the files shown.
        // Index 0 is the bean's source and index 1 its BeanInfo, as getGeneratorList orders them.
        files = getGeneratorList(model);
        List list = new List(files.size());
        for (int i = 0; i < files.size(); i++) {
            list.add(files.elementAt(i).toString());
        }
        add(list, BorderLayout.NORTH);
        add(status, BorderLayout.CENTER);
        Panel buttons = new Panel();
        Button close = new Button(Beanery.texts.getString("GD:close"));
        generate.addActionListener(this);
        close.addActionListener(this);
        buttons.add(generate);
        buttons.add(close);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setVisible(true);
    }

    protected Generator createCodeGenerator(Model model) {
        return null;
    }

    // The source file of the bean, then that of its BeanInfo.
    protected Vector getGeneratorList(Model model) {
        Vector list = new Vector();
        list.addElement(model.getSourceFile(""));
        list.addElement(model.getSourceFile("BeanInfo"));
        return list;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the Generate button generates; Close, like any other source, disposes the dialog.
        if (e.getSource() != generate) {
            dispose();
            return;
        }
        Generator generator = createCodeGenerator(model);
        try {
            generator.generateFile(generator.getBeanTemplate(), (File) files.elementAt(0));
            generator.generateFile(generator.getBeanInfoTemplate(), (File) files.elementAt(1));
            status.setText(Beanery.texts.getString("GD:done"));
        } catch (Exception ex) {
            status.setText(ex.toString());
        }
    }
}
