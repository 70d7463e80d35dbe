package fortuna.feature.ticketArena.di

import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.feature.ticketArena.data.JalvedorDTOMapper
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopGoodTicketsRepository
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopGoodTicketsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EvlaFenTopGoodTicketsRepositoryDefinition : (Scope, ParametersHolder) -> EvlaFenTopGoodTicketsRepository {
    /**
     * JalvedorControllerApi is resolved by its type together with the "evlaFenApi" qualifier. A
     * binding must exist for that exact pair, distinct from EvlaFenApi's.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenTopGoodTicketsRepository = EvlaFenTopGoodTicketsRepositoryImpl(
        scope.get<JalvedorControllerApi>(named("evlaFenApi")),
        scope.get(),
        scope.get<JalvedorDTOMapper>(),
    )
}
