package com.ibm.beanery;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Tells a page which of its text components changed.
 */
public class TextHandler implements TextListener {

    private HandlerListener listener;

    public TextHandler(HandlerListener listener) {
        this.listener = listener;
    }

    public void textValueChanged(TextEvent e) {
        listener.updateModel(e.getSource());
    }
}
