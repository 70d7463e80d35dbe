/*
 * Builds the top prematch events ViewModel from thirteen dependencies resolved by type in a Koin
 * scope, ignoring the Koin parameters. Only the PairMatcher lookup forwards parameters, through
 * MainTicketKindSupplier, so its definition receives TicketKind.MAIN.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ObserveHomePrematchEventsUseCase
import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.odds.presentation.OddStateMapper

import app.dispatch.Localiser
import app.io.MainTicketJalvedorDataProvider as PrematchTicketProvider
import app.auth.UpcomingEventGrouper
import app.analytics.PairMatcher
import melnotro.bitmap.ResourceIdResolver
import melnotro.dateformat.DateFormatter
import melnotro.liveupdate.LiveUpdateRepository
import melnotro.icon.ConditionalIconMapper
import melnotro.odds.MarketSupportProcessor
import melnotro.stats.MatchStatsProvider

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [TopPrematchEventsViewModel] from the dependencies of the given scope.
 */
internal object TopPrematchEventsViewModelFactory {
    /**
     * OddStateMapper is resolved here without parameters, unlike in the live overview factory. Any
     * definition of it that reads a ticket kind parameter would fail at this lookup.
     * PrematchTicketProvider is only an import alias, so the lookup uses the real
     * MainTicketJalvedorDataProvider type.
     */
    fun createTopPrematchEventsViewModel(scope: Scope, params: ParametersHolder): TopPrematchEventsViewModel =
        TopPrematchEventsViewModel(
            scope.get<Localiser>(),
            scope.get<PrematchTicketProvider>(),
            scope.get<ObserveHomePrematchEventsUseCase>(),
            scope.get<OddStateMapper>(),
            scope.get<PairMatcher>(parameters = MainTicketKindSupplier),
            scope.get<ConditionalIconMapper>(),
            scope.get<LiveUpdateRepository>(),
            scope.get<ResourceIdResolver>(),
            scope.get<MatchStatsProvider>(),
            scope.get<DateFormatter>(),
            scope.get<RemoteConfigRepository>(),
            scope.get<UpcomingEventGrouper>(),
            scope.get<MarketSupportProcessor>()
        )
}
