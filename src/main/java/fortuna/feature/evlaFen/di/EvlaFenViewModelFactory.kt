package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvlaFenViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Only two dependencies are needed, and passed parameters are never read, so callers cannot
     * override them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = EvlaFenViewModel(
        localiser = scope.get(),
        dataProvider = scope.get(),
    )
}
