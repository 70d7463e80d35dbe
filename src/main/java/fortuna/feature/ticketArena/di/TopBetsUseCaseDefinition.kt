/*
 * Constructs TopBetsUseCase, which SegmentationUseCaseContract requests also resolve to.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.TopBetsUseCase
import org.koin.core.scope.Scope

internal object TopBetsUseCaseDefinition : Function2<Scope, ParametersHolder, TopBetsUseCase> {
    /**
     * Takes one dependency from the scope by type and ignores p2.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TopBetsUseCase =
        TopBetsUseCase(
            p1.get(),
        )
}
