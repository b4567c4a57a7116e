package net.priletro.assistant.model

import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ServerTimestamp
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.tasks.await
import net.priletro.assistant.App
import app.data.JsonUtils.gson
import app.ui2.VoiceHelper

@Keep
class Config() : Serializable {

    companion object ConfigCompanion {

        const val TAG = "config"

        const val C_CONFIGS = "configs"

        const val F_createdOn = "createdOn"
        const val F_apiKey = "apiKey"

        /**
         * Sorting on createdOn is descending, so this returns the newest config, or null if the
         * collection is empty. If the query fails, await() rethrows the error after the failure
         * listener logs it.
         */
        suspend fun fetchLatest(): Config? {
            var config: Config? = null
            val snapshot = FirebaseFirestore.getInstance()
                .collection(C_CONFIGS)
                .orderBy(F_createdOn, Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .addOnSuccessListener { result ->
                    config = result.documents.firstOrNull()?.toObject(Config::class.java)
                }
                .addOnFailureListener { exception ->
                    Log.e(TAG, "Error fetching config", exception)
                }
                .await()
            return snapshot.documents.firstOrNull()?.toObject(Config::class.java)
        }

        // fetchLatest under the name the Java continuation calls
        suspend fun getLatest(): Config? = fetchLatest()
    }

    @ServerTimestamp
    var createdOn: Date? = null

    var apiKey = ""
    var ak_Ey = ""
    var ak_Ey02 = ""
    /** Host of the chat-completions service; null means the client's default. */
    var apiHost: String? = null
    var versionCode = ""

    var rewardedAdCredits = 300
    var bannerAdCredits = 20
    var bannerInactivityRotations = 3
    /**
     * 15000 ms is a 15-second rotation.
     */
    var bannerRotationMSecs = 15000L

    var freeCredits = 0
    var freeCreditsDaily = 0
    var freeCreditsAnon = 0
    var freeCreditsDailyAnon = 0

    var botsJson: String? = null
    var botsJson186: String? = null
    @Exclude
    var shouldUpdateBotsLocale = false

    constructor(apiKey: String) : this() {

        this.apiKey = apiKey

    }

    /**
     * The next read of bots re-parses botsJson186, which discards in-memory changes to the list.
     */
    @Exclude
    fun resetBotsLocale(){
        shouldUpdateBotsLocale = true
    }

    @get:Exclude
    var bots: MutableList<Bot>? = null
        get() {
            // The list is parsed on the first read, or again after resetBotsLocale() has been
            // called. Parse errors are logged and give an empty list.
            if (field == null || shouldUpdateBotsLocale) {
                field =
                    try {
                        // Parse the JSON string into an array of Bot objects
                        if (botsJson186 == null) mutableListOf()
                        else gson.fromJson(botsJson186, Array<Bot>::class.java).toMutableList()
                    } catch (e: Exception) {
                        Log.e("User", "Error parsing botsJson: $botsJson186${e.message}")
                        mutableListOf() // Return an empty list in case of an error
                    }
            }
            field!!.forEach {
                if (shouldUpdateBotsLocale) {
                    if (App.settings.isUIlocalized()) {
                        // sync locale and voice
                        val locale = App.settings.resolveUILocale()
                        // A bot without voiceIsFemale takes the gender from settings. Voice and
                        // locale change together, and only when a matching voice exists.
                        val voice = VoiceHelper.Companion.findBestVoice(VoiceHelper.Companion, locale, it.voiceIsFemale, 0)
                        val voiceName = voice?.name
                        if (voiceName != null) {
                            it.voice = voiceName
                            it.locale = locale
                        }
                    }
                }
                // This runs on every read, so every bot from this list counts as an example.
                it.isExample = true
            }
            // Cleared after one pass, so later reads return the cached list unchanged.
            shouldUpdateBotsLocale = false
            return field
        }
}
