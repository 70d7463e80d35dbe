/*
 * Maps TopBetsContract onto the TopBetsSegmentationUseCase held in the scope.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.TopBetsContract
import app.ticket.arena.TopBetsSegmentationUseCase
import org.koin.core.scope.Scope

internal object TopBetsContractDefinition : Function2<Scope, ParametersHolder, TopBetsContract> {
    /**
     * The type argument makes Koin look up the use case binding, which is then returned as its
     * contract interface.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TopBetsContract = p1.get<TopBetsSegmentationUseCase>()
}
