/*
 * Constructs ChatRepositoryImpl from nine dependencies looked up by type in the Koin scope, passed
 * positionally in constructor order. No runtime parameters are read. A missing definition for any
 * of these types makes the lookup throw.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ChatRepositoryImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import app.content.FlowSupplier
import melnotro.platform.ChatConfigProvider
import melnotro.storage.TokenStorage
import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatRepositoryFactory : Function2<Scope, ParametersHolder, ChatRepositoryImpl> {
    /**
     * RemoteConfigRepository fills both the first and the seventh argument, and both come from the
     * same unqualified lookup.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ChatRepositoryImpl = ChatRepositoryImpl(
        scope.get<RemoteConfigRepository>(),
        scope.get<UserRepository>(),
        scope.get<ClientService>(),
        scope.get<GmCmsService>(),
        scope.get<PersistentData>(),
        scope.get<TokenStorage>(),
        scope.get<RemoteConfigRepository>(),
        scope.get<FlowSupplier>(),
        scope.get<ChatConfigProvider>()
    )
}
