// Stand-in for a firebase-auth internal key-pair holder (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.firebase_auth_api;

public interface ta_2 {
    ji zza_3();

    ji zzb();
}
