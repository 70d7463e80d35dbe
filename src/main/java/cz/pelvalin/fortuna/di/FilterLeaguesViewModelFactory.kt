/*
 * Creates a FilterLeaguesViewModel whose sport id is the first injection parameter, read as a
 * String, and whose repository comes from the scope, so callers must pass that id when requesting
 * it.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterLeaguesViewModelFactory : (Scope, ParametersHolder) -> FilterLeaguesViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): FilterLeaguesViewModel =
    FilterLeaguesViewModel(
      sportId = parameters.component1<String>(),
      repository = scope.get(),
    )
}
