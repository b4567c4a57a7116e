// Stand-in for Tink's proto key serialization as R8 named it inside firebase-auth (not served):
// type URL, value, output prefix type and id.
package com.google.android.gms.internal.firebase_auth_api;

public class hc_2 extends jc_2 {
    public String a;
    public li c;
    public fh e;
    public Integer w;
}
