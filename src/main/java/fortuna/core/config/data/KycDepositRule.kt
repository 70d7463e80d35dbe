/*
 * Two-value enum used as the deposit field of KycBannerRule.
 */
package fortuna.core.config.data

enum class KycDepositRule {
    ZERO,
    POSITIVE,
}
