package com.ibm.beans.tools;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.AppletInitializer;
import java.beans.Beans;
import java.beans.beancontext.BeanContext;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Starts a bean on its own: java com.ibm.beans.tools.BeanLauncher className. The bean comes
 * from className.ser when there is one, else from the class, and a component shows in a frame;
 * closing the frame ends the program. Any other bean is made with no window. An applet gets a
 * stub and a context before init and is started; any other bean that has a public start()
 * method, as generated beans do, has it called.
 */
public class BeanLauncher {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java com.ibm.beans.tools.BeanLauncher className");
            System.exit(1);
        }
        Object bean = Beans.instantiate(BeanLauncher.class.getClassLoader(), args[0], null,
                                        new Initializer());
        Window window = null;
        if (bean instanceof Window) {
            window = (Window) bean;
        } else if (bean instanceof Component) {
            Frame frame = new Frame(args[0]);
            frame.add((Component) bean, BorderLayout.CENTER);
            window = frame;
        }
        if (window != null) {
            window.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            window.pack();
            window.setVisible(true);
        }
        if (!(bean instanceof Applet)) {
            try {
                bean.getClass().getMethod("start", new Class[0]).invoke(bean, new Object[0]);
            } catch (NoSuchMethodException e) {
                // nothing to start
            }
        }
    }

    /**
     * Gives an applet a stub whose code base is where its class was loaded from, and whose
     * document base is the folder of the class file.
     */
    public static void assignAppletStub(Applet target, Class targetClass) {
        String name = targetClass.getName().replace('.', '/') + ".class";
        ClassLoader loader = targetClass.getClassLoader();
        URL url = loader == null ? ClassLoader.getSystemResource(name) : loader.getResource(name);
        URL codeBase = null;
        URL docBase = null;
        if (url != null && url.toExternalForm().endsWith(name)) {
            String s = url.toExternalForm();
            try {
                codeBase = new URL(s.substring(0, s.length() - name.length()));
                docBase = new URL(s.substring(0, s.lastIndexOf('/') + 1));
            } catch (java.net.MalformedURLException e) {
                codeBase = docBase = null;
            }
        }
        target.setStub(new Stub(new Context(target), codeBase, docBase));
    }

    /**
     * Has Beans.instantiate hand the applet its stub before init, and start it after.
     */
    static class Initializer implements AppletInitializer {
        public void initialize(Applet newAppletBean, BeanContext bCtxt) {
            assignAppletStub(newAppletBean, newAppletBean.getClass());
        }

        public void activate(Applet newApplet) {
            newApplet.start();
        }
    }

    /**
     * Supplies no parameters and ignores resize requests.
     */
    static class Stub implements AppletStub {
        AppletContext context;
        URL codeBase;
        URL docBase;

        Stub(AppletContext context, URL codeBase, URL docBase) {
            this.context = context;
            this.codeBase = codeBase;
            this.docBase = docBase;
        }

        public boolean isActive() {
            return true;
        }

        public URL getDocumentBase() {
            return docBase;
        }

        public URL getCodeBase() {
            return codeBase;
        }

        public String getParameter(String name) {
            return null;
        }

        public AppletContext getAppletContext() {
            return context;
        }

        public void appletResize(int width, int height) {
        }
    }

    /**
     * The context of one applet on its own: it loads images and clips, and has no documents.
     */
    static class Context implements AppletContext {
        Applet target;
        Hashtable streams = new Hashtable();

        Context(Applet target) {
            this.target = target;
        }

        public Image getImage(URL url) {
            return Toolkit.getDefaultToolkit().getImage(url);
        }

        /**
         * Null when there is no URL to load.
         */
        public AudioClip getAudioClip(URL url) {
            return url == null ? null : Applet.newAudioClip(url);
        }

        public Applet getApplet(String name) {
            return null;
        }

        public Enumeration getApplets() {
            Vector v = new Vector();
            v.addElement(target);
            return v.elements();
        }

        public void showDocument(URL url) {
        }

        public void showDocument(URL url, String target) {
        }

        public void showStatus(String status) {
        }

        public void setStream(String key, InputStream stream) {
            if (stream == null)
                streams.remove(key);
            else
                streams.put(key, stream);
        }

        public InputStream getStream(String key) {
            return (InputStream) streams.get(key);
        }

        public Iterator getStreamKeys() {
            return streams.keySet().iterator();
        }
    }
}
