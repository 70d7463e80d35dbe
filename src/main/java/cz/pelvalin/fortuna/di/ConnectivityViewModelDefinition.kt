/*
 * Factory for ConnectivityViewModel: its repository is the only dependency, looked up by type in
 * the given Koin scope, and parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import melnotro.connectivity.ConnectivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityViewModelDefinition : Function2<Scope, ParametersHolder, ConnectivityViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder) =
        ConnectivityViewModel(
            repository = scope.get(),
        )
}
