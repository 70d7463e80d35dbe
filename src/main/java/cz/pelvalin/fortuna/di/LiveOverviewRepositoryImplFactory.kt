/*
 * Builds a LiveOverviewRepositoryImpl for Koin from seven dependencies resolved by type from the
 * scope, and ignores the parameters holder. The declared return type is Any, so nothing here ties
 * the result to the type it is registered under.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.config.data.Configuration
import melnotro.coroutines.AppDispatchers
import app.home.LiveOverviewRepositoryImpl
import app.dispatch.Localiser
import app.remoteconfig.SmartOddsConfig
import app.session.PersistedListAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [LiveOverviewRepositoryImpl]
 *
 */
class LiveOverviewRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * All seven arguments are positional, so this list has to follow the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        LiveOverviewRepositoryImpl(
            scope.get<AppDispatchers>(),
            scope.get<Configuration>(),
            scope.get<UserRepository>(),
            scope.get<Localiser>(),
            scope.get<PersistedListAccessor>(),
            scope.get<SmartOddsConfig>(),
            scope.get<LiveOverviewModelProvider>()
        )
}
