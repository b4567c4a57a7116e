// Stand-in for a firebase-auth internal token response (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.firebase_auth_api;

public class h0_2 {
    public String a;
    public String b;
    public Boolean c;
    public long d;
    public String e;
    public String w;
}
