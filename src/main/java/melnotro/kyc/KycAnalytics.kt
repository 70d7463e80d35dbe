package melnotro.kyc


/**
 * Events of the identity-document (KYC) screens. Analytics implements it.
 */
interface KycAnalytics {
    fun onDismissed(imageId: String)

    fun onSelected(imageId: String)
}
