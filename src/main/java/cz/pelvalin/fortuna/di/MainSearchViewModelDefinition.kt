/*
 * Koin factory for MainSearchViewModel that takes coroutine dispatchers, a repository and the
 * keyboard repository by type from the scope and ignores any passed parameters.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.MainSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainSearchViewModelDefinition : Function2<Scope, ParametersHolder, MainSearchViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder) =
        MainSearchViewModel(
            dispatchers = scope.get(),
            repository = scope.get(),
            keyboardRepository = scope.get(),
        )
}
