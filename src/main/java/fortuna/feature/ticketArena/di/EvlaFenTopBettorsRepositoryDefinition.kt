package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepository
import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EvlaFenTopBettorsRepositoryDefinition : (Scope, ParametersHolder) -> TicketArenaTopBettorsRepository {
    /**
     * The API is looked up under the "evlaFenApi" qualifier. The middle argument's binding is
     * chosen by the constructor's declared parameter type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TicketArenaTopBettorsRepository = TicketArenaTopBettorsRepositoryImpl(
        scope.get<EvlaFenApi>(named("evlaFenApi")),
        scope.get(),
        scope.get<TopBettorDTOMapper>(),
    )
}
