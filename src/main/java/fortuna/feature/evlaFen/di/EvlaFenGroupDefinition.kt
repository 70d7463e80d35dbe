package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.ticketarenalink.EvlaFenLinkUseCase
import org.koin.core.scope.Scope

/**
 * EvlaFenLinkUseCase takes two dependencies, each resolved by its own constructor parameter
 * type.
 */
internal object EvlaFenGroupDefinition : (Scope, a_2) -> EvlaFenLinkUseCase {
    override fun invoke(scope: Scope, parameters: a_2): EvlaFenLinkUseCase =
        EvlaFenLinkUseCase(
            scope.get(),
            scope.get(),
        )
}
