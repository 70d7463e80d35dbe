package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.CategoryRepositoryUseCase
import org.koin.core.scope.Scope

/**
 * CategoryRepositoryUseCase's only argument comes from the scope; Koin throws if it is
 * unregistered.
 */
internal object EvlaFenFormatterDefinition : (Scope, a_2) -> CategoryRepositoryUseCase {
    override fun invoke(scope: Scope, parameters: a_2): CategoryRepositoryUseCase =
        CategoryRepositoryUseCase(
            scope.get(),
        )
}
