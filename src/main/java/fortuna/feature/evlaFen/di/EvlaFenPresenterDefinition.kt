package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.ArenaFeedUseCase
import org.koin.core.scope.Scope

/**
 * ArenaFeedUseCase is built from one dependency, looked up in the given scope.
 */
internal object EvlaFenPresenterDefinition : (Scope, a_2) -> ArenaFeedUseCase {
    override fun invoke(scope: Scope, parameters: a_2): ArenaFeedUseCase =
        ArenaFeedUseCase(
            scope.get(),
        )
}
