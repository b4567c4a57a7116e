// Stand-in for a measurement internal flag supplier interface (not served) under the name the
// copied classes use.
package u4;

public interface m1_2 {
    Object zza_4();
}
