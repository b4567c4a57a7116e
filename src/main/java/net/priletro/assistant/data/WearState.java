/*
 * Serializable snapshot that pairs a WearSettings with a flag for whether it came from the phone
 * and the time it was created. The timestamp is taken at construction and changes only through its
 * setter.
 */
package net.priletro.assistant.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WearState implements Serializable {
    private boolean fromPhone;
    private WearSettings settings;
    private Date timeStamp;

    public WearState(WearSettings wearSettings, boolean fromPhone) {
        Intrinsics.checkNotNullParameter(wearSettings, "settings");
        this.settings = wearSettings;
        this.fromPhone = fromPhone;
        this.timeStamp = new Date();
    }

    public WearState(WearSettings wearSettings, boolean fromPhone, int mask, DefaultConstructorMarker marker) {
        // Only mask bit 2 is read, and it defaults fromPhone to false. The settings argument has
        // no default and must be non-null.
        this(wearSettings, (mask & 2) != 0 ? false : fromPhone);
    }

    public final boolean getFromPhone() {
        return this.fromPhone;
    }

    public final WearSettings getSettings() {
        return this.settings;
    }

    public final Date getTimeStamp() {
        return this.timeStamp;
    }

    public final void setFromPhone(boolean fromPhone) {
        this.fromPhone = fromPhone;
    }

    public final void setSettings(WearSettings wearSettings) {
        // The settings and timestamp setters reject null, which matches the non-null contract of
        // the constructor.
        Intrinsics.checkNotNullParameter(wearSettings, "<set-?>");
        this.settings = wearSettings;
    }

    public final void setTimeStamp(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.timeStamp = date;
    }
}
