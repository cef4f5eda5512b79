/*
 * Shows, in a read-only area, the bean source that the generator from createCodeGenerator makes
 * from the bean template. With no generator the area is emptied, and a failed generation shows the
 * exception's text instead.
 */
package com.ibm.beanery;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * Shows the source that the model gives, as it would be generated.
 */
public class OutputPanel extends Panel {

    protected TextArea text = new TextArea(20, 60);

    public OutputPanel() {
        setLayout(new BorderLayout());
        text.setEditable(false);
        add(text, BorderLayout.CENTER);
    }

    public Generator createCodeGenerator(Model model) {
        return null;
    }

    public void showOutput(Model model) {
        Generator generator = createCodeGenerator(model);
        try {
            text.setText(generator == null ? "" : generator.generate(generator.getBeanTemplate()));
        } catch (Exception e) {
            text.setText(e.toString());
        }
    }
}
