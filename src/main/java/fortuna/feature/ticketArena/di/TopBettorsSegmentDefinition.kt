/*
 * Exposes TopBettorsSegment through the EvlaFenTopBettorsCache binding.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import melnotro.topbettors.EvlaFenTopBettorsCache
import melnotro.topbettors.TopBettorsSegment
import org.koin.core.scope.Scope

internal object TopBettorsSegmentDefinition : Function2<Scope, ParametersHolder, TopBettorsSegment> {
    /**
     * Looking up the cache type instead of constructing one means segment consumers get whatever
     * instance that binding produces.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TopBettorsSegment = p1.get<EvlaFenTopBettorsCache>()
}
