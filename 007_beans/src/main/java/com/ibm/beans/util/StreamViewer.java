package com.ibm.beans.util;

import java.awt.Component;
import java.awt.TextArea;
import java.awt.Window;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A text area that shows what is written to it: lines added by hand, a stream drained by a
 * StreamThread, or, when it uses the system streams, all that System.out and System.err print.
 */
public class StreamViewer {

    protected TextArea text;

    public StreamViewer(String title, boolean usesSystemStreams) {
        text = new TextArea("", 10, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
        text.setName(title);
        text.setEditable(false);
        if (usesSystemStreams) {
            PrintStream viewer = new PrintStream(new ViewerStream(), true);
            System.setOut(viewer);
            System.setErr(viewer);
        }
    }

    public Component getComponent() {
        return text;
    }

    /**
     * Appends the text; with popup, the window that shows the viewer comes to the front.
     */
    public void add(String s, boolean popup) {
        text.append(s);
        if (popup) {
            Component c = text;
            while (c != null && !(c instanceof Window))
                c = c.getParent();
            if (c != null)
                ((Window) c).toFront();
        }
    }

    /**
     * Hands each write on to add, without a popup.
     */
    class ViewerStream extends OutputStream {
        public void write(int b) {
            add(String.valueOf((char) b), false);
        }

        public void write(byte[] buf, int off, int len) {
            add(new String(buf, off, len), false);
        }
    }
}
