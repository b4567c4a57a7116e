/*
 * Picks the first screen to show on launch and on each new intent. Without a connection it builds
 * a no-internet layout with a retry button, plus a battery-optimization step when the app is not
 * exempt, and listens for broadcasts that reload the screen. With a connection, a signed-in guest
 * or verified-email user is forwarded to MainActivity with any deep link, and otherwise the login
 * layout is shown. onCreate and onNewIntent both go through loadLoginScreen, which calls
 * routeAfterLogin only when online. The navigatingToMain flag tells onStop whether to send
 * ON_PHONE_APP_STOP, and binding lets onResume refresh the offline step.
 */
package net.priletro.assistant.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import app.ui2.LocaleActivity
import app.ui2.RetryLoginClickListener
import app.billing.ui.BindingHolder
import app.billing.ui.ContentBinding
import app.data.BatteryOptimizationAction
import app.data.AppGlobals.AppUtils
import app.data.GlobalVariable
import app.data.SetupStep
import app.data.VersionCheckJob
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sender.MessageSender
import net.priletro.assistant.App
import net.priletro.assistant.EntryStartupCoroutine
import net.priletro.assistant.MainActivity
import net.priletro.assistant.MessageListenerService
import net.priletro.assistant.R
import app.analytics.ErrorReporter

class LoginSimpleDark : LocaleActivity() {

    /**
     * Set to the android.R.id.content view when the login layout is shown; the local of the same
     * name in loadLoginScreen hides it there.
     */
    private var contentView: View? = null

    /**
     * Set to true just before MainActivity starts, so the onStop that follows does not send the
     * stop message.
     */
    private var navigatingToMain: Boolean = false

    @JvmField
    var binding: BindingHolder? = null

    companion object {
        @JvmField
        val initialFlag = 0
    }

