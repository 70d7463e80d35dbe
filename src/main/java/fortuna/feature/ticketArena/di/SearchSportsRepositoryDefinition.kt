/*
 * Builds SearchSportsRepositoryImpl from three dependencies found by type alone, so its API comes
 * from the unqualified binding, not from the "evlaFenApi" one.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchSportsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchSportsRepositoryDefinition : Function2<Scope, ParametersHolder, SearchSportsRepository> {
    /**
     * The named arguments tie each resolved instance to its constructor parameter, and p2 is
     * ignored.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SearchSportsRepository =
        SearchSportsRepositoryImpl(
            api = p1.get(),
            searchConfiguration = p1.get(),
            getSuggestedMarketsUseCase = p1.get(),
        )
}
