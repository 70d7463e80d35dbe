package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopBadTicketsRepository
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopBadTicketsRepositoryImpl
import melnotro.j50.a_2
import melnotro.k50.b_2
import org.koin.core.scope.Scope

/**
 * Builds the top-bad-tickets repository and ignores p2. Only the API is looked up by qualifier;
 * the jalvedor controller and DTO mapper are resolved by type alone.
 */
internal object TopBadTicketsRepositoryDefinition : Function2<Scope, a_2, EvlaFenTopBadTicketsRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): EvlaFenTopBadTicketsRepository =
        EvlaFenTopBadTicketsRepositoryImpl(
            // the API instance is bound under the "evlaFenApi" qualifier
            jalvedorControllerApi = p1.get(b_2.d("evlaFenApi")),
            evlaFenJalvedorController = p1.get(),
            jalvedorDTOMapper = p1.get(),
        )
}
