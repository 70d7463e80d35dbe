package fortuna.feature.evlaFen.presentation

/** Result of an arena betslip as its card shows it; a running one carries its won and lost shares (0..1). */
sealed class ArenaTicketStatus {
    object Won : ArenaTicketStatus()
    object Lost : ArenaTicketStatus()
    object Cancelled : ArenaTicketStatus()
    object EarlyCashedOut : ArenaTicketStatus()
    object Unknown : ArenaTicketStatus()
    data class InProgress(val winningProgress: Float, val losingProgress: Float) : ArenaTicketStatus()
}
