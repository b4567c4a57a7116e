// Stand-in for Mobile Ads' internal remote ad manager (not served) under the name the copied
// classes use.
package client;

import android.os.RemoteException;

public class AdManagerProxy {
    public void pause() throws RemoteException {
    }
}
