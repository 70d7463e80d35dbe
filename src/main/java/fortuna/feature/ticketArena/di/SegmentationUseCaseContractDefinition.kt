package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.SegmentationUseCaseContract
import app.ticket.arena.TopBetsUseCase
import org.koin.core.scope.Scope

/**
 * The contract is served through the TopBetsUseCase binding, which is backed by the top bettors
 * repository.
 */
internal object SegmentationUseCaseContractDefinition :
    Function2<Scope, a_2, SegmentationUseCaseContract> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): SegmentationUseCaseContract = p1.get<TopBetsUseCase>()
}
