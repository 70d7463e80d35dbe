/*
 * Creates a MatchesViewModel for Koin, resolving its matches repository and configuration from the
 * scope by type and ignoring any injection parameters given.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodels.MatchesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchesViewModelFactory : (Scope, ParametersHolder) -> MatchesViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): MatchesViewModel =
    MatchesViewModel(
      matchesRepository = scope.get(),
      configuration = scope.get(),
    )
}
