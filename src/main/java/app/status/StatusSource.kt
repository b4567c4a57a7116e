package app.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The status as a flow: true while a billing flow is in process. */
class StatusSource<T>(private val status: ProStatus) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        status.inProcess.collect(collector)
    }
}
