package fortuna.feature.jalvedorHistory.domain

/**
 * Where a jalvedor history detail dialog was opened from.
 */
enum class BHDetailDialogOrigin {
    CANCEL,
    DELETE,
    EC,
    UNKNOWN,
}
