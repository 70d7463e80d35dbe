package cz.pelvalin.fortuna.repository

/**
 * Refreshes the ticket once, without the manual flag.
 */
internal suspend fun TicketRepository.initialRefresh() {
    // Suspends until the refresh call returns, so callers wait for it to finish.
    refresh(false)
}
