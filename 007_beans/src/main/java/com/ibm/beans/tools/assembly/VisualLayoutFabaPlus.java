package com.ibm.beans.tools.assembly;

import java.awt.Color;
import java.awt.Panel;

/**
 * What the visual layout keeps of its canvas, the new bean itself: its size and background.
 */
public class VisualLayoutFabaPlus extends VisualLayoutFaba {

    private static final long serialVersionUID = 2000L;

    private transient Panel canvas;
    private Color background = Color.white;

    public VisualLayoutFabaPlus(Panel canvas) {
        super(null);
        this.canvas = canvas;
    }

    public Object getBean() {
        return canvas;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }
}
