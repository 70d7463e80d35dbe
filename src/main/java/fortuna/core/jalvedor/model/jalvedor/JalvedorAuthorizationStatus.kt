/*
 * Lists the authorization statuses: PENDING plus accepted, rejected, restricted, timed-out and
 * other variants, with declaration order fixing each ordinal.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class JalvedorAuthorizationStatus {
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
    MARKET_RESULTED
}
