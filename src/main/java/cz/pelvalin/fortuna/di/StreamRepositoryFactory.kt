/*
 * Creates the StreamRepository for a Koin definition, resolving a context, a user repository,
 * translations and configuration by type from the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.StreamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StreamRepositoryFactory: (Scope, ParametersHolder) -> StreamRepository {
    companion object {
        val instance = StreamRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): StreamRepository {
        return createStreamRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createStreamRepository(scope: Scope, holder: ParametersHolder): StreamRepository{
        // The context parameter is resolved like the others, so a matching definition must be
        // reachable from the resolving scope.
        return StreamRepository(
            context = scope.get(),
            userRepository = scope.get(),
            translations = scope.get(),
            configuration = scope.get())
    }
}
