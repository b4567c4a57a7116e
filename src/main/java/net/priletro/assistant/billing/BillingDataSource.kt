/*
 * Wraps Play Billing so the rest of the app reads purchase state as flows. At construction it
 * creates one state flow and one details flow per known in-app and subscription sku, then
 * connects. After a successful setup it fetches details and purchases; after a failed setup or a
 * disconnect it reconnects with a doubling delay. Purchases from refreshPurchases and from
 * onPurchasesUpdated both pass through processPurchaseList. That method sets sku states, consumes
 * purchases whose skus are all auto-consumed, acknowledges the others and announces each on
 * newPurchaseFlow. status.inProcess stays true from a launched billing flow until Play answers,
 * and onResume skips its refresh while it is set.
 */
package net.priletro.assistant.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.monetization.ConsumePurchaseContinuation
import app.monetization.GetPurchasesContinuation
import app.monetization.QuerySkuDetailsContinuation
import app.status.ProStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

/**
 * The app's one link to Play Billing: keeps a state and a details flow per known sku, queries
 * details and purchases, acknowledges purchases, consumes the auto-consumed skus and reports new
 * and consumed purchases. Refreshes the purchases whenever the observed activity resumes.
 */
class BillingDataSource(
    application: Application,
    knownInappSkus: Array<String>?,
    knownSubscriptionSkus: Array<String>?,
    autoConsumeSkus: Array<String>?
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set from a purchase's purchaseState and isAcknowledged in setSkuStateFromPurchase. Consuming
     * a purchase, or a refresh that finds no purchase for the sku, sets SKU_STATE_UNPURCHASED.
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the whole scope, together with
     * the details watchers and every later launch.
     */
    private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val billingClient: BillingClient
    /**
     * A null array becomes an empty collection, so the later loops and queries need no null
     * checks.
     */
    private val knownInappSkus: List<String> = knownInappSkus?.toList() ?: ArrayList()
    private val knownSubscriptionSkus: List<String> = knownSubscriptionSkus?.toList() ?: ArrayList()
    /**
     * Kept as a set because it is only used for membership tests.
     */
    private val knownAutoConsumeSkus: Set<String> = autoConsumeSkus?.toHashSet() ?: HashSet()
    /**
     * The delay before the next reconnect attempt. It goes back to one second after each
     * successful setup.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * Starts at minus the requery interval so the first check in addSkuFlows sees the details as
     * stale. Example: at elapsedRealtime 10 000 ms, 10 000 − (−14 400 000) is greater than 14 400
     * 000, so a query runs.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
    /**
     * Purchases whose consume call is still outstanding. A purchase already in the set is not
     * consumed again while the first call runs.
     */
    private val purchaseConsumptionInProcess: MutableSet<Purchase> = HashSet()

    /**
     * One flow per known sku. The flows are created only in addSkuFlows, so canPurchase needs a
     * sku that was passed to the constructor.
     */
    @JvmField
    val skuStateMap: HashMap<String, MutableStateFlow<SkuState>> = HashMap()
    /**
     * Each flow holds null until a details query answers for its sku.
     */
    @JvmField
    val skuDetailsMap: HashMap<String, MutableStateFlow<SkuDetails?>> = HashMap()
    /** True while a billing flow is in process (from its launch until Play answers). */
    @JvmField
    val status = ProStatus()

    /**
     * extraBufferCapacity of 1 lets tryEmit pass a value to a collector that is still busy with
     * the previous one. With no buffer, tryEmit would drop the value whenever a subscriber is not
     * ready.
     */
    private val newPurchaseFlowInternal = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    /**
     * Has no buffer. consumePurchase uses the suspending emit, which waits for the collectors.
     */
    private val purchaseConsumedFlowInternal = MutableSharedFlow<List<String>>()
    /** The skus of each new (acknowledged or consumed) purchase. */
    val newPurchaseFlow: Flow<List<String>> = newPurchaseFlowInternal.asSharedFlow()
    /** The skus of each purchase just consumed. */
    val purchaseConsumedFlow: Flow<List<String>> = purchaseConsumedFlowInternal.asSharedFlow()

    /**
     * The flows are built before startConnection because the queries started by the setup callback
     * write into them.
     */
    init {
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        addSkuFlows(this.knownInappSkus)
        addSkuFlows(this.knownSubscriptionSkus)
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        Log.d(TAG, "onBillingSetupFinished: $responseCode ${billingResult.debugMessage}")
        // On OK the backoff is reset, and details and then purchases are fetched one after the
        // other in a single coroutine. Any other code schedules a reconnect.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                defaultScope.launch {
                    querySkuDetailsAsync()
                    refreshPurchases()
                }
            }
            else -> retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // Example: the first retry waits 1 s, the next 2 s, then 4 s, doubling until min caps the
        // delay at 900 000 ms (15 minutes). Each retry uses the delay as it was before doubling.
        // Attempts are posted to the main-looper handler.
        handler.postDelayed({ billingClient.startConnection(this@BillingDataSource) }, reconnectMilliseconds)
        reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    private fun addSkuFlows(skuList: List<String>) {
        for (sku in skuList) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            // Details are queried again when a screen starts watching them and they are stale.
            details.subscriptionCount.map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive && SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) {
                        // The time is recorded before the query starts, so watchers of other skus
                        // that become active right after see fresh details and do not query again.
                        // onSkuDetailsResponse later overwrites it with the time of the answer.
                        skuDetailsResponseTime = SystemClock.elapsedRealtime()
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(defaultScope)
            // Both maps use the same sku as key. The watcher launched above already holds this
            // details flow.
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
        }
    }

    /** True when the sku is not owned and its details have loaded. */
    fun canPurchase(sku: String): Flow<Boolean> {
        // Both lookups require a known sku.
        val skuDetailsFlow = skuDetailsMap[sku]!!
        val skuStateFlow = skuStateMap[sku]!!
        // combine passes each latest (state, details) pair to CanPurchaseContinuation, used here
        // as a two-argument suspend function. Its result becomes the Boolean that the flow emits.
        @Suppress("UNCHECKED_CAST")
        return combine(skuStateFlow, skuDetailsFlow,
            CanPurchaseContinuation(null) as suspend (SkuState, SkuDetails?) -> Boolean)
    }


    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK answer with no details only logs an error, and it still counts as a fresh
            // response for the requery timer.
            if (skuDetailsList.isNullOrEmpty()) {
                Log.e(TAG, "onSkuDetailsResponse: found null or empty SkuDetails.")
            } else {
                for (skuDetails in skuDetailsList) {
                    // Details for a sku missing from the map are logged and dropped. tryEmit on a
                    // MutableStateFlow always succeeds.
                    val detailsMutableFlow = skuDetailsMap[skuDetails.sku]
                    if (detailsMutableFlow == null) Log.e(TAG, "Unknown sku: ${skuDetails.sku}")
                    else detailsMutableFlow.tryEmit(skuDetails)
                }
            }
            skuDetailsResponseTime = SystemClock.elapsedRealtime()
        } else {
            Log.w(TAG, "onSkuDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            // After a failure the time is reset so the next watcher that becomes active queries
            // again at once.
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
        }
    }

    private suspend fun querySkuDetails(skus: List<String>, type: String) {
        // Play is never asked about an empty list. If no subscription skus are known, only the
        // in-app query is made.
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
        // suspendCoroutine turns the callback into a suspension. The coroutine resumes with the
        // pair when Play answers.
        val (result, list) = suspendCoroutine<Pair<BillingResult, List<SkuDetails>?>> { continuation ->
            billingClient.querySkuDetailsAsync(params) { r, l -> continuation.resume(Pair(r, l)) }
        }
        onSkuDetailsResponse(result, list)
    }

    private suspend fun querySkuDetailsAsync() {
        querySkuDetails(knownInappSkus, BillingClient.SkuType.INAPP)
        querySkuDetails(knownSubscriptionSkus, BillingClient.SkuType.SUBS)
    }

    private suspend fun queryPurchases(type: String): Pair<BillingResult, List<Purchase>> =
        suspendCoroutine { continuation ->
            billingClient.queryPurchasesAsync(type) { r, l -> continuation.resume(Pair(r, l)) }
        }

    /** Asks Play for the purchases the user holds and sets every known sku's state from them. */
    suspend fun refreshPurchases() {
        Log.d(TAG, "Refreshing purchases.")
        // Each sku type is handled on its own. A failed in-app query leaves the in-app states as
        // they were and still refreshes subscriptions.
        val (inappResult, inappPurchases) = queryPurchases(BillingClient.SkuType.INAPP)
        if (inappResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: ${inappResult.debugMessage}")
        } else {
            // Passing the known list makes processPurchaseList set every known sku not held by
            // these purchases to unpurchased.
            processPurchaseList(inappPurchases, knownInappSkus)
        }
        val (subsResult, subsPurchases) = queryPurchases(BillingClient.SkuType.SUBS)
        if (subsResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting subscriptions: ${subsResult.debugMessage}")
        } else {
            processPurchaseList(subsPurchases, knownSubscriptionSkus)
        }
        Log.d(TAG, "Refreshing purchases finished.")
    }

    private fun setSkuState(sku: String, newSkuState: SkuState) {
        val skuStateFlow = skuStateMap[sku]
        if (skuStateFlow == null) Log.e(TAG, "Unknown sku $sku.") else skuStateFlow.tryEmit(newSkuState)
    }

    private fun setSkuStateFromPurchase(purchase: Purchase) {
        // A purchase may cover several skus, and each known one gets the same state.
        for (purchaseSku in purchase.skus) {
            val skuStateFlow = skuStateMap[purchaseSku]
            if (skuStateFlow == null) {
                Log.e(TAG, "Unknown sku $purchaseSku.")
                continue
            }
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> skuStateFlow.tryEmit(SkuState.SKU_STATE_PENDING)
                Purchase.PurchaseState.UNSPECIFIED_STATE -> skuStateFlow.tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                // Purchased but not yet acknowledged maps to SKU_STATE_PURCHASED.
                // processPurchaseList moves it on once its acknowledgement succeeds.
                Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) {
                    skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                } else {
                    skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED)
                }
                else -> Log.e(TAG, "Purchase in unknown state: ${purchase.purchaseState}")
            }
        }
    }

    /**
     * Sets the state of each purchased sku, consumes the auto-consumed ones and acknowledges the
     * others. Skus in skusToUpdate that no purchase holds become unpurchased.
     */
    private fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?) {
        // The skus held by at least one purchase in the list. The reset at the end leaves these
        // alone.
        val updatedSkus = HashSet<String>()
        if (purchases != null) {
            for (purchase in purchases) {
                for (sku in purchase.skus) {
                    if (skuStateMap[sku] == null) {
                        Log.e(TAG, "Unknown sku $sku: it is not among the known skus.")
                        continue
                    }
                    updatedSkus.add(sku)
                }
                // Called even when some skus are unknown, since setSkuStateFromPurchase logs and
                // skips them itself.
                setSkuStateFromPurchase(purchase)
                // Pending and unspecified purchases are neither consumed nor acknowledged.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                // Each purchase gets its own coroutine, so this method returns before consumption
                // or acknowledgement finishes, and the reset below can run first.
                defaultScope.launch {
                    // A purchase is consumed only when all of its skus are auto-consumed.
                    val isConsumable = purchase.skus.isNotEmpty() && purchase.skus.all { it in knownAutoConsumeSkus }
                    if (isConsumable) {
                        consumePurchase(purchase)
                        // Emitted as soon as consumePurchase returns, whatever result it had or if
                        // it returned early because the purchase was already being consumed.
                        newPurchaseFlowInternal.tryEmit(purchase.skus)
                    } else if (!purchase.isAcknowledged) {
                        val billingResult = acknowledge(purchase.purchaseToken)
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            for (sku in purchase.skus) setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                            newPurchaseFlowInternal.tryEmit(purchase.skus)
                        } else {
                            Log.e(TAG, "Error acknowledging purchase: ${purchase.skus}")
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "Empty purchase list.")
        }
        // onPurchasesUpdated passes null here, so an update about a few purchases never resets the
        // other skus.
        if (skusToUpdate != null) {
            for (sku in skusToUpdate) {
                if (!updatedSkus.contains(sku)) setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        }
    }

    private suspend fun acknowledge(purchaseToken: String): BillingResult =
        suspendCoroutine { continuation ->
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
            ) { result -> continuation.resume(result) }
        }

    private suspend fun consumePurchase(purchase: Purchase) {
        synchronized(purchaseConsumptionInProcess) {
            // add returns false when this purchase is already being consumed, and this call then
            // returns at once.
            if (!purchaseConsumptionInProcess.add(purchase)) return
        }
        val consumeResult = suspendCoroutine<BillingResult> { continuation ->
            billingClient.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { result, _ -> continuation.resume(result) }
        }
        // The purchase leaves the set before the result is checked, so after a failure a later
        // refresh can try to consume it again.
        synchronized(purchaseConsumptionInProcess) { purchaseConsumptionInProcess.remove(purchase) }
        if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Consumption successful. Emitting sku.")
            // emit suspends until every current subscriber has taken the skus. The states are
            // reset only after that.
            purchaseConsumedFlowInternal.emit(purchase.skus)
            // A consumed sku can be bought again, so it goes back to unpurchased.
            for (sku in purchase.skus) setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
        } else {
            Log.e(TAG, "Error while consuming: ${consumeResult.debugMessage}")
        }
    }

    /** The purchases held for any of the skus, among the purchases of the given type. */
    private suspend fun getPurchases(skus: Array<String>, skuType: String): List<Purchase> {
        val (result, purchases) = queryPurchases(skuType)
        val returnPurchasesList = ArrayList<Purchase>()
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: ${result.debugMessage}")
        } else {
            for (purchase in purchases) {
                // A purchase is kept when it holds at least one of the requested skus.
                if (skus.any { it in purchase.skus }) returnPurchasesList.add(purchase)
            }
        }
        return returnPurchasesList
    }

    /**
     * Opens Play's purchase sheet for the sku. A held subscription among upgradeSkus is replaced
     * by the new one.
     */
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkusVarargs: String) {
        val skuDetails = skuDetailsMap[sku]?.value
        // The details must already be loaded, the same condition canPurchase checks.
        if (skuDetails == null) {
            Log.e(TAG, "SkuDetails not found for: $sku")
            return
        }
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        val upgradeSkus = arrayOf(*upgradeSkusVarargs)
        defaultScope.launch {
            val heldSubscriptions = getPurchases(upgradeSkus, BillingClient.SkuType.SUBS)
            // Only exactly one held subscription can be replaced. With none, a plain purchase
            // starts. With two or more, the count is logged and the flow still launches without
            // any replacement.
            when (heldSubscriptions.size) {
                1 -> billingFlowParamsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(heldSubscriptions[0].purchaseToken)
                        .build()
                )
                0 -> {}
                else -> Log.e(TAG, "${heldSubscriptions.size} subscriptions subscribed to. Upgrade not possible.")
            }
            val billingResult = billingClient.launchBillingFlow(activity!!, billingFlowParamsBuilder.build())
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Set only when the sheet actually opened. onPurchasesUpdated sets it back to
                // false.
                status.inProcess.emit(true)
            } else {
                Log.e(TAG, "Billing failed: ${billingResult.debugMessage}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // An OK answer with a list is processed and the flag cleared, and the return skips the
            // second clear below. Every other path reaches the clear at the end.
            BillingClient.BillingResponseCode.OK -> if (list != null) {
                // null as skusToUpdate, so only the skus in these purchases change.
                processPurchaseList(list, null)
                defaultScope.launch { status.inProcess.emit(false) }
                return
            } else Log.d(TAG, "Null purchase list returned from OK response.")
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration.")
            else -> Log.d(TAG, "BillingResult [${billingResult.responseCode}]: ${billingResult.debugMessage}")
        }
        // Every answer except OK with a list clears the flag here, including cancellation and
        // errors, so it never stays set after Play has answered.
        defaultScope.launch { status.inProcess.emit(false) }
    }

    /**
     * Runs when the observed lifecycle owner resumes. The refresh is skipped while a billing flow
     * is open or the client is not connected.
     */
    override fun onResume(owner: LifecycleOwner) {
        Log.d(TAG, "ON_RESUME")
        // Purchases made outside the app (or finished while it was away) show up here.
        if (!status.inProcess.value && billingClient.isReady) {
            defaultScope.launch { refreshPurchases() }
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"
        /**
         * One second for the first reconnect, at most fifteen minutes between attempts, and four
         * hours before details count as stale.
         */
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L
        private const val SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L
        /**
         * Bound to the main looper, so reconnect attempts run on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        @Volatile
        var instance: BillingDataSource? = null

        // The static forms the continuation classes re-enter: the first call runs the step with
        // the continuation as its completion; the re-entry (label flag set) hands the result on.
        private fun step(
            continuation: Continuation<*>, resumed: Boolean, result: Any?, block: suspend () -> Any?
        ): Any? {
            @Suppress("UNCHECKED_CAST")
            return if (resumed) result else block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
        }

        @JvmStatic
        fun consumePurchaseImpl(source: BillingDataSource, purchase: Purchase?, continuation: Continuation<*>): Any? {
            val state = continuation as? ConsumePurchaseContinuation
            // The top bit of label (Int.MIN_VALUE) marks a re-entry. It is cleared before use, so
            // for example a label of 0x80000001 becomes 1.
            val resumed = state != null && state.label and Int.MIN_VALUE != 0
            if (resumed) state!!.label -= Int.MIN_VALUE
            // A non-null purchase argument is used on the first entry. Otherwise the purchase
            // stored in the continuation is used.
            return step(continuation, resumed, state?.result) { source.consumePurchase(purchase ?: state!!.purchase) }
        }

        @JvmStatic
        fun getPurchasesImpl(source: BillingDataSource, skus: Array<String>?, skuType: String?, continuation: Continuation<*>): Any? {
            val state = continuation as? GetPurchasesContinuation
            val resumed = state != null && state.label and Int.MIN_VALUE != 0
            if (resumed) state!!.label -= Int.MIN_VALUE
            return step(continuation, resumed, state?.result) {
                // A null skuType falls back to subscriptions.
                source.getPurchases(skus ?: state!!.skus, skuType ?: BillingClient.SkuType.SUBS)
            }
        }

        @JvmStatic
        fun querySkuDetailsAsyncImpl(source: BillingDataSource, continuation: Continuation<*>): Any? {
            val state = continuation as? QuerySkuDetailsContinuation
            val resumed = state != null && state.label and Int.MIN_VALUE != 0
            // The same re-entry flag handling as in consumePurchaseImpl, for the details query.
            if (resumed) state!!.label -= Int.MIN_VALUE
            return step(continuation, resumed, state?.result) { source.querySkuDetailsAsync() }
        }
    }
}
