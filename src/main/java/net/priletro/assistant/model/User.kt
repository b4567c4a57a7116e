/*
 * Holds one user's account record as stored in the Firestore "users" collection, and keeps the
 * in-memory copy and that document in step. Firestore maps the public properties through the
 * no-argument constructor, and every helper marked @Exclude stays out of the document. Credit,
 * rating, subscription, locale and bot changes update the local properties first. Most of them
 * then write only the touched fields through updateFields, which returns before the write
 * finishes. The companion creates, reads and partially updates documents, and each call suspends
 * until Firestore answers.
 */
package net.priletro.assistant.model

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ServerTimestamp
import app.data.GlobalVariable
import app.data.JsonUtils.gson
import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import net.priletro.assistant.App

@Keep
class User : Serializable {
    var type: String? = "Free"
    var subsType: String? = "None"
    var locale: String = Locale.getDefault().toString()
    var localeOrig: String = Locale.getDefault().toString()
    var userName: String? = null
    lateinit var uid: String
    var phoneModel: String? = Build.MODEL
    var phoneApi: String? = Build.VERSION.SDK_INT.toString()
    var versionName: String? = null
    var firstLoginOn: Date? = null
    var lastLoginOn: Date? = null
    var storeLastSub: String? = null
    var storeLastPurch: String? = null
    var storeStatus: String? = null

    private var bots: MutableList<Bot>? = null
    var botsJson: String? = null

    /**
     * -9999 is a sentinel: together with a null firstLoginOn, checkIsFirstLogin treats the account
     * as not yet given its starting credits.
     */
    var creditsLeft: Int = -9999
    var creditsSpent = 0
    var adsRotated = 0
    var creditsAwarded = 0
    var adsViewed = 0
    var msgSent = 0
    var creditsEarned = 0
    var creditsBought = 0
    var adsViewedOn: Date? = null
    var creditsAwardedOn: Date? = null
    var creditsBoughtOn: Date? = null
    var creditsPurchCount = 0
    var ratingPosted = 0
    var ratingShownDate: Date? = null
    var ratingPostedDate: Date? = null
    var ratingRequestCount = 0

    /**
     * Left null locally so Firestore fills it with the server's write time.
     */
    @ServerTimestamp
    var createdOn: Date? = null
    var subsBoughtOn: Date? = null
    var apiKey: String? = null
    var apiModel: String? = null
    var flags: String? = null
    var phoneTestLab = false

    /**
     * Local-only balance adjustment that is not stored; availableCredits counts it, and the next
     * changeCredits call folds it into the stored balance and resets it to 0.
     */
    @Exclude
    var pendingCredits = 0

