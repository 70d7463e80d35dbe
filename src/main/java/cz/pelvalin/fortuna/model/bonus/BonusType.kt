/*
 * Kinds of bonus. Bonus parcels these by ordinal, so their order matters.
 */
package cz.pelvalin.fortuna.model.bonus

enum class BonusType {
    DEPOSIT_BONUS,
    BONUS_MONEY,
    SIMPLE_RFB,
    COMPLEX_RFB,
    DIRECT_MONEY,
    RETAIL_BONUS,
    ODDS_MULTIPLIER,
    RFB,
    RFB_BONUS_WITH_DEPOSIT_STATE
}
