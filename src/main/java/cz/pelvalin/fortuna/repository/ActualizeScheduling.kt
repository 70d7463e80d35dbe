package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import kotlinx.coroutines.flow.first

/**
 * Recomputes whether the ticket ACTUALIZE scheduler should run based on the actualize-error flag
 * and the presence of any odds in the current ticket.
 *
 * `schedulerEnabled = !(hasActualizeError || noOdds)` where
 * `noOdds = active == null || active.isEmpty()`.
 */
internal suspend fun TicketRepository.onActualizeFlag(hasActualizeError: Boolean) {
    // Reads only the current ticketData value. A null value or a null ticket counts as having no
    // odds.
    val lastTicket = jalvedorData.first()?.ticket
    val active = ActualizeRequest.fromTicket(lastTicket).odds
    // An empty odds list disables the scheduler just like a missing one.
    val noOdds = active == null || active.isEmpty()
    scheduler.setSchedulerEnabled(!(hasActualizeError || noOdds))
}
