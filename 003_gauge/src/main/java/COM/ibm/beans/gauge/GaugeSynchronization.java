package COM.ibm.beans.gauge;

/**
 * Decides how a gauge moves from the value it shows ("now") to the value it is given: the next
 * value to show, whether it has arrived, and how long to wait between steps.
 */
public interface GaugeSynchronization {

    /**
     * The next value to show, on the way from now to value.
     */
    public long nextValue(long value, long minimum, long maximum,
                          long now, long nowMinimum, long nowMaximum);

    /**
     * Whether the shown value, minimum and maximum have arrived where they should be.
     */
    public boolean isSynchronized(long value, long minimum, long maximum,
                                  long now, long nowMinimum, long nowMaximum);

    /**
     * The wait in milliseconds before the next step; -1 lets the gauge choose. The flag tells
     * that the step was the last one, or turned back.
     */
    public long nextValueDelay(boolean flag);

    /**
     * Forgets any motion under way.
     */
    public void resetSynchronization();
}
