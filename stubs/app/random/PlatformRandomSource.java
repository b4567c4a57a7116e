// Stand-in for kotlin-stdlib's internal PlatformThreadLocalRandom (no public counterpart) as the
// copied RandomSource picks it on API 34 and later: the current thread's ThreadLocalRandom.
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformRandomSource extends AbstractRandom {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
