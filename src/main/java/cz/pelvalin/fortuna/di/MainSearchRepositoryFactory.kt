/*
 * Creates the MainSearchRepository for a Koin definition, resolving dispatchers, the search-result
 * DAO and a service by type from the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MainSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MainSearchRepositoryFactory: (Scope, ParametersHolder) -> MainSearchRepository {
    companion object {
        /**
         * A shared stateless instance; because the class is itself a (Scope, ParametersHolder)
         * function, it can be passed as the definition lambda.
         */
        val instance = MainSearchRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): MainSearchRepository {
        return createMainSearchRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createMainSearchRepository(scope: Scope, holder: ParametersHolder): MainSearchRepository{
        return MainSearchRepository(
            appDispatchers = scope.get(),
            searchResultDao = scope.get(),
            service = scope.get()
        )
    }
}
