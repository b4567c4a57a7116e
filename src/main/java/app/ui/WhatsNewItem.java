/*
 * Immutable row data for WhatsNewAdapter: three strings that must be non-null when constructed,
 * plus an enabled flag that drives the row's close button and title clickability.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewItem {
    public final String key;
    public final String version;
    public final String text;
    public final boolean enabled;

    public WhatsNewItem(String key, String version, String text, boolean enabled) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(text, "text");
        this.key = key;
        this.version = version;
        this.text = text;
        this.enabled = enabled;
    }

}
