/*
 * Defines a random source whose range methods are built on three primitives (nextBits, nextInt,
 * nextLong) that subclasses supply. A static initialiser picks one shared backend, IMPL, from the
 * Android SDK level, and DEFAULT forwards every call to it, so callers never choose a backend
 * themselves. DEFAULT is created before IMPL is assigned, which works because it reads IMPL only
 * when a method is called. Bounded draws use bit masking for power-of-two spans and rejection
 * sampling otherwise.
 */
package app.random;

import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultRandomSource DEFAULT = new DefaultRandomSource();
    public static final AbstractRandom IMPL;

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract long nextLong();

    // Picks the platform implementation depending on the SDK version
    static {
        // A null SDK version or 34 and above selects PlatformRandomSource; older versions use
        // ThreadLocalRandomSource.
        Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
        IMPL = (sdkVersion == null || sdkVersion.intValue() >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new PlatformRandomSource() : new ThreadLocalRandomSource();
    }

    /**
     * Returns a value in [from, until) and throws IllegalArgumentException when until is not
     * greater than from.
     */
    public int nextIntInRange(int from, int until) {
        if (!(until > from)) {
            String message = p6.b_2.k(from, until);
            throw new IllegalArgumentException(message);
        }
        int difference = until - from;
        // The subtraction overflows to a negative value when the span exceeds Integer.MAX_VALUE;
        // MIN_VALUE is the one overflowed span still handled here, as the power of two 2^31 (e.g.
        // from -2^31, until 0).
        if (difference > 0 || difference == Integer.MIN_VALUE) {
            // Power-of-two span: e.g. from 10, until 18 gives difference 8 and 28 leading zeros,
            // so nextBits(3) yields 0..7 and the result is 10..17.
            if ((difference & (-difference)) == difference) {
                return from + nextBits(31 - Integer.numberOfLeadingZeros(difference));
            }
            int bits;
            int value;
            do {
                bits = nextInt() >>> 1;
                value = bits % difference;
            } while ((bits - value) + (difference - 1) < 0);
            return from + value;
        }
        // Span wider than Integer.MAX_VALUE: full ints are drawn until one lands in [from, until),
        // and each try succeeds with probability above one half.
        while (true) {
            int nextInt = nextInt();
            if (from <= nextInt && nextInt < until) {
                return nextInt;
            }
        }
    }

    public long nextLongUntil(long until) {
        return nextLongBounded(until);
    }

    /**
     * Returns a value in [0, until) and throws IllegalArgumentException unless until is positive.
     */
    public long nextLongBounded(long until) {
        long bits;
        long value;
        int lowBits;
        if (!(0 < until)) {
            String message = p6.b_2.k(0L, until);
            throw new IllegalArgumentException(message);
        }
        long difference = until;
        if (difference > 0) {
            // Power-of-two bound: its single set bit lies either in the low or in the high 32
            // bits.
            if (((-difference) & difference) == difference) {
                int lowPart = (int) difference;
                int highPart = (int) (difference >>> 32);
                // Bit in the low word: e.g. until 16 gives nextBits(4), a value 0..15, widened by
                // the mask without sign extension.
                if (lowPart != 0) {
                    lowBits = nextBits(31 - Integer.numberOfLeadingZeros(lowPart));
                    value = 4294967295L & lowBits;
                } else if (highPart != 1) {
                    value = ((long) nextBits(31 - Integer.numberOfLeadingZeros(highPart)) << 32) + (4294967295L & nextInt());
                } else {
                    lowBits = nextInt();
                    value = 4294967295L & lowBits;
                }
            } else {
                // Other bounds use rejection sampling on 63-bit values, with the same block test
                // as nextIntInRange.
                while (true) {
                    long bits2 = nextLong() >>> 1;
                    value = bits2 % difference;
                    if (((bits2 - value) + (difference - 1)) >= 0) {
                        break;
                    }
                }
            }
            return value;
        }
        while (true) {
            bits = nextLong();
            if (0 <= bits && bits < until) {
                return bits;
            }
        }
    }

    /**
     * Serializable facade that forwards every method, the bounded draws included, to IMPL, so the
     * overrides of IMPL's class are the ones used.
     */
    public static final class DefaultRandomSource extends RandomSource implements Serializable {
        @Override
        public final int nextBits(int bitCount) {
            return RandomSource.IMPL.nextBits(bitCount);
        }

        @Override
        public final int nextInt() {
            return RandomSource.IMPL.nextInt();
        }

        @Override
        public final int nextIntInRange(int from, int until) {
            return RandomSource.IMPL.nextIntInRange(from, until);
        }

        @Override
        public final long nextLong() {
            return RandomSource.IMPL.nextLong();
        }

        @Override
        public final long nextLongUntil(long until) {
            return RandomSource.IMPL.nextLongUntil(until);
        }

        @Override
        public final long nextLongBounded(long until) {
            return RandomSource.IMPL.nextLongBounded(until);
        }

        public final int nextIntBounded(int until) {
            return RandomSource.IMPL.nextIntBounded(until);
        }
    }
}
