/*
 * Mutable settings record with three auto listen and close flags, a debug flag and an open
 * counter. The no-argument constructor goes through the mask constructor with every bit set. A
 * default instance therefore has autoListenOnStart and autoCloseOnInactivity true, the other flags
 * false and the count zero.
 */
package net.priletro.assistant.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class WearSettings {
    private boolean autoCloseOnInactivity;
    private boolean autoListenOnResume;
    private boolean autoListenOnStart;
    private boolean debugMode;
    private int openCount;

    public WearSettings() {
        this(false, false, false, false, 0, 31, null);
    }

    public WearSettings(boolean autoListenOnResume, boolean autoListenOnStart, boolean autoCloseOnInactivity, boolean debugMode, int openCount) {
        this.autoListenOnResume = autoListenOnResume;
        this.autoListenOnStart = autoListenOnStart;
        this.autoCloseOnInactivity = autoCloseOnInactivity;
        this.debugMode = debugMode;
        this.openCount = openCount;
    }

    /**
     * Each set bit of mask replaces the matching argument with its default, in parameter order: 1
     * sets resume to false, 2 sets start to true, 4 sets close to true, 8 sets debug to false and
     * 16 sets count to 0. Example: mask 6 keeps the given resume, debug and count but forces start
     * and close to true. The marker is ignored.
     */
    public WearSettings(boolean autoListenOnResume, boolean autoListenOnStart, boolean autoCloseOnInactivity, boolean debugMode, int openCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : autoListenOnResume, (mask & 2) != 0 ? true : autoListenOnStart, (mask & 4) != 0 ? true : autoCloseOnInactivity, (mask & 8) != 0 ? false : debugMode, (mask & 16) != 0 ? 0 : openCount);
    }

    public final boolean getAutoCloseOnInactivity() {
        return this.autoCloseOnInactivity;
    }

    public final boolean getAutoListenOnResume() {
        return this.autoListenOnResume;
    }

    public final boolean getAutoListenOnStart() {
        return this.autoListenOnStart;
    }

    public final boolean getDebugMode() {
        return this.debugMode;
    }

    public final int getOpenCount() {
        return this.openCount;
    }

    public final void setAutoCloseOnInactivity(boolean autoCloseOnInactivity) {
        this.autoCloseOnInactivity = autoCloseOnInactivity;
    }

    public final void setAutoListenOnResume(boolean autoListenOnResume) {
        this.autoListenOnResume = autoListenOnResume;
    }

    public final void setAutoListenOnStart(boolean autoListenOnStart) {
        this.autoListenOnStart = autoListenOnStart;
    }

    public final void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public final void setOpenCount(int openCount) {
        this.openCount = openCount;
    }
}
