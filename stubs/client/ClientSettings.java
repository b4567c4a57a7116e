// Stand-in for Mobile Ads' internal client settings (not served) under the name the copied classes
// use: flag values by key.
package client;

import java.util.HashMap;
import java.util.Map;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final Map<Object, Object> flags = new HashMap<>();
}
