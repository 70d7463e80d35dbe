/*
 * Builds an AnalysesViewModel for Koin from its single dependency, resolved by type from the
 * scope; the passed parameters are never read.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.AnalysesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalysesViewModelDefinition :
    Function2<Scope, ParametersHolder, AnalysesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalysesViewModel {
        return AnalysesViewModel(
            scope.get(),
        )
    }
}
