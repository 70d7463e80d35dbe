/*
 * Stages of a bonus, from offered through paid to expired or denied.
 */
package cz.pelvalin.fortuna.model.bonus

enum class BonusStatus {
    UNKNOWN,
    OFFERED,
    AWAITING_CONFIRMATION,
    ACTIVATED,
    STARTED,
    PAID_FIRST,
    PAID_TOTAL,
    WINNING_COUPON,
    EXPIRED_START,
    EXPIRED_ACTION,
    EXPIRED_ACTIVATION,
    DENIED
}
