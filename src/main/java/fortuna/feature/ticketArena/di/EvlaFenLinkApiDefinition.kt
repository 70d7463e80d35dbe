/*
 * Builds the link API, which is an EvlaFenLinkController imported under the EvlaFenLinkApi alias.
 */
package fortuna.feature.ticketArena.di

import melnotro.arena.EvlaFenLinkController as EvlaFenLinkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EvlaFenLinkApiDefinition : Function2<Scope, ParametersHolder, EvlaFenLinkApi> {
    /**
     * Its one constructor dependency is resolved by type from p1, and p2 is unused.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EvlaFenLinkApi =
        EvlaFenLinkApi(
            p1.get(),
        )
}
