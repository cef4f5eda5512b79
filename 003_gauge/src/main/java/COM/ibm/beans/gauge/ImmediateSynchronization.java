package COM.ibm.beans.gauge;

import java.io.Serializable;

/**
 * Shows a new value at once. It may also ask for readings: a gauge made with a reading interval
 * draws a step every interval even when its value does not change, as a recorder does.
 */
public class ImmediateSynchronization implements GaugeSynchronization, Serializable {

    private long minimumDelay;
    private long maximumDelay;

    /**
     * No readings; the gauge chooses the delay.
     */
    public ImmediateSynchronization() {
        this(-1, -1);
    }

    /**
     * @param minimumDelay  the least time between two steps, in milliseconds
     * @param maximumDelay  the most time between two readings, in milliseconds
     */
    public ImmediateSynchronization(long minimumDelay, long maximumDelay) {
        this.minimumDelay = minimumDelay;
        this.maximumDelay = maximumDelay;
    }

    public long nextValue(long value, long minimum, long maximum,
                          long now, long nowMinimum, long nowMaximum) {
        return value;
    }

    public boolean isSynchronized(long value, long minimum, long maximum,
                                  long now, long nowMinimum, long nowMaximum) {
        return value == now && minimum == nowMinimum && maximum == nowMaximum;
    }

    public long nextValueDelay(boolean flag) {
        return minimumDelay;
    }

    public void resetSynchronization() {
    }

    /**
     * The time between readings, or a value below 1 for none.
     */
    long readingInterval() {
        return maximumDelay;
    }
}
