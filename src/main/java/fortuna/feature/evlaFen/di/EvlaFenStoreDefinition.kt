package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.FirstBetsPageUseCase
import org.koin.core.scope.Scope

/**
 * Both FirstBetsPageUseCase dependencies must already be registered in this scope, else resolution
 * fails.
 */
internal object EvlaFenStoreDefinition : (Scope, a_2) -> FirstBetsPageUseCase {
    override fun invoke(scope: Scope, parameters: a_2): FirstBetsPageUseCase =
        FirstBetsPageUseCase(
            scope.get(),
            scope.get(),
        )
}
