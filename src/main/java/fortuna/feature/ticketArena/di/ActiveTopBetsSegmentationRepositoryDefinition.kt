/*
 * Supplies the Koin definition for ActiveTopBetsSegmentationRepository by creating an
 * ActiveTopBetsSegmentationRepositoryImpl that needs no dependencies.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.ActiveTopBetsSegmentationRepositoryImpl
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveTopBetsSegmentationRepositoryDefinition :
    Function2<Scope, ParametersHolder, ActiveTopBetsSegmentationRepository> {
    /**
     * Neither the scope nor the parameters are read, and each call constructs a new
     * implementation.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ActiveTopBetsSegmentationRepository = ActiveTopBetsSegmentationRepositoryImpl()
}
