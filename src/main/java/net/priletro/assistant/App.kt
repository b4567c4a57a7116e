/*
 * Sets up process-wide state when the application process starts, and exposes it through a
 * companion object and the AppHelper singleton. onCreate records the installed version and builds
 * the billing holder. It then launches IO coroutines that load the user profile, read the bot
 * image bundle from assets and create a notification channel, and finally registers a lifecycle
 * callback and configures Crashlytics and Analytics collection. Settings are loaded lazily from
 * settings.json by getSettings and written back by saveSettings, both under settingsLock. Every
 * companion alias forwards to AppHelper, which depends on instance being set in init.
 */
package net.priletro.assistant

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import app.data.GlobalVariable
import app.monetization.StoreRepository
import crypto.XChaCha20Poly1305Parser
import net.priletro.assistant.billing.BillingDataSource
import speech.SpeechRecognition
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class App() : Application() {
    /**
     * Starts true and then follows the most recent resume or pause of any activity in the process.
     */
    var isPaused = true

    init {
        // Set in the constructor so AppHelper.getAppContext works from onCreate onward; before
        // this runs, getAppContext fails on the null check.
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {
        @JvmField
        var instance: App? = null
        /**
         * Volatile because postToMainDelayed creates it lazily and it may be read from other
         * threads.
         */
        @Volatile
        var mainHandler: Handler? = null

        /**
         * The single monitor shared by getSettings and saveSettings, so a save never interleaves
         * with the first load.
         */
        val settingsLock = Any()

        @JvmField
        var startupFlag : Boolean? = null
        @JvmField
        var isDebug = false
        var installedVersionName : String? = null

        /** The shared settings (AppHelper.getSettings) under the name some callers use. */
        val settings: Settings
            @JvmName("settingsValue") get() = AppHelper.getSettings()

        var buildNumber : Int? = null
        val logTag = "App"

        // The installed version under the names the other callers use (one value each)
        var versionName: String?
            get() = installedVersionName
            set(v) { installedVersionName = v }
        var versionCode: Int?
            get() = buildNumber
            set(v) { buildNumber = v }

        // The helper and its members in the forms callers use; each only forwards to AppHelper.
        @JvmField
        val helper = AppHelper
        @JvmField
        val appHelper = AppHelper
        val appContext: Context
            @JvmName("appContextValue") get() = AppHelper.getAppContext()
        @JvmStatic
        fun getAppContext(): Context = AppHelper.getAppContext()
        @JvmStatic
        fun getSettings(): Settings = AppHelper.getSettings()
        fun settings(): Settings = AppHelper.getSettings()
        @JvmStatic
        fun saveSettings() = AppHelper.saveSettings()

        /**
         * Dates in settings.json are written and parsed in this millisecond pattern, so changing
         * it stops older saved dates from parsing.
         */
        private val gson : Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create()

        @JvmField
        var isFirebaseTestLab : Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        // Initialized explicitly before the Firebase calls below and those inside the launched
        // coroutines.
        FirebaseApp.initializeApp(this)
        // The installed version, read by SetupStep and the support screen
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        versionName = packageInfo.versionName
        versionCode = packageInfo.versionCode
        // Built before the profile load below, which reads it
        this.billingHolder = BillingHolder()

        // Only a user whose email is verified, or an anonymous user, gets a profile loaded; with
        // no signed-in user nothing is loaded.
        CoroutineScope(Dispatchers.IO).launch {
            val user = FirebaseAuth.getInstance().currentUser
            if(user != null && (user.isEmailVerified || user.isAnonymous)) {
                GlobalVariable.loadProfile()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            Log.d("i", "loadBotImageBundleFromAssets")
            // The asset is copied in 1 KB chunks until read returns -1, so the whole bundle is in
            // memory before decoding starts.
            val inputStream: InputStream = AppHelper.getAppContext().assets.open("botImagesBundle.fb")

            val outputStream = ByteArrayOutputStream()

            val buffer = ByteArray(1024)

            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            outputStream.close()

            val byteArray: ByteArray = outputStream.toByteArray()

            Log.d("i", "Bundle loading started")
            // botImages holds a Deferred. Decoding runs in its own coroutine, so the channel setup
            // below does not wait for it, and readers must await the result.
            GlobalVariable.botImages = CoroutineScope(Dispatchers.IO).async {
                GlobalVariable.loadBotImageBundle(
                    byteArray
                )
            }

            val name = "AiCogni Control Panel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("234324", name, importance)

            // Sound and vibration are switched off, so notifications posted to this channel are
            // silent.
            channel.setSound(null, null)
            channel.enableVibration(false)

            val notificationManager = AppHelper.getAppContext().getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Registered here, before any activity starts, so isPaused sees the first resume.
        this@App.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                isPaused = false
            }

            override fun onActivityPaused(activity: Activity) {
                isPaused = true
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}

        })

        // True only when the global setting reads exactly "true"; a missing setting comes back
        // null and gives false.
        isFirebaseTestLab = "true" == android.provider.Settings.Global.getString(contentResolver, "firebase.test.lab")

        val crashlytics =  FirebaseCrashlytics.getInstance()
        // Crash and analytics collection are both off under the test lab and on otherwise.
        crashlytics.setCrashlyticsCollectionEnabled(!isFirebaseTestLab)

        crashlytics.setCustomKey("buildType", "release")
        crashlytics.setCustomKey("locale", Locale.getDefault().toString())

        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.setAnalyticsCollectionEnabled(!isFirebaseTestLab)

    }
    /**
     * Assigned in onCreate; reading it, or appContainer, earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingHolder: BillingHolder
    // The billing holder under the name some callers use
    val appContainer: BillingHolder
        get() = billingHolder

    override fun onTerminate() {
        super.onTerminate()
        // Shuts both executors and clears the shared instance under the instance's own lock; any
        // exception, including one from getInstance, is swallowed.
        try {
            val recognition = SpeechRecognition.getInstance()
            synchronized(recognition) {
                recognition.workerExecutor.shutdown()
                recognition.callbackExecutor.shutdown()
                SpeechRecognition.instance = null
            }
        } catch (_: java.lang.Exception) {}
    }

        /**
         * Builds the store repository from the shared billing data source and a parser bound to
         * this application; onCreate makes one holder.
         */
        inner class BillingHolder() {
        val billing : StoreRepository

        init {
            val b = XChaCha20Poly1305Parser(this@App)
            // Shared data source, created once under the companion's lock
            var source = BillingDataSource.instance
            // Double-checked creation: the unlocked read skips the lock once the source exists,
            // and the re-read inside the lock stops two threads from each creating one.
            if (source == null) {
                synchronized(BillingDataSource) {
                    source = BillingDataSource.instance
                    if (source == null) {
                        source = BillingDataSource(this@App, StoreRepository.allSkus, StoreRepository.subscriptionSkus, StoreRepository.creditSkus)
                        BillingDataSource.instance = source
                    }
                }
            }
            billing = StoreRepository(
                source!!,
                b
            )
        }
    }

    /**
     * Helpers behind the companion's aliases, covering the context, settings, speech state and
     * delayed posts to the main thread.
     */
    object AppHelper {
        // The loaded settings (null until the first getSettings)
        private var settings: Settings? = null

        @JvmStatic
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }

        @JvmStatic
        fun isSpeechInitialized() : Boolean {
            try{
                // False when getInstance throws IllegalStateException or returns null.
                return SpeechRecognition.getInstance() != null
            }
            catch(_: IllegalStateException) {
                return false
            }
        }

        @JvmStatic
        fun getSettings(): Settings {
            synchronized(settingsLock) {
                // Loaded only on the first call; later calls return the same object, so edits made
                // to it are what saveSettings writes.
                if(settings == null) {
                    settings = loadSettings()
                }
                return settings!!
            }
        }

        @JvmStatic
        fun loadSettings(): Settings {
            // With no file, fresh defaults with anonymousDisabled false are returned; nothing is
            // written until saveSettings.
            return if(!getAppContext().getFileStreamPath("settings.json").exists()) {
                Settings().apply {
                    anonymousDisabled = false
                }
            }
            else {
                // Gson returns null for empty content, which is reported to Crashlytics and
                // replaced by defaults; malformed JSON throws instead.
                val loadedSettings: Settings? = gson.fromJson(getAppContext()
                    .getFileStreamPath("settings.json").readText(), Settings::class.java)
                loadedSettings?.apply {
                    // Runs on each successful load, before the settings are handed out.
                    releaseExampleBotBeforeLoadIfSelected()
                } ?: run {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Settings is null, might be corrupted or issue with sideloading?"))
                    FirebaseCrashlytics.getInstance().log("Settings is null, might be corrupted or issue with sideloading?")
                    Settings()
                }
            }
        }

        @JvmStatic
        fun saveSettings() {
            synchronized(settingsLock) {
                val settingsFile = File(getAppContext().getFileStreamPath("settings.json").toURI())
                // Replaces the whole file with the current in-memory settings.
                settingsFile.writeText(gson.toJson(settings))
            }
        }

        @JvmStatic
        fun postToMainDelayed(runnable: Runnable) {
            // The handler is made from the main looper on first use and reused afterwards.
            if(mainHandler == null) {
                mainHandler = Handler(getAppContext().mainLooper)
            }

            // Every runnable is delayed by the same fixed 1500 ms.
            mainHandler!!
                .postDelayed(runnable, 1500)
        }
    }
}
