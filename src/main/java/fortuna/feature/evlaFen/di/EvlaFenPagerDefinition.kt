package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.FeedUseCase
import org.koin.core.scope.Scope

/**
 * Returns a new FeedUseCase whose argument is resolved from the scope by type.
 */
internal object EvlaFenPagerDefinition : (Scope, a_2) -> FeedUseCase {
    override fun invoke(scope: Scope, parameters: a_2): FeedUseCase =
        FeedUseCase(
            scope.get(),
        )
}
