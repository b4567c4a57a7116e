// Stand-in for a Crashlytics internal under the name the copied bridge uses (no public counterpart):
// the blocking analytics event logger; here it passes each event straight to its logger.
package g7;

import android.os.Bundle;

import com.google.android.gms.internal.ads.kb_2;

import java.util.concurrent.TimeUnit;

public class c_2 {
    private final kb_2 logger;
    private final TimeUnit timeUnit;

    public c_2(kb_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    public void logEvent(String name, Bundle params) {
        logger.logEvent(name, params);
    }
}
