package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepositoryImpl
import melnotro.j50.a_2
import org.koin.core.scope.Scope

/**
 * Unlike sports search, this takes no jalvedor snapshot, and its API is resolved without a
 * qualifier.
 */
internal object SearchUsersRepositoryDefinition : Function2<Scope, a_2, SearchUsersRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): SearchUsersRepository =
        SearchUsersRepositoryImpl(
            api = p1.get(),
            jalvedorController = p1.get(),
        )
}
