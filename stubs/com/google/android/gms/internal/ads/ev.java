// Stand-in for a Mobile Ads internal remote listener (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class ev {
    public void b(String details) throws RemoteException {
    }
}
