package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.TopBetsSegmentationUseCase
import org.koin.core.scope.Scope

/**
 * The repository is resolved by interface, so which implementation is used depends on the
 * bindings.
 */
internal object TopBetsSegmentationUseCaseDefinition :
    Function2<Scope, a_2, TopBetsSegmentationUseCase> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): TopBetsSegmentationUseCase =
        TopBetsSegmentationUseCase(
            betsSegmentationRepository = p1.get(),
        )
}
