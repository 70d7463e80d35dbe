package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import fortuna.feature.ticketArena.domain.topBettors.GetTopBettorByUsernameUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Needs the "evlaFenApi"-named API plus an unqualified TopBettorDTOMapper. The qualifier
 * string must match the one the API was declared with, or Koin cannot find it.
 */
internal object GetTopBettorByUsernameUseCaseFactory : Lambda<GetTopBettorByUsernameUseCase>(2), Function2<Scope, ParametersHolder, GetTopBettorByUsernameUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetTopBettorByUsernameUseCase =
        GetTopBettorByUsernameUseCase(
            scope.get(
                qualifier = named("evlaFenApi"),
                parameters = null,
                clazz = EvlaFenApi::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = TopBettorDTOMapper::class,
            ),
        )
}
