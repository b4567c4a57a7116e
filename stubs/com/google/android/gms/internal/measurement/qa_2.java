// Stand-in for a measurement internal flag holder (not served) under the name the copied classes
// use: its flags read as off.
package com.google.android.gms.internal.measurement;

public final class qa_2 {
    public static final qa_2 b = new qa_2();

    public Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public Boolean zzl() {
            return Boolean.FALSE;
        }

        public Boolean q() {
            return Boolean.FALSE;
        }
    }
}
