package com.ibm.beanery;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells a page which of its check boxes, choices or lists changed.
 */
public class ItemHandler implements ItemListener {

    private HandlerListener listener;

    public ItemHandler(HandlerListener listener) {
        this.listener = listener;
    }

    public void itemStateChanged(ItemEvent e) {
        listener.updateModel(e.getSource());
    }
}
