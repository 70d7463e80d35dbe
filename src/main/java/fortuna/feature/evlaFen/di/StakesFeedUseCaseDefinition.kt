/*
 * Creates a StakesFeedUseCase from one dependency taken from the Koin scope, with call parameters
 * ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.StakesFeedUseCase
import org.koin.core.scope.Scope

internal object StakesFeedUseCaseDefinition : (Scope, ParametersHolder) -> StakesFeedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StakesFeedUseCase =
        StakesFeedUseCase(
            scope.get(),
        )
}
