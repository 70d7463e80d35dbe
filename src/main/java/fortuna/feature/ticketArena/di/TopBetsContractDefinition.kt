package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.TopBetsContract
import app.ticket.arena.TopBetsSegmentationUseCase
import org.koin.core.scope.Scope

/**
 * Callers of the contract get the segmentation use case through its own binding.
 */
internal object TopBetsContractDefinition : Function2<Scope, a_2, TopBetsContract> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): TopBetsContract = p1.get<TopBetsSegmentationUseCase>()
}
