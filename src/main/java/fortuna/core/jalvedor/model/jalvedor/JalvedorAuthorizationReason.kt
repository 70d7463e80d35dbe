/*
 * Lists the reasons an authorization can carry, as plain constants with no data or behaviour
 * beyond their names and order.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class JalvedorAuthorizationReason {
    REQUESTED,
    BLACKLIST,
    MAX_STAKE_DUPLICITY,
    MAX_STAKE,
    MAX_POTENTUAL_WIN_DUPLICITY,
    DEMANDED,
    MAX_ODDS,
    MAX_LEVEL,
    ODDS_BLOCKED,
    MAX_POTENTIAL_WIN,
    SUSPICIOUS_ODDS_DISPROP,
    EARLY_CASHOUT
}
