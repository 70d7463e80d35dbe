package melnotro.usecase

import melnotro.mobileservices.MobileServicesHelper

/** The shop locator (the branch map) is offered only where the device's mobile services are there. */
class IsShopLocatorEnabledUseCase(private val mobileServicesHelper: MobileServicesHelper) {
    operator fun invoke(): Boolean = mobileServicesHelper.isAvailable()
}