    companion object UserStore {
        const val TAG = "User"

        const val C_USERS = "users"
        const val F_type = "type"
        const val F_locale = "locale"
        const val F_firstLoginOn = "firstLoginOn"
        const val F_lastLoginOn = "lastLoginOn"
        const val F_creditsLeft = "creditsLeft"
        const val F_versionName = "versionName"

        /**
         * Writes the whole new object as the document keyed by uid, replacing any existing one;
         * await rethrows a failed write after the failure listener logs it.
         */
        suspend fun createUser(user: FirebaseUser): User {
            val userEntry = User(user, null)
            userEntry.phoneTestLab = App.isFirebaseTestLab && user.isAnonymous
            FirebaseFirestore.getInstance().collection(C_USERS).document(userEntry.uid).set(userEntry)
                .addOnSuccessListener { Log.d(TAG, "User successfully written") }
                .addOnFailureListener { e -> Log.w(TAG, "Error writing user", e) }
                .await()
            return userEntry
        }

        /**
         * Get user object by ID
         * @param id UID of the user
         * @throws FirebaseFirestoreException From Firestore client
         * @return The User object
         *
         * can be null if not found
         */
        suspend fun getUser(id: String): User? {
            var user: User? = null
            val doc = FirebaseFirestore.getInstance().collection(C_USERS).document(id)

            // The returned value comes from the snapshot that await yields, and toObject gives
            // null when the document does not exist, so a missing user returns null rather than
            // throwing.
            val snapshot = try {
                doc.get()
                    .addOnSuccessListener { document ->
                        if (document != null && document.exists()) {
                            user = document.toObject(User::class.java)
                        } else {
                            Log.d(TAG, "No such user: $id")
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.d(TAG, "get failed with ", exception)
                    }
                    .await()
            } catch (e: FirebaseFirestoreException) {
                Log.d(TAG, "get failed with ", e)
                throw e
            }

            return snapshot?.toObject(User::class.java)
        }

        /**
         * Generic function to set fields. You can set multiple fields by providing the Map.
         * @param fieldsMap: Dictionary of the field name and the value to set. Values can be
         * Object or higher classes e.g. Date
         * @throws FirebaseFirestoreException
         */
        private suspend fun updateUserFields(userId: String, fieldsMap: Map<String, Any?>) {
            val docRef = FirebaseFirestore.getInstance().collection(C_USERS).document(userId)

            docRef.update(fieldsMap)
                .addOnSuccessListener { Log.d(TAG, "Document successfully updated") }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                .await()
        }
    }

    /**
     * userName takes the display name, falling back to the email when the display name is null or
     * empty.
     */
    internal constructor(user: FirebaseUser, apiKey: String?): this() {
        uid = user.uid
        if (TextUtils.isEmpty(user.displayName.also { userName = it })) {
            userName = user.email
        }
        this.apiKey = apiKey
    }

    constructor()

    /**
     * Normalises "en-US" to "en_US"; an empty or unchanged value writes nothing, otherwise the
     * local value changes at once and the Firestore write runs in the background.
     */
    @Exclude
    fun saveLocale(locale: String) {
        val lang = locale.replace("-", "_")
        if (lang.isEmpty() || lang == this.locale) {
            return
        }
        println(lang)

        this.locale = lang

        CoroutineScope(Dispatchers.IO).launch {
            FirebaseFirestore.getInstance().collection(C_USERS).document(uid).update(F_locale, lang)
                .addOnSuccessListener { Log.d(TAG, "Document successfully updated") }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                .await()
        }
    }

    /**
     * Applies a signed change to the balance and bumps msgSent on every call, even for increases.
     * Example: cost -3 with pendingCredits 5 gives a net +2; with no flags set, the pending branch
     * adds 1 to adsRotated and 5 to creditsEarned, and creditsSpent is untouched because the net
     * is not negative.
     */
    @Exclude
    private fun changeCredits(
        cost: Int,
        isMok: Boolean = false,
        isPurch: Boolean = false,
        isBulkFree: Boolean = false
    ) {
        if (cost == 0) {
            return
        }

        var coloLeft = cost

        // Pending credits are merged into this change
        val pending = pendingCredits
        if (pending != 0) {
            coloLeft = cost + pending
            pendingCredits = 0
        }

        // Runs asynchronously, so the caller returns before any counter changes; the counters are
        // changed and written from the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val fields: MutableMap<String, Any?> = mutableMapOf()

            msgSent += 1
            fields["msgSent"] = msgSent
            val isUnlim = checkIsUnlimited()
            // Unlimited users keep their balance untouched, and other balances never go below zero
            // after the change.
            if (!isUnlim){
                creditsLeft += coloLeft
                if (creditsLeft < 0){
                    creditsLeft = 0
                }
                fields[F_creditsLeft] = creditsLeft
            }

            if (isPurch) {
                creditsBoughtOn = Date()
                creditsBought += cost
                creditsPurchCount += 1
                fields["creditsBoughtOn"] = creditsBoughtOn!!
                fields["creditsBought"] = creditsBought
                fields["creditsPurchCount"] = creditsPurchCount
            } else if (isMok){
                adsViewed += 1
                creditsEarned += cost
                adsViewedOn = Date()
                fields["creditsEarned"] = creditsEarned
                fields["adsViewed"] = adsViewed
                fields["adsViewedOn"] = adsViewedOn!!
            } else if (isBulkFree) {
                creditsAwarded += cost
                creditsAwardedOn = Date()
                fields["creditsAwarded"] = creditsAwarded
                fields["creditsAwardedOn"] = creditsAwardedOn!!
            } else if (pending > 0) {
                adsRotated += 1
                creditsEarned += pending
                adsViewedOn = Date()
                fields["creditsEarned"] = creditsEarned
                fields["adsRotated"] = adsRotated
                fields["adsViewedOn"] = adsViewedOn!!
            }

            // Only a net loss counts as spending: cost -3 with pending 1 gives -2, so creditsSpent
            // grows by 2.
            if (coloLeft < 0) {
                creditsSpent += abs(coloLeft)
                fields["creditsSpent"] = creditsSpent
            }

            updateUserFields(uid, fields)
        }
    }

