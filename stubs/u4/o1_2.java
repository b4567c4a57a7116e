// Stand-in for the measurement internal flag registry (not served) under the name the copied
// classes use.
package u4;

import java.util.ArrayList;
import java.util.List;

public final class o1_2 {
    public static final List<Object> a_4 = new ArrayList<>();
}
