/*
 * Creates a StreamViewModel for Koin, resolving its stream and user state repositories from the
 * scope by type and leaving injection parameters unread.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamViewModelFactory : (Scope, ParametersHolder) -> StreamViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): StreamViewModel =
    StreamViewModel(
      streamRepository = scope.get(),
      userStateRepository = scope.get(),
    )
}
