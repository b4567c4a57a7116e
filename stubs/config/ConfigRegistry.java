// Stand-in for the measurement internal flag registry (not served) under the name the copied
// classes use.
package config;

import java.util.ArrayList;
import java.util.List;

public final class ConfigRegistry {
    public static final List<Object> entries = new ArrayList<>();
}
