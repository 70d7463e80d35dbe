/*
 * Nine constants without fields; declaration order fixes each ordinal.
 */
package fortuna.core.jalvedorHistory.model

enum class JalvedorResult {
    LOSING,
    WAITING,
    VOIDED,
    WINNING,
    EARLY_CASHED_OUT,
    PREPARED,
    CANCELLED,
    EXPIRED,
    PAID_OUT
}
