package com.ibm.beans.tools.assembly;

import com.ibm.beans.tools.BeanLauncher;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Point;

/**
 * The canvas of the visual layout view: the beans on it, each in its wrapper, the topmost first.
 */
public class VisualLayoutViewBox extends Panel {

    private VisualLayoutView frame;
    private boolean placing;
    private Point placeAt;

    public VisualLayoutViewBox() {
        setLayout(null);
    }

    public void setFrame(VisualLayoutView frame) {
        this.frame = frame;
    }

    VisualLayoutView getFrame() {
        return frame;
    }

    /**
     * Puts the bean on top, in a wrapper of its preferred size but no larger than width by
     * height, at the upper left; an applet is started when the view runs applets.
     */
    public void insertFaba(VisualLayoutFaba faba, int width, int height, boolean executeNow) {
        Component bean = (Component) faba.getBean();
        VisualLayoutViewWrap wrap = new VisualLayoutViewWrap(bean);
        wrap.setClientInfo(faba);
        wrap.setName(faba.getName());
        faba.setWrap(wrap);
        faba.setViewed(true);
        add(wrap, 0);
        Dimension d = bean.getPreferredSize();
        int b = 2 * VisualLayoutViewWrap.getBorder();
        wrap.setBounds(0, 0, Math.min(d.width, width) + b, Math.min(d.height, height) + b);
        if (faba.isApplet() && frame.getEnableApplets()) {
            startAppletFaba(faba, executeNow);
        }
    }

    /**
     * Puts the bean where the box is next pressed; the caller waits till then.
     */
    public void addFaba(VisualLayoutFaba faba) {
        synchronized (this) {
            placing = true;
            while (placing) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        insertFaba(faba, getSize().width, getSize().height, true);
        faba.getWrap().setLocation(placeAt);
        frame.setCurrentFocus(faba.getWrap(), true);
    }

    public boolean mouseDown(Event e, int x, int y) {
        synchronized (this) {
            if (placing) {
                placeAt = new Point(x, y);
                placing = false;
                notifyAll();
            }
        }
        return false;
    }

    public void removeFaba(VisualLayoutFaba faba) {
        VisualLayoutViewWrap wrap = faba.getWrap();
        if (wrap != null) {
            remove(wrap);
        }
        if (faba.isApplet()) {
            stopAppletFaba(faba);
        }
        faba.setViewed(false);
        faba.reset();
    }

    public void placeOnTop(VisualLayoutViewWrap wrap) {
        if (wrap.getParent() == this) {
            setComponentZOrder(wrap, 0);
        }
    }

    /**
     * An applet gets its stub and is initialised the first time, then started and shown.
     */
    public void startAppletFaba(VisualLayoutFaba faba, boolean executeNow) {
        Applet applet = (Applet) faba.getBean();
        if (faba.getApplet() == null) {
            BeanLauncher.assignAppletStub(applet, applet.getClass());
            applet.init();
            faba.setApplet(applet);
        }
        applet.start();
        applet.setVisible(faba.isVisible());
    }

    public void stopAppletFaba(VisualLayoutFaba faba) {
        if (faba.getApplet() != null) {
            faba.getApplet().stop();
            faba.getApplet().setVisible(false);
        }
    }
}
