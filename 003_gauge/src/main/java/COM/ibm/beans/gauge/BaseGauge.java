package COM.ibm.beans.gauge;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The base of the gauges: a bean with bound value, minimum and maximum properties that draws
 * itself. A gauge does not jump to a new value: its synchronization decides the values it shows
 * on the way there, and an animator thread paints each step as it is taken, waiting the delay
 * the synchronization asks for between steps. A synchronization with a reading interval also
 * has a step painted every interval while the value holds. The subclasses draw through the
 * nine-argument paint, told the values shown before the step.
 */
public abstract class BaseGauge extends Canvas implements GaugeSynchronization, Serializable {

    /** The delay between steps when the synchronization leaves it to the gauge. */
    private static final long AUTOMATIC_DELAY = 40;

    private long value;
    private long minimum;
    private long maximum;
    private PropertyChangeSupport support;
    private GaugeSynchronization synchronization;
    private Dimension preferredSize;

    /** The values shown now; the animator moves them towards value, minimum and maximum. */
    transient long shownValue;
    transient long shownMinimum;
    transient long shownMaximum;

    private transient MediaTracker tracker;
    private transient Background background;
    private transient Object lock;
    private transient boolean changed;
    private transient Thread animator;

    public BaseGauge() {
        this(0, 0, 100, null);
    }

    /**
     * A null synchronization shows each value at once.
     */
    public BaseGauge(long value, long minimum, long maximum, GaugeSynchronization synchronization) {
        support = new PropertyChangeSupport(this);
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = Math.max(minimum, Math.min(maximum, value));
        this.synchronization = synchronization != null ? synchronization : new ImmediateSynchronization();
        prepareAnimation();
    }

    protected PropertyChangeSupport getSupport() {
        return support;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (support != null)
            support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (support != null)
            support.removePropertyChangeListener(l);
    }

    public long getValue() {
        return value;
    }

    /**
     * A value outside the range is held at the nearer bound.
     */
    public void setValue(long newValue) {
        newValue = Math.max(minimum, Math.min(maximum, newValue));
        long old = value;
        value = newValue;
        support.firePropertyChange("value", new Long(old), new Long(newValue));
        wake();
    }

    public long getMinimum() {
        return minimum;
    }

    public void setMinimum(long newMinimum) {
        long old = minimum;
        minimum = newMinimum;
        support.firePropertyChange("minimum", new Long(old), new Long(newMinimum));
        if (value < minimum)
            setValue(minimum);
        wake();
    }

    public long getMaximum() {
        return maximum;
    }

    public void setMaximum(long newMaximum) {
        long old = maximum;
        maximum = newMaximum;
        support.firePropertyChange("maximum", new Long(old), new Long(newMaximum));
        if (value > maximum)
            setValue(maximum);
        wake();
    }

    /**
     * Shows the value at once, skipping the steps on the way.
     */
    public void synchronize() {
        resetSynchronization();
        shownValue = value;
        shownMinimum = minimum;
        shownMaximum = maximum;
        repaint();
    }

    /**
     * A null synchronization shows each value at once.
     */
    public void setDefaultGaugeSynchronization(GaugeSynchronization s) {
        synchronization = s != null ? s : new ImmediateSynchronization();
        wake();
    }

    public long nextValue(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
        return synchronization.nextValue(value, minimum, maximum, now, nowMinimum, nowMaximum);
    }

    public boolean isSynchronized(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
        return synchronization.isSynchronized(value, minimum, maximum, now, nowMinimum, nowMaximum);
    }

    public long nextValueDelay(boolean flag) {
        return synchronization.nextValueDelay(flag);
    }

    public void resetSynchronization() {
        synchronization.resetSynchronization();
    }

    public void setPreferredSize(int width, int height) {
        preferredSize = new Dimension(width, height);
    }

    public Dimension getPreferredSize() {
        return preferredSize != null ? new Dimension(preferredSize) : getMinimumSize();
    }

    public Background background() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
        repaint();
    }

    /**
     * Has the image loaded with the others, and the gauge repainted when it has; null is left
     * out.
     */
    public void addImage(Image image) {
        if (image == null)
            return;
        if (tracker == null)
            tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        prepareImage(image, this);
    }

    public void waitForImages() {
        if (tracker == null)
            return;
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
            // go on with what has loaded
        }
    }

    /**
     * True when every image has loaded, or failed to.
     */
    public boolean areImagesReady() {
        return tracker == null || tracker.checkAll(true);
    }

    /**
     * Draws the gauge. An incremental paint adds one step to what is drawn, from the old values
     * to the new; a full one draws it all.
     */
    public abstract void paint(Graphics g, Dimension size, long value, long minimum, long maximum,
                               boolean incremental, long oldValue, long oldMinimum, long oldMaximum);

    public void paint(Graphics g) {
        paint(g, getSize(), shownValue, shownMinimum, shownMaximum, false, shownValue, shownMinimum, shownMaximum);
    }

    public void update(Graphics g) {
        paint(g);
    }

    private void wake() {
        if (lock == null)
            return;
        synchronized (lock) {
            changed = true;
            lock.notifyAll();
        }
    }

    private void prepareAnimation() {
        shownValue = value;
        shownMinimum = minimum;
        shownMaximum = maximum;
        lock = new Object();
    }

    public void addNotify() {
        super.addNotify();
        if (animator == null) {
            animator = new Thread("gauge animator") {
                public void run() {
                    animate();
                }
            };
            animator.setDaemon(true);
            animator.start();
        }
    }

    public void removeNotify() {
        if (animator != null) {
            animator.interrupt();
            animator = null;
        }
        super.removeNotify();
    }

    private long readingInterval() {
        return synchronization instanceof ImmediateSynchronization
            ? ((ImmediateSynchronization) synchronization).readingInterval() : -1;
    }

    /**
     * Steps the shown values towards the given ones, painting each step.
     */
    private void animate() {
        long lastDirection = 0;
        while (animator == Thread.currentThread()) {
            try {
                if (isSynchronized(value, minimum, maximum, shownValue, shownMinimum, shownMaximum)) {
                    long reading = readingInterval();
                    synchronized (lock) {
                        if (!changed)
                            lock.wait(reading > 0 ? reading : 0);
                        changed = false;
                    }
                    if (reading > 0 && isSynchronized(value, minimum, maximum, shownValue, shownMinimum, shownMaximum))
                        paintStep(shownValue, shownMinimum, shownMaximum);
                    continue;
                }
                long next = nextValue(value, minimum, maximum, shownValue, shownMinimum, shownMaximum);
                long direction = next > shownValue ? 1 : next < shownValue ? -1 : 0;
                boolean flag = next == value || (direction != 0 && lastDirection != 0 && direction != lastDirection);
                if (direction != 0)
                    lastDirection = direction;
                long oldValue = shownValue, oldMinimum = shownMinimum, oldMaximum = shownMaximum;
                shownValue = next;
                shownMinimum = minimum;
                shownMaximum = maximum;
                paintStep(oldValue, oldMinimum, oldMaximum);
                long delay = nextValueDelay(flag);
                if (delay != 0)
                    Thread.sleep(delay < 0 ? AUTOMATIC_DELAY : delay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void paintStep(long oldValue, long oldMinimum, long oldMaximum) {
        Dimension size = getSize();
        Graphics g = isShowing() && size.width > 0 && size.height > 0 ? getGraphics() : null;
        if (g == null)
            return;
        try {
            paint(g, size, shownValue, shownMinimum, shownMaximum, true, oldValue, oldMinimum, oldMaximum);
        } finally {
            g.dispose();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        prepareAnimation();
    }
}
