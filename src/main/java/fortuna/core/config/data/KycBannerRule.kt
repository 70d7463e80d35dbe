/*
 * Banner rule whose fields all default to null when absent.
 */
package fortuna.core.config.data

data class KycBannerRule(
    val phase: String? = null,
    val ageVerificationProcess: String? = null,
    val deposit: KycDepositRule? = null,
)
