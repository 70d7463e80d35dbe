package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.StakeJalvedorOptionsUseCase
import org.koin.core.scope.Scope

/**
 * Wires the stake options use case to its segmentation loader, resolved by type.
 */
internal object StakeJalvedorOptionsUseCaseDefinition :
    Function2<Scope, a_2, StakeJalvedorOptionsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): StakeJalvedorOptionsUseCase =
        StakeJalvedorOptionsUseCase(
            stakeSegmentationLoader = p1.get(),
        )
}
