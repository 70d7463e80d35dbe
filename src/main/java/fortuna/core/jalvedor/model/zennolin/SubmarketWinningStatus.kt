/*
 * The five win states a submarket can report, from unknown to voided.
 */
package fortuna.core.jalvedor.model.zennolin

enum class SubmarketWinningStatus {
    UNKNOWN,
    LOCKED,
    LOSING,
    WINNING,
    VOIDED
}
