package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.topBets.ActiveUserProfileBetsListRepositoryImpl
import melnotro.j50.a_2
import melnotro.k50.b_2
import melnotro.profilebets.ActiveUserProfileBetsListRepository
import org.koin.core.scope.Scope

/**
 * Builds the active profile bets repository and ignores p2. Only the API needs the qualifier; the
 * configuration mapper, editor and jalvedor mapper are resolved by type.
 */
internal object ActiveUserProfileBetsListRepositoryDefinition :
    Function2<Scope, a_2, ActiveUserProfileBetsListRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): ActiveUserProfileBetsListRepository =
        ActiveUserProfileBetsListRepositoryImpl(
            // the API instance is bound under the "evlaFenApi" qualifier
            api = p1.get(b_2.d("evlaFenApi")),
            evlaFenConfigurationMapper = p1.get(),
            jalvedorEditor = p1.get(),
            jalvedorMapper = p1.get(),
        )
}
