// Stand-in for the Firebase measurement connector (com.google.firebase:firebase-measurement-connector),
// public API: AnalyticsConnector (the listener registration the Crashlytics bridge uses).
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }

    interface AnalyticsConnectorHandle {
        void unregister();
    }

    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);
}
