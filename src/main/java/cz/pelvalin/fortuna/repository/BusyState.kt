package cz.pelvalin.fortuna.repository

/**
 * Marks the repository busy for any non-zero state.
 */
internal fun TicketRepository.setBusyState(state: Int) {
    // Negative states also count as busy.
    busy.value = state != 0
}
