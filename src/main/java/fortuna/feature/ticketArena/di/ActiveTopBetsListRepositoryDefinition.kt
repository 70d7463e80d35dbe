package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.JalvedorMapper
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.topBets.ActiveTopBetsListRepositoryImpl
import melnotro.arena.ActiveTopBetsListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ActiveTopBetsListRepositoryDefinition : (Scope, ParametersHolder) -> ActiveTopBetsListRepository {
    /**
     * The API comes from the "evlaFenApi" qualifier. The untyped third argument is resolved
     * from the constructor's declared parameter type, so retyping it changes the binding used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActiveTopBetsListRepository = ActiveTopBetsListRepositoryImpl(
        scope.get<EvlaFenApi>(named("evlaFenApi")),
        scope.get<EvlaFenConfigurationMapper>(),
        scope.get(),
        scope.get<JalvedorMapper>(),
    )
}
