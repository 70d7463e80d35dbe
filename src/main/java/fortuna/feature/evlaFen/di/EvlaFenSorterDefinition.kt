package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.StakesFeedUseCase
import org.koin.core.scope.Scope

/**
 * StakesFeedUseCase's single dependency type must be resolvable in this scope.
 */
internal object EvlaFenSorterDefinition : (Scope, a_2) -> StakesFeedUseCase {
    override fun invoke(scope: Scope, parameters: a_2): StakesFeedUseCase =
        StakesFeedUseCase(
            scope.get(),
        )
}
