/*
 * Lists every ticket state and groups some of them through two membership checks, each building a
 * new collection per call and testing the receiver against it.
 */
package fortuna.core.jalvedor.model.navipro

enum class TicketStatus {
    OPENED,
    LOCKED,
    ACCEPTED,
    REVERSIBLE,
    CANCELED,
    WINNING,
    EARLY_WINNING,
    NON_WINNING,
    CASHED,
    EARLY_CASHED,
    EARLY_CASHOUT,
    INTERRUPTED,
    SAVED,
    REMOVED,
    UNRESOLVED,
    REJECTED,
    PERMITTED,
    RESTRICTED,
    TIMED_OUT,
    EXPIRED,
    REFUSED,
    WASTED,
    MISSED,
    MISSPENT,
    CLOSED,
    FINALIZED,
    NON_CASHED,
    GAINED,
    CHARGED,
    RESOLVED,
    AUTHORIZED,
    STOPPED,
    PREPARED;

    // Checks whether the ticket has been settled
    fun isSettled() = listOf(
        CASHED,
        NON_CASHED,
        WINNING,
        EARLY_CASHED,
        EARLY_CASHED,
        NON_WINNING,
        CANCELED
    ).contains(this)

    /**
     * True only for CASHED, NON_CASHED, WINNING, EARLY_WINNING and EARLY_CASHED, so EARLY_WINNING
     * counts as winning although isSettled excludes it.
     */
    fun isWinning() =
        arrayOf(CASHED, NON_CASHED, WINNING, EARLY_WINNING, EARLY_CASHED).contains(this)
}
