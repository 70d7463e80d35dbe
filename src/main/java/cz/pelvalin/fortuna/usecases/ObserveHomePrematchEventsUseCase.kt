package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository
import kotlinx.coroutines.flow.StateFlow

/** The home page's upcoming (pre-match) events as [repository] last loaded them. */
class ObserveHomePrematchEventsUseCase(private val repository: HomePrematchEventsRepository) {
    operator fun invoke(): StateFlow<List<UpcomingEvent>> = repository.events
}
