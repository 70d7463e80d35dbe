package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.FirstStakesPageUseCase
import org.koin.core.scope.Scope

/**
 * A new FirstStakesPageUseCase per call; an unregistered dependency type makes Koin throw.
 */
internal object EvlaFenStateDefinition : (Scope, a_2) -> FirstStakesPageUseCase {
    override fun invoke(scope: Scope, parameters: a_2): FirstStakesPageUseCase =
        FirstStakesPageUseCase(
            scope.get(),
            scope.get(),
        )
}
