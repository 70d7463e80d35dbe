/*
 * Supplies TopBettorsSegmentationRepository as a TopBettorsSegmentationRepositoryImpl built with
 * its no-argument constructor.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBettors.TopBettorsSegmentationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import melnotro.topbettors.TopBettorsSegmentationRepository
import org.koin.core.scope.Scope

internal object TopBettorsSegmentationRepositoryDefinition :
    Function2<Scope, ParametersHolder, TopBettorsSegmentationRepository> {
    /**
     * Nothing is resolved from p1 and p2 is ignored, so this definition cannot fail on a missing
     * binding.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TopBettorsSegmentationRepository = TopBettorsSegmentationRepositoryImpl()
}
