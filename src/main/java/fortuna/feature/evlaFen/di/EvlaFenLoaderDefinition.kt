package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.PageRefreshUseCase
import org.koin.core.scope.Scope

/**
 * PageRefreshUseCase needs one dependency, looked up by type in the scope.
 */
internal object EvlaFenLoaderDefinition : (Scope, a_2) -> PageRefreshUseCase {
    override fun invoke(scope: Scope, parameters: a_2): PageRefreshUseCase =
        PageRefreshUseCase(
            scope.get(),
        )
}
