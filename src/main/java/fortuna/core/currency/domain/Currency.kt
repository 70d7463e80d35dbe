/*
 * Currency codes plus DEFAULT and LOYALTY_POINT; the string parser never returns DEFAULT.
 */
package fortuna.core.currency.domain

enum class Currency {
    CZK,
    USD,
    PLN,
    EUR,
    HRK,
    HUF,
    GBP,
    CHF,
    VND,
    RON,
    DEFAULT,
    LOYALTY_POINT,
}
