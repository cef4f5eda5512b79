package com.ibm.beans.tools.assembly;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.Serializable;

/**
 * What the visual layout keeps of one bean: where it is placed (x, y, w, h; w and h are -1 until
 * it is), whether it is on the layout (viewed) and shown there (visible), and its z-order (0 is
 * on top, -1 not yet ordered). The wrapper that shows it in the view is not kept.
 */
public class VisualLayoutFaba implements Serializable {

    private static final long serialVersionUID = 2000L;

    public int x, y, w = -1, h = -1;

    private BeanReference beanReference;
    private String name;
    private boolean viewed;
    private boolean visible = true;
    private int zOrder = -1;
    private transient VisualLayoutViewWrap wrap;
    private transient Applet applet;

    public VisualLayoutFaba(BeanReference beanReference) {
        this.beanReference = beanReference;
        if (beanReference != null) {
            name = beanReference.getName();
        }
    }

    public Object getBean() {
        return beanReference.getBean();
    }

    public BeanReference getBeanReference() {
        return beanReference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // A window cannot be placed in a container, so it is not laid out.
    public boolean isComponent() {
        return getBean() instanceof Component && !(getBean() instanceof Window);
    }

    public boolean isApplet() {
        return getBean() instanceof Applet;
    }

    // The applet as it was started in the view, or null when it is still to be started there.
    public void setApplet(Applet applet) {
        this.applet = applet;
    }

    Applet getApplet() {
        return applet;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Rectangle getBounds() {
        return new Rectangle(x, y, w, h);
    }

    public void setBounds(Rectangle r) {
        x = r.x;
        y = r.y;
        w = r.width;
        h = r.height;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public VisualLayoutViewWrap getWrap() {
        return wrap;
    }

    void setWrap(VisualLayoutViewWrap wrap) {
        this.wrap = wrap;
    }

    // Forgets the wrapper of the view that showed the bean.
    public void reset() {
        wrap = null;
    }
}
