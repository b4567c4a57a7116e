package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.priletro.assistant.App

/**
 * The app's error reporting: a thin front over Crashlytics (non-fatal reports, log lines, keys,
 * user id) and Analytics (collection switch).
 */
class ErrorReporter private constructor() {

    companion object {
        @JvmField
        val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }

    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    fun recordException(e: Throwable) = crashlytics.recordException(e)

    fun report(e: Throwable) = recordException(e)

    fun report(message: String) = log(message)

    fun log(message: String) = crashlytics.log(message)

    /** An error without an exception: logged and reported as a non-fatal. */
    fun logError(message: String) {
        crashlytics.log(message)
        crashlytics.recordException(Exception(message))
    }

    fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun setUserId(userId: String?) = crashlytics.setUserId(userId ?: "")

    fun setAnalyticsEnabled(enabled: Boolean) {
        FirebaseAnalytics.getInstance(App.AppHelper.getAppContext()).setAnalyticsCollectionEnabled(enabled)
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
    }
}
