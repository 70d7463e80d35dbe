package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.TopBetsUseCase
import org.koin.core.scope.Scope

/**
 * Depends on the top bettors segmentation repository, not on the bets segmentation one.
 */
internal object TopBetsUseCaseDefinition : Function2<Scope, a_2, TopBetsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): TopBetsUseCase =
        TopBetsUseCase(
            topBettorsSegmentationRepository = p1.get(),
        )
}
