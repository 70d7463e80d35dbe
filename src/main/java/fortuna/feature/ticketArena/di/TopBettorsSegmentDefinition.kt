package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import melnotro.topbettors.EvlaFenTopBettorsCache
import melnotro.topbettors.TopBettorsSegment
import org.koin.core.scope.Scope

/**
 * Delegates to the cache binding, so the segment is whatever that definition returns.
 */
internal object TopBettorsSegmentDefinition : Function2<Scope, a_2, TopBettorsSegment> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): TopBettorsSegment = p1.get<EvlaFenTopBettorsCache>()
}
