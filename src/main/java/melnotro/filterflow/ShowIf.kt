package melnotro.filterflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The flow itself when [show] is set; otherwise a single null, so a hidden filter drops out of a combined list. */
fun <T> Flow<T>.showIf(show: Boolean): Flow<T?> = if (show) this else flowOf(null)
