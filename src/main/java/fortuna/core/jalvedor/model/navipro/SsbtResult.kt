/*
 * Nine result states; declaration order sets each ordinal and the order entries return.
 */
package fortuna.core.jalvedor.model.navipro

enum class SsbtResult {
    LOSING, WAITING, VOIDED, WINNING, EARLY_CASH_OUT, PREPARED, CANCELED, EXPIRED, PAID_OUT
}
