/*
 * Enumerates the phases a ticket operation result can report. TicketOperationResult treats only
 * EXPIRED as automatic cancellation.
 */
package fortuna.core.ticket.data

enum class TicketOperationPhase {
    UNRESOLVED,
    UNREFRESHED,
    DELAYING,
    DELAYED,
    VALID,
    INVALID,
    AUTHORIZATION,
    TIMED_OUT,
    RESTRICTED,
    PERMITTED,
    REJECTED,
    EXPIRED,
    CONFIRMED,
    CANCELED,
    ACCEPTED,
    CREATED,
    SAVED,
    CASHED,
    IMPORTED,
    REPLACED,
    SPLITTED,
    CANCELLING,
    FAILED,
    ODDS_CHANGED
}
