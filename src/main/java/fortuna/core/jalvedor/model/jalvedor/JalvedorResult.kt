package fortuna.core.jalvedor.model.jalvedor

/**
 * CANCELED has one L here but two in JalvedorState, so mapping by name must allow for it.
 */
enum class JalvedorResult {
    LOSING, UNKNOWN, VOIDED, WINNING, ALT_WINNING, CANCELED
}
