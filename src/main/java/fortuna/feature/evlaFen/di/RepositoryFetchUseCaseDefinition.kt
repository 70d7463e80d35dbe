/*
 * Constructs a RepositoryFetchUseCase for Koin; its one constructor argument comes from
 * scope.get(), and the parameters argument is unused.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.RepositoryFetchUseCase
import org.koin.core.scope.Scope

internal object RepositoryFetchUseCaseDefinition : (Scope, ParametersHolder) -> RepositoryFetchUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryFetchUseCase =
        RepositoryFetchUseCase(
            scope.get(),
        )
}
