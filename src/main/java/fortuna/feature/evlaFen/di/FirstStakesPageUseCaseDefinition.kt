/*
 * Creates a FirstStakesPageUseCase with both constructor arguments resolved from the Koin scope,
 * each by the type of its own parameter.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.FirstStakesPageUseCase
import org.koin.core.scope.Scope

internal object FirstStakesPageUseCaseDefinition : (Scope, ParametersHolder) -> FirstStakesPageUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirstStakesPageUseCase =
        FirstStakesPageUseCase(
            scope.get(),
            scope.get(),
        )
}
