/*
 * Builds the live events overview ViewModel from one caller-supplied string and 31 dependencies
 * resolved by type from a Koin scope. Two lookups forward Koin parameters through supplier
 * objects, so the OddStateMapper and PairMatcher definitions each receive TicketKind.LIVE when
 * they are created. The string goes last in the constructor call, after every scope lookup.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel

import app.auth.LiveEventChangeHandler
import app.auth.SolvaToEventMatcher
import app.auth.MatchesRefreshWithHolder
import app.auth.MatchesUseCase
import app.auth.OverviewUseCase
import app.auth.PrematchMatchesUseCase
import app.auth.SportChangeHandler
import app.auth.UserDataFlow
import app.content.BooleanSupplier
import app.dispatch.Localiser
import app.dispatch.StringSupplier
import app.io.JalvedorDataProvider
import app.io.SubscriptionCloser
import app.analytics.PairMatcher
import app.remoteconfig.SmartOddsConfig
import app.session.AnalyticsTracker
import app.session.KoinScopeHolder
import melnotro.bitmap.ResourceIdResolver
import melnotro.dispatchers.AppDispatchers
import melnotro.navigation.Navigation
import melnotro.icon.ConditionalIconMapper
import melnotro.progress.ProgressStatsContract
import melnotro.sports.GetSportsUseCase
import melnotro.sports.UpdateSportsUseCase
import melnotro.oddclick.OddClickDelegate
import fortuna.support.SupportingOddsFilter

import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.feature.live.presentation.SolvaToMapper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [LiveEventsOverviewViewModel] from the dependencies of the given scope.
 */
internal object LiveEventsOverviewViewModelFactory {
    fun createLiveEventsOverviewViewModel(scope: Scope, params: ParametersHolder): LiveEventsOverviewViewModel {
        // The string is read before any scope lookup. If the caller passed no parameter, Koin
        // throws here, before any dependency is created.
        val firstParameter = params.component1<String>()
        // Arguments are evaluated left to right, so dependencies are resolved in this order. Koin
        // invokes LiveEventsTicketKindSupplier and LiveEventsTicketKindSupplierAlt to build the
        // parameter holders for the OddStateMapper and PairMatcher lookups. Each holder carries
        // TicketKind.LIVE as its first value, which those definitions can read. Any type missing
        // from the scope makes its lookup throw Koin's no-definition exception, and the
        // constructor is never reached.
        return LiveEventsOverviewViewModel(
            scope.get<AppDispatchers>(),
            scope.get<MatchesRefreshWithHolder>(),
            scope.get<PrematchMatchesUseCase>(),
            scope.get<OverviewUseCase>(),
            scope.get<MatchesUseCase>(),
            scope.get<SaveFavoriteMatchIdsUseCase>(),
            scope.get<UserDataFlow>(),
            scope.get<SportChangeHandler>(),
            scope.get<LiveEventChangeHandler>(),
            scope.get<ChangeFavoriteMatchUseCase>(),
            scope.get<Configuration>(),
            scope.get<SubscriptionCloser>(),
            scope.get<Localiser>(),
            scope.get<Navigation>(),
            scope.get<StringSupplier>(),
            scope.get<OddClickDelegate>(),
            scope.get<JalvedorDataProvider>(),
            scope.get<OddStateMapper>(parameters = LiveEventsTicketKindSupplier),
            scope.get<PairMatcher>(parameters = LiveEventsTicketKindSupplierAlt),
            scope.get<BooleanSupplier>(),
            scope.get<ConditionalIconMapper>(),
            scope.get<AnalyticsTracker>(),
            scope.get<KoinScopeHolder>(),
            scope.get<ResourceIdResolver>(),
            scope.get<SupportingOddsFilter>(),
            scope.get<ProgressStatsContract>(),
            scope.get<SmartOddsConfig>(),
            scope.get<GetSportsUseCase>(),
            scope.get<UpdateSportsUseCase>(),
            scope.get<SolvaToEventMatcher>(),
            scope.get<SolvaToMapper>(),
            firstParameter
        )
    }
}
