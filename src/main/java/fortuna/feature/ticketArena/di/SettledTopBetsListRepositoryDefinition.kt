package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.JalvedorMapper
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.topBets.SettledTopBetsListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.topbets.SettledTopBetsListRepository
import org.koin.core.scope.Scope

internal object SettledTopBetsListRepositoryDefinition : (Scope, ParametersHolder) -> SettledTopBetsListRepository {
    /**
     * This uses the same four dependencies as the active list. The untyped third one is chosen by
     * the constructor's parameter type, and the API needs the "evlaFenApi" qualifier.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettledTopBetsListRepository = SettledTopBetsListRepositoryImpl(
        scope.get<EvlaFenApi>(named("evlaFenApi")),
        scope.get<EvlaFenConfigurationMapper>(),
        scope.get(),
        scope.get<JalvedorMapper>(),
    )
}
