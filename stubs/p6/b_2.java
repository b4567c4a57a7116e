// Stand-in for an R8 merge (no public counterpart) that holds kotlin.random's bound-error message
// under this Firebase-internal name, as the copied random classes use it.
package p6;

public final class b_2 {
    private b_2() {}

    public static String k(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }
}
