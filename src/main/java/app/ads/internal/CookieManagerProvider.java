/*
 * Returns the process's WebView CookieManager. It returns null when running as root or system uid,
 * or when getInstance throws; such a failure is logged and also sent to the app-wide exception
 * reporter.
 */
package app.ads.internal;

import android.os.Process;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.x20;

import app.ads.internal.AppGlobals;

public class CookieManagerProvider
        extends AdapterSnapGeneric
{
    public CookieManagerProvider()
    {
        super(0);
    }

    public final CookieManager getCookieManager()
    {
        // The uid variable is reused as a flag: 1 means a privileged uid, 0 means any other uid,
        // which may fetch the manager.
        int privilegedUid = Process.myUid();
        // Root (0) and system (1000) uids get no CookieManager.
        if (privilegedUid == 0) privilegedUid = 1;
        else if (privilegedUid == Process.SYSTEM_UID) privilegedUid = 1;
        else privilegedUid = 0;
        if (privilegedUid == 0) {
            try {
                return CookieManager.getInstance();
            } catch (Throwable e) {
                x20.e("Failed to obtain CookieManager.", e);
                AppGlobals.instance.exceptionReporter.report("ApiLevelUtil.getCookieManager", e);
            }
        }
        return null;
    }
}
