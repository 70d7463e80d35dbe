package melnotro.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import melnotro.matchdetail.MatchDetailState

/** The pre-match detail's view model, as its screen (PrematchDetail) drives it. */
interface PrematchDetailViewModel {
    val state: StateFlow<MatchDetailState>

    /** The sport icon key of the match, once it is known. */
    val ikonaAppFlowProperty: Flow<String?>

    fun onRefresh()

    /** Subscribes to or unsubscribes from the match-start notification. */
    fun onNotificationToggle()

    /** Rebuilds the tabs (when the screen comes back). */
    fun updatePages()

    fun onPageSelected(position: Int)

    /** The screen is gone: forgets the stored tab. */
    fun onClose()
}
