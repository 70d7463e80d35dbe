/*
 * Creates a MatchesViewModel whose ids come from the first caller parameter, with the type
 * inferred from the constructor, while the matches repository is resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchesViewModelDefinition : Function2<Scope, ParametersHolder, MatchesViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder) =
        MatchesViewModel(
            ids = definitionParameters.component1(),
            matchesRepository = scope.get(),
        )
}
