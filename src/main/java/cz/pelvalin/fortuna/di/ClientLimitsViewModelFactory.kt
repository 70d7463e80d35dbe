/*
 * Creates a DocumentScanViewModel for Koin, passing it a single dependency that the scope resolves
 * by parameter type; injection parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.DocumentScanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientLimitsViewModelFactory : (Scope, ParametersHolder) -> DocumentScanViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): DocumentScanViewModel =
    DocumentScanViewModel(
      scope.get(),
    )
}
