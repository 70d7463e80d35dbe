/*
 * Creates a new ChatRepositoryImpl on every call, taking all its dependencies from the Koin scope,
 * and caches nothing, unlike the CacheRegistry-backed factories beside it.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ChatRepositoryImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import fortuna.core.config.data.RemoteConfigRepository
import melnotro.platform.ChatConfigProvider
import app.content.FlowSupplier
import melnotro.storage.TokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatRepositoryImplFactory : (Scope, ParametersHolder) -> Any {
  /**
   * The arguments are positional, so their order must match ChatRepositoryImpl's parameter list.
   * RemoteConfigRepository is requested for both the first and seventh positions, and any binding
   * missing from the scope makes scope.get throw.
   */
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder
  ): Any = ChatRepositoryImpl(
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
