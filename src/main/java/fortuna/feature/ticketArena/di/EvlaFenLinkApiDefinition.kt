package fortuna.feature.ticketArena.di

import melnotro.activetopbets.EvlaFenLinkApi
import melnotro.j50.a_2
import org.koin.core.scope.Scope

/**
 * Wraps the link client, which is resolved by type; p2 is not used.
 */
internal object EvlaFenLinkApiDefinition : Function2<Scope, a_2, EvlaFenLinkApi> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): EvlaFenLinkApi =
        EvlaFenLinkApi(
            evlaFenLinkClient = p1.get(),
        )
}
