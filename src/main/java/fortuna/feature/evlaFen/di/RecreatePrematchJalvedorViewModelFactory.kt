package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.RecreatePrematchJalvedorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecreatePrematchJalvedorViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Three positional get() calls; each type is inferred from
        // RecreatePrematchJalvedorViewModel's matching constructor parameter.
        return RecreatePrematchJalvedorViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
