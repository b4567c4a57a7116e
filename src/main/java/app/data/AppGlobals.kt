/*
 * Holds app-wide state and helpers in one singleton: a cached internet check, a shared Gson, and
 * AppUtils functions for permissions, localized strings, store links, crash reporting and chat
 * text. checkInternetConnection reads and writes hasInternet and lastNetworkCheck, so every caller
 * inside one second reuses the same answer, and ensureInternetOrLog builds on it. Each
 * localization helper copies the current Configuration with the requested locale and reads through
 * a configuration context, which leaves the app's own resources unchanged. Reporting and sharing
 * helpers catch their own failures and send them to Crashlytics or the log instead of throwing.
 */
package app.data

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import net.priletro.assistant.App
import sender.MessageSender
import java.util.Date
import java.util.Locale

object AppGlobals {

    /**
     * Last answer from checkInternetConnection. It is returned without a new query while
     * lastNetworkCheck is less than one second old.
     */
    @JvmField
    var hasInternet: Boolean = false
    /**
     * Time of the last real connectivity query. While it is null, the next check always queries.
     */
    @JvmField
    var lastNetworkCheck: Date? = null

    /**
     * Shared Gson instance whose Date fields are written and parsed in this pattern, with
     * milliseconds and no time zone part.
     */
    val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create()

    /**
     * Forwards to AppUtils.loadLocalizedStrings so callers can reach it without naming the nested
     * object.
     */
    fun loadLocalizedStrings(context: Context, stringPrefix: String, langCode: String): LinkedHashMap<String, String> =
        AppUtils.loadLocalizedStrings(context, stringPrefix, langCode)

    object AppUtils {

        // Returns true only when microphone and internet permissions are both granted. If some are
        // missing and requestPermission is true, it asks the system for just the missing ones
        // under requestCode and returns false; the user's answer arrives later through the
        // activity's permission result callback. With requestPermission false, a missing
        // permission gives false and no prompt.
        @JvmStatic
        fun checkAndRequestPermissions(activity: Activity, requestCode: Int, requestPermission: Boolean): Boolean {

            var permissionsRequired = arrayListOf<String>()


            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add(Manifest.permission.RECORD_AUDIO)
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add(Manifest.permission.INTERNET)
            }

            if (permissionsRequired.isNotEmpty() && requestPermission) {
                ActivityCompat.requestPermissions(activity, permissionsRequired.toTypedArray(), requestCode)
                return false
            }

            if (permissionsRequired.isEmpty()) {
                return true
            } else {
                return false
            }
        }

        // Tells whether the active network has internet capability, with at most one real query
        // per second. For example, calls at 0 ms and 400 ms share one result, while a call at 1200
        // ms queries again. A negative fresh result also shows a long toast, but a cached one does
        // not.
        @JvmStatic
        fun checkInternetConnection(activity: Activity): Boolean {
            // Check if we have a permission
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                // The request uses code 1 and does not wait for the answer; the check goes on at
                // once.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.INTERNET),1)
            }

            var lastCheck = lastNetworkCheck
            if (lastCheck != null) {
                if (Date().time - lastCheck.time < 1000) {
                    return hasInternet
                }
            }

            // The time is stored before the query, so the one-second window is measured from its
            // start.
            lastNetworkCheck = Date()

            var connMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connMgr.activeNetwork
            // No active network, or no capabilities for it, counts as no internet.
            var capabilities = if (activeNetwork != null) connMgr.getNetworkCapabilities(activeNetwork) else null
            hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

