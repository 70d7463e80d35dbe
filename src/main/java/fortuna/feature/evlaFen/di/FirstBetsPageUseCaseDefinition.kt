/*
 * Builds a FirstBetsPageUseCase from two scope-resolved dependencies.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.FirstBetsPageUseCase
import org.koin.core.scope.Scope

internal object FirstBetsPageUseCaseDefinition : (Scope, ParametersHolder) -> FirstBetsPageUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirstBetsPageUseCase =
        FirstBetsPageUseCase(
            scope.get(),
            scope.get(),
        )
}
