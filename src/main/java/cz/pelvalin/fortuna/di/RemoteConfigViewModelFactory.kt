/*
 * Creates a RemoteConfigViewModel for Koin, taking its remote config repository from the resolving
 * scope by type; any injection parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import melnotro.config.RemoteConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigViewModelFactory : (Scope, ParametersHolder) -> RemoteConfigViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): RemoteConfigViewModel =
    RemoteConfigViewModel(
      remoteConfigRepository = scope.get(),
    )
}
