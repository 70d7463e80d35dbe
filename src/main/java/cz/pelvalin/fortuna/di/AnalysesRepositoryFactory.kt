/*
 * Creates the AnalysesRepository for a Koin definition, resolving its prematch service, analysis
 * DAO and translations by type from the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.AnalysesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalysesRepositoryFactory: (Scope, ParametersHolder) -> AnalysesRepository {
    companion object {
        /**
         * A shared stateless instance; because the class is itself a (Scope, ParametersHolder)
         * function, it can be passed directly as the definition lambda.
         */
        val instance = AnalysesRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): AnalysesRepository {
        return createAnalysesRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createAnalysesRepository(scope: Scope, holder: ParametersHolder): AnalysesRepository{
        return AnalysesRepository(
            prematchService = scope.get(),
            analysisDao = scope.get(),
            translations = scope.get()
        )
    }
}
