// Stand-in for a firebase-auth internal call callback (not served) under the name the copied
// classes use: zza with a failure message, zzb with the result.
package com.google.android.gms.internal.firebase_auth_api;

public interface v_2 {
    void zza(String message);

    void zzb(Object result);
}
