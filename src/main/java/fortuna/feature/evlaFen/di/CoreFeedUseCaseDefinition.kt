/*
 * Creates a CoreFeedUseCase from one dependency resolved out of the Koin scope; call-time
 * parameters are not used.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.CoreFeedUseCase
import org.koin.core.scope.Scope

internal object CoreFeedUseCaseDefinition : (Scope, ParametersHolder) -> CoreFeedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoreFeedUseCase =
        CoreFeedUseCase(
            scope.get(),
        )
}
