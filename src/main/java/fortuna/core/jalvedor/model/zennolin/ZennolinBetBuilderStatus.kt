/*
 * Enumerates the five result states a bet builder sub-market reports.
 */
package fortuna.core.jalvedor.model.zennolin

enum class ZennolinBetBuilderStatus {
    WINNING, LOSING, UNKNOWN, LOCKED, VOIDED
}
