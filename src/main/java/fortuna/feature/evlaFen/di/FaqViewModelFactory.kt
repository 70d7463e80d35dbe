/*
 * Builds a FaqViewModel from two dependencies resolved from the scope; the passed parameters are
 * ignored.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FaqViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each get() takes its type from the named constructor parameter it fills.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = FaqViewModel(
        faqRepository = scope.get(),
        string = scope.get(),
    )
}
