package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.InspirationBetsSegmentationRepositoryImpl
import melnotro.j50.a_2
import app.ticket.arena.BetsSegmentationRepository
import org.koin.core.scope.Scope

/**
 * Nothing is taken from the scope or p2, so each call returns a new implementation with no
 * dependencies.
 */
internal object InspirationBetsSegmentationRepositoryDefinition :
    Function2<Scope, a_2, BetsSegmentationRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): BetsSegmentationRepository = InspirationBetsSegmentationRepositoryImpl()
}
