/*
 * Binds BetsSegmentationRepository to InspirationBetsSegmentationRepositoryImpl, which needs
 * nothing from the container.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.InspirationBetsSegmentationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.BetsSegmentationRepository
import org.koin.core.scope.Scope

internal object InspirationBetsSegmentationRepositoryDefinition :
    Function2<Scope, ParametersHolder, BetsSegmentationRepository> {
    /**
     * Each invocation builds a new implementation without reading p1 or p2, so it cannot fail on a
     * missing binding.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BetsSegmentationRepository = InspirationBetsSegmentationRepositoryImpl()
}
