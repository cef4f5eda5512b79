package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with a sunken 3D border of the given width.
 */
public class Panel3D extends Panel {

    protected int border;
    protected int gap;
    protected Insets insets;

    public Panel3D() {
        this(1);
    }

    public Panel3D(int border) {
        this.border = border;
    }

    // A border and a gap inside it.
    public Panel3D(int border, int gap) {
        this(border);
        this.gap = gap;
    }

    // The component fills the panel, inside a border.
    public Panel3D(Component component, int border) {
        this(border);
        setLayout(new BorderLayout());
        add(component, BorderLayout.CENTER);
    }

    // Insets of their own, in place of the border and gap.
    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public Insets getInsets() {
        if (insets != null) {
            return (Insets) insets.clone();
        }
        return new Insets(border + gap, border + gap, border + gap, border + gap);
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
