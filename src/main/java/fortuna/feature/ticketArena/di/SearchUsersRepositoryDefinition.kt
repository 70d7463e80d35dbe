package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike sports search, this takes no jalvedor snapshot, and its API is resolved without a
 * qualifier.
 */
internal object SearchUsersRepositoryDefinition : Function2<Scope, ParametersHolder, SearchUsersRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SearchUsersRepository =
        SearchUsersRepositoryImpl(
            api = p1.get(),
            jalvedorController = p1.get(),
        )
}
