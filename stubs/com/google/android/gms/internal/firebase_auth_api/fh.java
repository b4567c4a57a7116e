// Stand-in for Tink's OutputPrefixType as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public enum fh {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    public String zza() {
        return name();
    }
}
