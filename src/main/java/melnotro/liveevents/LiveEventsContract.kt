package melnotro.liveevents

import app.ui.lazy.LifecycleStateListener
import fortuna.feature.live.presentation.model.LiveOverviewState
import kotlinx.coroutines.flow.StateFlow

/** What the live overview screen reads from its view model, which also follows the screen's lifecycle. */
interface LiveEventsContract : LifecycleStateListener {
    val state: StateFlow<LiveOverviewState>
}
