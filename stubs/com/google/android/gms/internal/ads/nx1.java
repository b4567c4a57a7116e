// Stand-in for Tink's proto parameters serialization as R8 named it inside Mobile Ads (not
// served): type URL, value, output prefix type and id.
package com.google.android.gms.internal.ads;

public class nx1 extends px1 {
    public String a;
    public h02.Bytes c;
    public int e;
    public Integer w;
}
