/*
 * Builds an InspirationFilterViewModel for Koin with all eighteen of its dependencies resolved
 * from the requesting scope, so it relies only on definitions in scope and none on the parameters
 * holder.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.presentation.InspirationFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InspirationFilterViewModelFactory :
    (Scope, ParametersHolder) -> InspirationFilterViewModel {
    /**
     * Each scope.get() infers its type from the constructor slot it fills, so adding or removing a
     * constructor parameter means adding or removing a call at the same position.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InspirationFilterViewModel {
        // Positional: a Java constructor takes no named arguments, so the order must follow it.
        return InspirationFilterViewModel(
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
            scope.get()
        )
    }
}
