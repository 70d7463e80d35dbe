package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.CoreFeedUseCase
import org.koin.core.scope.Scope

/**
 * Builds CoreFeedUseCase; resolution fails when its dependency type is missing from the scope.
 */
internal object EvlaFenReducerDefinition : (Scope, a_2) -> CoreFeedUseCase {
    override fun invoke(scope: Scope, parameters: a_2): CoreFeedUseCase =
        CoreFeedUseCase(
            scope.get(),
        )
}