    @Exclude
    fun increaseCreditsLeft(
        cost: Int,
        isMok: Boolean = false,
        isPurch: Boolean = false,
        isBulkFree: Boolean = false
    ) {
        // Rejects zero and negative amounts, so every call passes a positive change to
        // changeCredits.
        if (cost <= 0) {
            throw Exception("Cost must be positive")
        }
        changeCredits(cost, isMok, isPurch, isBulkFree)
    }

    @Exclude
    fun decreaseCreditsLeft(cost: Int) {
        // The sign of the argument is ignored: 3 and -3 both subtract 3, and 0 returns early
        // inside changeCredits.
        if (cost > 0) {
            changeCredits(-abs(cost))
        } else {
            changeCredits(cost)
        }
    }

    /**
     * Acts only when checkIsFirstLogin holds. Users with no name get the anonymous allowance. The
     * starting balance is also recorded as creditsAwarded. The document must already exist,
     * because the write uses update.
     */
    @Exclude
    suspend fun setInitialLimit() {
        //We don't do anything with first login apart from init stuff

        if (checkIsFirstLogin()) {
            //Only for first login
            this.firstLoginOn = Date()
            this.creditsAwardedOn = Date()

            this.creditsLeft = if (userName.isNullOrEmpty()) {
                GlobalVariable.config!!.freeCreditsAnon
            } else {
                GlobalVariable.config!!.freeCredits
            }

            creditsAwarded = creditsLeft

            val fields: MutableMap<String, Any?> = mutableMapOf()
            fields[F_creditsLeft] = creditsLeft
            fields[F_firstLoginOn] = firstLoginOn!!
            fields["creditsAwarded"] = creditsAwarded
            fields["creditsAwardedOn"] = creditsAwardedOn!!

            val appVersion = App.versionName
            if (appVersion != null) {
                this.versionName = appVersion
                fields[F_versionName] = appVersion
            }

            updateUserFields(uid, fields)
        }
    }

