// Stand-in for gRPC's CallOptions (not served) under the name the copied stub-type holder uses:
// only its option key type.
package i9;

public final class c_2 {
    private c_2() {}

    public static final class b_2<T> {
        public final String name;

        public b_2(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
