/*
 * Credits the current user for each consumed credit purchase reported on billing's
 * purchaseConsumedFlow. consumeCredits collects with a stateless shared collector, which reads the
 * credit amount from each sku's suffix and adds it to the user's credits as a purchase.
 */
package app.monetization

import app.analytics.ErrorReporter
import app.data.GlobalVariable
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.FlowCollector

class StoreRepoConsumeCreditsCoroutine(private val repo: StoreRepository) {
    suspend fun consumeCredits() {
        repo.billing.purchaseConsumedFlow.collect(ConsumeCreditsCollector)
    }
    object ConsumeCreditsCollector : FlowCollector<List<String>> {
        override suspend fun emit(skus: List<String>) {
            for (sku in skus) {
                // Only logs; the user!! below then throws for a credit sku.
                if (GlobalVariable.user == null) {
                    ErrorReporter.getInstance().log("StoreRepo: GlobalVariable.user == null, " +
                            "uid: ${FirebaseAuth.getInstance().uid}")
                }
                // Skus with neither prefix are skipped by continue, e.g. "sku_credits_50" gives
                // prefix "sku_credits_" and amount 50.
                val prefix = when {
                    sku.startsWith("sku_credits_") -> "sku_credits_"
                    sku.startsWith("sku_auto_consume_credits_") -> "sku_auto_consume_credits_"
                    else -> continue
                }
                // Throws NumberFormatException if the remainder is not a plain integer, which ends
                // this collection.
                val creditAmount = sku.removePrefix(prefix).toInt()
                GlobalVariable.user!!.increaseCreditsLeft(
                    creditAmount,
                    isPurch = true
                )
            }
        }
    }
}
