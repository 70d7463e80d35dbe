package melnotro.home

import app.result.Result2
import fortuna.feature.home.data.LiveEventRepository
import kotlinx.coroutines.flow.Flow

/** Loads the top live events of the home carousel into the repository. */
class RequestTopEventsUseCase(private val repository: LiveEventRepository) {
    suspend operator fun invoke() = repository.request()
}

/**
 * The promoted (top live) matches of the home page: null until the first load, then a Success with
 * the event list or a Failure.
 */
class ObservePromotedMatchesUseCase(private val repository: LiveEventRepository) {
    operator fun invoke(): Flow<Result2?> = repository.observe()
}

/** Starts the websocket updates of the top live events (while the home page is resumed). */
class SubscribeTopLiveEvents(private val repository: LiveEventRepository) {
    operator fun invoke() = repository.connectToSubscription()
}

/** Stops the websocket updates of the top live events. */
class UnsubscribeTopLiveEvents(private val repository: LiveEventRepository) {
    operator fun invoke() = repository.closePreviousSubscription()
}
