package fortuna.feature.jalvedorHistory.domain

/**
 * Action buttons on a jalvedor history detail; entries are listed in declaration order.
 */
enum class BHDetailActionButtonType {
    RECREATE,
    SHARE_ARENA,
    SHARE,
    LIVE_SCORE,
    CLAIM,
    CANCEL,
    DELETE,
}
