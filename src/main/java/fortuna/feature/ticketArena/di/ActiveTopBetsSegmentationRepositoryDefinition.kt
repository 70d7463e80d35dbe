package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.ActiveTopBetsSegmentationRepositoryImpl
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
import melnotro.j50.a_2
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope or p2; every call creates a fresh implementation instance.
 */
internal object ActiveTopBetsSegmentationRepositoryDefinition :
    Function2<Scope, a_2, ActiveTopBetsSegmentationRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): ActiveTopBetsSegmentationRepository = ActiveTopBetsSegmentationRepositoryImpl()
}
