/*
 * Builds an AccountOverviewViewModel for Koin, taking both its repositories from the resolving
 * scope by type and ignoring any injection parameters the caller passes.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountOverviewViewModelFactory :
  (Scope, ParametersHolder) -> AccountOverviewViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): AccountOverviewViewModel =
    AccountOverviewViewModel(
      clientRepository = scope.get(),
      userRepository = scope.get(),
    )
}
