package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.TopBetsUseCaseImpl
import org.koin.core.scope.Scope

/**
 * Returns the concrete TopBetsUseCaseImpl type, so lookups must request that class.
 */
internal object EvlaFenPrizesDefinition : (Scope, a_2) -> TopBetsUseCaseImpl {
    override fun invoke(scope: Scope, parameters: a_2): TopBetsUseCaseImpl =
        TopBetsUseCaseImpl(
            scope.get(),
        )
}
