package fortuna.feature.ticketArena.di

import melnotro.arena.EvlaFenLinkController
import melnotro.arena.EvlaFenLinkStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EvlaFenLinkControllerDefinition : (Scope, ParametersHolder) -> EvlaFenLinkController {
    /**
     * A EvlaFenLinkStore must be resolvable from this scope, or creating the controller fails.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenLinkController = EvlaFenLinkController(
        linkStore = scope.get<EvlaFenLinkStore>(),
    )
}
