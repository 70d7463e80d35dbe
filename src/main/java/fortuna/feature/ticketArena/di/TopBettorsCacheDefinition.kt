package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import melnotro.topbettors.EvlaFenTopBettorsCache
import org.koin.core.scope.Scope

/**
 * The cache is built on the top bettors list use case, which is resolved by type.
 */
internal object TopBettorsCacheDefinition :
    Function2<Scope, a_2, EvlaFenTopBettorsCache> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): EvlaFenTopBettorsCache =
        EvlaFenTopBettorsCache(
            topBettorsListUseCase = p1.get(),
        )
}
