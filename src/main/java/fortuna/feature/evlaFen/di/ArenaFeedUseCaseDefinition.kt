/*
 * Builds an ArenaFeedUseCase for Koin by resolving its single constructor dependency from the
 * given scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.ArenaFeedUseCase
import org.koin.core.scope.Scope

internal object ArenaFeedUseCaseDefinition : (Scope, ParametersHolder) -> ArenaFeedUseCase {
    /**
     * Call parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArenaFeedUseCase =
        ArenaFeedUseCase(
            scope.get(),
        )
}
