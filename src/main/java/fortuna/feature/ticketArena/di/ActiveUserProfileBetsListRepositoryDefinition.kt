package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.ActiveUserProfileBetsListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.profilebets.ActiveUserProfileBetsListRepository
import org.koin.core.scope.Scope

/**
 * Builds the active profile bets repository and ignores p2. Only the API needs the qualifier; the
 * configuration mapper, editor and jalvedor mapper are resolved by type.
 */
internal object ActiveUserProfileBetsListRepositoryDefinition :
    Function2<Scope, ParametersHolder, ActiveUserProfileBetsListRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ActiveUserProfileBetsListRepository =
        ActiveUserProfileBetsListRepositoryImpl(
            // the API instance is bound under the "evlaFenApi" qualifier
            api = p1.get(named("evlaFenApi")),
            evlaFenConfigurationMapper = p1.get(),
            jalvedorEditor = p1.get(),
            jalvedorMapper = p1.get(),
        )
}
