package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import evlafen.presentation.EvlaFenLabelsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The return type is narrowed to ViewModel, so EvlaFenLabelsHolder must extend ViewModel to
 * compile.
 */
class EvlaFenLabelsHolderViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        return EvlaFenLabelsHolder(
            scope.get()
        )
    }
}
