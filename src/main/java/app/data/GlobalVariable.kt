package app.data

import android.app.Activity
import android.speech.tts.Voice
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import app.analytics.ErrorReporter
import app.monetization.StoreRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.priletro.assistant.App
import net.priletro.assistant.model.Bot
import net.priletro.assistant.model.BotImage
import net.priletro.assistant.model.Config
import net.priletro.assistant.model.MessageDetails
import net.priletro.assistant.model.RenewalPeriod
import net.priletro.assistant.model.User
import net.priletro.assistant.model.Version
import java.time.LocalDateTime

object GlobalVariable {

    @JvmField
    var config: Config? = null
    @JvmField
    var user: User? = null
    @JvmField
    var version: Version? = null
    // The one token counter: the request estimate plus the completion tokens
    @JvmField
    var tokens: Int = 0
    @JvmField
    var profileLoaded = false
    var lastUpdate: LocalDateTime? = null
    val TAG = GlobalVariable::class.java.simpleName
    val lock = Any()

    @JvmField
    var pendingItems: ArrayList<Any?> = ArrayList()
    val purchases: ArrayList<String> = ArrayList()
    @JvmField
    var isPremium = false
    lateinit var botImages: Deferred<List<BotImage>>
    @JvmField
    @JvmSuppressWildcards
    var voices: List<Voice>? = null
    // The chat history shown by the chat list
    @JvmField
    val messages: ArrayList<MessageDetails> = ArrayList()

    // Other names callers use for the members here; each only forwards (one value each)
    fun checkInternetConnection(activity: Activity): Boolean = AppGlobals.AppUtils.checkInternetConnection(activity)

    fun isBotImagesInitialized(): Boolean = ::botImages.isInitialized

    fun getAllBotImages(): List<BotImage> {
        // getCompleted() may only be called once the deferred is done, so an empty list is
        // returned until then, also before botImages is assigned.
        return if (isBotImagesInitialized() && botImages.isCompleted) botImages.getCompleted()
        else {
            Log.d(TAG, "getAllBotImages: botImages is not completed")
            ArrayList()
        }
    }

    /**
     * Decodes the bot-image bundle: a JSON list of BotImage records whose filePath names a
     * picture in the assets.
     */
    suspend fun loadBotImageBundle(bytes: ByteArray): List<BotImage> {
        val json = String(bytes, Charsets.UTF_8)
        return JsonUtils.gson.fromJson(json, Array<BotImage>::class.java)?.toList() ?: ArrayList()
    }

    // The profile load with UI callbacks: LoadProfileJob (45 s timeout) on the main dispatcher
    fun launchWithCallbacks(
        lifecycleScope: LifecycleCoroutineScope,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
        onFinally: () -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadProfileJob(onSuccess, onFail, onFinally).run()
        }

    }

    // After each reply: the user's activity stamp, at most hourly (credits are deducted by
    // MainActivity's deductCosts)
    suspend fun refreshUsage() {
        refreshLastPurchase()
    }

    // Runs at most once per hour while a user is loaded
    suspend fun refreshLastPurchase() {
        if (user == null) return

        val last = lastUpdate
        if (last != null && last.isAfter(LocalDateTime.now().minusMinutes(60L))) return

        // The time is stamped before the scan, so a failed scan also waits the full hour. For
        // example, if the last update was 10:30, calls before 11:30 return early.
        lastUpdate = LocalDateTime.now()
        val currentUser = user!!

        var lastSubscription: String? = null
        var lastPurchase: String? = null

        try {
            // The first purchase matching a subscription SKU is the subscription, the first other one the purchase
            for (purchase in purchases) {
                if (lastSubscription == null && StoreRepository.subscriptionSkus.any { s -> purchase.contains(s) }) {
                    lastSubscription = purchase
                } else if (lastPurchase == null) {
                    lastPurchase = purchase
                }
            }
        } catch (e: Exception) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(App.getAppContext())
            firebaseAnalytics.logEvent("error_getting_last_purchase", null)
            ErrorReporter.getInstance().logError("Error getting last purchase/subscription, user: ${currentUser.uid}")
        }

        // This still runs after a failure, using whatever was found so far, possibly both null.
        currentUser.setLastActivity(lastSubscription, lastPurchase)
    }

    suspend fun loadProfile(): User? {

        // The lock covers only this check, not the suspending loads below, so two callers can both
        // load. The cached user is returned only when both the flag and the user are set.
        synchronized(lock) { if (profileLoaded && GlobalVariable.user != null) return GlobalVariable.user }

        var profile: User? = null
        // This requires a signed-in Firebase user; otherwise it throws, and launchWithCallbacks
        // routes that to onFail.
        val uid = Firebase.auth.currentUser!!.uid

        try {
            profile = User.getUser(uid)
        } catch (e: FirebaseFirestoreException) {
            ErrorReporter.getInstance().logError(e.message ?: "FirebaseFirestoreException")
        }

        if (profile == null) {
            ErrorReporter.getInstance().logError("Error loading user profile")
            // profileLoaded stays false here, so the next call tries the load again.
            return null
        }

        if (profile.flags?.contains("no_analytics") == true) {
            ErrorReporter.getInstance().setAnalyticsEnabled(false)
        }
        if (profile.flags?.contains("debug") == true) {
            App.isDebug = true
        }
        if (profile.uid.isNotEmpty()) ErrorReporter.getInstance().setCustomKey("uid", profile.uid)

        val latestConfig = Config.fetchLatest()

        updateUserFeatures(profile, false)

        // The user, premium state and config are published together, so the fast path never sees
        // profileLoaded without them.
        synchronized(lock) {
            user = profile
            isPremium = profile.checkIsPremium()
            config = latestConfig
            profileLoaded = true
        }

        updateProfile()

        return profile

    }

    suspend fun updateProfile() {
        user?.apply {
            if (checkIsFirstLogin()) {
                setInitialLimit()
            }

            val botSelected = App.getSettings().botSelected
            // Example bots are never written to the profile.
            if (botSelected != null && !botSelected.isExample) {
                updateBot(App.getSettings().botSelected!!, false)
            }
        }
    }

    suspend fun updateUserFeatures(user: User, full: Boolean) {
        val repository = App.instance!!.appContainer.billing
        val premium = repository.getSkuState("premium").first()

        var type = RenewalPeriod.None
        // If both monthly and yearly are owned, Monthly wins.
        if (repository.getSkuState("sub_basic_monthly").first()) {
            type = RenewalPeriod.Monthly
        } else if (repository.getSkuState("sub_basic_yearly").first()) {
            type = RenewalPeriod.Yearly
        }
        user.setUserType(premium, type, full)
    }

}