            if (!hasInternet) {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
            }
            return hasInternet
        }

        // Returns what checkInternetConnection returns. On false it also sends a debug message
        // through MessageSender on /message_path that tells whether the app is exempt from battery
        // optimization. Any failure while sending is swallowed, so false is still returned.
        @JvmStatic
        fun ensureInternetOrLog(activity: Activity): Boolean {
            if (!checkInternetConnection(activity)) {
                try {
                    var powerManager = App.AppHelper.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(App.AppHelper.getAppContext().applicationContext.packageName)
                    // An exempt app reports plain missing internet; otherwise the restriction on
                    // background work is reported instead.
                    var text = if(isIgnoringBatteryOptimizations){
                            "DEBUG_No Internet"
                        } else {
                            "DEBUG_Work in background not allowed"
                        }
                    MessageSender.sendMessage(
                        App.AppHelper.getAppContext(), "/message_path", text
                    )
                }catch (_: Exception){}

                return false
            }
            return true
        }

        // Reads the numbered string resources prefix1, prefix2 and so on in langCode. It returns
        // them keyed by their number as text ("1", "2", ...) in insertion order.
        @JvmStatic
        fun loadLocalizedStrings(context: Context, stringPrefix: String, langCode: String): LinkedHashMap<String, String> {

            val stringMap = LinkedHashMap<String, String>()
            val packageName = context.packageName
            val baseResources = context.resources

            // 1. Look up the first resource; nothing to load if it does not exist
            val count = baseResources.getIdentifier(
                "${stringPrefix}1",
                "string",
                packageName
            )

            // getIdentifier gives 0 for an unknown name, so a missing prefix1 yields an empty map.
            if (count == 0) return stringMap

            // 2. Create localized resources once

            val config = Configuration(baseResources.configuration)
            // The copied configuration keeps every other current setting; only the locale becomes
            // langCode, e.g. "de".
            config.setLocale(Locale(langCode))
            val localizedResources = context.createConfigurationContext(config).resources

            // 3. Load prefix1, prefix2, ... until one is missing
            for (i in 1..count) {
                // Names are resolved on the base resources because resource ids do not depend on
                // locale. The first missing number ends the scan with what was gathered: if
                // prefix1 to prefix3 exist and prefix4 does not, the keys are 1 to 3.
                val resId = baseResources.getIdentifier(
                    "$stringPrefix$i",
                    "string",
                    packageName
                )
                if (resId == 0) {
                    return stringMap
                }
                // Reading through the localized resources gives the langCode variant where one
                // exists, with Android's usual fallback to default resources.
                val value = localizedResources.getString(resId)
                stringMap[i.toString()] = value
            }

            return stringMap
        }

        // Returns resourceId's text in langCode through a temporary configuration context;
        // toString drops any styling spans.
        @JvmStatic
        fun getLocalizedText(resourceId: Int,context: Context, langCode: String): String {
            val baseResources = context.resources
            // 1. Create localized resources once
            val config = Configuration(baseResources.configuration)
            config.setLocale(Locale(langCode))
            val localizedContext =  context.createConfigurationContext(config)
            // 2. Get the localized text
            return localizedContext.getText(resourceId).toString()
        }

        // Tries the market scheme first. Only an ActivityNotFoundException there leads to the web
        // store URL; any other exception from the first attempt reaches the caller. A failure of
        // the web attempt is recorded in Crashlytics instead of thrown.
        @JvmStatic
        fun openStoreListing(activity: Activity) {
            try {
                val uri = "market://details?id=" + activity.packageName
                ContextCompat.startActivity(
                    activity, Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri)
                    ), null
                )
            } catch (anfe: ActivityNotFoundException) {
                try {
                    val uri = "https://play.google.com/store/apps/details?id=" + activity.packageName
                    ContextCompat.startActivity(
                        activity, Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(uri)
                        ), null
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        // Logs the throwable and records it as a non-fatal in Crashlytics. Custom keys are set
        // before recordException so the report carries them. Any failure inside is only logged.
        @JvmStatic
        fun logCrash(e: Throwable) {
            try {
                Log.e("Crash", "logCrash: ", e)

                val user = GlobalVariable.user

                var uN = user?.userName
                // A null user, or a null or empty name, skips the key through the ?: false
                // fallback; uid below works the same way.
                if (uN?.isNotEmpty() ?: false) {
                    FirebaseCrashlytics.getInstance().setCustomKey("uN", uN)
                }

                var uid = user?.uid
                if (uid?.isNotEmpty() ?: false) {
                    FirebaseCrashlytics.getInstance().setCustomKey("uid", uid)
                }

                FirebaseCrashlytics.getInstance().log("CRASH")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                Log.e("Tools", "CRASH: ", e)
            }
        }

        // Turns note markers such as 3^ into HTML anchors. Text that contains -|- only loses its
        // carets. Otherwise the four patterns run in turn, and the output contains no caret, so
        // later patterns never match earlier output. For example, "see 3^ here" with printAsLink
        // false becomes "see <br> <a href="3" >[3]</a> here".
        @JvmStatic
        fun formatChatText(text: String, printAsLink: Boolean, ): String {
            var text = text
            if (text.contains("-|-") != true) {
                val regexSplitters = arrayOf(
                    Regex("\\d+\\^\\s+"),
                    Regex("\\d+\\^:"),
                    Regex("\\d+\\^,"),
                    Regex("\\d+\\^")
                )
                for (regexSplitter in regexSplitters) {
                    text = regexSplitter.replace(text, {
                        // Trimming and dropping the caret leave the digits plus any matched colon
                        // or comma as the note label.
                        val noteNumber = it.value.trim().replace("^", "")
                        if(printAsLink) {
                            "<a href=\"https://4k3f.$noteNumber.local\" class=\"circle\">$noteNumber</a> "
                        } else {
                            "<br> <a href=\"$noteNumber\" >[$noteNumber]</a> "
                        }
                    })
                }
            } else {
                text = text.replace("^", "")
            }

            // In plain mode, newlines become <br> and leading breaks are removed; text of four
            // characters or fewer is left as it is.
            if (!printAsLink) {
                // Replace
                text = text.replace("\n", "<br>")
                // Remove last/first brake if needed
                if (text.length > 4) {
                    if (text.startsWith("<br>")) {
                        text = text.removePrefix("<br>")
                    }
                    if (text.startsWith("<br><br>")) {
                        text = text.removePrefix("<br><br>")
                    }
                }
            }
            return text
        }

        // Failures are printed and passed to Crashlytics instead of being thrown.
        @JvmStatic
        fun shareChatText(activity: Activity, text: String) {
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text)
                sendIntent.type = "text/plain"
                activity.startActivity(Intent.createChooser(sendIntent, "Share Chat History"))
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Logs e and records it in Crashlytics with issueCode as a custom key. It then shows three
        // long toasts in turn: the code, a support contact and a hint to update the app. Any
        // failure inside is only logged.
        @JvmStatic
        fun showIssueToasts(context: Context, e: Exception, issueCode: Int) {
            try {
                Log.e("Crash", "showToastAndLogCrash: ", e)

                FirebaseCrashlytics.getInstance().setCustomKey("issueCode",issueCode.toString())
                FirebaseCrashlytics.getInstance().recordException(e)

                Toast.makeText(
                    context,
                    "Issue code: " + issueCode,
                    Toast.LENGTH_LONG
                ).show()

                Toast.makeText(
                    context,
                    "Please, contact support@helpdesk.example to troubleshoot the issue.",
                    Toast.LENGTH_LONG
                ).show()

                Toast.makeText(
                    context,
                    "You can also try updating the app.",
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                Log.e("Tools", "CRASH: ", e)
            }
        }

        // Other names callers use for the members above; each only forwards.
        @JvmStatic
        fun shareText(activity: Activity, text: String) = shareChatText(activity, text)

        @JvmStatic
        fun hasInternetConnection(activity: Activity): Boolean = checkInternetConnection(activity)

        // Issue code 20: a failure while the main screen starts
        @JvmStatic
        fun showError(activity: Activity, e: Exception) = showIssueToasts(activity, e, 20)

        // Looks up the string resource whose name is key in lower case and returns its text in the
        // language chosen in the app settings. For example, "Hello_Title" looks for hello_title.
        // With no such resource, key comes back unchanged.
        @JvmStatic
        fun getLocalizedResourceString(context: Context, key: String): String {
            // Get user selected language from our settings
            var userLang = App.AppHelper.getSettings().resolveUILanguage()

            val resId = context.resources.getIdentifier(key.lowercase(), "string", context.packageName)
            if (resId != 0) {
                val config = Configuration(context.resources.configuration)
                config.setLocale(Locale(userLang))
                val localizedContext =  context.createConfigurationContext(config)
                return localizedContext.getText(resId).toString()
            }
            return key
        }
    }}
