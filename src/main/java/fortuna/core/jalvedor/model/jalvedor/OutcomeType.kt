/*
 * Lists the four outcome kinds that Outcomes.outcomeType can hold.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class OutcomeType {
    PAYMENT,
    ODDS_MULTIPLIER,
    PLAYER_TAG,
    FREE_BET
}
