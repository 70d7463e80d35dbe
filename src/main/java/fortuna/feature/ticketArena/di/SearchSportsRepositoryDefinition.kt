package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchSportsRepositoryImpl
import melnotro.j50.a_2
import org.koin.core.scope.Scope

/**
 * Every dependency here, the API included, is resolved by type without a qualifier, and p2 is
 * unused.
 */
internal object SearchSportsRepositoryDefinition : Function2<Scope, a_2, SearchSportsRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): SearchSportsRepository =
        SearchSportsRepositoryImpl(
            api = p1.get(),
            jalvedorController = p1.get(),
            jalvedorSnapshot = p1.get(),
        )
}
