/*
 * Builds a MatchesRepository for Koin by resolving seven collaborators from the scope and passing
 * them by name. The trefikStatsService argument is filled from the MatchDataSource definition.
 * AppDispatchers here is the type imported from melnotro.dispatchers, so that lookup is keyed by
 * that type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import melnotro.dispatchers.AppDispatchers
import melnotro.service.MatchDataSource
import melnotro.datasource.ESportService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [MatchesRepository]
 *
 */
class MatchesRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get throws if its type has no definition in the scope, and then no repository is
     * created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        MatchesRepository(
            trefikStatsService = scope.get<MatchDataSource>(),
            prematchService = scope.get<PrematchService>(),
            liveService = scope.get<LiveService>(),
            eSportService = scope.get<ESportService>(),
            stakeSplitService = scope.get<StakeSplitService>(),
            persistentData = scope.get<PersistentData>(),
            appDispatchers = scope.get<AppDispatchers>()
        )
}
