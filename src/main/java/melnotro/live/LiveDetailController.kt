package melnotro.live

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Passes the live detail screen's refresh (pull or resume) on to its pages. */
class LiveDetailController {
    private val mutableRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshes: SharedFlow<Unit> = mutableRefreshes

    fun onRefresh() {
        mutableRefreshes.tryEmit(Unit)
    }
}
