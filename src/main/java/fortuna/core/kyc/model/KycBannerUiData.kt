package fortuna.core.kyc.model

/** The KYC banner as the home page shows it: image, link and the two rows already translated. */
data class KycBannerUiData(
    val imageId: String?,
    val deeplink: String?,
    val firstRow: String,
    val secondRow: String,
)
