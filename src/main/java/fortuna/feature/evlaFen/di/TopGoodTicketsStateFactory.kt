package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import evlafen.presentation.TopWinnersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopGoodTicketsStateFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Builds TopWinnersViewModel from the evlafen.presentation package, and all six of its
     * dependencies come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = TopWinnersViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
