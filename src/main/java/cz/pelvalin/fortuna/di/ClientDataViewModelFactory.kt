/*
 * Creates an IbanViewModel for Koin with one dependency resolved from the scope by type; the
 * injection parameters go unused.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.IbanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientDataViewModelFactory : (Scope, ParametersHolder) -> IbanViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): IbanViewModel =
    IbanViewModel(
      scope.get(),
    )
}
