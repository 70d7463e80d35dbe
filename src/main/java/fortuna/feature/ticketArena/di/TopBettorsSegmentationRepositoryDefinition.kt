package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBettors.TopBettorsSegmentationRepositoryImpl
import melnotro.j50.a_2
import melnotro.topbettors.TopBettorsSegmentationRepository
import org.koin.core.scope.Scope

/**
 * Neither the scope nor p2 is used, so every call builds a new implementation.
 */
internal object TopBettorsSegmentationRepositoryDefinition :
    Function2<Scope, a_2, TopBettorsSegmentationRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): TopBettorsSegmentationRepository = TopBettorsSegmentationRepositoryImpl()
}
