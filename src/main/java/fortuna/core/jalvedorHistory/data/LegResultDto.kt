/*
 * Lists leg result constants, each mapped by name in toLegResult.
 */
package fortuna.core.jalvedorHistory.data

enum class LegResultDto {
    UNKNOWN,
    LOSING,
    WINNING,
    LOCKED,
    VOIDED,
}
