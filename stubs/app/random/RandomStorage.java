// Stand-in for kotlin-stdlib's internal thread-local Random holder of its fallback random (no
// public counterpart) under the name the copied class uses.
package app.random;

import java.util.Random;

public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
