package net.priletro.assistant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.RecognitionService
import app.data.GlobalVariable
import com.google.firebase.auth.FirebaseAuth
import com.squareup.picasso.PicassoProvider
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import net.priletro.assistant.model.Config
import net.priletro.assistant.model.User
import net.priletro.assistant.screens.LoginSimpleDark
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Date
import java.util.function.BooleanSupplier

/**
 * Puts the hosts that the app talks to (network, accounts, documents, chat server) in a known state,
 * and starts the app from its launcher as a user does. The app's singletons outlive a test under
 * Robolectric, so [reset] clears them before each test, and after it: the next test's App.onCreate
 * must not find this test's user signed in and load that profile in the background.
 */
object TestSupport {

    @JvmStatic
    fun reset() {
        // Android creates the image loader's provider at start; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        GlobalVariable.user = null
        GlobalVariable.config = null
        GlobalVariable.profileLoaded = false
        GlobalVariable.isPremium = false
        GlobalVariable.tokens = 0
        GlobalVariable.messages.clear()
        val field = App.AppHelper::class.java.getDeclaredField("settings")
        field.isAccessible = true
        field.set(App.AppHelper, null)
    }

    /** A phone with a working internet connection. */
    @JvmStatic
    fun online() {
        val connectivity = context().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Installs a speech recognition service, as on a phone with one. */
    @JvmStatic
    fun installRecognizer() {
        val info = ResolveInfo()
        info.serviceInfo = ServiceInfo()
        info.serviceInfo.packageName = "com.google.android.googlequicksearchbox"
        info.serviceInfo.name = "Recognizer"
        shadowOf(context().packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), info)
    }

    /** The config document that the app reads at sign-in; [apiHost] points the chat client. */
    @JvmStatic
    @JvmOverloads
    fun config(apiHost: String?, freeCredits: Int = 1000): Config {
        val config = Config().apply {
            this.apiHost = apiHost
            ak_Ey02 = "test-key"
            this.freeCredits = freeCredits
            createdOn = Date()
        }
        runBlocking { FirebaseFirestore.getInstance().collection(Config.C_CONFIGS).document("test").set(config).await() }
        return config
    }

    /** Signs up with e-mail and creates the user document, as the app's sign-up does; not yet verified. */
    @JvmStatic
    fun signUp(email: String, password: String): FirebaseUser = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).await().user!!
        User.createUser(user)
        user
    }

    /** Signs up with e-mail, creates the user document and completes the verification mail. */
    @JvmStatic
    fun signUpVerified(email: String, password: String): FirebaseUser {
        val auth = FirebaseAuth.getInstance()
        val user = signUp(email, password)
        runBlocking {
            user.sendEmailVerification().await()
            auth.applyActionCode(auth.sentMails.last().code).await()
            user.reload().await()
        }
        return user
    }

    /** Starts the launcher activity from the manifest, as Android does. */
    @JvmStatic
    fun launch(): Activity {
        val launch = context().packageManager.getLaunchIntentForPackage(context().packageName)!!
        val activity = Robolectric.buildActivity(LoginSimpleDark::class.java, launch).setup().get()
        idle()
        return activity
    }

    /** Starts the activity that [from] started last (for example MainActivity after sign-in). */
    @JvmStatic
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper until it is idle, letting background work post back. */
    @JvmStatic
    fun idle() {
        repeat(20) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Idles until [done] holds, for at most 100 rounds; whether it holds. */
    @JvmStatic
    fun waitFor(done: BooleanSupplier): Boolean {
        for (i in 0 until 100) {
            if (done.asBoolean) return true
            idle()
        }
        return done.asBoolean
    }

    @JvmStatic
    fun context(): Context = RuntimeEnvironment.getApplication()
}