    @Exclude
    suspend fun setLastActivity(storeLastSub: String?, storeLastPurch: String?) {
        this.lastLoginOn = Date()

        val fields: MutableMap<String, Any?> = mutableMapOf()
        fields[F_lastLoginOn] = lastLoginOn!!

        this.storeLastSub = storeLastSub
        this.storeLastPurch = storeLastPurch

        // storeStatus is rebuilt from empty on every call as a comma-separated list; for example,
        // a Premium user with no purchase and a non-None subscription with no sub record gets
        // "P,S".
        this.storeStatus = ""
        if (this.storeLastPurch.isNullOrEmpty() && this.type == "Premium") {
            if (!this.storeStatus.isNullOrEmpty()) {
                this.storeStatus += ","
            }
            this.storeStatus += "P"
        }
        if (this.storeLastSub.isNullOrEmpty() && this.subsType != "None") {
            if (!this.storeStatus.isNullOrEmpty()) {
                this.storeStatus += ","
            }
            this.storeStatus += 'S'
        }

        // Fixed cutoff at local midnight; Calendar months are zero-based, and milliseconds are
        // cleared so the comparison is exact.
        val cal = Calendar.getInstance()
        cal[2023, 5, 15, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0
        val cuttDate = cal.time

        createdOn?.let{
            // "C" is added for accounts created on or after the cutoff whose balance, halved with
            // integer division, exceeds everything awarded, bought and earned; for example, 1001 /
            // 2 = 500 > 400 qualifies.
            if (this.createdOn!! >= cuttDate && this.creditsLeft / 2 > creditsAwarded + creditsBought + creditsEarned) {
                if (!this.storeStatus.isNullOrEmpty()) {
                    this.storeStatus += ","
                }
                this.storeStatus += 'C'
            }
        }

        fields["storeStatus"] = this.storeStatus
        fields["storeLastPurch"] = this.storeLastPurch
        fields["storeLastSub"] = this.storeLastSub

        val appVersion = App.versionName
        if (appVersion != null) {
            this.versionName = appVersion
            fields[F_versionName] = appVersion
        }

        updateUserFields(uid, fields)
    }

    /**
     * Matches bots by ref, replacing the first match or appending when none matches, then
     * re-serialises the whole list; with saveToFirebase false the change stays local in botsJson.
     */
    @Exclude
    fun updateBot(botToReplace: Bot, saveToFirebase: Boolean = true) {
        if (getBots() == null) {
            return
        }

        val indexToReplace = getBots()!!.indexOfFirst { it.ref == botToReplace.ref }

        if (indexToReplace >= 0) {
            getBots()!![indexToReplace] = botToReplace
        } else {
            getBots()!!.add(botToReplace)
        }

        botsJson = gson.toJson(getBots())

        if (saveToFirebase) {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["botsJson"] = botsJson!!
            this.updateFields(map)
        }
    }

    /**
     * Bots is not serializable
     * Use this method when Bots is set or changed from client
     */
    @Exclude
    fun updateBots() {
        if (getBots() == null) {
            return
        }

        botsJson = gson.toJson(getBots())

        val map: MutableMap<String, Any?> = mutableMapOf()
        map["botsJson"] = botsJson!!

        this.updateFields(map)
        for (bot in getBots()!!) {
            bot.hasChanged = false
        }
    }

    /**
     * A null subsType counts as no subscription.
     */
    @Exclude
    fun checkHasSubscription(): Boolean {
        val subsType = this.subsType ?: return false
        return subsType != "None"
    }

    @Exclude
    fun checkIsPremium(): Boolean = type == "Premium"

    /**
     * These checks look for a substring anywhere in flags, so null flags give false.
     */
    @Exclude
    fun checkIsDebugUser(): Boolean = flags?.contains("debug") ?: false

    @Exclude
    fun checkIsGoogUser(): Boolean = flags?.contains("no_ads_user") ?: false

    /**
     * Each call stamps ratingShownDate and bumps ratingRequestCount; the posted value and its date
     * change only for values above 0.
     */
    @Exclude
    fun updateRatingRequest(ratingPosted: Int) {
        val map: MutableMap<String, Any?> = mutableMapOf()

        ratingShownDate = Date()
        map["ratingShownDate"] = ratingShownDate!!
        if (ratingPosted > 0) {
            this.ratingPosted = ratingPosted
            map["ratingPosted"] = ratingPosted
            ratingPostedDate = Date()
            map["ratingPostedDate"] = ratingPostedDate!!
        }
        ratingRequestCount += 1
        map["ratingRequestCount"] = ratingRequestCount

        this.updateFields(map)
    }

    @Exclude
    fun setUserType(isPrem: Boolean, subType: RenewalPeriod, writeToFirebase: Boolean) {
        if (isPrem == this.checkIsPremium() && subType.name == this.subsType) {
            return
        }
        type = if (isPrem) "Premium" else "Free"

        val map: MutableMap<String, Any?> = mutableMapOf()
        if (subType.name != "None" && subType.name != this.subsType) {
            //purchasing if not none
            this.subsBoughtOn = Date()
            map["subsBoughtOn"] = this.subsBoughtOn
        }
        this.subsType = subType.name
        map["type"] = type
        map["subsType"] = this.subsType

        if (writeToFirebase) {
            this.updateFields(map)
        }
    }

    @Exclude
    fun updateFields(fieldsToUpdate: Map<String, Any?>) {
        CoroutineScope(Dispatchers.IO).launch {
            updateUserFields(uid, fieldsToUpdate)
        }
    }

    @Exclude
    fun resolveLocale(): String {
        val botLocale = App.AppHelper.getSettings().botSelected?.locale
        if (!botLocale.isNullOrEmpty()) {
            return botLocale
        }

        return this.locale
    }

    @Exclude
    internal fun checkIsFirstLogin(): Boolean {
        return firstLoginOn == null && creditsLeft == -9999
    }

    @Exclude
    fun availableCredits(): Int = this.creditsLeft + this.pendingCredits //it can be negative

    @Exclude
    fun checkIsUnlimited(): Boolean {
        if (type == null && subsType == null) {
            return false
        }
        return subsType == "Yearly" || subsType == "Monthly" || type != "Free" && (!apiKey.isNullOrEmpty())
    }

    @Exclude
    fun checkHasOwnKey(): Boolean = (apiKey != null) && apiKey != ""

    @Exclude
    fun canSendMessage(): Boolean = (availableCredits() > 0) || checkIsUnlimited()

    @get:Exclude
    val language: String
        get() = locale.split("_")[0]

    /**
     * Awards the daily free credits, at most once per calendar day.
     */
    @Exclude
    fun awardCrdIfApplicable() {
        // Subscribers, and users whose subsType is null, get nothing here.
        if (subsType != "None") {
            return
        }
        val dateTodayZoned = Date()
        val dateToday: LocalDate = dateTodayZoned.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        val dateSavedOn: LocalDate? = this.creditsAwardedOn?.toInstant()
            ?.atZone(ZoneId.systemDefault())
            ?.toLocalDate()

        // Awards on the first run, or on a new calendar day in the device's time zone while the
        // balance is under 10000; the amount is capped at 25000 and goes through
        // increaseCreditsLeft, which throws if the configured amount is not positive.
        if (creditsAwardedOn == null || (dateSavedOn != dateToday && creditsLeft < 10000)) {
            var daCred = GlobalVariable.config!!.freeCreditsDaily
            if (userName.isNullOrEmpty()) {
                daCred = GlobalVariable.config!!.freeCreditsDailyAnon
            }
            this.increaseCreditsLeft(min(daCred, 25000), false, false, true)
            // Set locally at once so that a second call on the same day skips the award before the
            // background write lands.
            creditsAwardedOn = dateTodayZoned
        }
    }

    @Exclude
    fun saveAPIKey(apiKey: String, apiModel: String? = null) {
        // Writes only when the key or the model differs from the stored values.
        if (apiKey == this.apiKey && apiModel == this.apiModel){
            return
        }
        this.apiKey = apiKey
        this.apiModel = apiModel

        val map: MutableMap<String, Any?> = mutableMapOf()
        map["apiKey"] = this.apiKey
        map["apiModel"] = this.apiModel

        this.updateFields(map)
    }

    @Exclude
    fun getBots(): MutableList<Bot>? {
        if (bots == null) {
            bots = if (botsJson == null) {
                mutableListOf<Bot>()
            } else {
                try {
                    val arr = gson.fromJson(botsJson, Array<Bot>::class.java)
                    arr.toMutableList()
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing botsJson: " + botsJson + e.message)

                    val arr = ArrayList<Bot>()
                    arr
                }
            }
        }
        return bots
    }

    @Exclude
    fun setBots(bots: MutableList<Bot>?) {
        this.bots = bots
        this.botsJson = gson.toJson(bots)
    }
}
