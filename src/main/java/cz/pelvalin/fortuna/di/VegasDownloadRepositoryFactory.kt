/*
 * Creates the VegasDownloadRepository for a Koin definition from dispatchers, configuration, a
 * download manager, a context and translations, all resolved by type in the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VegasDownloadRepositoryFactory: (Scope, ParametersHolder) -> VegasDownloadRepository {
    companion object {
        /**
         * A shared stateless instance; because the class is itself a (Scope, ParametersHolder)
         * function, this object can act as the definition lambda.
         */
        val instance = VegasDownloadRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): VegasDownloadRepository {
        return createVegasDownloadRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createVegasDownloadRepository(scope: Scope, holder: ParametersHolder): VegasDownloadRepository{
        return VegasDownloadRepository(
            appDispatchers = scope.get(),
            configuration = scope.get(),
            downloadManager = scope.get(),
            context = scope.get(),
            translations = scope.get()
        )
    }
}
