package app.sybenia;

/**
 * Zero-argument action with no effect. It holds no state, so the single shared instance is reused.
 */
public final class NoOpAction extends ob.l_2 implements nb.a {
    public static final NoOpAction shared = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return cb.y_2.a;
    }
}
