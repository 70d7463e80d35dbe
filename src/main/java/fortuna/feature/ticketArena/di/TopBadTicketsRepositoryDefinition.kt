package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopBadTicketsRepository
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopBadTicketsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the top-bad-tickets repository and ignores p2. Only the API is looked up by qualifier;
 * the jalvedor controller and DTO mapper are resolved by type alone.
 */
internal object TopBadTicketsRepositoryDefinition : Function2<Scope, ParametersHolder, EvlaFenTopBadTicketsRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EvlaFenTopBadTicketsRepository =
        EvlaFenTopBadTicketsRepositoryImpl(
            // the API instance is bound under the "evlaFenApi" qualifier
            api = p1.get(named("evlaFenApi")),
            topTicketsConfigurationUseCase = p1.get(),
            jalvedorDTOMapper = p1.get(),
        )
}
