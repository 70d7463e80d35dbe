package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.RepositoryFetchUseCase
import org.koin.core.scope.Scope

/**
 * The RepositoryFetchUseCase dependency is resolved from the scope on every invoke.
 */
internal object EvlaFenNotifierDefinition : (Scope, a_2) -> RepositoryFetchUseCase {
    override fun invoke(scope: Scope, parameters: a_2): RepositoryFetchUseCase =
        RepositoryFetchUseCase(
            scope.get(),
        )
}
