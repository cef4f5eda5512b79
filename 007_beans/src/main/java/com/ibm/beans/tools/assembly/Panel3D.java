package com.ibm.beans.tools.assembly;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with a sunken 3D border of the given width.
 */
public class Panel3D extends Panel {

    protected int border;

    public Panel3D() {
        this(1);
    }

    public Panel3D(int border) {
        this.border = border;
    }

    public Insets getInsets() {
        return new Insets(border + 2, border + 2, border + 2, border + 2);
    }

    public void paint(Graphics g) {
        int w = getSize().width - 1, h = getSize().height - 1;
        for (int i = 0; i < border; i++) {
            g.setColor(Color.gray);
            g.drawLine(i, i, w - i, i);
            g.drawLine(i, i, i, h - i);
            g.setColor(Color.white);
            g.drawLine(w - i, i, w - i, h - i);
            g.drawLine(i, h - i, w - i, h - i);
        }
        super.paint(g);
    }
}
