/*
 * Adapts one object, held as delegate, to three callback roles: a deferred analytics handler, a
 * task continuation and a rewarded-ad listener. Each callback casts delegate to the type its role
 * needs, so an instance only works for the callback matching what it was built with, and a
 * mismatch throws ClassCastException. handle wires analytics events into a shared sink once the
 * connector arrives, onUserEarnedReward grants credits and reloads an ad, and then forwards a
 * task's outcome into a completion source.
 */
package app.analytics

import android.util.Log
import app.data.GlobalVariable
import app.monetization.AdManager
import com.google.android.gms.internal.ads.kb_2
import com.google.android.gms.internal.firebase_auth_api.za_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import androidx.appcompat.app.AppCompatActivity
import i9.CoroutineBuilders
import java.util.concurrent.TimeUnit

class AnalyticsBridge(
    val delegate: Any
) : Deferred.DeferredHandler<AnalyticsConnector>, Continuation<Any?, Any?>, OnUserEarnedRewardListener {

    override fun handle(provider: Provider<AnalyticsConnector>) {
        val connectorRef = delegate as DeferredAnalyticsProxy
        CoroutineBuilders.info("AnalyticsConnector now available.")
        val analytics = provider.get()
        val fbAnalytics = kb_2(analytics, 17)
        val analyticsConnectorListener = CrashAnalyticsListener()
        // Registration is tried under the "clx" origin first and only under "crash" if that
        // returns null; a non-null result from either means the listener is attached.
        var registered = analytics.registerAnalyticsConnectorListener("clx", analyticsConnectorListener)
        if (registered == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            registered = analytics.registerAnalyticsConnectorListener("crash", analyticsConnectorListener)
            if (registered != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (registered != null) {
            CoroutineBuilders.info("Registered Firebase Analytics listener.")
            val eventSink = za_2()
            val throttler = g7.c_2(fbAnalytics, TimeUnit.MILLISECONDS)
            // Listeners queued on the proxy are replayed into the new sink, and the sink and flush
            // policy are set on both listener and proxy, all under the proxy's lock, so code
            // synchronizing on the same proxy sees this step as one unit.
            synchronized(connectorRef) {
                for (pending in connectorRef.pendingListeners) {
                    eventSink.d(pending)
                }
                analyticsConnectorListener.eventSink = eventSink
                analyticsConnectorListener.flushPolicy = throttler
                connectorRef.eventSink = eventSink
                connectorRef.flushPolicy = throttler
            }
        } else {
            CoroutineBuilders.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        val context = delegate as AppCompatActivity
        // Both config and user must already be loaded; if either is null, the !! throws
        // NullPointerException before any credits are added.
        val credits = GlobalVariable.config!!.rewardedAdCredits
        GlobalVariable.user!!.increaseCreditsLeft(credits, true)
        Log.d("AdMob", "$credits Credits earned")
        // The next ad is requested only after the credits are granted.
        AdManager.loadAd(context)
    }

    override fun then(task: Task<Any?>): Any? {
        val registration = delegate as TaskCompletionSource<Any?>
        // A task that failed with a null exception, such as a cancelled one, leaves the completion
        // source unset; the try-variants ignore a source that is already complete instead of
        // throwing.
        if (task.isSuccessful) {
            registration.trySetResult(task.result)
        } else if (task.exception != null) {
            registration.trySetException(task.exception!!)
        }
        return null
    }
}
