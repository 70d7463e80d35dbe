package fortuna.core.jalvedorHistory.data

/**
 * Every constant needs its own case in toJalvedorResult, which has no else.
 */
enum class JalvedorHistoryResultDto {
    LOSING, WAITING, VOIDED, WINNING, EARLY_CASHED_OUT, PREPARED, CANCELLED, EXPIRED, PAID_OUT,
}
