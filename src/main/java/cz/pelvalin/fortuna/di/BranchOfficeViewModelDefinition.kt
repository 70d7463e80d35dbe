/*
 * Koin factory that creates a BranchOfficeViewModel, resolving its dispatchers, repository and
 * location manager by type from the calling scope; the passed definition parameters go unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BranchOfficeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BranchOfficeViewModelDefinition :
    Function2<Scope, ParametersHolder, BranchOfficeViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): BranchOfficeViewModel {
        return BranchOfficeViewModel(
            dispatchers = scope.get(),
            repository = scope.get(),
            locationManager = scope.get(),
        )
    }
}
