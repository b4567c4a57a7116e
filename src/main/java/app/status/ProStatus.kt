package app.status

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a billing flow is in process; the purchase list is disabled meanwhile. */
class ProStatus {
    val inProcess = MutableStateFlow(false)
}
