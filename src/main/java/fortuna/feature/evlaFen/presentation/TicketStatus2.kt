package fortuna.feature.evlaFen.presentation

/** Result of an arena betslip as its card shows it; a running one carries its won and lost shares (0..1). */
sealed class TicketStatus2 {
    object Won : TicketStatus2()
    object Lost : TicketStatus2()
    object Cancelled : TicketStatus2()
    object EarlyCashedOut : TicketStatus2()
    object Unknown : TicketStatus2()
    data class InProgress(val winningProgress: Float, val losingProgress: Float) : TicketStatus2()
}
