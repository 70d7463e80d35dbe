/*
 * Builds a TopLiveEventsViewModel by resolving each of its many collaborators from the Koin scope
 * by type, ignoring the caller's parameters. Two of them are resolved differently: the
 * OddStateMapper and the PairMatcher are requested with no qualifier but with a parameter holder
 * carrying TicketKind.LIVE, so their definitions receive the live ticket kind.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.odds.presentation.OddStateMapper
import app.analytics.PairMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopLiveEventsViewModelFactory :
  (Scope, ParametersHolder) -> TopLiveEventsViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): TopLiveEventsViewModel =
    TopLiveEventsViewModel(
      dispatchers = scope.get(),
      requestOverview = scope.get(),
      observeOverview = scope.get(),
      subscribeOverviewChanges = scope.get(),
      loadComingStream = scope.get(),
      saveFavoriteEvents = scope.get(),
      receiveUserNotification = scope.get(),
      changeSport = scope.get(),
      changeEvent = scope.get(),
      changeFavoriteMatch = scope.get(),
      configuration = scope.get(),
      unsubscribeOverviewUpdates = scope.get(),
      stringProvider = scope.get(),
      navigation = scope.get(),
      liveNavigation = scope.get(),
      liveLocaleProvider = scope.get(),
      oddClickDelegate = scope.get(),
      jalvedorChangesObserver = scope.get(),
      oddStateMapper = scope.get<OddStateMapper>(qualifier = null) {
        // Koin calls this lambda during resolution, so each lookup gets a new holder with the live
        // kind.
        LiveTicketParametersFactory.invoke()
      },
      oddSelectionPending = scope.get<PairMatcher>(qualifier = null) {
        // The PairMatcher, passed as oddSelectionPending, gets the same live kind through its own
        // parameters factory.
        PairMatcherParametersFactory.invoke()
      },
      userLoggedIn = scope.get(),
      teamIconProvider = scope.get(),
      observeFavoriteMatchIds = scope.get(),
      marketHelper = scope.get(),
      sportIconProvider = scope.get(),
      sportProgressProvider = scope.get(),
      smartOddsEnabled = scope.get(),
    )
}
