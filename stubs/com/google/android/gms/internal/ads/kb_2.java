// Stand-in for a Crashlytics internal under the name the copied bridge uses (no public counterpart):
// the analytics event logger with the Crashlytics origin ("clx"); it logs the events it is given.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class kb_2 {
    private final AnalyticsConnector analyticsConnector;
    private final int originKind;

    public kb_2(AnalyticsConnector analyticsConnector, int originKind) {
        this.analyticsConnector = analyticsConnector;
        this.originKind = originKind;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Logging event " + name + " to Firebase Analytics with params " + params);
    }
}
