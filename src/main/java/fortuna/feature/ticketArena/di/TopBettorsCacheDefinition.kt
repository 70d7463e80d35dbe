/*
 * Builds EvlaFenTopBettorsCache around a top-bettors list use case resolved from the scope.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import melnotro.topbettors.EvlaFenTopBettorsCache
import org.koin.core.scope.Scope

internal object TopBettorsCacheDefinition :
    Function2<Scope, ParametersHolder, EvlaFenTopBettorsCache> {
    /**
     * The dependency is passed by parameter name and found by type, and this cache also serves
     * TopBettorsSegment lookups.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EvlaFenTopBettorsCache =
        EvlaFenTopBettorsCache(
            topBettorsListUseCase = p1.get(),
        )
}
