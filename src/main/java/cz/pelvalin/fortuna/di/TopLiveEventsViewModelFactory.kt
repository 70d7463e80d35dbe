package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.odds.presentation.OddStateMapper
import app.analytics.PairMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every dependency is an unqualified scope lookup; injection parameters passed to this view model
 * are ignored.
 */
object TopLiveEventsViewModelFactory :
  (Scope, ParametersHolder) -> TopLiveEventsViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): TopLiveEventsViewModel =
    TopLiveEventsViewModel(
      appDispatchers = scope.get(),
      matchesRefresher = scope.get(),
      liveMatchesUseCase = scope.get(),
      overviewLoadUseCase = scope.get(),
      matchesUseCase = scope.get(),
      saveFavoriteMatchIdsUseCase = scope.get(),
      userDataFlow = scope.get(),
      sportChangeHandler = scope.get(),
      liveEventChangeHandler = scope.get(),
      changeFavoriteMatchUseCase = scope.get(),
      configuration = scope.get(),
      subscriptionCloser = scope.get(),
      localiser = scope.get(),
      favoriteMatchIdsProvider = scope.get(),
      analyticsTracker = scope.get(),
      stringSupplier = scope.get(),
      liveEventsSource = scope.get(),
      jalvedorDataProvider = scope.get(),
      oddStateMapper = scope.get<OddStateMapper>(qualifier = null) {
        // The OddStateMapper definition receives TicketKind.LIVE as its injection parameter.
        LiveTicketParametersFactory.invoke()
      },
      pairMatcher = scope.get<PairMatcher>(qualifier = null) {
        // PairMatcher likewise receives TicketKind.LIVE, from its own parameters factory, matching
        // the odd state mapper.
        PairMatcherParametersFactory.invoke()
      },
      userLoggedInCondition = scope.get(),
      conditionalIconMapper = scope.get(),
      koinScopeHolder = scope.get(),
      supportingOddsFilter = scope.get(),
      resourceIdResolver = scope.get(),
      oddsFormatProvider = scope.get(),
      smartOddsConfig = scope.get(),
    )
}
