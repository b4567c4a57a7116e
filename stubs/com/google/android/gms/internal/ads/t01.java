// Stand-in for a Mobile Ads internal ad configuration (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public class t01 {
    public static final class Info {
        public int c;
    }

    public Info c = new Info();
}
