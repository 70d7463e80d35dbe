/*
 * Creates a SettledFilterViewModel by resolving all eighteen constructor arguments from the Koin
 * scope and ignoring any passed parameters.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.ticketArena.presentation.SettledFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the function type directly matches Koin's definition shape,
 * Scope.(ParametersHolder) -> T, so an instance can serve as a definition.
 */
class SettledFilterViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = SettledFilterViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
