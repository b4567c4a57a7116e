// Stand-in for Tink's HmacParameters as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class gd_2 {
    public final int keySize;
    public final int tagSize;
    public final ed_2 hashType;
    public final fd_2 variant;

    public gd_2(int keySize, int tagSize, ed_2 hashType, fd_2 variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.hashType = hashType;
        this.variant = variant;
    }
}
