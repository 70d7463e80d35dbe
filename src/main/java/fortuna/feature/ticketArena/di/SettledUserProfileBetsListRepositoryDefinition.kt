package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.SettledUserProfileBetsListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.profilebets.SettledUserProfileBetsListRepository
import org.koin.core.scope.Scope

/**
 * Mirrors the active variant and ignores p2. Only the API is resolved by qualifier; the
 * configuration mapper, editor and jalvedor mapper are resolved by type.
 */
internal object SettledUserProfileBetsListRepositoryDefinition :
    Function2<Scope, ParametersHolder, SettledUserProfileBetsListRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SettledUserProfileBetsListRepository =
        SettledUserProfileBetsListRepositoryImpl(
            // the API instance is bound under the "evlaFenApi" qualifier
            api = p1.get(named("evlaFenApi")),
            evlaFenConfigurationMapper = p1.get(),
            jalvedorEditor = p1.get(),
            jalvedorMapper = p1.get(),
        )
}