    /**
     * Acts only when the Path extra is "/message_path" and the UTF-8 payload is
     * "ACTION_BUTTON_CLICK". It then reruns loadLoginScreen with a fixed deep link and
     * isExtractDeepLink true, so a qualified user reaches MainActivity with that URI.
     */
    private val messageReceiver = object  : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i("Login Activity", "Broadcast Received")
            val path = intent?.getStringExtra("Path")
            if (path != "/message_path") {
                return
            }
            val messageBytes = intent?.getByteArrayExtra("Message")
            if (messageBytes != null) {
                val messageBytesString = String(messageBytes, Charsets.UTF_8)
                if (messageBytesString == "ACTION_BUTTON_CLICK") {
                    loadLoginScreen("app://listen.assistant.example", true)
                }
            }
        }
    }

    /**
     * The version check is launched on an IO scope not tied to the activity, so it is not
     * cancelled when the activity finishes. If the user does not qualify and isExtractDeepLink is
     * false, nothing is changed and the current layout stays.
     */
    fun routeAfterLogin(deepLink: String?, isExtractDeepLink: Boolean) {
        CoroutineScope(Dispatchers.IO).launch { VersionCheckJob(this@LoginSimpleDark).run() }

        // Shows the login layout with colored system bars
        val showLoginUI = {
            setContentView(R.layout.activity_login)
            contentView = findViewById(android.R.id.content)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
            window.navigationBarColor = resources.getColor(R.color.colorPrimary)
        }

        // A true logout flag skips forwarding even for a signed-in user, so the login layout is
        // shown (when isExtractDeepLink is true).
        val isIntentionalLogout = intent.getBooleanExtra("isIntentionalLogout", false)
        val user = FirebaseAuth.getInstance().currentUser
        // A guest (anonymous) user or a verified email is enough.
        if (!isIntentionalLogout && user != null && (user.isAnonymous || user.isEmailVerified)) {
            // The first lambda forwards to MainActivity, the second (given a String) falls back to
            // the login layout, and the third does nothing.
            GlobalVariable.launchWithCallbacks(lifecycleScope, {
                var deepLinkUri: Uri? = null
                val navigationAction = intent?.action
                if (deepLink != null) {
                    deepLinkUri = Uri.parse(deepLink)
                } else {
                    deepLinkUri = intent?.data
                }
                // The receiver is unregistered before leaving, since the offline branch may have
                // registered it.
                MessageListenerService.BroadcastHelper.setReceiverRegistered(false, this, messageReceiver)

                ErrorReporter.getInstance().setUserId(user.phoneNumber)

                val mainIntent = Intent(this, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Action and data are copied only when a URI exists, so otherwise MainActivity
                    // gets a plain intent.
                    if (deepLinkUri != null) {
                        action = navigationAction
                        data = deepLinkUri
                    }
                }
                navigatingToMain = true
                startActivity(mainIntent)
                finish()
            }, { email: String ->
                showLoginUI()
            }, {})
        } else if (isExtractDeepLink) {
            showLoginUI()
        }
    }

    /**
     * Offline, each required view is looked up in turn, and idx holds the last id tried. If
     * progressBar is missing, for example, idx is R.id.progressBar and the exception names that
     * id.
     */
    private fun loadLoginScreen(deepLink: String?, isExtractDeepLink: Boolean) {
        if (!GlobalVariable.checkInternetConnection(this)) {
            val contentView = layoutInflater.inflate(R.layout.activity_entry, null, false)
            var idx = R.id.guideline
            val guideline = contentView.findViewById<Guideline>(idx)
            if (guideline != null) {
                // Assumes the root of activity_entry is a LinearLayout; any other root throws a
                // ClassCastException.
                val rootLayout = contentView as LinearLayout
                idx = R.id.noInternetTitle
                val noInternetText = contentView.findViewById<TextView>(idx)
                if (noInternetText != null) {
                    idx = R.id.progressBar
                    val loadingView = contentView.findViewById<ProgressBar>(idx)
                    if (loadingView != null) {
                        idx = R.id.retryButton
                        val retryButton = contentView.findViewById<AppCompatButton>(idx)
                        if (retryButton != null) {
                            idx = R.id.troubleBackground
                            val noInternetTrouble = contentView.findViewById<View>(idx)
                            if (noInternetTrouble != null) {
                                val holder = BindingHolder(rootLayout, noInternetText, retryButton, ContentBinding.bind(noInternetTrouble))
                                binding = holder
                                val powerManager = (App.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager)
                                // An exempt app hides the trouble container. Otherwise step 2 is
                                // shown, with an action for battery optimization.
                                if (powerManager.isIgnoringBatteryOptimizations(App.getAppContext().applicationContext.packageName)) {
                                    noInternetText.setText(resources.getString(R.string.no_internet_connection))
                                    holder.troubleBinding.container.visibility = View.GONE
                                } else {
                                    noInternetText.setText(resources.getString(R.string.no_internet_connection))
                                    holder.troubleBinding.setStep(SetupStep(
                                        2,
                                        this@LoginSimpleDark.getString(R.string.work_in_background),
                                        this@LoginSimpleDark.getString(R.string.battery_optimization_needs_to_be_disabled),
                                        BatteryOptimizationAction(this@LoginSimpleDark)
                                    ))
                                    holder.troubleBinding.container.visibility = View.VISIBLE
                                }
                                setContentView(rootLayout)
                                // Unregistering first keeps repeated offline loads, such as
                                // retries or new intents, from registering the receiver twice.
                                MessageListenerService.BroadcastHelper.setReceiverRegistered(false, this, messageReceiver)
                                MessageListenerService.BroadcastHelper.setReceiverRegistered(true, this, messageReceiver)
                                retryButton.setOnClickListener(RetryLoginClickListener(holder, this@LoginSimpleDark, isExtractDeepLink))

                                return
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            throw NullPointerException("Missing required view with ID: ".plus(contentView.getResources().getResourceName(idx)))
        }

        // Connected: route to the main screen or show the login UI
        routeAfterLogin(deepLink, isExtractDeepLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saves the settings once at start (EntryStartupCoroutine)
        CoroutineScope(Dispatchers.IO).launch { EntryStartupCoroutine(null).invokeSuspend(Unit) }
        // A null link means routeAfterLogin falls back to the launch intent's data.
        loadLoginScreen(null, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageListenerService.BroadcastHelper.setReceiverRegistered(false, this, messageReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // routeAfterLogin reads the activity's intent, so the new one (link, logout flag) replaces it.
        setIntent(intent)
        // Only logs the link. routeAfterLogin reads it from the replaced intent because a null
        // deepLink is passed.
        if (intent?.action == Intent.ACTION_VIEW) {
            intent?.data?.let {
                Log.d("Login Activity", "DeepLink: $it")
            }
        }
        // A false flag means a user who does not qualify keeps the current layout instead of
        // getting the login layout again.
        loadLoginScreen(null, false)
    }

    override fun onResume() {
        super.onResume()
        // After an offline load, the step is re-evaluated and the binding invalidated, so the
        // shown step matches the current state each time the activity resumes.
        if (binding != null) {
            val state = binding!!.troubleBinding
            state.step?.let {
                it.refresh()
                state.invalidateAll()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Any exception from sending is caught and ignored, so stopping the activity cannot fail
        // because of it.
        try {
            if (!navigatingToMain) {
                MessageSender.sendMessage(App.getAppContext(), "/message_path", "ON_PHONE_APP_STOP")
            }
        } catch (e: Exception) {}
    }
}
