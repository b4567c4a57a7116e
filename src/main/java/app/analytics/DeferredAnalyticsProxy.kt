package app.analytics

import com.google.android.gms.internal.firebase_auth_api.za_2

/**
 * Crashlytics' deferred analytics proxy: breadcrumb handlers queued until the analytics connector
 * is available, and the event sink and flush policy set once it is.
 */
class DeferredAnalyticsProxy {
    val pendingListeners = ArrayList<h7.a>()
    var eventSink: za_2? = null
    var flushPolicy: g7.c_2? = null
}
