package COM.ibm.beans.gauge;

import java.io.Serializable;

/**
 * This special Synchronization class increments or decrements image indicators
 * one at a time without any animation. This paced synchronization can be used
 * with any Gauge that uses an array of Images as an indicator.
 */
class ImageIndicatorSynchronization extends ImmediateSynchronization implements Serializable {
    /**
     * Create an ImageIndicatorSynchronization with the specified number of
     * images and pacing interval.
     * 
     * @param numberofblocks
     *            number of images of the Counter that must be traversed
     * @param aninterval
     *            delay between two steps in the same direction
     */
    public ImageIndicatorSynchronization(int numberofblocks, long aninterval) {
	super();
	this.numberofblocks = numberofblocks;
	this.interval = aninterval;
    }

    @Override
    public long nextValueDelay(boolean isopposite) {
	// A reversal of direction takes effect at once. Only successive steps in the same direction
	// are paced by interval.
	if (isopposite) {
	    return 0;
	} else {
	    return interval;
	}
    }

    /**
     * Takes a requested value and, figuring out the image that corresponds to
     * that value, advances the current value by one image towards it. When the
     * next image is the requested one, the requested value is returned.
     * 
     * @param value
     *            the caller's requested value
     * @param minimum
     *            the caller's minimum
     * @param maximum
     *            the caller's maximum
     * @param now
     *            the caller's current value
     * @param nowMinimum
     *            the caller's current minimum
     * @param nowMaximum
     *            the caller's current maximum
     * @return the next value to use
     */
    @Override
    public long nextValue(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
	int valueimage;
	int nowimage;
	valueimage = Normalizer.normalizeDown(minimum, maximum, value, 0, numberofblocks);
	nowimage = Normalizer.normalizeDown(nowMinimum, nowMaximum, now, 0, numberofblocks);

	// Moves exactly one image toward the image of the requested value.
	nowimage += valueimage > nowimage ? 1 : valueimage < nowimage ? -1 : 0;
	// If the step reaches the target image, the exact requested value is returned rather than that
	// image's boundary value, so the final value is not rounded.
	if (valueimage == nowimage) {
	    return value;
	} else
	    return Normalizer.normalizeUp(0, numberofblocks, nowimage, minimum, maximum);
    }

    private int numberofblocks;

    private long interval;
}
