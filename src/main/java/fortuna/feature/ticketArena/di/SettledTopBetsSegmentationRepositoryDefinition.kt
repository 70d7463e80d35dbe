/*
 * Builds the SettledTopBetsSegmentationRepositoryImpl with no dependencies. Registered as scoped,
 * one instance serves each arena scope and also answers StakesSegmentationRepository requests
 * there.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.SettledTopBetsSegmentationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import melnotro.topbets.SettledTopBetsSegmentationRepository
import org.koin.core.scope.Scope

internal object SettledTopBetsSegmentationRepositoryDefinition : (Scope, ParametersHolder) -> SettledTopBetsSegmentationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettledTopBetsSegmentationRepository = SettledTopBetsSegmentationRepositoryImpl()
}
