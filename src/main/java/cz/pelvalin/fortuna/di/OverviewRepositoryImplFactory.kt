/*
 * Builds an OverviewRepositoryImpl for Koin by resolving eight dependencies from the scope and
 * passing them by name. Several parameter names differ from the types bound to them: string takes
 * the Localiser, loadFavoriteMatches takes the PersistedListAccessor and isSmartOddsEnabled takes
 * the SmartOddsConfig. The lookup key is always the type argument written in get, not the
 * parameter name.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.repository.OverviewRepositoryImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import melnotro.coroutines.AppDispatchers
import app.dispatch.Localiser
import app.remoteconfig.SmartOddsConfig
import app.session.PersistedListAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [OverviewRepositoryImpl]
 *
 */
class OverviewRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is not consulted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        OverviewRepositoryImpl(
            appDispatchers = scope.get<AppDispatchers>(),
            configuration = scope.get<Configuration>(),
            userRepository = scope.get<UserRepository>(),
            string = scope.get<Localiser>(),
            liveService = scope.get<LiveService>(),
            loadFavoriteMatches = scope.get<PersistedListAccessor>(),
            isSmartOddsEnabled = scope.get<SmartOddsConfig>(),
            modelProvider = scope.get<LiveOverviewModelProvider>()
        )
}
