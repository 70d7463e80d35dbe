/*
 * Builds a HomepageBettingViewModel on each invoke from seven scope bindings covering homepage
 * data, ticket marking, app rating state and the KYC banner.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.HomepageRepository
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import fortuna.core.kyc.domain.usecase.ObserveKycBannerUseCase
import melnotro.callbacks.ItemCallback
import app.home.AppRatingState
import app.home.TicketMarker
import melnotro.kyc.KycBannerRefresher
import melnotro.kyc.KycRegistrationNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomepageBettingViewModelDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Lookups go by the type in get, so nativeReviewRepository gets the TicketMarker binding,
        // ratingRepository the AppRatingState one and kycAnalyticsController the ItemCallback one.
        return HomepageBettingViewModel(
            repository = scope.get<HomepageRepository>(),
            nativeReviewRepository = scope.get<TicketMarker>(),
            ratingRepository = scope.get<AppRatingState>(),
            observeKycBanner = scope.get<ObserveKycBannerUseCase>(),
            keepKycBannerUpdated = scope.get<KycBannerRefresher>(),
            openKycBanner = scope.get<KycRegistrationNavigator>(),
            kycAnalyticsController = scope.get<ItemCallback>(),
        )
    }
}
