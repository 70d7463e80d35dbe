/*
 * Builds a KycBannerRepositoryImpl for Koin by resolving its six dependencies from the given
 * scope, with one scope.get call per constructor argument. The factory keeps no state and
 * constructs a new repository on each invocation. Whether Koin invokes it once or on every lookup
 * depends on how it is registered.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.KycBannerRepositoryImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import melnotro.coroutines.AppDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [KycBannerRepositoryImpl]
 *
 */
class KycBannerRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Named arguments let this list be reordered without changing the binding, though the lookups
     * still run in the written order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KycBannerRepositoryImpl(
            userRepository = scope.get<UserRepository>(),
            appDispatchers = scope.get<AppDispatchers>(),
            configuration = scope.get<Configuration>(),
            remoteConfigRepository = scope.get<RemoteConfigRepository>(),
            clientService = scope.get<ClientService>(),
            persistentData = scope.get<PersistentData>()
        )
}
