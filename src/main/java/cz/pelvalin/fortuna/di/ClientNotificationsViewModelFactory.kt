/*
 * Creates a DocumentUploadViewModel for Koin from one dependency resolved in the given scope by
 * type; the caller's injection parameters are not read.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.DocumentUploadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientNotificationsViewModelFactory :
  (Scope, ParametersHolder) -> DocumentUploadViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): DocumentUploadViewModel =
    DocumentUploadViewModel(
      scope.get(),
    )
}
