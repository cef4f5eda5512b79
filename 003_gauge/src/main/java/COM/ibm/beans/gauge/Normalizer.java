package COM.ibm.beans.gauge;

/**
 * Maps a value in a range onto another range, linearly. The output range may run backwards (a
 * larger start than end), as screen rows do. An empty input range maps everything to the start.
 */
class Normalizer {

    static double normalize(long min, long max, long value, double outStart, double outEnd) {
        if (max == min)
            return outStart;
        return outStart + (value - min) * (outEnd - outStart) / (double) (max - min);
    }

    /**
     * Rounded to the nearest whole number.
     */
    static int normalizeBalanced(long min, long max, long value, long outStart, long outEnd) {
        return (int) Math.round(normalize(min, max, value, outStart, outEnd));
    }

    /**
     * Rounded, and held within the output range.
     */
    static int normalizeBalanced2(long min, long max, long value, long outStart, long outEnd) {
        int result = normalizeBalanced(min, max, value, outStart, outEnd);
        return (int) Math.max(Math.min(outStart, outEnd), Math.min(Math.max(outStart, outEnd), result));
    }

    /**
     * Rounded down.
     */
    static int normalizeDown(long min, long max, long value, long outStart, long outEnd) {
        return (int) Math.floor(normalize(min, max, value, outStart, outEnd) + 1e-9);
    }

    /**
     * Rounded up.
     */
    static long normalizeUp(long min, long max, long value, long outStart, long outEnd) {
        return (long) Math.ceil(normalize(min, max, value, outStart, outEnd) - 1e-9);
    }
}
