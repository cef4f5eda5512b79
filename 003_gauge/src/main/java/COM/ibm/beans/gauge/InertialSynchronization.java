package COM.ibm.beans.gauge;

import java.io.Serializable;

public class InertialSynchronization extends ImmediateSynchronization implements Serializable {
    public static String copyright() {
	return "\n\n(c) Copyright Example Widgets Inc. 1997 (1996).\n\n";
    }

    public synchronized void resetSynchronization() {
	super.resetSynchronization();
	position = -1;
    }

    /**
     * -1 marks "not started", so the next nextValue call reseeds position from the current value
     * with zero velocity. resetSynchronization and a successful isSynchronized both clear it.
     */
    private double position = -1; // Parameter is normalized to 0.0 to 1.0;
				  // a negative value means not yet started

    private double velocity;
    private double naturalperiod;
    private static final int quanta = 12; // Number of simulation steps taken
					  // for a single value step.

    private double damping;

    /**
     * Create a new InertialSynchronization with a default natural period of 20
     * time steps and a damping of 1.
     */
    public InertialSynchronization() {
	this(20.0, 1.0);
    }

    /**
     * Create a new InertialSynchronization with a transition consuming the
     * given natural period and damping.
     * 
     * @param period
     *            the number of time steps required, when not damped, to return
     *            from one extreme to another
     * @param damping
     *            a damping factor such that when <1, the value will
     *            underdamped, overshooting its final position and then coming
     *            back; when =1, critically damped, meaning that it stops at its
     *            destination quickly but without overshooting; and when >1, it
     *            becomes overdamped and gets to the target position slower than
     *            with critical damping.
     */
    public InertialSynchronization(double period, double damping) {
	naturalperiod = period;
	this.damping = damping;
    }

    public InertialSynchronization(double period, double damping, long minimum, long maximum) {
	super(minimum, maximum);
	naturalperiod = period;
	this.damping = damping;
    }

    public double naturalPeriod() {
	return naturalperiod;
    }

    public synchronized void setNaturalPeriod(double period) {
	naturalperiod = period;
    }

    public synchronized double damping() {
	return damping;
    }

    public synchronized void setDamping(double damping) {
	this.damping = damping;
    }

    public synchronized boolean isSynchronized(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
	// Counts as stopped below a tenth of one value step per quantum. A range of 100 gives
	// 0.1/1200, about 8.3e-5. A zero range divides by zero into infinity, so any finite velocity
	// passes.
	double minVelocity = .1 / ((maximum - minimum) * quanta);
	boolean isSynchronized = false;
	isSynchronized = velocity < minVelocity && velocity > -minVelocity && super.isSynchronized(value, minimum, maximum, now, nowMinimum, nowMaximum);
	if (isSynchronized)
	    position = -1;
	return isSynchronized;
    }

    public synchronized long nextValue(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
	if (position < 0) {
	    position = Normalizer.normalize(nowMinimum, nowMaximum, now, 0.0, 1.0);
	    velocity = 0.0;
	}

	double finalPosition = Normalizer.normalize(minimum, maximum, value, 0.0, 1.0);
	int count;
	// Each value step runs 12 smaller simulation steps to keep the integration stable.
	for (count = 0; count < quanta; count++)
	    nextValue(finalPosition);

	return valueFor(position, minimum, maximum);
    }

    private static long valueFor(double position, long minimum, long maximum) {
	// Rounds to the nearest whole value in the range.
	return Math.round(minimum + position * (maximum - minimum));
    }

    /*
     * Advances the simulated spring by one quantum towards the given target
     * position, reflecting the position at the ends of the 0.0 to 1.0 range.
     */
    private synchronized void nextValue(double position) {
	// Exactly at the target no force is applied, but any leftover velocity still moves the
	// position.
	if (position != this.position) {
	    // The period is expressed in quanta, because each value step holds 12 of them.
	    double period = naturalperiod * quanta;
	    double delta = this.position - position;
	    double omega = 2 * Math.PI / period;
	    // If the damping is such that the time constant for damping exceeds
	    // the natural period, the following equation can produce too large
	    // damping. Therefore, the damping is constrained to a subsidiary
	    // value derived from the natural period.
	    double m_damping = Math.min(damping, (period - .1) / (4 * Math.PI));
	    double acc;
	    // Spring force is proportional to the distance from the target.
	    acc = -1 * omega * omega * delta; // Spring acceleration
	    // Drag opposes the velocity this step would reach, not just the current velocity.
	    double drag = -2 * m_damping * omega * (velocity + acc);
	    acc += drag;
	    velocity += acc;
	}
	this.position += velocity;

	// Reflects off 1 and reverses the velocity, keeping the position within 0..1.
	if (this.position > 1) {
	    this.position = 2 - this.position;
	    velocity = -velocity;
	}

	if (this.position < 0) {
	    this.position = -this.position;
	    // A bounce large enough to pass 1 as well is clamped to 1 instead of reflected again.
	    if (this.position > 1) {
		this.position = 1; // Force position to terminate
	    } else
		velocity = -velocity;
	}
    }
}
