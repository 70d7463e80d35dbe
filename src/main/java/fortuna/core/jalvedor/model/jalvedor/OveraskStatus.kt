/*
 * Lists the statuses an overask can report, covering pending, acceptance, restriction, rejection,
 * timeouts, suspension, odds changes and closing.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class OveraskStatus {
    PENDING,
    REJECTED,
    ACCEPTED,
    RESTRICTED,
    TIMED_OUT,
    STAKE_RESTRICTION_TIMED_OUT,
    STAKE_RESTRICTION_REJECTED,
    ACCEPTED_MARKET_SUSPENDED,
    RESTRICTED_MARKET_SUSPENDED,
    ODDS_CHANGED,
    MARKET_RESULTED,
    CLOSED,
}
