/*
 * Creates a PasswordViewModel for Koin with a single dependency resolved from the scope by type;
 * injection parameters are left unread.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.PasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientSettingsViewModelFactory : (Scope, ParametersHolder) -> PasswordViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PasswordViewModel =
    PasswordViewModel(
      scope.get(),
    )
}
