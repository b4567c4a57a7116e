package app.monetization

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The sku's store title as a flow, null until its details have loaded. */
class TitleProvider(private val details: StateFlow<SkuDetails?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        details.map { it?.title }.collect(collector)
    }
}
