// Stand-in for an unidentified obfuscated ConstraintLayout-side holder (no public counterpart
// found) whose nested listener interface the copied MotionHelper implements.
package y;

public final class d_2 {
    private d_2() {}

    public interface c_2 {
        void a();

        void b();
    }
}
