package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.ticketarenalink.EvlaFenLinkState
import org.koin.core.scope.Scope

/**
 * EvlaFenLinkState is built from one scope-resolved dependency on every call.
 */
internal object EvlaFenLinkDefinition : (Scope, a_2) -> EvlaFenLinkState {
    override fun invoke(scope: Scope, parameters: a_2): EvlaFenLinkState =
        EvlaFenLinkState(
            scope.get(),
        )
}
