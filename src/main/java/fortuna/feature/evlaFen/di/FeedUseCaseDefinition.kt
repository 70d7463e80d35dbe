/*
 * Produces a FeedUseCase for Koin, resolving its one constructor argument from the scope and
 * ignoring parameters.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.FeedUseCase
import org.koin.core.scope.Scope

internal object FeedUseCaseDefinition : (Scope, ParametersHolder) -> FeedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedUseCase =
        FeedUseCase(
            scope.get(),
        )
}
