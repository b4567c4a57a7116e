package app.monetization

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.priletro.assistant.billing.BillingDataSource

/** A sku's state flow read as "is purchased" (purchased and acknowledged). */
class SkuState(private val state: StateFlow<BillingDataSource.SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        state.map { it == BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }.collect(collector)
    }
}
