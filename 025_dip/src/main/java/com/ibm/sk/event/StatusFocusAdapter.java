package com.ibm.sk.event;

import java.awt.Label;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows a text in the tool's status line while the component it listens to has the focus. The
 * tool names its status line with setStatusLine.
 */
public class StatusFocusAdapter extends FocusAdapter {

    private static Label statusLine;

    private String text;

    public StatusFocusAdapter(String text) {
        this.text = text;
    }

    public static void setStatusLine(Label label) {
        statusLine = label;
    }

    public void focusGained(FocusEvent e) {
        if (statusLine != null)
            statusLine.setText(text);
    }

    public void focusLost(FocusEvent e) {
        if (statusLine != null)
            statusLine.setText("");
    }
}
