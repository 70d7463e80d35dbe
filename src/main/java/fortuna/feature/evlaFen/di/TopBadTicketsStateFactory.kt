/*
 * Builds a TopLosersViewModel from six dependencies resolved from the scope; parameters passed by
 * callers are never read.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import evlafen.presentation.TopLosersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopBadTicketsStateFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each invocation builds a new ViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = TopLosersViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
