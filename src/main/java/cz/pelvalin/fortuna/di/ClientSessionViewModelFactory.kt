/*
 * Creates a ClientSessionViewModel for Koin, resolving its client repository from the scope by
 * type; any injection parameters supplied by the caller are ignored.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodels.ClientSessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientSessionViewModelFactory : (Scope, ParametersHolder) -> ClientSessionViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ClientSessionViewModel =
    ClientSessionViewModel(
      clientRepository = scope.get(),
    )
}
