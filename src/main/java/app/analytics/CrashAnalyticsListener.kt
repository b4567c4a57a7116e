package app.analytics

import android.os.Bundle
import com.google.android.gms.internal.firebase_auth_api.za_2
import com.google.firebase.analytics.connector.AnalyticsConnector

/**
 * The analytics listener Crashlytics registers: Crashlytics-origin events go to the flush policy,
 * the others become breadcrumbs through the event sink.
 */
class CrashAnalyticsListener : AnalyticsConnector.AnalyticsConnectorListener {
    var eventSink: za_2? = null
    var flushPolicy: g7.c_2? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        val name = extras?.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        if (params.getString("_o") == "clx") flushPolicy?.logEvent(name, params) else eventSink?.onEvent(name)
    }
}
