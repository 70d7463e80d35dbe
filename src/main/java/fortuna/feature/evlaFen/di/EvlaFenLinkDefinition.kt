package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.arena.EvlaFenLinkController as EvlaFenLinkState
import org.koin.core.scope.Scope

/**
 * EvlaFenLinkState is built from one scope-resolved dependency on every call.
 */
internal object EvlaFenLinkDefinition : (Scope, ParametersHolder) -> EvlaFenLinkState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvlaFenLinkState =
        EvlaFenLinkState(
            scope.get(),
        )
}
