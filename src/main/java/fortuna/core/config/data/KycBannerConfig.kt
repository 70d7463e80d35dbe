package fortuna.core.config.data

/**
 * One KYC banner: shown when any of its rules matches the user.
 */
data class KycBannerConfig(
    val rules: List<KycBannerRule> = emptyList(),
    val imageId: String? = null,
    val newImageId: String? = null,
    val deeplink: String? = null,
    val firstRowTranslationKey: String? = null,
    val secondRowTranslationKey: String? = null,
)
