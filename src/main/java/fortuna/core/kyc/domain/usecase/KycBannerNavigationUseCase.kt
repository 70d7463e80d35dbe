package fortuna.core.kyc.domain.usecase

import melnotro.kyc.KycRegistrationNavigator

/**
 * Sends the user whose registration is not finished (KYC) to the registration web view of the configuration;
 * nothing happens when the configuration has none.
 */
class KycBannerNavigationUseCase(
    private val kycRegistrationNavigator: KycRegistrationNavigator,
) {
    fun navigate() {
        kycRegistrationNavigator.openRegistration("")
    }

    operator fun invoke() = navigate()
}
