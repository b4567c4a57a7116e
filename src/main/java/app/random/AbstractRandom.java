/*
 * Adapts a java.util.Random supplied by a subclass to RandomSource, forwarding every draw to
 * whatever getRandom() returns.
 */
package app.random;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one int; the sign mask forces 0 for bitCount 0, where >>>
        // 32 would shift by nothing.
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    public final int nextIntBounded(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
