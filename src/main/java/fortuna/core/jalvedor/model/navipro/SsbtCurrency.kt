/*
 * Lists five currency codes plus a loyalty-point unit as constants.
 */
package fortuna.core.jalvedor.model.navipro

enum class SsbtCurrency {
    CZK,
    EUR,
    PLN,
    RON,
    HRK,
    LOYALTY_POINT
}
