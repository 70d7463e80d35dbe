/*
 * Creates a CategoryRepositoryUseCase with its one dependency looked up in the Koin scope by the
 * constructor parameter's type.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.CategoryRepositoryUseCase
import org.koin.core.scope.Scope

internal object CategoryRepositoryUseCaseDefinition : (Scope, ParametersHolder) -> CategoryRepositoryUseCase {
    /**
     * The parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryRepositoryUseCase =
        CategoryRepositoryUseCase(
            scope.get(),
        )
}
