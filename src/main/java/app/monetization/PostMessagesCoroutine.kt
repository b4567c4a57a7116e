/*
 * Turns purchases reported on billing's newPurchaseFlow into user-facing message events on the
 * repository. postMessagesFromBillingFlow collects that flow with PostMessagesCollector until
 * collection ends or throws, then logs. For each reported sku the collector emits a string
 * resource: a credits message for auto-consume credit skus, a premium message for "premium", and
 * for subscription skus it first refreshes purchases and updates the current user's features.
 */
package app.monetization

import android.util.Log
import app.data.AppGlobals
import app.data.GlobalVariable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import net.priletro.assistant.R

class PostMessagesCoroutine(private val scope: CoroutineScope,
                             private val repo: StoreRepository){
    // The (repository, completion) form StoreRepository builds it with; runs in the repository's
    // scope.
    constructor(repo: StoreRepository, completion: Any?) : this(repo.scope, repo)

    suspend fun postMessagesFromBillingFlow() {
        try {
            repo.billing.newPurchaseFlow.collect(PostMessagesCollector(scope, repo))
        } catch (e: Throwable) { }
        Log.d(StoreRepository.TAG, "Collection complete")
        Log.d(StoreRepository.TAG, "Collection Coroutine Scope Exited")
    }
    class PostMessagesCollector(private val scope: CoroutineScope,
                                 private val repo: StoreRepository) : FlowCollector<List<String>> {
        override suspend fun emit(skus: List<String>) {
            // Throws CancellationException once the scope's job is cancelled; that leaves collect
            // and is caught in postMessagesFromBillingFlow.
            scope.coroutineContext.ensureActive() // stops if parent stopped
            for (sku in skus) {
                try {
                    // Skus matching none of the three checks produce no event.
                    if (sku.startsWith("sku_auto_consume_credits_")) {
                        repo.events.emit(
                            R.string.message_more_credits_acquired
                        )
                    }
                    else if (sku == "premium") {
                        repo.events.emit(
                            R.string.message_premium
                        )
                    }
                    else if (sku in StoreRepository.subscriptionSkus) {
                        // Purchases are refreshed and features updated before the event, so
                        // listeners of the subscribed message see the updated user.
                        repo.billing.refreshPurchases()
                        GlobalVariable.user?.let { GlobalVariable.updateUserFeatures(it, true) }
                        repo.events.emit(
                            R.string.message_subscribed
                        )
                    }
                } catch (e: NullPointerException) {
                    AppGlobals.AppUtils.logCrash(e)
                }
            }
        }
    }
}
