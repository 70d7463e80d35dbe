/*
 * Carries four non-null strings named live, mobile, prematch and shop.
 */
package fortuna.core.config.data

data class TermsConditionsDTO(
    val live: String,
    val mobile: String,
    val prematch: String,
    val shop: String,
)
