package com.ibm.beans.tools.assembly;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Holds one component of the visual layout inside a border. The border shows the focus, and is
 * where the component is taken: dragged by its lower right corner it is resized, elsewhere it is
 * moved. A press that is not its own goes on to the view, which gives the wrapper the focus.
 */
public class VisualLayoutViewWrap extends Panel {

    private static final int BORDER = 4;
    private static String appletLabel = "";
    private static boolean showInvisible = true;

    private Component child;
    private Object clientInfo;
    private boolean active;
    private Point pressed;
    private boolean resizing;

    public VisualLayoutViewWrap(Component child) {
        this.child = child;
        setLayout(null);
        add(child);
    }

    public Component getChild() {
        return child;
    }

    public Object getBean() {
        return child;
    }

    // The child's bounds in the coordinates of the wrapper's parent.
    public Rectangle getChildBounds() {
        return getChildBoundsFromBounds(getBounds());
    }

    public Object getClientInfo() {
        return clientInfo;
    }

    void setClientInfo(Object clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void activate() {
        active = true;
        repaint();
    }

    public void deactivate() {
        active = false;
        repaint();
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        child.setBounds(BORDER, BORDER, Math.max(0, width - 2 * BORDER), Math.max(0, height - 2 * BORDER));
    }

    public Dimension getPreferredSize() {
        Dimension d = child.getPreferredSize();
        return new Dimension(d.width + 2 * BORDER, d.height + 2 * BORDER);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        if (active) {
            g.setColor(Color.blue);
            for (int i = 0; i < BORDER; i++) {
                g.drawRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i);
            }
        } else if (!child.isVisible() && showInvisible) {
            g.setColor(Color.gray);
            g.drawRect(0, 0, d.width - 1, d.height - 1);
        }
        if (child instanceof Applet && !child.isVisible()) {
            g.setColor(Color.black);
            g.drawString(appletLabel + " " + getName(), BORDER + 2, d.height / 2);
        }
        super.paint(g);
    }

    public boolean mouseDown(Event e, int x, int y) {
        pressed = new Point(x, y);
        resizing = x >= getSize().width - 2 * BORDER && y >= getSize().height - 2 * BORDER;
        return false;
    }

    public boolean mouseDrag(Event e, int x, int y) {
        if (pressed == null || !(getParent() instanceof VisualLayoutViewBox)) {
            return false;
        }
        if (resizing) {
            setSize(Math.max(2 * BORDER + 1, getSize().width + x - pressed.x),
                    Math.max(2 * BORDER + 1, getSize().height + y - pressed.y));
            pressed = new Point(x, y);
        } else {
            setLocation(getLocation().x + x - pressed.x, getLocation().y + y - pressed.y);
        }
        VisualLayoutView view = ((VisualLayoutViewBox) getParent()).getFrame();
        view.showCoords(this);
        view.enableSaveMenu(true);
        return true;
    }

    public boolean mouseUp(Event e, int x, int y) {
        pressed = null;
        return false;
    }

    // The wrapper that holds the component, or the component itself when it is one.
    public static VisualLayoutViewWrap findWrapper(Component c) {
        for (; c != null; c = c.getParent()) {
            if (c instanceof VisualLayoutViewWrap) {
                return (VisualLayoutViewWrap) c;
            }
        }
        return null;
    }

    public static int getBorder() {
        return BORDER;
    }

    public static Rectangle getBoundsFromChildBounds(Rectangle r) {
        return new Rectangle(r.x - BORDER, r.y - BORDER, r.width + 2 * BORDER, r.height + 2 * BORDER);
    }

    public static Rectangle getChildBoundsFromBounds(Rectangle r) {
        return new Rectangle(r.x + BORDER, r.y + BORDER, r.width - 2 * BORDER, r.height - 2 * BORDER);
    }

    // What stands in an applet's place while it does not run.
    public static void setAppletLabel(String label) {
        appletLabel = label;
    }

    // Whether the place of a hidden component is outlined.
    public static void showInvisibleBeans(boolean show) {
        showInvisible = show;
    }
}
