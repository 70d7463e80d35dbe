package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import org.koin.core.scope.Scope

/**
 * Builds the attractivity options use case; its single loader is resolved by type and p2 is
 * unused.
 */
internal object AttractivityJalvedorOptionsUseCaseDefinition :
    Function2<Scope, a_2, AttractivityJalvedorOptionsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): AttractivityJalvedorOptionsUseCase =
        AttractivityJalvedorOptionsUseCase(
            segmentationLoader = p1.get(),
        )
}
