/*
 * Keeps upcoming prematch events in a state flow, loaded from the prematch service in coroutines
 * on the repository's own scope. Construction starts a first load, and refresh starts another
 * unless one succeeded under 5 seconds ago or force is set. Success stores the list and its time,
 * an error logs and empties it, and other results change nothing.
 */
package cz.pelvalin.fortuna.repository

import android.util.Log
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

class HomePrematchEventsRepository(private val prematchService: PrematchService) :
    KoinComponent,
    CoroutineScope {

    companion object

    private val eventsState = MutableStateFlow<List<UpcomingEvent>>(emptyList())
    val events: StateFlow<List<UpcomingEvent>> = eventsState
    private var lastRefreshMillis = 0L

    init {
        refresh()
    }

    fun refresh(force: Boolean = false) {
        // Skip the request when the last successful load is less than 5 seconds old
        if (force || System.currentTimeMillis() - lastRefreshMillis > 5000) {
            launch(Dispatchers.Default) {
                when (val events = apiCall { prematchService.loadWidgetOverview() }) {
                    is ApiResult.Success -> {
                        eventsState.value = events.data
                        // The time is set only on success, so after an error the next refresh is
                        // not throttled.
                        lastRefreshMillis = System.currentTimeMillis()
                    }

                    is ApiResult.Error -> {
                        events.handle()
                        eventsState.update { emptyList() }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun ApiResult.Error<*>.handle() {
        Log.w("HomePrematchEvents", message ?: "loading the upcoming events failed", throwable)
    }

    /**
     * This getter builds a new SupervisorJob on every read, so each launch runs under its own
     * parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()
}
