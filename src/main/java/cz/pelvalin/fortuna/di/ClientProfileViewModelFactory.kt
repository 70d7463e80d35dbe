/*
 * Creates a PaymentMethodViewModel for Koin, passing it one dependency the scope resolves by
 * parameter type; injection parameters are not used.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.PaymentMethodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientProfileViewModelFactory : (Scope, ParametersHolder) -> PaymentMethodViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PaymentMethodViewModel =
    PaymentMethodViewModel(
      scope.get(),
    )
}
