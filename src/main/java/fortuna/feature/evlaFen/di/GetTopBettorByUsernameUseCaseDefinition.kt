package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import fortuna.feature.ticketArena.domain.topBettors.GetTopBettorByUsernameUseCase as EvlaFenLinkUseCase
import org.koin.core.scope.Scope

/**
 * EvlaFenLinkUseCase takes two dependencies, each resolved by its own constructor parameter
 * type.
 */
internal object GetTopBettorByUsernameUseCaseDefinition : (Scope, ParametersHolder) -> EvlaFenLinkUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvlaFenLinkUseCase =
        EvlaFenLinkUseCase(
            scope.get(),
            scope.get(),
        )
}
