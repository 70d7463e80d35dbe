package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.JalvedorMapper
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.topBets.InspirationBetsListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.topbets.InspirationBetsListRepository
import org.koin.core.scope.Scope

internal object InspirationBetsListRepositoryDefinition : (Scope, ParametersHolder) -> InspirationBetsListRepository {
    /**
     * The API must be registered under "evlaFenApi". The unannotated third argument is
     * inferred from the constructor's parameter type, so changing that type changes what is
     * resolved.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InspirationBetsListRepository = InspirationBetsListRepositoryImpl(
        scope.get<EvlaFenApi>(named("evlaFenApi")),
        scope.get<EvlaFenConfigurationMapper>(),
        scope.get(),
        scope.get<JalvedorMapper>(),
    )
}
