/*
 * Holds state for the homepage betting screen: it passes on the repository's homepage state and
 * keeps a KYC banner flow that follows the observed banner use case. On construction it launches
 * two coroutines in viewModelScope, one asking the refresher to refresh the banner and one
 * collecting the banner stream. Both are cancelled when the view model is cleared.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.repository.HomepageRepository
import fortuna.core.kyc.domain.usecase.ObserveKycBannerUseCase
import fortuna.core.kyc.model.KycBannerUiData
import melnotro.callbacks.ItemCallback
import melnotro.kyc.KycBannerRefresher
import melnotro.kyc.KycRegistrationNavigator
import app.home.AppRatingState
import app.home.TicketMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomepageBettingViewModel(
    private val repository: HomepageRepository,
    val nativeReviewRepository: TicketMarker,
    val ratingRepository: AppRatingState,
    private val observeKycBanner: ObserveKycBannerUseCase,
    private val keepKycBannerUpdated: KycBannerRefresher,
    private val openKycBanner: KycRegistrationNavigator,
    private val kycAnalyticsController: ItemCallback,
) : ViewModel() {

    val homepageState = repository.homepageState
    /**
     * Starts as null, so collectors of kycBanner see no banner until the use case emits its first
     * value.
     */
    private val kycBannerState = MutableStateFlow<KycBannerUiData?>(null)

    val kycBanner: Flow<KycBannerUiData?> = kycBannerState

    init {
        viewModelScope.launch {
            keepKycBannerUpdated.refreshBanner()
        }

        // Mirror the observed banner into the exposed state
        viewModelScope.launch {
            observeKycBanner().collect { banner ->
                kycBannerState.emit(banner)
            }
        }
    }
}
