// Stand-in for Guava's Supplier as R8 named it inside measurement (not served).
package com.google.android.gms.internal.measurement;

public interface w5_2 {
    Object zza();
}
