package fortuna.core.jalvedor.model.jalvedor

/**
 * The five states that LegData's legResult and legResultCont can hold.
 */
enum class LegResult {
    UNKNOWN,
    LOSING,
    WINNING,
    LOCKED,
    VOIDED
}
