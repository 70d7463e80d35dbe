/*
 * Builds a WidgetOverviewRepositoryImpl for Koin by resolving eight dependencies from the scope
 * and passing them by name. It takes the same set of types as the OverviewRepositoryImpl wiring,
 * with LiveService listed before UserRepository.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.repository.WidgetOverviewRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import melnotro.coroutines.AppDispatchers
import app.dispatch.Localiser
import app.remoteconfig.SmartOddsConfig
import app.session.PersistedListAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [WidgetOverviewRepositoryImpl]
 *
 */
class WidgetOverviewRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Names and types differ here too: string receives the Localiser, loadFavoriteMatchesUseCase
     * receives the PersistedListAccessor and isSmartOddsEnabled receives the SmartOddsConfig.
     * Changing a bound type therefore means editing the type argument to get.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        WidgetOverviewRepositoryImpl(
            appDispatchers = scope.get<AppDispatchers>(),
            configuration = scope.get<Configuration>(),
            liveService = scope.get<LiveService>(),
            userRepository = scope.get<UserRepository>(),
            string = scope.get<Localiser>(),
            loadFavoriteMatchesUseCase = scope.get<PersistedListAccessor>(),
            isSmartOddsEnabled = scope.get<SmartOddsConfig>(),
            modelProvider = scope.get<LiveOverviewModelProvider>()
        )
}
