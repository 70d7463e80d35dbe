package fortuna.core.jalvedorHistory.model

/**
 * Result class for BH details check
 *
 * @property jalvedorNumber BH number
 * @property token BH token
 * @property error Error
 */
data class BHDetailsCheck(
    val jalvedorNumber: String,
    val token: String?,
    val error: String? = null,
)
