package fortuna.core.kyc.model

/** The KYC banner a config rule selected: its image, its link and the translation keys of its two rows. */
data class KycBannerData(
    val imageId: String?,
    val deeplink: String?,
    val firstRowTranslationKey: String?,
    val secondRowTranslationKey: String?,
)
