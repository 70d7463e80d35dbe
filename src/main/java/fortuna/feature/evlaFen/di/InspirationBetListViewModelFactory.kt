/*
 * Creates an InspirationBetListViewModel whose seventeen constructor arguments all come from the
 * Koin scope; the parameters argument is never read.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InspirationBetListViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each positional get() takes its type from its constructor slot, and a type with no
     * definition fails when the factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = InspirationBetListViewModel(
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
