/*
 * Creates a TopBettorsViewModel by resolving all fifteen constructor arguments from the Koin scope
 * and ignoring any passed parameters.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopBettorsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each get() takes its type from the slot it fills, so adding a constructor parameter needs
     * one more call here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = TopBettorsViewModel(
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
